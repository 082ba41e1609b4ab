/*
 * Moves strings between the two lists with the arrow buttons and reorders one list with the up and
 * down buttons, found by text or tooltip. Moved items are added at the end of the target list in
 * their old order. A move up at the top of a list leaves it unchanged.
 */
package ssp.xgui.panel;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.Test;

import ssp.xgui.Ui;

public class TwoListPanelTest {

  private TwoListPanel<String> panel = new TwoListPanel<String>(new Dimension(300, 100), true);

  /**
   * The arrow buttons are matched by their text and the up and down buttons by their tooltip, so
   * either string identifies a button.
   */
  private void press(String textOrTip) {
    Ui.find(panel.getJPanel(), JButton.class,
            b -> textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText())).doClick();
  }

  @Test
  public void movesSelectedItemsBetweenListsAndOneItemUpOrDown() {
    panel.setDataLeft(new Vector<String>(List.of("a", "b", "c")));
    JList<?> left = Ui.find(panel.getJPanel(), JList.class, l -> true);
    JList<?> right = Ui.find(panel.getJPanel(), JList.class, l -> l != left);
    left.setSelectedIndices(new int[] {0, 2});
    press("=>");
    assertEquals(List.of("b"), panel.getDataLeft());
    assertEquals(List.of("a", "c"), panel.getDataRight());

    // Index 1 is "c"; moving it up gives [c, a] and the selection stays on c.
    right.setSelectedIndex(1);
    press("Move the selected item of the right list up");
    assertEquals(List.of("c", "a"), panel.getDataRight());
    // The selection is now on c at the top, so a second move up changes nothing, and "<=" then
    // moves c to the end of the left list.
    press("Move the selected item of the right list up");
    assertEquals(List.of("c", "a"), panel.getDataRight());
    press("<=");
    assertEquals(List.of("b", "c"), panel.getDataLeft());

    left.setSelectedIndex(0);
    press("Move the selected item of the left list down");
    assertEquals(List.of("c", "b"), panel.getDataLeft());
    // The selection follows the moved item down to index 1.
    assertEquals(1, left.getSelectedIndex());
  }
}
