/*
 * A dialog that shows HTML pages from URLs or files in a read-only editor pane, with a home button
 * and a label for the current URL. actualURL holds the page to show and homeURL the page the home
 * button returns to. When homeURL is unset, the first page shown, or the current one, becomes
 * home. Pages load through setURL, which is used by showDialog, the home button and clicked links,
 * and read failures appear as HTML error text in the same pane. startDialog waits on a background
 * thread until a given component is visible before showing the dialog.
 */
package ssp.xgui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import ssp.xgui.XGUILanguage;
import ssp.xgui.util.GUICreator;
import ssp.xtools.util.PropertyList;

public class HTMLDialog implements ActionListener {
  private PropertyList pl = XGUILanguage.propertyList;
  private JDialog jd;
  private JLabel jlURL;
  private JEditorPane jep;
  private URL homeURL;
  private URL actualURL;
  
  private static enum AC {
    HOME
  };
  
  /**
   * isTopPanel decides whether the home button and URL label are placed in the dialog. Both are
   * built either way, so setURL can always write to the label.
   */
  public HTMLDialog(boolean isTopPanel) {
    createDialog(isTopPanel);
  }
  
  public String toString() {
    return "HTMLDialog";
  }
  
  private void createDialog(boolean isTopPanel) {
    jd = new JDialog();
    // With the default modality, setVisible(true) in showDialog blocks its caller until the dialog
    // is closed.
    jd.setModalityType(JDialog.DEFAULT_MODALITY_TYPE);
    jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    jd.getContentPane().setLayout(new BorderLayout(3, 3));
    
    JPanel jpNorth = new JPanel(new BorderLayout(3, 3));
    if(isTopPanel) {
      jd.getContentPane().add(jpNorth, BorderLayout.NORTH);
    }
    JPanel jpNW = new JPanel(new FlowLayout(FlowLayout.LEFT));
    jpNW.add(GUICreator.createJButton(pl.get("htmldialog.home"), AC.HOME.name(), this));
    jpNorth.add(jpNW, BorderLayout.WEST);
    jlURL = new JLabel();
    jpNorth.add(jlURL, BorderLayout.CENTER);
    
    jep = new JEditorPane();
    jep.setContentType("text/html");
    jep.setEditable(false);
    jep.addHyperlinkListener(new Hyperactive());
    JScrollPane jsp = new JScrollPane(jep, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                      JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jd.getContentPane().add(jsp, BorderLayout.CENTER);
  }
  
  public void actionPerformed(ActionEvent ae) {
    if(ae.getActionCommand().equals(AC.HOME.name())) {
      // With no home page set, the current page becomes home, so the button reloads it.
      if(homeURL == null) 
        homeURL = actualURL;
      setURL(homeURL);
    }
  }
  
  /**
   * A null size becomes 550 by 350, and a null title becomes "HTMLDialog" from toString.
   */
  public void showDialog(Component parent, Dimension size, String title) {
    if(size == null) {
      size = new Dimension(550,350);
    }
    jd.setSize(size);
    jd.setLocationRelativeTo(parent);
    if(title == null) {
      title = this.toString();
    }
    jd.setTitle(title);
    if(actualURL != null) {
      // The first page shown is the home page unless one was set.
      if(homeURL == null)
        homeURL = actualURL;
      setURL(actualURL);
    } else if(jep.getDocument().getLength() == 0) {
      // Shown when no page was set; a read error from the other overload stays.
      jep.setText("<p align=\"center\">" + pl.get("htmldialog.nothing"));
    }
    jd.setVisible(true);
  }
  
  /**
   * On a missing file actualURL is cleared, so showDialog keeps the error text.
   */
  public void showDialog(Component parent, Dimension size, String title, File fileName) {
    // Only the URL is set here; loading happens in the three-argument showDialog, which this
    // method ends by calling.
    if(fileName.exists()) {
      try {
        actualURL = fileName.toURI().toURL();
      } catch(IOException ioe) {
        actualURL = null;
        jep.setText("<p align=\"center\">" + pl.get("htmldialog.error.read") + 
                    "<br><br>" + ioe.getMessage());
      }
    } else {
      actualURL = null;
      jep.setText("<p align=\"center\">" + pl.get("htmldialog.error.read") + 
      "<br><br>"+ fileName.toString());
      jlURL.setText("URL: ");
    }
    showDialog(parent, size, title);
  }
  
  /**
   * Waits on a background thread until comp becomes visible, checking every 200 ms and giving up
   * after 5 seconds; the dialog is then shown on the event thread.
   */
  public void startDialog(final Component comp, final Dimension dim, final String title ) {
    new Thread(){
      public void run(){ 
        boolean ready = false;
        long time0 = System.currentTimeMillis();
        while(!ready) {
          if(comp.isVisible()) {
            ready = true;
            SwingUtilities.invokeLater(new Runnable() {
              public void run() { showDialog(comp, dim, title); }
            });
          }
          // The 5-second limit ends the wait when comp never becomes visible, and in that case the
          // dialog is not shown.
          if(( System.currentTimeMillis() - time0 ) > 5000) {
            ready = true;
          }
          
          try { sleep(200); } catch(InterruptedException exc) { }
        }
      }
    }.start();
  }
  
  private void setURL(URL url) {
    try {
      actualURL = url;
      // Clearing the document's stream property makes setPage load the page again even when url
      // equals the page already shown, as a press of the home button can do.
      jep.getDocument().putProperty("stream",null);
      // Open the page here and not in the background, so that a read error reaches the catch.
      ((AbstractDocument)jep.getDocument()).setAsynchronousLoadPriority(-1);
      jep.setPage(actualURL);
      jlURL.setText("URL: " + actualURL.toString());
    } catch(IOException ioe) {
      jep.setText("<p align=\"center\">" + pl.get("htmldialog.error.url") + 
      "<br><br>"+ ioe.getMessage());
      jlURL.setText("URL: ");
    }
  }
  
  /**
   * Returns the file's URL, or null when the file doesn't exist or can't be converted; no dialog
   * state is touched.
   */
  public static URL getURL(File filename) {
    URL url = null;
    if(filename.exists()) {
      try {
        url =  filename.toURI().toURL();
      } catch(IOException exc) {
        url = null;
      }
    }
    return url;
  }
  
  /**
   * Frame-targeted link events are handled inside the HTML document. Any other activated link is
   * loaded as a new page through setURL, which also updates actualURL and the label.
   */
  private class Hyperactive implements HyperlinkListener {
    
    public void hyperlinkUpdate(HyperlinkEvent hle) {
      if(hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) { 
        if(hle instanceof HTMLFrameHyperlinkEvent) {
          HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)hle;
          HTMLDocument doc = (HTMLDocument)jep.getDocument();
          doc.processHTMLFrameHyperlinkEvent(evt);
        } else {
          URL url = hle.getURL();
          setURL(url);
        }
      }
    }
  }
  
  public URL getHomeURL() {
    return homeURL;
  }
  
  public void setHomeURL(URL homeURL) {
    this.homeURL = homeURL;
  }

  public URL getActualURL() {
    return actualURL;
  }

  /**
   * Takes effect on the next showDialog call, which loads this URL.
   */
  public void setActualURL(URL actualURL) {
    this.actualURL = actualURL;
  }


}
