package ssp.xgui.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ssp.xgui.XGUILanguage;
import ssp.xgui.dialog.XFileIODialog;
import ssp.xgui.util.GUICreator;
import ssp.xtools.io.XFileFilter;
import ssp.xtools.util.PropertyList;

/**
 * 
 * This panel is able to pick up files to a list.
 * The assigned list is of type DefaultListModel holding File objects.
 */
public class InputFileListPanel implements ActionListener {

  /**
   * Command strings for the add and remove buttons.
   */
  private enum AC {ADD, REMOVE}

  private PropertyList pl;

  private JPanel jp;
  private JList jlist;
  /**
   * The raw model is not typed, so getItems casts each element back to File.
   */
  private DefaultListModel dlm; // File as elements
  private File directory;
  private XFileFilter xff;

  /** Constructs an InputFileListPanel for selecting files.
   * @param text a title of the panel
   * @param directory directory to start from
   * @param xff file filter for the chooser dialog
   * @param size preferred size of the list
   */
  @SuppressWarnings("unchecked")
  public InputFileListPanel(String text, File directory, XFileFilter xff, Dimension size) {
    // directory and xff are handed to the chooser dialog as given, so either may be null if the
    // dialog takes null.
    this.pl = XGUILanguage.propertyList;
    this.directory = directory;
    this.xff = xff;
    dlm = new DefaultListModel();
    jlist = new JList(dlm);
    jp = new JPanel(new BorderLayout());
    JLabel jlInputFiles = new JLabel(text);
    jp.add(jlInputFiles, BorderLayout.NORTH);
    JScrollPane jsp = new JScrollPane(jlist);
    jsp.setPreferredSize(size);
    jp.add(jsp, BorderLayout.CENTER);
    JPanel jpButtons = new JPanel(new GridLayout(1, 2));
    jpButtons.add(GUICreator.createJButton(pl.get("inputfilelistpanel.add"), AC.ADD.name(), this));
    jpButtons.add(GUICreator.createJButton(pl.get("inputfilelistpanel.remove"), AC.REMOVE.name(), this));
    jp.add(jpButtons, BorderLayout.SOUTH);
  }

  /** Get the JPanel of this class. */
  public JPanel getJPanel() {
    return jp;
  }

  // **********************************************
  //                 A C T I O N S
  // **********************************************

  public void actionPerformed(ActionEvent ae) {
    String command = ae.getActionCommand();
    if (command.equals(AC.ADD.name())) {
      XFileIODialog dialog = new XFileIODialog();
      // The start directory is always the one given at construction, not the folder of the last
      // added file.
      File file = dialog.showChooseDialog(jp, directory, xff, JFileChooser.FILES_ONLY, false);
      if (file != null) {
        addItem(file);
      }
    }
    else if (command.equals(AC.REMOVE.name())) {
      int index = jlist.getSelectedIndex();
      // -1 means nothing is selected, so there is nothing to remove.
      if (index != -1) {
        dlm.removeElementAt(index);}
    }
  }

  // **********************************************
  //                  I T E M S
  // **********************************************

  @SuppressWarnings("unchecked")
  public void addItem(File item) {
    // Duplicates are not checked; the same file can be listed more than once.
    dlm.addElement(item);
  }

  /** Get all items of the list as a vector of files. */
  public Vector<File> getItems() {
    // A new vector is returned each time; changing it does not change the list.
    Vector<File> items = new Vector<File>(dlm.size());
    for (int i=0; i<dlm.size(); i++) {
      items.addElement((File)dlm.get(i));
    }
    return items;
  }

}
