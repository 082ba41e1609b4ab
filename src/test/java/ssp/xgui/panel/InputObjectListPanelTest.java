/*
 * Feeds three texts through the field and the Add button. It checks that the panel stores each
 * text as typed, clears the field after each add, and skips the text that isn't a number on the
 * numeric side. With "1", "x" and "3" the doubles are 1.0 and 3.0 and the mean is (1 + 3) / 2 =
 * 2.0, so "x" counts in neither sum nor divisor.
 */
package ssp.xgui.panel;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Test;

import ssp.xgui.Ui;

public class InputObjectListPanelTest {

  @Test
  public void addsFieldTextsGivesDoublesAndTheirMeanAndRemovesTheSelected() {
    InputObjectListPanel panel = new InputObjectListPanel("Values", "Value", null);
    JTextField field = Ui.find(panel.getJPanel(), JTextField.class, t -> true);
    JButton add = Ui.find(panel.getJPanel(), JButton.class, b -> "Add".equals(b.getText()));
    JButton remove = Ui.find(panel.getJPanel(), JButton.class, b -> "Remove".equals(b.getText()));
    for (String text : new String[] {"1", "x", "3"}) {
      field.setText(text);
      add.doClick();
    }
    assertEquals("", field.getText());
    assertEquals(List.of("1", "x", "3"), panel.getItems());
    assertEquals(List.of(1.0, 3.0), panel.getItemsAsDouble());
    assertEquals(2.0, panel.getMeanValue(), 0);

    // With no selection, Remove keeps all three entries.
    remove.doClick();
    assertEquals(3, panel.getItems().size());
    // Index 1 is "x"; removing it leaves "1" and "3".
    Ui.find(panel.getJPanel(), JList.class, l -> true).setSelectedIndex(1);
    remove.doClick();
    assertEquals(List.of("1", "3"), panel.getItems());
  }
}
