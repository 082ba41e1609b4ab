/*
 * Tests TextDialog with a text file in the temporary folder, found from a base path and a
 * language: "help" with "en" reads help_en.txt. Lines starting with "!#" are left out unless
 * setReadComment(true) is set. showDialog with arguments fills placeholders such as {0}. With
 * setAddExtension(false) and a missing file, the path is shown and the text stays empty.
 */
package ssp.xgui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Future;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class TextDialogTest extends UiTest {

  /** Waits for the showing text, closes its dialog and gives the text. */
  private String shownText() {
    Window w = Ui.get(Ui.when(JTextArea.class, t -> true, t -> {}));
    String text = Ui.find(w, JTextArea.class, t -> true).getText();
    Ui.get(Ui.press("OK"));
    return text;
  }

  @Test
  public void showsTheFileOnceTheComponentIsVisible() throws Exception {
    Files.writeString(new File(tmp.getRoot(), "help_en.txt").toPath(), "!# note\nHello {0}\n\nend\n");
    JFrame frame = new JFrame();
    TextDialog dialog = new TextDialog(frame, new File(tmp.getRoot(), "help").toString(), "en");
    dialog.setSleepTime(20);
    // The dialog runs as a thread started before its frame is visible; join waits for it after its
    // text has been read.
    dialog.start();
    frame.setVisible(true);
    // The comment line is dropped, and {0} stays as it is because no arguments were given.
    assertEquals("Hello {0}\n\nend\n", shownText());
    dialog.join();

    dialog.setReadComment(true);
    Ui.async(() -> { dialog.showDialog(new Object[] {"World"}); return null; });
    assertEquals("!# note\nHello World\n\nend\n", shownText());
  }

  @Test
  public void aMissingFileShowsItsPathAndNoText() {
    String path = new File(tmp.getRoot(), "none").toString();
    TextDialog dialog = new TextDialog(null, path, null);
    dialog.setAddExtension(false);
    // The label shows the bare path in parentheses; it is set up before showDialog so the message
    // is not missed.
    Future<Window> w = Ui.when(JLabel.class, l -> ("(" + path + ")").equals(l.getText()), l -> {});
    Ui.async(() -> { dialog.showDialog(); return null; });
    assertNotNull(Ui.get(w));
    assertEquals("", shownText());
  }
}
