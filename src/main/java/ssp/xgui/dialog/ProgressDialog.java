/*
 * A progress window with a message line, a file-name line, two optional progress bars with labels,
 * and cancel and next buttons. A worker reports through updateMessage, which queues the label and
 * bar changes on the Swing event thread. When the work is done the worker calls enableNext, which
 * fills any shown bars and then either waits for the next button or closes the dialog. The cancel
 * button and the window's close button go to the registered ActionListener as
 * PROGRESSDIALOG_CANCEL. If no listener is registered, they close the dialog only when the
 * matching close flag is set. Unless enableModeless is called, the dialog is modal, so showDialog
 * blocks its caller until closeDialog hides it.
 */
package ssp.xgui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import ssp.xgui.XGUILanguage;
import ssp.xgui.util.GUICreator;
import ssp.xtools.util.PropertyList;

public class ProgressDialog implements ActionListener {

	private PropertyList pl = XGUILanguage.propertyList;
	private JDialog jd;
	private JButton jbCancel;
	private JButton jbNext;
	private JLabel jlMessage;
	private JLabel jlFilename;
	private JLabel jlSubProgress;
	private JProgressBar jpbarSubProgress;
	private JLabel jlProgress;
	private JProgressBar jpbarProgress;
	/**
	 * Receives PROGRESSDIALOG_CANCEL for both the cancel button and the window's close button;
	 * while a listener is set, the close flags for those two are not consulted.
	 */
	private ActionListener al;
	/**
	 * closeOnFinish acts in enableNext and closeOnNext when next is pressed. closeOnCancel and
	 * closeOnWindowClose apply only while no listener is set.
	 */
	private boolean closeOnFinish = false;
	private boolean closeOnNext = true;
	private boolean closeOnCancel = false;
	private boolean closeOnWindowClose = false;

	private static enum AC {
		CANCEL,
		NEXT
	};

	public static final String PROGRESSDIALOG_CANCEL = "PROGRESSDIALOG_CANCEL";

	public ProgressDialog() {
		createDialog();
	}

	public String toString() {
		return "ProgressDialog";
	}

	public void actionPerformed(ActionEvent ae) {
		String actionCommand = ae.getActionCommand();
		if (actionCommand.equals(AC.CANCEL.name())) {
			notifyActionCancel();
		} else if (actionCommand.equals(AC.NEXT.name())) {
			if (closeOnNext)
				closeDialog();
		}
	}

