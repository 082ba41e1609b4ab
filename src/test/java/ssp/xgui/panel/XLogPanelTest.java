/*
 * Registers an XLogPanel as a handler on the root logger before each test, logs one SEVERE and one
 * INFO record, and removes the handler afterwards so later tests no longer feed this panel. One
 * test checks the level filter and the switchable time-stamp and source parts of each line. The
 * other saves the shown lines through the Save button, to a set file and to a generated name, then
 * clears the records after a confirmation.
 */
package ssp.xgui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;
import ssp.xtools.io.XFileIO;

public class XLogPanelTest extends UiTest {

  private XLogPanel panel = new XLogPanel();

  @Before
  public void listen() {
    // Adding to the root logger makes records from any logger, including the named one below,
    // reach the panel.
    Logger.getLogger("").addHandler(panel);
    Logger log = Logger.getLogger("xlogpaneltest");
    // logp sets the source class explicitly, so lines show "Src" rather than an inferred caller.
    log.logp(Level.SEVERE, "Src", "run", "broken");
    log.logp(Level.INFO, "Src", "run", "started");
  }

  @After
  public void stopListening() {
    Logger.getLogger("").removeHandler(panel);
  }

  private JButton button(String text) {
    return Ui.find(panel.getJPanel(), JButton.class, b -> text.equals(b.getText()));
  }

  @Test
  public void listsRecordsByLevelWithTimeAndSourceSwitchable() throws Exception {
    // Only the SEVERE record is listed at first, so the starting level lets SEVERE through but not
    // INFO.
    assertEquals(1, panel.getLogAsText().size());
    // The default line reads [yyyy-MM-dd,HH:mm:ss.SSS@source] message.
    assertTrue(panel.getLogAsText().get(0).matches("\\[\\d{4}-\\d\\d-\\d\\d,\\d\\d:\\d\\d:\\d\\d\\.\\d{3}@Src\\] broken"));
    // Level and time stamp are changed on the event thread and waited for, so the JList counted
    // below reflects the change.
    SwingUtilities.invokeAndWait(() -> {
      panel.setActualLogLevel(Level.INFO);
      panel.setTimeStamp(false);
    });
    assertEquals(List.of("[Src] broken", "[Src] started"), panel.getLogAsText());
    assertEquals(2, Ui.find(panel.getJPanel(), JList.class, l -> true).getModel().getSize());
    // setSource is called on the test thread and affects getLogAsText at once.
    panel.setSource(false);
    assertEquals(List.of("broken", "started"), panel.getLogAsText());
  }

  @Test
  public void savesTheShownLinesAndClearsAfterAQuestion() throws Exception {
    panel.setSource(false);
    panel.setTimeStamp(false);
    // The chosen name has no extension and the file read back is run.log, so the save adds the log
    // extension.
    Ui.choose(new File(tmp.getRoot(), "run"));
    // The answer is registered before the click because the save ends with a message dialog that
    // stays up until OK is pressed.
    Future<Window> saved = Ui.answer("The log has been saved.", "OK");
    button("Save").doClick();
    Ui.get(saved);
    // Only "broken" is saved because this test leaves the starting level, under which INFO isn't
    // shown.
    assertEquals(List.of("broken"), new XFileIO().readVector(new File(tmp.getRoot(), "run.log")));

    File set = new File(tmp.getRoot(), "set.log");
    panel.setLogFilename(set);
    assertTrue(panel.saveLog());
    assertEquals(List.of("broken"), new XFileIO().readVector(set));
    // With no file name set, saveLog writes LOG_<digits>.log in the working directory. The test
    // accepts only such files whose digits, read as a number, are at least the clock reading taken
    // before the call, and deletes the one it finds.
    panel.setLogFilename(null);
    long before = System.currentTimeMillis();
    assertTrue(panel.saveLog());
    File[] made = new File(".").listFiles((d, n) -> n.matches("LOG_\\d+\\.log") && Long.parseLong(n.replaceAll("\\D", "")) >= before);
    assertEquals(1, made.length);
    assertTrue(made[0].delete());

    Future<Window> question = Ui.answer("Clear the log?", "Yes");
    button("Clear").doClick();
    Ui.get(question);
    // Answering Yes empties the stored records.
    assertEquals(0, panel.getRecords().size());
  }
}
