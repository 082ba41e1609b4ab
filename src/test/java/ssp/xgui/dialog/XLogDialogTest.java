/*
 * Checks that a log dialog lists a record it was given before it opened. The blocking show call
 * runs through Ui.async, and the test waits for a list holding one entry. It then reads the title
 * and that entry and disposes the window so the pending call can return.
 */
package ssp.xgui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JList;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class XLogDialogTest extends UiTest {

  @Test
  public void showsTheRecordsGivenToIt() {
    XLogDialog dialog = new XLogDialog();
    dialog.toLog(new LogRecord(Level.SEVERE, "failed"));
    // showDialog does not return while the window is open, so it runs off the test thread;
    // Ui.get(shown) at the end waits for it to finish after dispose.
    Future<Object> shown = Ui.async(() -> { dialog.showDialog(null, null, null); return null; });
    Window w = Ui.get(Ui.when(JList.class, l -> l.getModel().getSize() == 1, l -> {}));
    assertEquals("XLogDialog", ((Dialog)w).getTitle());
    // The record carries only a level and a message, and its list entry is expected to end with
    // "@UNKNOWN] failed".
    assertTrue(Ui.find(w, JList.class, l -> true).getModel().getElementAt(0).toString().endsWith("@UNKNOWN] failed"));
    w.dispose();
    Ui.get(shown);
  }
}
