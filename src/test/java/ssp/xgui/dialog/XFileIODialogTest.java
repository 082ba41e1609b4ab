/*
 * Tests XFileIODialog by answering its file chooser with Ui.choose and its questions with
 * Ui.answer, each set up before the blocking call. A handler on the root logger, added before and
 * removed after each test, collects the log records, so failures can be checked by message, level
 * and source. The cases cover the title of the chooser, saving and reading text lines with an
 * added extension and an overwrite question, and saving and reading images with their failures
 * logged.
 */
package ssp.xgui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;
import ssp.xtools.io.XFileFilter;
import ssp.xtools.io.XFileIO;

public class XFileIODialogTest extends UiTest {

  private XFileIODialog dialog = new XFileIODialog();
  private Vector<LogRecord> log = new Vector<LogRecord>();
  /**
   * Collects every record that reaches the root logger during a test.
   */
  private Handler handler = new Handler() {
    public void publish(LogRecord r) { log.add(r); }
    public void flush() {}
    public void close() {}
  };

  @Before
  public void listen() {
    Logger.getLogger("").addHandler(handler);
  }

  @After
  public void stopListening() {
    // Removed after each test, so later tests' records don't land in this test's list.
    Logger.getLogger("").removeHandler(handler);
  }

  @Test
  public void setTitleShowsElseTheOpenOrSaveLabel() {
    Future<java.awt.Window> chooser = Ui.choose(null);
    // choose(null) cancels, so showOpenDialog gives null; without a title set, the chooser is
    // titled Open.
    assertNull(dialog.showOpenDialog(null, tmp.getRoot(), null));
    assertEquals("Open", ((Dialog)Ui.get(chooser)).getTitle());
    dialog.setDialogTitle("Pick a file");
    chooser = Ui.choose(null);
    // A title that has been set stays for later choosers of the same dialog object.
    dialog.chooseFile(null, tmp.getRoot(), null, false, true);
    assertEquals("Pick a file", ((Dialog)Ui.get(chooser)).getTitle());
    chooser = Ui.choose(null);
    dialog.showChooseDialog(null, tmp.getRoot(), null, 0, true);
    assertEquals("Pick a file", ((Dialog)Ui.get(chooser)).getTitle());
  }

  @Test
  public void savesAndOpensTextLinesAskingBeforeOverwrite() {
    Vector<String> lines = new Vector<String>(List.of("a", "b"));
    File written = new File(tmp.getRoot(), "out.txt");
    dialog.setExtension("txt");
    // With the extension set to txt, the name "out" is saved as out.txt.
    Ui.choose(new File(tmp.getRoot(), "out"));
    assertTrue(dialog.showSaveData(null, tmp.getRoot(), null, lines));
    assertEquals(lines, new XFileIO().readVector(written));

    Ui.choose(written);
    // The file exists, so the dialog asks first; answering No makes showSaveData return false
    // without writing "c".
    Future<?> question = Ui.answer("The file exists. Overwrite it?", "No");
    assertFalse(dialog.showSaveData(null, tmp.getRoot(), null, new Vector<String>(List.of("c"))));
    Ui.get(question);

    Ui.choose(written);
    // The filter accepts .txt, and the file still holds a and b.
    assertEquals(lines, dialog.showOpenData(null, tmp.getRoot(), new XFileFilter("txt", "Text")));
  }

  @Test
  public void savesAndOpensImagesAndLogsFailures() {
    BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
    // A name without an extension is saved so that pic.png can be read back below.
    Ui.choose(new File(tmp.getRoot(), "pic"));
    assertTrue(dialog.showSaveImage(null, tmp.getRoot(), null, image));
    Ui.choose(new File(tmp.getRoot(), "pic.png"));
    assertEquals(4, dialog.showOpenImage(null, tmp.getRoot(), null).getWidth());

    Ui.choose(new File(tmp.getRoot(), "pic.txt"));
    // A .txt name is not an image format, so saving fails and logs the first record.
    assertFalse(dialog.showSaveImage(null, tmp.getRoot(), null, image));
    Ui.choose(new File(tmp.getRoot(), "missing.png"));
    assertNull(dialog.showOpenImage(null, tmp.getRoot(), null));
    // Exactly two records: the unsupported format message, then a SEVERE record from the failed
    // read, with XFileIODialog as source class name.
    assertEquals(2, log.size());
    assertEquals("This file format is not supported.", log.get(0).getMessage());
    assertEquals(Level.SEVERE, log.get(1).getLevel());
    assertEquals("XFileIODialog", log.get(1).getSourceClassName());
  }
}
