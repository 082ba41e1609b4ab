/*
 * Round-trips a vector of text lines through an XFileDialog: a save under the default title, then
 * an open under a title set between the two calls. Each show call is preceded by Ui.choose, whose
 * future yields that chooser's window so its title can be checked once the dialog returns.
 */
package ssp.xgui.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class XFileDialogTest extends UiTest {

  @Test
  public void savesAndOpensTextLinesUnderTheSetTitle() {
    XFileDialog dialog = new XFileDialog();
    // The empty middle line checks that blank lines survive the save and the read.
    Vector<String> lines = new Vector<String>(List.of("x", "", "y"));
    dialog.setExtension("txt");
    // The chosen name has no extension, yet the open below reads "data.txt", so the save adds the
    // "txt" set above.
    Future<Window> chooser = Ui.choose(new File(tmp.getRoot(), "data"));
    assertTrue(dialog.showSaveData(null, tmp.getRoot(), null, lines));
    assertEquals("Save", ((Dialog)Ui.get(chooser)).getTitle());

    dialog.setDialogTitle("Read data");
    chooser = Ui.choose(new File(tmp.getRoot(), "data.txt"));
    assertEquals(lines, dialog.showOpenData(null, tmp.getRoot(), null));
    assertEquals("Read data", ((Dialog)Ui.get(chooser)).getTitle());
  }
}
