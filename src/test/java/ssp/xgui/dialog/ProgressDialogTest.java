/*
 * Tests ProgressDialog, shown through Ui.async since showDialog blocks. With a listener set,
 * Cancel and closing the window each send PROGRESSDIALOG_CANCEL and leave the dialog up. Updates
 * made from a worker thread show once the event thread has run them, enableNext fills the main
 * bar, and Next closes the dialog. Without a listener, closeOnCancel(true) lets Cancel close the
 * dialog, while closing the window keeps it.
 */
package ssp.xgui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class ProgressDialogTest extends UiTest {

  private ProgressDialog dialog = new ProgressDialog();

  private Future<Object> show() {
    return Ui.async(() -> { dialog.showDialog(null, "Work"); return null; });
  }

  /**
   * Sends the closing event that a window's close box would send, on the event thread, and waits
   * until it has been handled.
   */
  private void closeWindow(Window w) throws Exception {
    SwingUtilities.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
  }

  @Test
  public void workerUpdatesItCancelTellsTheListenerAndNextCloses() throws Exception {
    List<String> commands = new Vector<String>();
    dialog.setActionListener(e -> commands.add(e.getActionCommand()));
    dialog.activateProgressBar(0, 10, true, false);
    dialog.activateSubProgressBar(0, 5, true, false);
    Future<Object> shown = show();
    Window w = Ui.get(Ui.press("Cancel"));
    closeWindow(w);
    // One command comes from the Cancel button and one from the window closing.
    assertEquals(List.of(ProgressDialog.PROGRESSDIALOG_CANCEL, ProgressDialog.PROGRESSDIALOG_CANCEL), commands);
    assertTrue(dialog.isVisible());

    // The updates come from a plain thread; join waits for that thread, then flush waits for what
    // it queued on the event thread.
    Thread worker = new Thread(() -> {
      dialog.updateMessage("Copying", "a.txt");
      // The number 3 ends up on the sub bar and the 4 on the main bar, as the asserts below check.
      dialog.updateMessage("a.txt", "Part", 3);
      dialog.updateMessage("Total", 4);
    });
    worker.start();
    worker.join();
    Ui.flush();
    for (String text : new String[] {"Copying", "a.txt", "Part", "Total"}) {
      assertNotNull(text, Ui.find(w, JLabel.class, l -> text.equals(l.getText())));
    }
    // Takes the first bar in the component tree as the sub bar and the other as the main bar.
    JProgressBar sub = Ui.find(w, JProgressBar.class, b -> true);
    JProgressBar main = Ui.find(w, JProgressBar.class, b -> b != sub);
    assertEquals(3, sub.getValue());
    assertEquals(4, main.getValue());

    dialog.enableNext();
    // enableNext sets the main bar to 10, the maximum given to activateProgressBar.
    assertEquals(10, main.getValue());
    Ui.get(Ui.press("Next"));
    Ui.get(shown);
    assertFalse(dialog.isVisible());
  }

  @Test
  public void withoutListenerItClosesPerItsSettings() throws Exception {
    dialog.setCloseOnCancel(true);
    Future<Object> shown = show();
    Window w = Ui.get(Ui.when(JLabel.class, l -> true, l -> {}));
    closeWindow(w);
    assertTrue(dialog.isVisible());
    Ui.get(Ui.press("Cancel"));
    Ui.get(shown);
    assertFalse(dialog.isVisible());
  }
}
