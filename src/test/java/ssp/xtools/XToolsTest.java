/*
 * Covers the xtools helpers without any window: property lookup with locale fallback, number
 * formatting, file extension handling, reading and writing line files, an extension-based file
 * filter and logging through XLogger. Files go into a TemporaryFolder that JUnit removes after
 * each test.
 */
package ssp.xtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ssp.xtools.io.XFileFilter;
import ssp.xtools.io.XFileIO;
import ssp.xtools.logging.XLogger;
import ssp.xtools.util.FileOp;
import ssp.xtools.util.PropertyList;
import ssp.xtools.util.StringOp;

public class XToolsTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void labelsFallBackToTheBaseFileAndUnknownKeysGiveNull() {
    PropertyList pl = new PropertyList();
    // Even for the Japan locale, "listdialog.close" gives "Close", so a key missing from the
    // locale's file is taken from the base file.
    pl.read("resources/lang/XGUI", Locale.JAPAN, getClass());
    assertEquals("Close", pl.get("listdialog.close"));
    assertNull(pl.get("no.such.key"));
  }

  @Test
  public void stringOpRoundsAndPads() {
    // Values are rounded to the given decimals, so 1/3 gives 0.333; 2.5 with 0 decimals gives "3",
    // so a half rounds up here.
    assertEquals("0.333", StringOp.format(1.0 / 3, 3));
    assertEquals("3", StringOp.format(2.5, 0));
    // The third argument is a width: "-7.00" is padded on the left with spaces to 8 characters.
    assertEquals("   -7.00", StringOp.format(-7, 2, 8));
    // A width of 3, shorter than the text, does not cut the text.
    assertEquals("12345.6", StringOp.format(12345.6, 1, 3));
  }

  @Test
  public void fileOpExtensions() {
    // Only the file name's own dot counts, so the dot in "dir.x" gives "dir.x/run" no extension.
    assertEquals("log", FileOp.getExtension(new File("dir.x/run.log")));
    assertEquals("", FileOp.getExtension(new File("dir.x/run")));
    assertEquals(new File("dir/run.log"), FileOp.addExtension(new File("dir/run"), "log", true));
    // Adding "log" to a name that already ends in .log does not add it twice.
    assertEquals(new File("dir/run.log"), FileOp.addExtension(new File("dir/run.log"), "log", true));
  }

  @Test
  public void xFileIOCommentsEmptyLinesAppendAndErrors() throws Exception {
    File f = tmp.newFile("t.txt");
    XFileIO io = new XFileIO();
    assertTrue(io.writeVector(f, new Vector<String>(List.of("!# note", "a", "", "b"))));
    assertEquals(List.of("!# note", "a", "", "b"), io.readVector(f));
    // With the prefix "!#" and true, the comment line is dropped and the empty line kept. With ""
    // and false, the comment line stays and the empty line is dropped.
    assertEquals(List.of("a", "", "b"), io.readVector(f, "!#", true));
    assertEquals(List.of("!# note", "a", "b"), io.readVector(f, "", false));

    assertTrue(io.writeVector(f, new Vector<String>(List.of("x"))));
    // A plain write replaces the content, while the added true appends to it.
    assertTrue(io.writeVector(f, new Vector<String>(List.of("y")), true));
    assertEquals(List.of("x", "y"), io.readVector(f));

    // Reading a missing file gives null, not an empty list.
    assertNull(io.readVector(new File(tmp.getRoot(), "missing.txt")));
    // Writing to a directory returns false rather than throwing.
    assertFalse(io.writeVector(tmp.getRoot(), new Vector<String>(List.of("x"))));
  }

  @Test
  public void xFileFilterAcceptsDirectoriesAndItsExtensions() {
    XFileFilter xff = new XFileFilter(new String[] {"png", "gif"}, "Images");
    assertTrue(xff.accept(tmp.getRoot()));
    // Case is ignored, so "a.PNG" matches "png".
    assertTrue(xff.accept(new File("a.PNG")));
    assertFalse(xff.accept(new File("a.txt")));
    // A file named just "log" has no extension and is rejected.
    assertFalse(new XFileFilter("log", "Logs").accept(new File("log")));
  }

  @Test
  public void xLoggerReachesARootHandler() {
    List<LogRecord> got = new ArrayList<LogRecord>();
    Handler h = new Handler() {
      public void publish(LogRecord r) { got.add(r); }
      public void flush() {}
      public void close() {}
    };
    Logger.getLogger("").addHandler(h);
    // The handler is removed in finally so that a failing call doesn't leave it on the root logger
    // for later tests.
    try {
      XLogger.toLog("Src", Level.WARNING, "careful");
    }
    finally {
      Logger.getLogger("").removeHandler(h);
    }
    assertEquals(1, got.size());
    // The first argument becomes the record's source class name.
    assertEquals("Src", got.get(0).getSourceClassName());
    assertEquals(Level.WARNING, got.get(0).getLevel());
    assertEquals("careful", got.get(0).getMessage());
  }
}
