/*
 * Tests ListDialog: the text area shows each line ended with CR LF, the button pressed decides the
 * returned option, and the default button depends on which buttons are shown. Each dialog runs
 * through Ui.async, since showDialog blocks until a button closes it.
 */
package ssp.xgui.dialog;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class ListDialogTest extends UiTest {

  private ListDialog dialog = new ListDialog();
  private Vector<String> lines = new Vector<String>(List.of("one", "two"));

  private Future<Integer> show() {
    return Ui.async(() -> dialog.showDialog(null, null, "List", lines));
  }

  @Test
  public void showsLinesAndReturnsThePressedOption() {
    Future<Integer> option = show();
    // The window that press gives is searched for the text area after Save has been clicked.
    JTextArea area = Ui.find(Ui.get(Ui.press("Save")), JTextArea.class, t -> true);
    assertEquals("one\r\ntwo\r\n", area.getText());
    assertEquals(ListDialog.SAVE_OPTION, (int)Ui.get(option));
    option = show();
    // The future of press is not awaited; waiting for the option covers it, because the dialog
    // only returns after the click.
    Ui.press("Clear");
    assertEquals(ListDialog.CLEAR_OPTION, (int)Ui.get(option));
    option = show();
    Ui.press("Close");
    assertEquals(ListDialog.CLOSE_OPTION, (int)Ui.get(option));
  }

  /** The default button is Clear when it is shown, else the first button. */
  @Test
  public void defaultButtonIsClearWhenShownElseTheFirst() {
    // Each row is save shown and clear shown; when clear is hidden, the first button, Save, is the
    // default.
    boolean[][] buttons = {{true, true}, {false, true}, {true, false}};
    int[] expected = {ListDialog.CLEAR_OPTION, ListDialog.CLEAR_OPTION, ListDialog.SAVE_OPTION};
    for (int i = 0; i < buttons.length; i++) {
      dialog.setSaveButton(buttons[i][0]);
      dialog.setClearButton(buttons[i][1]);
      Future<Integer> option = show();
      // Clicks whichever button is the default, so the returned option tells which one that was.
      Ui.when(JButton.class, JButton::isDefaultButton, JButton::doClick);
      assertEquals(expected[i], (int)Ui.get(option));
    }
  }
}
