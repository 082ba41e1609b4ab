/*
 * Tests a MultiTextField through its methods and through its input dialog. Each dialog test opens
 * the dialog with the field's button on a thread of its own, because the dialog blocks. Ui helpers
 * then type into the dialog's text field, press its buttons and answer its message boxes. The
 * values and the text are checked after each dialog has closed.
 */
package ssp.xgui.comp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Future;

import javax.swing.JList;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class MultiTextFieldTest extends UiTest {

  /**
   * The asserts below show what the numbers mean here: at most 3 values, and the mean with 2
   * decimals right-aligned in 8 characters.
   */
  private MultiTextField field = new MultiTextField(null, 3, 2, 8);

  /** Opens the input dialog with the field's button and gives the call that waits for it. */
  private Future<Boolean> openDialog() {
    // doClick blocks until the modal dialog closes, so the future completes only once the dialog
    // is gone.
    return Ui.async(() -> { field.getJButton().doClick(); return true; });
  }

  @Test
  public void holdsNumbersAndShowsTheirMean() {
    assertTrue(field.addValue(2));
    assertTrue(field.addValue(4));
    // The mean of 2 and 4 is 3, shown as "3.00" and padded with four spaces to 8 characters.
    assertEquals("    3.00", field.getText());
    assertTrue(field.addValue(6));
    assertFalse(field.addValue(8));
    assertArrayEquals(new double[] {2, 4, 6}, field.getValues(), 0);
    // Empties the values; the next tests show that the argument becomes the new limit, here 5
    // values.
    field.clearValues(5);
    assertEquals("", field.getText());
    assertEquals(0, field.getValues().length);
  }

  @Test
  public void checkValuesFailsValuesBelowTheMeanToo() {
    field.clearValues(5);
    for (double v : new double[] {10, 10, 10, 10, 0}) {
      field.addValue(v);
    }
    // (10 + 10 + 10 + 10 + 0) / 5 = 8.
    assertEquals(8, field.getMiddleValue(), 0);
    // The 10s lie 2 above the mean and the 0 lies 8 below it, so a bound of 3 fails because of the
    // 0, while 8 passes.
    assertFalse(field.checkValues(3));
    assertTrue(field.checkValues(8));
  }

  @Test
  public void dialogAppliesChangesAndDeletes() {
    Future<Boolean> dialog = openDialog();
    Ui.get(Ui.press("Apply", "5"));
    Ui.get(dialog);
    field.addValue(0);
    field.addValue(7);

    dialog = openDialog();
    // Selecting index 2 makes Change replace the third value; the list is then searched in the
    // window that when gives.
    JList<?> list = Ui.find(Ui.get(Ui.when(JList.class, l -> true, l -> l.setSelectedIndex(2))), JList.class, l -> true);
    assertEquals(3, list.getModel().getSize());
    // The model holds Double values, so the second element equals 0.0.
    assertEquals(0.0, list.getModel().getElementAt(1));
    Ui.get(Ui.press("Change", "9"));
    Ui.get(Ui.answer("The value has been changed.", "OK"));
    Ui.get(dialog);
    // Apply added 5 in the first dialog, 0 and 7 were added directly, and Change replaced 7 with
    // 9.
    assertArrayEquals(new double[] {5, 0, 9}, field.getValues(), 0);

    dialog = openDialog();
    Ui.get(Ui.press("Delete"));
    Ui.get(Ui.answer("Delete all values?", "Yes"));
    Ui.get(dialog);
    assertEquals(0, field.getValues().length);
    assertEquals("", field.getText());
  }

  @Test
  public void dialogReportsANonNumberAFullFieldAndNoSelection() {
    // Each row gives the button, the typed input and the expected message; with a limit of one and
    // one value held, Apply of a number meets a full field.
    String[][] cases = {{"Apply", "abc", "Please enter a number."},
                        {"Apply", "4", "No more values can be added."},
                        {"Change", "4", "Please select a value in the list."}};
    field.clearValues(1);
    field.addValue(1);
    for (String[] c : cases) {
      Future<Boolean> dialog = openDialog();
      Ui.get(Ui.press(c[0], c[1]));
      Ui.get(Ui.answer(c[2], "OK"));
      Ui.get(dialog);
    }
    // None of the rejected attempts changed the single value.
    assertArrayEquals(new double[] {1}, field.getValues(), 0);
  }
}
