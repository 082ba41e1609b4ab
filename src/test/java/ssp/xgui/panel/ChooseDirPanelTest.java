/*
 * Checks that the panel's button opens a chooser and stores the directory picked there, which
 * Ui.choose arranges before the click.
 */
package ssp.xgui.panel;

import static org.junit.Assert.assertEquals;

import javax.swing.JButton;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class ChooseDirPanelTest extends UiTest {

  @Test
  public void choosesADirectory() throws Exception {
    ChooseDirPanel panel = new ChooseDirPanel(null, "Folder");
    Ui.choose(tmp.newFolder("out"));
    Ui.find(panel, JButton.class, b -> true).doClick();
    assertEquals(new java.io.File(tmp.getRoot(), "out"), panel.getPath());
  }
}
