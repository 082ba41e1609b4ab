package ssp.xgui.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ssp.xgui.XGUILanguage;
import ssp.xgui.dialog.XFileIODialog;
import ssp.xgui.util.GUICreator;
import ssp.xtools.util.PropertyList;

/**
 * 
 * This panel provides components to select a directory file.
 */
public class ChooseDirPanel extends JPanel implements ActionListener {

  private enum AC {CHOOSE}

  private static final long serialVersionUID = 1L;
  private PropertyList pl = XGUILanguage.propertyList;
  private JLabel jlText = new JLabel();
  private JTextField jtfDirectory = new JTextField();

  /**
   * The constructor of this class. It creates a panel to select a directory in a file system.
   */
  public ChooseDirPanel() {
    this(null, null);
  }

  /**
   * The constructor of this class. It creates a panel to select a directory in a file system.
   * 
   * @param defaultDir the default directory
   * @param label the label text
   */
  public ChooseDirPanel(File defaultDir, String label) {
    // create panel layout
    if (label == null) {
      // Without a label a BorderLayout is used so the text field stretches over the width and the
      // button stays at the east edge.
      setLayout(new BorderLayout(5, 5));
      add(jtfDirectory, BorderLayout.CENTER);
      add(GUICreator.createJButton(pl.get("choosedirpanel.choose"), AC.CHOOSE.name(), this), BorderLayout.EAST);}
    else {
      // With a label a FlowLayout keeps label, field and button in one row at their preferred
      // sizes; setSizes can fix those sizes.
      setLayout(new FlowLayout());
      jlText.setText(label);
      add(jlText);
      add(jtfDirectory);
      add(GUICreator.createJButton(pl.get("choosedirpanel.choose"), AC.CHOOSE.name(), this));
    }
    // set the default directory
    updatePath(defaultDir);
  }

  /**
   * The constructor of this class. It creates a panel to select a directory in a file system.
   * The button text is ignored.
   * 
   * @param defaultDir the default directory
   * @param label the label text
   * @param buttonText the button text
   */
  public ChooseDirPanel(File defaultDir, String label, String buttonText) {
    this(defaultDir, label);
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    String command = event.getActionCommand();
    if (command.equals(AC.CHOOSE.name())) {
      XFileIODialog dialog = new XFileIODialog();
      // The current field text is the start directory only if it exists, since getPath returns
      // null otherwise.
      File dlgFile = dialog.showChooseDialog(this, getPath(), null, JFileChooser.DIRECTORIES_ONLY, false);
      // A cancelled dialog returns null, and the field then keeps its previous text.
      if (dlgFile != null) {
        updatePath(dlgFile);
      }
    }
  }

  /** Set the sizes of the panels labels and textfields. */
  public void setSizes(Dimension labelSize, Dimension fieldSize) {
    jlText.setPreferredSize(labelSize);
    jtfDirectory.setPreferredSize(fieldSize);
  }

  /** Update path text field. */
  private void updatePath(File file) {
    // A null file leaves the field unchanged, so the no-argument constructor starts with an empty
    // field.
    if (file != null) {
      String filename = file.toString();
      jtfDirectory.setText(filename);
    }
  }

  /** Get the selected directory as a File object. 
   * @return the file or null if it does not exist
   */
  public File getPath() {
    // Typed text is taken as is; a path that does not exist on disk gives null, not a File.
    File result = new File(jtfDirectory.getText());
    if (result.exists()) {
      return result;
    }
    return null;
  }

}