	private void createDialog() {
		jd = new JDialog();
		jd.setLayout(new BorderLayout(0, 0));
		jd.setModalityType(JDialog.DEFAULT_MODALITY_TYPE);
		// The system does not close the window; windowClosing goes to notifyWindowClose, so the
		// listener or closeOnWindowClose decides.
		jd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		jd.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				notifyWindowClose();
			}
		});

		jd.getContentPane().add(getMessagePanel(), BorderLayout.CENTER);
		jd.getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel getMessagePanel() {
		// Six rows in order: message, file name, sub-progress label, its bar, progress label, its
		// bar. Both bars stay hidden until activated, and updateMessage and enableNext skip hidden
		// bars.
		JPanel messagePanel = new JPanel(new GridLayout(6, 1, 3, 3));
		messagePanel.setBorder(BorderFactory.createTitledBorder(""));

		jlMessage = new JLabel();
		messagePanel.add(jlMessage);

		jlFilename = new JLabel();
		jlFilename.setHorizontalAlignment(JLabel.CENTER);
		messagePanel.add(jlFilename);

		jlSubProgress = new JLabel();
		jlSubProgress.setHorizontalAlignment(JLabel.LEFT);
		messagePanel.add(jlSubProgress);
		jpbarSubProgress = new JProgressBar();
		jpbarSubProgress.setVisible(false);
		messagePanel.add(jpbarSubProgress);

		jlProgress = new JLabel();
		jlProgress.setHorizontalAlignment(JLabel.LEFT);
		messagePanel.add(jlProgress);

		jpbarProgress = new JProgressBar();
		jpbarProgress.setVisible(false);
		messagePanel.add(jpbarProgress);

		return messagePanel;
	}

	private JPanel getButtonPanel() {
		JPanel buttonPanel = new JPanel(new BorderLayout(3, 3));
		buttonPanel.setBorder(BorderFactory.createTitledBorder(""));
		jbCancel = GUICreator.createJButton(pl.get("progressdialog.cancel"),
				AC.CANCEL.name(), this);
		buttonPanel.add(jbCancel, BorderLayout.WEST);

		jbNext = GUICreator.createJButton(pl.get("progressdialog.next"),
				AC.NEXT.name(), this);
		// Next stays disabled until enableNext marks the work as done.
		jbNext.setEnabled(false);
		buttonPanel.add(jbNext, BorderLayout.EAST);

		return buttonPanel;
	}

	public void setActionListener(ActionListener al) {
		this.al = al;
	}

	private void notifyActionCancel() {
		if (al != null) {
			ActionEvent ae = new ActionEvent(this, 0,
			                                 PROGRESSDIALOG_CANCEL);
			al.actionPerformed(ae);
		} else if(closeOnCancel) {
			closeDialog();
		}
	}

	private void notifyWindowClose() {
		if (al != null) {
			ActionEvent ae = new ActionEvent(this, 0,
			                                 PROGRESSDIALOG_CANCEL);
			al.actionPerformed(ae);
		} else if(closeOnWindowClose) {
			closeDialog();
		}
	}

	public void showDialog(Component parent, Dimension size, String title) {

		jd.setTitle(title);
		jd.setSize(size);
		jd.setLocationRelativeTo(parent);

		jd.setVisible(true);
	}

	/**
	 * Uses a default size of 400 by 240.
	 */
	public void showDialog(Component parent, String title) {
		showDialog(parent, new Dimension(400, 240), title);
	}

	public void closeDialog() {
		jd.setVisible(false);
	}

	/**
	 * Called when the work is done. Each visible bar is set to its maximum and stops being
	 * indeterminate, so a bar ranging from 0 to 50 shows 50 even if the last update reported 30.
	 */
	public void enableNext() {
		jbNext.setEnabled(true);
		jbNext.requestFocusInWindow();
		if(closeOnFinish) {
		  closeDialog();
		}
		if (jpbarProgress.isVisible()) {
			jpbarProgress.setValue(jpbarProgress.getMaximum());
			jpbarProgress.setIndeterminate(false);
		}
		if (jpbarSubProgress.isVisible()) {
			jpbarSubProgress.setValue(jpbarSubProgress.getMaximum());
			jpbarSubProgress.setIndeterminate(false);
		}
	}
	
	public void hideCancelButton() {
	  jbCancel.setVisible(false);
	}
	
	public boolean isVisible() {
	  return jd.isVisible();
	}

	/**
	 * min and max set the range for later values, sp is passed to setStringPainted and ip to
	 * setIndeterminate. validate lays out the row now that the bar is visible.
	 */
	public void activateProgressBar(int min, int max, boolean sp, boolean ip) {
		jpbarProgress.setMinimum(min);
		jpbarProgress.setMaximum(max);
		jpbarProgress.setStringPainted(sp);
		jpbarProgress.setIndeterminate(ip);
		jpbarProgress.setVisible(true);
		jd.validate();
	}

	public void activateSubProgressBar(int min, int max, boolean sp, boolean ip) {
		jpbarSubProgress.setMinimum(min);
		jpbarSubProgress.setMaximum(max);
		jpbarSubProgress.setStringPainted(sp);
		jpbarSubProgress.setIndeterminate(ip);
		jpbarSubProgress.setVisible(true);
		jd.validate();
	}

	/**
	 * On a modal dialog showDialog does not return until the dialog is hidden; switching to
	 * modeless lets the caller continue after showing it.
	 */
	public void enableModeless() {
		jd.setModalityType(Dialog.ModalityType.MODELESS);
	}

	/**
	 * The changes run later on the Swing event thread through invokeLater, so a worker thread can
	 * call this while a modal showDialog blocks another thread. A null string or a value of -1
	 * leaves that item unchanged, and values reach only bars made visible by the activate methods.
	 */
	public void updateMessage(final String message, final String filename,
			final String subProgress, final int subValue, final String progress,
			final int value) {
		
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
				if(message != null) {
					jlMessage.setText(message);
				}
				if (filename != null) {
					jlFilename.setText(filename);
				}
				if(subProgress != null) {
					jlSubProgress.setText(subProgress);
				}
				if(jpbarSubProgress.isVisible() && subValue != -1) {
					jpbarSubProgress.setValue(subValue);
				}
				if(progress != null) {
					jlProgress.setText(progress);
				}
				if(jpbarProgress.isVisible() && value != -1) {
					jpbarProgress.setValue(value);
				}
			}
		});
	}
	
	/**
	 * Each shorter overload passes null and -1 for the items it does not touch. This one sets the
	 * message and file name, the next sets the file name and sub-progress, and the last sets the
	 * main progress.
	 */
	public void updateMessage(String message, String filename) {
		updateMessage(message, filename, null, -1, null, -1);
	}
	
	public void updateMessage(String filename, String subProgress, int subValue) {
		updateMessage(null, filename, subProgress, subValue, null, -1);
	}
	
	public void updateMessage(String progress, int value) {
		updateMessage(null, null, null, -1, progress, value);
	}

  public boolean isCloseOnNext() {
    return closeOnNext;
  }

  public void setCloseOnNext(boolean closeOnNext) {
    this.closeOnNext = closeOnNext;
  }

  public boolean isCloseOnCancel() {
    return closeOnCancel;
  }

  public void setCloseOnCancel(boolean closeOnCancel) {
    this.closeOnCancel = closeOnCancel;
  }

  public boolean isCloseOnWindowClose() {
    return closeOnWindowClose;
  }

  public void setCloseOnWindowClose(boolean closeOnWindowClose) {
    this.closeOnWindowClose = closeOnWindowClose;
  }

  public boolean isCloseOnFinish() {
    return closeOnFinish;
  }

  public void setCloseOnFinish(boolean closeOnFinish) {
    this.closeOnFinish = closeOnFinish;
  }
}
