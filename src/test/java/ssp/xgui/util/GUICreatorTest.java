/*
 * Checks several GUICreator factories: how labels treat a given font or style and size, which
 * action command buttons and menu items send, how a spinner formats its value and steps, and how a
 * spinner panel holds its caption, spinner and unit label.
 */
package ssp.xgui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Font;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;

import org.junit.Test;

import ssp.xgui.Ui;

public class GUICreatorTest {

  @Test
  public void labelsTakeTheFontOrKeepTheDefaultSize() {
    // When a font is given, its size and style are used as they are.
    JLabel label = GUICreator.createJLabel("Title", JLabel.CENTER, new Font(Font.DIALOG, Font.BOLD, 20));
    assertEquals(20, label.getFont().getSize());
    assertEquals(Font.BOLD, label.getFont().getStyle());
    assertEquals(JLabel.CENTER, label.getHorizontalAlignment());
    // A size of 0 keeps the default label font size while the ITALIC style is still applied.
    label = GUICreator.createJLabel("Note", JLabel.LEFT, null, Font.ITALIC, 0);
    assertEquals(new JLabel().getFont().getSize(), label.getFont().getSize());
    assertEquals(Font.ITALIC, label.getFont().getStyle());
  }

  @Test
  public void buttonsAndMenuItemsSendTheirCommand() {
    List<String> commands = new Vector<String>();
    // The second argument is null and the command sent is the text "Go", as Swing gives a button
    // with no action command set.
    JButton button = GUICreator.createJButton("Go", null, e -> commands.add(e.getActionCommand()), "Start it");
    // The menu item sends the given command "open", not its text.
    JMenuItem item = GUICreator.createJMenuItem("Open", "open", e -> commands.add(e.getActionCommand()),
                                                KeyStroke.getKeyStroke("control O"));
    button.doClick();
    item.doClick();
    assertEquals(List.of("Go", "open"), commands);
    assertEquals("Start it", button.getToolTipText());
    assertEquals(KeyStroke.getKeyStroke("control O"), item.getAccelerator());
  }

  @Test
  public void spinnerShowsItsDigitsAndSitsInASpinnerPanel() {
    // The editor shows "1.50", two decimals, and the next value is 1.5 + 0.5 = 2.0.
    JSpinner spinner = GUICreator.createSpinner(1.5, 0, 10, 0.5, 2);
    assertEquals("1.50", ((JSpinner.NumberEditor)spinner.getEditor()).getTextField().getText());
    assertEquals(2.0, spinner.getNextValue());
    JPanel panel = GUICreator.createSpinnerPanel("Width", spinner, 80, 20, new JLabel("mm"));
    assertNotNull(Ui.find(panel, JLabel.class, l -> "Width".equals(l.getText())));
    assertNotNull(Ui.find(panel, JLabel.class, l -> "mm".equals(l.getText())));
    assertEquals(spinner, Ui.find(panel, JSpinner.class, s -> true));
    // The 80 passed to the panel becomes the spinner's preferred width.
    assertEquals(80, spinner.getPreferredSize().width);
  }
}
