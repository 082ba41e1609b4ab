/*
 * A text field that collects up to a fixed number of doubles and shows their arithmetic mean,
 * formatted by StringOp, or stays blank when none are stored. The button from getJButton opens
 * showAddDialog, whose choices lead to addValue, changeValue or a reset. Each of these paths keeps
 * values, sizeValue, sumValue and middleValue in step and then refreshes the text. Only the first
 * sizeValue slots of values are live. changeValue rebuilds the sum and mean by clearing the values
 * and adding them again in order.
 */
package ssp.xgui.comp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import ssp.xgui.XGUILanguage;
import ssp.xtools.util.PropertyList;
import ssp.xtools.util.StringOp;

public class MultiTextField extends JTextField implements ActionListener {
  
  private PropertyList pl = XGUILanguage.propertyList;
  private static final long serialVersionUID = 1L;
  /**
   * Count of live entries at the front of values, from 0 to values.length.
   */
  private int sizeValue = 0;
  /**
   * Running total of the live entries; middleValue is sumValue / sizeValue, and both are reset to
   * 0 when the set is emptied.
   */
  private double sumValue = 0;
  private double middleValue = 0;
  private double[] values;
  private int decimalsValue = 5;
  private int lengthValue = 10;
  private JButton jb = null;
  private Component owner = null;
  
  private static enum AC {
    ADD
  };
  
  /**
   * size fixes the capacity, and decimalsValue and lengthValue are passed to StringOp.format
   * whenever the mean is shown. The field starts blank.
   */
  public MultiTextField(Component owner, int size, int decimalsValue, int lengthValue) {
    this.owner = owner;
    this.decimalsValue = decimalsValue;
    this.lengthValue = lengthValue;
    values = new double[size];
    jb = new JButton(pl.get("multitextfield.add"));
    jb.setActionCommand(AC.ADD.name());
    jb.addActionListener(this);
    updateTextField(false);
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    if(e.getActionCommand().equals(AC.ADD.name())) {
      showAddDialog();
    }
  }
  
