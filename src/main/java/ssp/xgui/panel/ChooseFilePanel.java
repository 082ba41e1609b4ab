package ssp.xgui.panel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ssp.xgui.XGUILanguage;
import ssp.xgui.dialog.XFileIODialog;
import ssp.xgui.util.GUICreator;
import ssp.xtools.util.PropertyList;

/**
 * 
 * This panel is used to choose a file. It can be used for input or output.
 * This panel shows two components: a text field for complete path and filename
 * and a button to get a file chooser dialog.
 */
public class ChooseFilePanel extends JPanel implements ActionListener {

  private enum AC {CHOOSE}

  private static final long serialVersionUID = 1L;
  private PropertyList pl = XGUILanguage.propertyList;
  private JTextField jtfFile;
  private File filename;

  /**
   * The constructor of this class. It creates a panel to select a file in a file system.
   */
  public ChooseFilePanel() {
    this(null);
  }

  /**
   * The constructor of this class. It creates a panel to select a file in a file system.
   * 
   * @param defaultFile the default file
   */
  public ChooseFilePanel(File defaultFile) {
    // The 10 pixel gaps separate the text field from the button.
    setLayout(new BorderLayout(10, 10));
    // text field
    jtfFile = new JTextField();
    add(jtfFile, BorderLayout.CENTER);
    // button
    add(GUICreator.createJButton(pl.get("choosefilepanel.choose"), AC.CHOOSE.name(), this), BorderLayout.EAST);
    // fill text fields
    updateFile(defaultFile);
  }

  // ********************************
  //          A C T I O N S
  // ********************************

  public void actionPerformed(ActionEvent ae) {
    String command = ae.getActionCommand();
    if (command.equals(AC.CHOOSE.name())) {
      XFileIODialog dialog = new XFileIODialog();
      // The start location is the last chosen file, not the field text, so typing in the field has
      // no effect on the dialog or on getFile.
      File dlgFile = dialog.showChooseDialog(this, filename, null, JFileChooser.FILES_ONLY, true);
      // A cancelled dialog returns null, and the panel then keeps its previous file.
      if (dlgFile != null) {
        updateFile(dlgFile);
      }
    }
  }

  // ********************************
  //       F I L E   A C C E S S
  // ********************************

  private void updateFile(File file) {
    // The stored file is replaced only for a non-null file; null only empties the text field.
    if (file != null) {
      filename = file;
      String path = filename.toString();
      jtfFile.setText(path);
    }
    else {
      jtfFile.setText("");
    }
  }

  /**
   * Get the file which is set in the choose panel.
   * @return the file or null if no file is set.
   */
  public File getFile() {
    // This returns the last file set through the constructor or the dialog, never the text typed
    // into the field.
    return filename;
  }
}
