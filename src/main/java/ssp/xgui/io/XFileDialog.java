/*
 * Wraps JFileChooser for single-selection open and save dialogs, with default titles under the
 * "xfiledialog.*" keys of XGUILanguage.propertyList, an optional extension forced onto saved
 * names, and optional extra filters. showOpenData and showSaveData chain these dialogs to XFileIO
 * to read or write lines. A null file anywhere in that chain means the user cancelled or refused
 * to overwrite. Title, extension and filters are per-instance state read on each call.
 */
package ssp.xgui.io;

import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import ssp.xgui.XGUILanguage;
import ssp.xtools.io.XFileFilter;
import ssp.xtools.io.XFileIO;
import ssp.xtools.util.FileOp;
import ssp.xtools.util.PropertyList;

public class XFileDialog
{
	private PropertyList pl;
	private String extension;
	private String title;
	private XFileFilter []chooseableFilters;
	
	public XFileDialog()
	{
		pl=XGUILanguage.propertyList;		
		extension=null;
		title=null;
		chooseableFilters=new XFileFilter[0];
	}
	
	public void setDialogTitle(String title)
	{
		this.title=title;
	}
	
	public void setExtension(String extension)
	{
		this.extension=extension;
	}
	
	public void setChooseableFileFilters(XFileFilter []chooseableFilters)
	{
		this.chooseableFilters=chooseableFilters;
	}
	
	private void addFileFilters(JFileChooser jfc,XFileFilter xff)
	{
		if(xff!=null)
		{
			// Extra filters are added in order, and xff is appended only if that same object is
			// not already among them. xff is then made the selected filter. A null xff adds
			// nothing.
			if(chooseableFilters.length==0)
			{
				jfc.addChoosableFileFilter(xff);
			}
			else
			{
				boolean found=false;
				for(int i=0;i<chooseableFilters.length;i++)
				{
					if(chooseableFilters[i]==xff)
					{
						found=true;
					}
					jfc.addChoosableFileFilter(chooseableFilters[i]);
				}
				if(found==false)
				{
					jfc.addChoosableFileFilter(xff);
				}
			}
			
			jfc.setFileFilter(xff);			
		}
	}
		
	/**
	 * allowDirs allows directories only. The open/save title shows only when no title was set
	 * with setDialogTitle. Returns null on cancel.
	 */
	public File chooseFile(Component comp,File startFile,XFileFilter xff,boolean allowDirs,boolean save)
	{
		File f=null;
		JFileChooser jfc=new JFileChooser(startFile);
		jfc.setMultiSelectionEnabled(false);
		if(title!=null)jfc.setDialogTitle(title);
		addFileFilters(jfc, xff);
		if(allowDirs)
		{
			jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
		else
		{
			jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		}	
		int op=JFileChooser.CANCEL_OPTION;
		if(save)
		{
			if(title==null)jfc.setDialogTitle(pl.get("xfiledialog.save"));
			op=jfc.showSaveDialog(comp);
		}
		else
		{
			if(title==null)jfc.setDialogTitle(pl.get("xfiledialog.open"));
			op=jfc.showOpenDialog(comp);
		}
		if(op==JFileChooser.APPROVE_OPTION)
		{
			f=jfc.getSelectedFile();
		}
		return f;
	}
	
	public File showChooseDialog(Component comp,File startFile,XFileFilter xff,int fileSelectionMode,boolean save)
	{
		File f=null;
		JFileChooser jfc=new JFileChooser(startFile);
		jfc.setMultiSelectionEnabled(false);
		if(title!=null)jfc.setDialogTitle(title);	
		addFileFilters(jfc, xff);			
		// The caller passes a JFileChooser constant such as FILES_ONLY or DIRECTORIES_ONLY.
		jfc.setFileSelectionMode(fileSelectionMode);
		int op=JFileChooser.CANCEL_OPTION;
		if(save)
		{
			if(title==null)jfc.setDialogTitle(pl.get("xfiledialog.save"));
			op=jfc.showSaveDialog(comp);
		}
		else
		{
			if(title==null)jfc.setDialogTitle(pl.get("xfiledialog.open"));
			op=jfc.showOpenDialog(comp);
		}
		if(op==JFileChooser.APPROVE_OPTION)
		{
			f=jfc.getSelectedFile();
		}
		return f;
	}
	
	public File showOpenDialog(Component comp,File startFile,XFileFilter xff)
	{
		return showChooseDialog(comp, startFile, xff, JFileChooser.FILES_ONLY, false);
	}
	
	public File showSaveDialog(Component comp,File startFile,XFileFilter xff)
	{
		// allowDirs is false here, so only files can be chosen for saving.
		File f=chooseFile(comp, startFile, xff, false, true);
		if(f!=null)
		{
			if(extension!=null)
			{
				// The extension is added before the overwrite check, so the prompt concerns the
				// name that will actually be written.
				f=FileOp.addExtension(f, extension, true);
			}
		}
		boolean checked=false;
		if(f!=null&&checkFile(comp,f))
		{
			checked=true;
		}
		if(checked)
		{
			return f;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Returns true for a new file or when the user answers Yes. Answering No or closing the prompt
	 * returns false.
	 */
	public boolean checkFile(Component comp,File file)
	{
		boolean checked=false;
		if(file.exists())
		{
			int op=JOptionPane.showConfirmDialog(comp,pl.get("xfiledialog.overwrite"),pl.get("xfiledialog.save"),
			JOptionPane.YES_NO_OPTION);
			if(op==JOptionPane.YES_OPTION)checked=true;			
		}
		else
		{
			checked=true;			
		}
		return checked;
	}
	
	public Vector<String> showOpenData(Component comp,File startFile,XFileFilter xff)
	{
		File f=showOpenDialog(comp, startFile, xff);
		Vector<String> v=null;
		if(f!=null)
		{
			// Stays null when the open dialog is cancelled.
			v=new XFileIO().readVector(f);
		}
		return v;
	}
	
	public boolean showSaveData(Component comp,File startFile,XFileFilter xff,Vector<String> v)
	{
		File f=showSaveDialog(comp, startFile, xff);
		boolean saved=false;
		if(f!=null)
		{
			// Remains false on cancel, on a refused overwrite, or when writeVector fails.
			saved=new XFileIO().writeVector(f, v);
		}
		return saved;
	}
}
