/*
 * Checks the line format MenuBarCreator reads: "#Name" starts a menu, "Text#command" adds an item,
 * a leading "+" makes a check box and "-" adds a separator, each going to the latest menu.
 * Clicking an item or a check box sends its command part to the listener.
 */
package ssp.xgui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.junit.Test;

public class MenuBarCreatorTest {

  @Test
  public void buildsMenusItemsCheckBoxesAndSeparators() {
    List<String> commands = new Vector<String>();
    JMenuBar bar = MenuBarCreator.createJMenuBar(
      new Vector<String>(List.of("#File", "Open#open", "+Grid#grid", "-", "Exit#exit", "#Help", "About#about")),
      e -> commands.add(e.getActionCommand()));
    assertEquals(2, bar.getMenuCount());
    JMenu file = bar.getMenu(0);
    assertEquals("File", file.getText());
    // File holds Open, Grid, the separator and Exit, which makes four components.
    assertEquals(4, file.getMenuComponentCount());
    JMenuItem open = (JMenuItem)file.getMenuComponent(0);
    // The "+" entry is a plain JCheckBox placed in the menu.
    JCheckBox grid = (JCheckBox)file.getMenuComponent(1);
    assertEquals("Open", open.getText());
    assertEquals("Grid", grid.getText());
    assertTrue(file.getMenuComponent(2) instanceof JSeparator);
    assertEquals("About", bar.getMenu(1).getItem(0).getText());
    open.doClick();
    grid.doClick();
    assertEquals(List.of("open", "grid"), commands);
  }
}
