/*
 * Checks that choosing a file through the panel's button sets both getFile and the text field. It
 * also checks that a chooser closed without a file leaves both unchanged.
 */
package ssp.xgui.panel;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class ChooseFilePanelTest extends UiTest {

  @Test
  public void choosesAFileAndKeepsItWhenCancelled() throws Exception {
    File file = tmp.newFile("a.txt");
    ChooseFilePanel panel = new ChooseFilePanel();
    JButton choose = Ui.find(panel, JButton.class, b -> true);
    JTextField field = Ui.find(panel, JTextField.class, t -> true);
    Ui.choose(file);
    choose.doClick();
    assertEquals(file, panel.getFile());
    assertEquals(file.toString(), field.getText());

    // Null here makes the next chooser return no file, as cancelling it would.
    Ui.choose(null);
    choose.doClick();
    assertEquals(file, panel.getFile());
    assertEquals(file.toString(), field.getText());
  }
}
