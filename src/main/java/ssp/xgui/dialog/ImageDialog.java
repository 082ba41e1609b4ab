/*
 * Shows an image file in a scrollable dialog, which is modal unless setModalityType changes it.
 * setFilename chooses the file and showImage displays it, or reports a missing file in a message
 * box with the given title.
 */
package ssp.xgui.dialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import ssp.xgui.XGUILanguage;
import ssp.xtools.util.PropertyList;

public class ImageDialog {
  
  private PropertyList pl = XGUILanguage.propertyList;
  private JDialog jd;
  private File filename;
  
  public ImageDialog() {
    jd = new JDialog();
    setModalityType(JDialog.DEFAULT_MODALITY_TYPE);
  }
  
  public String toString() {
    return "ImageDialog";
  }
  
  public void setModalityType(Dialog.ModalityType mt) {
    jd.setModalityType(mt);
  }

  public void setFilename(File filename) {
    this.filename = filename;
  }
  
  /**
   * Does nothing when no file was set. A null size is derived from the image: a 300 by 200 icon
   * gives a dialog of 315 by 240.
   */
  public void showImage(Component parent, Dimension size, String title) {
    if(filename != null) {
      if(!filename.exists()) {
        JOptionPane.showMessageDialog(parent,
                                      pl.get("imagedialog.error.read") + "\n" + filename.toString(),
                                      title,
                                      JOptionPane.ERROR_MESSAGE);
      } else {        
        ImageIcon ii = new ImageIcon(filename.toString());
        jd.setTitle(title);
        if(size == null) {
          jd.pack();
          size = new Dimension(ii.getIconWidth() + 15, ii.getIconHeight() + 40);
        }
        jd.setSize(size);
        JLabel label = new JLabel(ii);
        JScrollPane jsp = new JScrollPane(label);
        // The scroll pane of an earlier call is replaced.
        jd.getContentPane().removeAll();
        jd.getContentPane().add(jsp);
        // Each call builds the content again, so the same ImageDialog can show another file after
        // setFilename.
        jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jd.setLocationRelativeTo(parent);
        jd.setVisible(true);
      }
    }
  }
  
}
