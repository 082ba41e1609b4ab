/*
 * Tests HTMLDialog with pages written to the temporary folder. It checks that a file is shown and
 * that links are followed when the test fires hyperlink events on the editor pane itself. It also
 * checks that a missing linked page shows an error text and that Home returns to the first page.
 * showDialog blocks, so it runs through Ui.async while the test looks for the pane. A second test
 * starts the dialog before its frame is visible and checks the text shown when there is no page.
 */
package ssp.xgui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Future;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class HTMLDialogTest extends UiTest {

  private HTMLDialog dialog = new HTMLDialog(true);

  /**
   * Writes a minimal HTML page with the given body and returns its file.
   */
  private File page(String name, String body) throws Exception {
    return Files.writeString(tmp.getRoot().toPath().resolve(name), "<html><body>" + body + "</body></html>").toFile();
  }

  /** Waits for the showing editor pane of the dialog. */
  private JEditorPane pane() {
    return Ui.find(Ui.get(Ui.when(JEditorPane.class, p -> true, p -> {})), JEditorPane.class, p -> true);
  }

  @Test
  public void showsAFileFollowsLinksAndGoesHome() throws Exception {
    File index = page("index.html", "<a href=\"next.html\">next</a>");
    URL next = page("next.html", "Next page").toURI().toURL();
    Future<?> shown = Ui.async(() -> { dialog.showDialog(null, null, "Help", index); return null; });
    JEditorPane pane = pane();
    assertEquals(index.toURI().toURL(), dialog.getActualURL());
    // The page loads in the background, so the test waits for its text before firing links at it.
    Ui.waitForText(pane, "next");
    // A link to none.html, resolved against next.html, points at a file that was never written and
    // must give an error text instead of a page.
    pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, new URL(next, "none.html")));
    assertTrue(pane.getText().contains("The page can't be shown"));
    pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, next));
    assertEquals(next, dialog.getActualURL());
    Ui.get(Ui.press("Home"));
    // Home is handled on the event thread; flush waits until that has run before the URL is
    // checked.
    Ui.flush();
    assertEquals(index.toURI().toURL(), dialog.getActualURL());
    // The dialog shows the current address as a label made of "URL: " and the file's URI.
    assertNotNull(Ui.find(pane.getRootPane(), JLabel.class, l -> ("URL: " + index.toURI()).equals(l.getText())));
    // Hiding the dialog lets the blocked showDialog call return.
    pane.getTopLevelAncestor().setVisible(false);
    Ui.get(shown);

    // The same dialog object is shown again, with a file that does not exist.
    Ui.async(() -> { dialog.showDialog(null, null, "Help", new File(tmp.getRoot(), "none.html")); return null; });
    assertTrue(pane().getText().contains("The file can't be read"));
  }

  @Test
  public void startDialogWaitsForTheComponent() throws Exception {
    JFrame frame = new JFrame();
    dialog.startDialog(frame, null, "Help");
    frame.setVisible(true);
    JEditorPane pane = pane();
    assertTrue(pane.getText().contains("Nothing to show"));
    pane.getTopLevelAncestor().setVisible(false);
  }
}
