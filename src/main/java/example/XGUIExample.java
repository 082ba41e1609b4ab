/*
 * Builds a Swing window on the event thread whose File menu routes its commands back to
 * actionPerformed of the same object. The log panel is added as a handler of the root logger, with
 * its level set to INFO, so the window shows what is logged here. The open command reads a text
 * file into lines through the file dialog. The list command shows those lines and empties them
 * when the dialog returns its clear option. Exit ends the program, and the status panel shows the
 * outcome of each step with a color.
 */
package example;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ssp.xgui.dialog.ListDialog;
import ssp.xgui.dialog.XFileIODialog;
import ssp.xgui.panel.StatusPanel;
import ssp.xgui.panel.XLogPanel;
import ssp.xgui.util.MenuBarCreator;

/**
 * Example program: a window whose menu opens dialogs of the library, with a status panel and a
 * log panel that receives everything logged to the root logger. Run it from the repo root, where
 * StatusPanel finds resources/images.
 */
public class XGUIExample implements ActionListener {

  private static final Logger LOG = Logger.getLogger(XGUIExample.class.getName());
  private JFrame frame = new JFrame("ssp.xgui example");
  private StatusPanel status = new StatusPanel();
  private XLogPanel logPanel = new XLogPanel();
  /**
   * The lines last read; empty until the first successful open, then replaced as a whole on each
   * one.
   */
  private Vector<String> lines = new Vector<String>();

  public static void main(String[] args) {
    // Swing components should be built and shown on the event thread, so construction and show
    // both run inside this call.
    SwingUtilities.invokeLater(() -> new XGUIExample().show());
  }

  private void show() {
    // The empty name gives the root logger, so records that loggers pass up to their parents,
    // LOG's included, reach the panel.
    Logger.getLogger("").addHandler(logPanel);
    logPanel.setActualLogLevel(Level.INFO);

    Vector<String> menu = new Vector<String>();
    // The text after # in each item ("open", "list", "exit") is the action command that
    // actionPerformed compares against.
    menu.add("#File");
    menu.add("Open text...#open");
    menu.add("Show lines...#list");
    menu.add("-");
    menu.add("Exit#exit");
    frame.setJMenuBar(MenuBarCreator.createJMenuBar(menu, this));

    frame.getContentPane().add(logPanel.getJPanel(), BorderLayout.CENTER);
    frame.getContentPane().add(status.getJPanel(), BorderLayout.SOUTH);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(600, 400);
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
    status.updateStatus(StatusPanel.GREEN, "Ready");
    LOG.info("Example started");
  }

  public void actionPerformed(ActionEvent ae) {
    String command = ae.getActionCommand();
    if (command.equals("open")) {
      // A null result leaves the previous lines in place and only sets a yellow status.
      Vector<String> read = new XFileIODialog().showOpenData(frame, new File("."), null);
      if (read == null) {
        status.updateStatus(StatusPanel.YELLOW, "No file read");
      }
      else {
        lines = read;
        status.updateStatus(StatusPanel.GREEN, lines.size() + " lines read");
        LOG.info("Read " + lines.size() + " lines");
      }
    }
    else if (command.equals("list")) {
      ListDialog dialog = new ListDialog();
      dialog.setSaveButton(false);
      // The save button is hidden first; only the clear option empties the lines, and any other
      // answer leaves them as they were.
      if (dialog.showDialog(frame, null, "Lines", lines) == ListDialog.CLEAR_OPTION) {
        lines = new Vector<String>();
        status.updateStatus(StatusPanel.RED, "Lines cleared");
        LOG.warning("Lines cleared");
      }
    }
    else if (command.equals("exit")) {
      System.exit(0);
    }
  }
}
