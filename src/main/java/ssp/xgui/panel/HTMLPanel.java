package ssp.xgui.panel;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import ssp.xgui.XGUILanguage;
import ssp.xtools.util.PropertyList;

/**
 * 
 * This panel is able to show a HTML-Document. It is based on the
 * {@link javax.swing.JEditorPane} object.
 */
public class HTMLPanel extends JPanel {

  private static final long serialVersionUID = 1L;
  private PropertyList pl = XGUILanguage.propertyList;
  private JEditorPane jep = new JEditorPane();
  private JScrollPane jsp;
  private URL homeURL, actualURL;

  /**
   * Creates a panel to show HTML-Documents. The panel is able to show
   * local and remote URLs.
   */
  public HTMLPanel() {
    // The content type must be HTML before pages or error text are set, so that the markup in the
    // error messages is rendered.
    jep.setContentType("text/html");
    jep.setEditable(false);
    // Links only work while the pane is not editable; the listener then loads the target into this
    // same pane.
    jep.addHyperlinkListener(new Hyperactive());
    jsp = new JScrollPane(jep,
      JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
      JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    add(jsp);
  }

  @Override
  public String toString() {
    return "HTMLPanel";
  }

  /**
   * Set the URL file of this panel and the size.
   * @param size The preferred size of the internal scroll panel or null if
   * a standard size (550,350) should be taken.
   * @param localFile A local file to show.
   */
  public void setHTML(Dimension size, File localFile) {
    // localFile must not be null. If it can't be read, actualURL is cleared, so the error text
    // stays.
    if (localFile.exists()) {
      try {
        actualURL = localFile.toURI().toURL();
      }
      catch (IOException e) {
        actualURL = null;
        jep.setText("<p align=\"center\">" + pl.get("htmlpanel.error.read") + ":<br><br>" + e.getMessage());
      }
    }
    else {
      actualURL = null;
      jep.setText("<p align=\"center\">" + pl.get("htmlpanel.error.read") + ":<br><br>" + localFile.toString());
    }
    if (size == null) {
      // Default preferred size of the scroll pane when the caller gives none.
      size = new Dimension(550, 350);
    }
    jsp.setPreferredSize(size);
    if (actualURL != null) {
      setURL(actualURL);
    }
    else if (jep.getDocument().getLength() == 0) {
      // Shown only when the pane is empty, so a read error from above stays.
      jep.setText("<p align=\"center\">" + pl.get("htmldialog.nothing"));
    }
  }

  /**
   * Load a URL into the editor pane.
   * @param url the URL to show
   */
  private void setURL(URL url) {
    try {
      // The URL is stored before loading, so actualURL names the page even when loading fails.
      actualURL = url;
      // Erase the stream property so that the same document is reloaded
      jep.getDocument().putProperty("stream", null);
      // Open the page here and not in the background, so that a read error reaches the catch.
      ((AbstractDocument)jep.getDocument()).setAsynchronousLoadPriority(-1);
      // Now actually set the URL.
      jep.setPage(actualURL);
    }
    catch (IOException e) {
      jep.setText("<p align=\"center\">" + pl.get("htmldialog.error.url") + "<br><br>" + e.getMessage());
    }
  }

  /**
   * Convert a local file to a URL.
   * @param localFile the local file
   * @return the URL or null if the file does not exist or cannot be converted
   */
  public static URL getURL(File localFile) {
    URL url = null;
    // localFile must not be null; a file that does not exist gives null without an exception.
    if (localFile.exists()) {
      try {
        url = localFile.toURI().toURL();
      }
      catch (IOException e) {
        url = null;
      }
    }
    return url;
  }

  // **********************************************
  //                 A C C E S S
  // **********************************************

  public URL getHomeURL() {
    return homeURL;
  }

  public void setHomeURL(URL newHomeURL) {
    this.homeURL = newHomeURL;
  }

  public URL getActualURL() {
    return actualURL;
  }

  public void setActualURL(URL newActualURL) {
    this.actualURL = newActualURL;
  }

  // ********************************************************
  //              H Y P E R L I N K   L I S T E N E R
  // ********************************************************

  /** Reacts on the link in the HTML-page. */
  private class Hyperactive implements HyperlinkListener {

    public void hyperlinkUpdate(HyperlinkEvent hle) {
      if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        // Links inside frames are handled by the document itself so only the target frame changes,
        // not the whole pane.
        if (hle instanceof HTMLFrameHyperlinkEvent) {
          HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent)hle;
          HTMLDocument doc = (HTMLDocument)jep.getDocument();
          doc.processHTMLFrameHyperlinkEvent(evt);
        }
        else {
          // Links that cannot be resolved give a null URL here.
          URL url = hle.getURL();
          setURL(url);}
      }
    }
  }
}
