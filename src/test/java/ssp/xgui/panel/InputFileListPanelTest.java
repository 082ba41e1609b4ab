/*
 * Adds two files through the panel's Add button, each picked by a chooser arranged with Ui.choose,
 * and checks that the list keeps them in the order added. Remove with nothing selected changes
 * nothing. After the first entry is selected, Remove takes out just that one.
 */
package ssp.xgui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;
import ssp.xtools.io.XFileFilter;

public class InputFileListPanelTest extends UiTest {

  @Test
  public void addsChosenFilesAndRemovesTheSelectedOne() throws Exception {
    File a = tmp.newFile("a.txt");
    File b = tmp.newFile("b.txt");
    InputFileListPanel panel = new InputFileListPanel("Files", tmp.getRoot(), new XFileFilter("txt", "Text"), null);
    // Buttons are looked up by their exact text, so changing a label breaks these lookups.
    JButton add = Ui.find(panel.getJPanel(), JButton.class, x -> "Add".equals(x.getText()));
    JButton remove = Ui.find(panel.getJPanel(), JButton.class, x -> "Remove".equals(x.getText()));
    assertNotNull(remove);
    for (File f : new File[] {a, b}) {
      Ui.choose(f);
      add.doClick();
    }
    assertEquals(List.of(a, b), panel.getItems());

    remove.doClick();
    assertEquals(2, panel.getItems().size());
    Ui.find(panel.getJPanel(), JList.class, x -> true).setSelectedIndex(0);
    remove.doClick();
    assertEquals(List.of(b), panel.getItems());
  }
}
