/*
 * Checks that a status update shows a lamp icon and the text in one label. It also checks that
 * updates are kept as history lines "Level : text", where RED gives Error, YELLOW Warning and
 * GREEN OK. The no-argument panel has no button, while a panel built with true and a listener has
 * a List button whose click sends STATUSLIST.
 */
package ssp.xgui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.MediaTracker;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

import ssp.xgui.Ui;

public class StatusPanelTest {

  @Test
  public void showsLampAndTextAndKeepsAHistory() {
    StatusPanel status = new StatusPanel();
    status.updateStatus(StatusPanel.RED, "Disk full");
    ImageIcon lamp = (ImageIcon)Ui.find(status.getJPanel(), JLabel.class, l -> "Disk full".equals(l.getText())).getIcon();
    assertEquals("resources/images/Lamp_Red.gif", lamp.getDescription());
    // COMPLETE shows that the lamp image was actually loaded from that resource path, not only
    // named.
    assertEquals(MediaTracker.COMPLETE, lamp.getImageLoadStatus());
    status.updateStatus(StatusPanel.YELLOW, "Slow");
    status.updateStatus(StatusPanel.GREEN, "Ready");
    assertEquals(List.of("Error : Disk full", "Warning : Slow", "OK : Ready"), status.getStatusList());
    // Ui.find gives null here because the panel built without arguments holds no button.
    assertNull(Ui.find(status.getJPanel(), JButton.class, b -> true));
  }

  @Test
  public void listButtonCallsItsListener() {
    List<String> commands = new Vector<String>();
    StatusPanel status = new StatusPanel(true, e -> commands.add(e.getActionCommand()));
    Ui.find(status.getJPanel(), JButton.class, b -> "List".equals(b.getText())).doClick();
    assertEquals(List.of("STATUSLIST"), commands);
  }
}
