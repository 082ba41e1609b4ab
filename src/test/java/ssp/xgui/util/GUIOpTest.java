/*
 * Checks that GUIOp.setText appends each line plus a newline to the area's existing text. It fills
 * {n} placeholders from the arguments when some are given and leaves them as written when none
 * are.
 */
package ssp.xgui.util;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Vector;

import javax.swing.JTextArea;

import org.junit.Test;

public class GUIOpTest {

  @Test
  public void appendsLinesAndFillsArguments() {
    JTextArea area = new JTextArea("x\n");
    Vector<String> lines = new Vector<String>(List.of("Hi {0}", "", "n={1}"));
    GUIOp.setText(area, lines, new Object[] {"you", 2});
    assertEquals("x\nHi you\n\nn=2\n", area.getText());
    GUIOp.setText(area, new Vector<String>(List.of("{0}")));
    assertEquals("x\nHi you\n\nn=2\n{0}\n", area.getText());
  }
}
