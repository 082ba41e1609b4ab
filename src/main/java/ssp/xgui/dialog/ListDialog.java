/*
 * Shows a list of strings, one per line of a text area, in an option dialog with optional save and
 * delete buttons and a close button. The pressed button is mapped to SAVE_OPTION, CLEAR_OPTION or
 * CLOSE_OPTION. setList or the four-argument showDialog supplies the lines, and the button flags
 * are read each time showDialog runs.
 */
package ssp.xgui.dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ssp.xgui.XGUILanguage;
import ssp.xtools.util.PropertyList;

public class ListDialog {
	  private PropertyList pl = XGUILanguage.propertyList;
	  private boolean saveButton;
	  private boolean clearButton;
	  private Vector<String> list = new Vector<String>();
  
  public static final int CLOSE_OPTION	= -1;
  public static final int CLEAR_OPTION	= 0;
  public static final int SAVE_OPTION 	= 1;
  
  public ListDialog() {
	  saveButton = true;
	  clearButton = true;
  }
  
  public String toString() {
    return "ListDialog";
  }

  /**
   * Buttons appear in the order save, delete, close, each only if enabled. Delete is the default
   * button when present, otherwise the first button is. With only save enabled, obj holds save and
   * close and standard stays 0, so save is the default.
   */
  public int showDialog(Component parent, Dimension size, String title) {

	JTextArea jta = new JTextArea();
	for (String item : list) {
		jta.append(item);
		jta.append("\r\n");
	}
	JScrollPane jsp = new JScrollPane(jta);
	jsp.setPreferredSize(size);
    Vector<String> vs = new Vector<String>();
    int standard = 0;
    if (saveButton)
    	vs.addElement(pl.get("listdialog.save"));
    if (clearButton) {
	    vs.addElement(pl.get("listdialog.delete"));
	    standard = vs.size() - 1;
    }
    vs.addElement(pl.get("listdialog.close"));
    
    Object[] obj = vs.toArray();
    int i = JOptionPane.showOptionDialog(parent, jsp, title,
                                         JOptionPane.DEFAULT_OPTION,
                                         JOptionPane.PLAIN_MESSAGE, null, obj, obj[standard]);
    // CLOSED_OPTION means the window was closed without a button.
    if (i == JOptionPane.CLOSED_OPTION)
      return CLOSE_OPTION;
    // The answer is matched by its button text, so close, or any label that matches neither save
    // nor delete, gives CLOSE_OPTION.
    String answer = obj[i].toString();
    if (answer.equals(pl.get("listdialog.save"))) {
      return SAVE_OPTION;
    } else if (answer.equals(pl.get("listdialog.delete"))) {
      return CLEAR_OPTION;
    }
    return CLOSE_OPTION;
  }

  public void setList(Vector<String> list) {
	  this.list = list;
  }
  
  public int showDialog(Component parent, Dimension size, String title, Vector<String> list) {
	  setList(list);
	  return showDialog(parent, size, title);
  }

	public boolean isSaveButton() {
		return saveButton;
	}

	public void setSaveButton(boolean saveButton) {
		this.saveButton = saveButton;
	}

	public boolean isClearButton() {
		return clearButton;
	}

	public void setClearButton(boolean clearButton) {
		this.clearButton = clearButton;
	}
  
  
}