  public void showAddDialog( ) {
    
    // Only the stored values are listed, 0 included, so list indices match array positions.
    Vector<Double> vector = new Vector<Double>(values.length);
    for(int i=0; i<sizeValue;i++) {
      vector.addElement(values[i]);
    }
    JList jlist = new JList(vector);
    JPanel panel = new JPanel(new BorderLayout());
    JPanel panelNorth = new JPanel( new GridLayout(2,1));
    panelNorth.add(new JLabel(pl.get("multitextfield.info1")));
    panelNorth.add(new JLabel(pl.get("multitextfield.info2")));
    panel.add(panelNorth, BorderLayout.NORTH);
    panel.add(new JScrollPane(jlist), BorderLayout.CENTER);
    
    JTextField jtf = new JTextField("");
    panel.add( jtf, BorderLayout.SOUTH );
    
    String[] so = {pl.get("multitextfield.apply"), pl.get("multitextfield.change"),
                   pl.get("multitextfield.delete"), pl.get("multitextfield.cancel")};
    
    // i is the index of the pressed button in so, or JOptionPane.CLOSED_OPTION (-1) when the
    // window is closed; -1 and 3 (cancel) match no branch below and change nothing.
    int i = JOptionPane.showOptionDialog(owner,
                                         panel,
                                         pl.get("multitextfield.input.title"),
                                         JOptionPane.YES_NO_OPTION,
                                         JOptionPane.QUESTION_MESSAGE,
                                         null,
                                         so,
                                         so[0]);
    try {
      if( i == 0 ) {
        // Blank or non-numeric text throws NumberFormatException, which the catch below answers
        // with a format message.
        double value = Double.parseDouble(jtf.getText());
        if( !addValue(value)) {
          JOptionPane.showMessageDialog(owner,
                                        pl.get("multitextfield.error.maxvalues"),
                                        pl.get("multitextfield.error.title"),
                                        JOptionPane.ERROR_MESSAGE);
        }
      }
      else if( i == 1 ) {
        double value = Double.parseDouble(jtf.getText());
        // With no list selection getSelectedIndex is -1, so changeValue returns false and the
        // select-value message is shown.
        if( !changeValue(jlist.getSelectedIndex(), value)) {
          JOptionPane.showMessageDialog(owner,
                                        pl.get("multitextfield.error.selectvalue"),
                                        pl.get("multitextfield.error.title"),
                                        JOptionPane.ERROR_MESSAGE);
        } else {
          JOptionPane.showMessageDialog(owner,
                                        pl.get("multitextfield.change.ok"),
                                        pl.get("multitextfield.change.title"),
                                        JOptionPane.INFORMATION_MESSAGE);
        }
      }
      else if(i == 2 && JOptionPane.showConfirmDialog(owner,
                                                      pl.get("multitextfield.delete.q"),
                                                      pl.get("multitextfield.delete.title"),
                                                      JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION ) {
        
        // Reached only after the confirm dialog, which the && asks only for the delete button; the
        // new array keeps the old capacity.
        values = new double[values.length];
        sizeValue = 0;
        sumValue = 0;
        middleValue = 0;
        updateTextField(false);
      }
    }
    catch(NumberFormatException exc) {
      JOptionPane.showMessageDialog(owner,
                                    pl.get("multitextfield.error.format"),
                                    pl.get("multitextfield.error.title"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
  
  /**
   * true shows the formatted mean, false blanks the field.
   */
  private void updateTextField(boolean showMiddle) {
    if(showMiddle) {
      setText(StringOp.format(middleValue,decimalsValue,lengthValue));
    } else {
      setText("");
    }
  }
  
  /**
   * sizeValue is raised first and rolled back when it passes the capacity. With capacity 3 and
   * three stored values, a fourth call makes sizeValue 4, undoes it to 3 and returns false,
   * leaving the field unchanged. Otherwise the value goes into slot sizeValue-1 and the mean is
   * recomputed.
   */
  public boolean addValue(double value) {
    boolean result = true;
    sizeValue++;
    if(sizeValue > values.length) {
      sizeValue--;
      result = false;
    } else {
      values[sizeValue-1] = value;
      sumValue += value;
      middleValue = sumValue / sizeValue;
      updateTextField(true);
    }
    return result;
  }
  
  /**
   * pos must index a live entry, from 0 to sizeValue-1. After the slot is overwritten, the live
   * values are copied, cleared and added again so the sum and mean are rebuilt. For example,
   * values 2 and 4 (mean 3) with pos 0 set to 6 become 6 and 4, with sum 10 and mean 5.
   */
  private boolean changeValue(int pos, double value) {
    boolean result = false;
    if(pos > -1 && pos < sizeValue ) {
      values[pos] = value;
      double[] altValues = getValues();
      clearValues();
      for(int i=0; i<altValues.length; i++) {
        addValue(altValues[i]);
      }
      result = true;
    }
    return result;
  }
  
  /**
   * Empties the set and sets a new capacity of size; stored values are discarded and the field
   * goes blank.
   */
  public void clearValues(int size) {
    values = new double[size];
    sizeValue = 0;
    sumValue = 0;
    middleValue = 0;
    updateTextField(false);
  }
  
  public void clearValues() {
    clearValues(values.length);
  }
  
  /**
   * Values further than limit from the mean, above or below, fail. An empty set returns true.
   */
  public boolean checkValues(double limit) {
    boolean result = true;
    double[] temp = getValues();
    
    // Compares against the stored middleValue without recomputing it. For values 4 and 6 (mean 5),
    // limit 1 gives differences of 1 and 1, neither above the limit, so the result is true; limit
    // 0.5 gives false.
    for(int i = 0; i < temp.length; i++) {
      if(Math.abs(temp[i] - getMiddleValue()) > limit){
        result = false;
      }
    }
    
    return result;
  }
  
  /**
   * Returns a new array holding only the live entries, of length sizeValue, so spare capacity
   * never shows.
   */
  public double[] getValues() {
    double[] result = new double[sizeValue];
    for(int i=0; i<result.length; i++) {
      result[i] = values[i];
    }
    return result;
  }
  
  public int getValuesSize() {
    return sizeValue;
  }

  public double getMiddleValue() {
    return middleValue;
  }
  
  public JButton getJButton() {
    return jb;
  }

	
}
