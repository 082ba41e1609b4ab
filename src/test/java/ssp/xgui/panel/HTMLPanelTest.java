/*
 * Drives an HTMLPanel through a local page, a link to a file that was never created and a link to
 * an existing file. It also checks the message text shown when a page or a starting file can't be
 * loaded. Links are activated by firing hyperlink events on the panel's editor pane directly, with
 * no mouse involved.
 */
package ssp.xgui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class HTMLPanelTest extends UiTest {

  @Test
  public void showsAFileFollowsLinksAndTellsOfAMissingOne() throws Exception {
    File index = tmp.newFile("index.html");
    Files.writeString(index.toPath(), "<html><body><a href=\"next.html\">next</a></body></html>");
    URL next = tmp.newFile("next.html").toURI().toURL();
    HTMLPanel panel = new HTMLPanel();
    panel.setHTML(null, index);
    assertEquals(index.toURI().toURL(), panel.getActualURL());
    JEditorPane pane = Ui.find(panel, JEditorPane.class, p -> true);
    // Waits until the pane holds the link text, so the events below act on the loaded page.
    Ui.waitForText(pane, "next");
    // The URL resolves against the directory of next.html, giving none.html in the temp folder,
    // which does not exist.
    pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, new URL(next, "none.html")));
    assertTrue(pane.getText().contains("The page can't be shown"));
    pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, next));
    // After a failed link, an existing one still updates getActualURL.
    assertEquals(next, panel.getActualURL());
  }

  @Test
  public void aMissingFileGivesAMessage() {
    HTMLPanel panel = new HTMLPanel();
    panel.setHTML(null, new File(tmp.getRoot(), "none.html"));
    assertTrue(Ui.find(panel, JEditorPane.class, p -> true).getText().contains("The file can't be read"));
  }
}
