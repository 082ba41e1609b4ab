/*
 * Shows the log view of XLogPanel inside one JDialog, created once in the constructor and reused
 * for every showing. toLog hands records to the panel through publish. showDialog calls updateLog
 * to refresh the view before making the dialog visible; with the default modality, that call
 * blocks until the dialog is closed.
 */
package ssp.xgui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.util.logging.LogRecord;

import javax.swing.JDialog;

import ssp.xgui.panel.XLogPanel;

@SuppressWarnings("serial")
public class XLogDialog extends XLogPanel
{
	private JDialog jd;
	
	public XLogDialog()
	{
		createDialog();
	}
	
	public String toString()
	{
		return "XLogDialog";
	}
	
	public void toLog(LogRecord logRecord)
	{
	   publish(logRecord);	
	}
	
	private void createDialog()
	{
		jd=new JDialog();		
		jd.setModalityType(JDialog.DEFAULT_MODALITY_TYPE);		
		jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);		
		jd.getContentPane().setLayout(new BorderLayout(3,3));		
		jd.getContentPane().add(getJPanel(),BorderLayout.CENTER);
	}
	
	public void showDialog(Component c,Dimension dim,String title)
	{
		// Null arguments fall back to a 550x350 size and the title "XLogDialog".
		if(dim==null)dim=new Dimension(550,350);
		jd.setSize(dim);
		if(title==null)title=toString();
		jd.setTitle(title);		
		
		updateLog();
		
		jd.setLocationRelativeTo(c);
		jd.setVisible(true);
	}
	
	public void setModalityType(Dialog.ModalityType modalityType)
	{
		jd.setModalityType(modalityType);
	}	
}
