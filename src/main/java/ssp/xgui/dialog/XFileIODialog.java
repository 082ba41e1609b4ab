/*
 * Wraps JFileChooser for single-selection open and save dialogs, with default titles taken from
 * XGUILanguage.propertyList, an optional extension forced onto saved names, and optional extra
 * filters. Text and image load/save helpers build on these dialogs. Every save path goes through
 * showSaveDialog, which adds the extension and asks before overwriting. A null file from any
 * dialog method means the user cancelled or refused to overwrite. Title, extension and filters are
 * per-instance state read on each call.
 */
package ssp.xgui.dialog;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import ssp.xgui.XGUILanguage;
import ssp.xtools.io.XFileFilter;
import ssp.xtools.io.XFileIO;
import ssp.xtools.logging.XLogger;
import ssp.xtools.util.FileOp;
import ssp.xtools.util.PropertyList;

public class XFileIODialog
{
    /**
     * Source name passed to XLogger for the image errors logged below.
     */
    private static final String SOURCE=XFileIODialog.class.getSimpleName();
    private PropertyList pl;
	private String extension;
	private String title;
	private XFileFilter []chooseableFilters;
	
	public XFileIODialog()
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
			// With no extra filters, only xff is offered. Otherwise every extra filter is added in
			// order, and xff is added only if that same object (compared by identity) is not
			// already among them, so it is not listed twice. In both cases xff ends up as the
			// selected filter. A null xff leaves the chooser's default filter untouched.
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
	 * allowDirs switches to directories only, not files and directories. The fixed open/save title
	 * shows only when no title was set with setDialogTitle. Returns null on cancel.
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
			if(title==null)jfc.setDialogTitle(pl.get("xfileiodialog.save"));
			op=jfc.showSaveDialog(comp);
		}
		else
		{
			if(title==null)jfc.setDialogTitle(pl.get("xfileiodialog.open"));
			op=jfc.showOpenDialog(comp);
		}
		if(op==JFileChooser.APPROVE_OPTION)
		{
			f=jfc.getSelectedFile();
		}
		return f;
	}
	
	/**
	 * Works like chooseFile but takes a JFileChooser selection-mode constant directly instead of a
	 * boolean.
	 */
	public File showChooseDialog(Component comp,File startFile,XFileFilter xff,int fileSelectionMode,boolean save)
	{
		File f=null;
		JFileChooser jfc=new JFileChooser(startFile);
		jfc.setMultiSelectionEnabled(false);
		if(title!=null)jfc.setDialogTitle(title);	
		addFileFilters(jfc, xff);			
		jfc.setFileSelectionMode(fileSelectionMode);
		int op=JFileChooser.CANCEL_OPTION;
		if(save)
		{
			if(title==null)jfc.setDialogTitle(pl.get("xfileiodialog.save"));
			op=jfc.showSaveDialog(comp);
		}
		else
		{
			if(title==null)jfc.setDialogTitle(pl.get("xfileiodialog.open"));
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
		// FILES_AND_DIRECTORIES mode here means the save dialog can also return a directory.
		File f=showChooseDialog(comp, startFile, xff, JFileChooser.FILES_AND_DIRECTORIES, true);
		if(f!=null)
		{
			if(extension!=null)
			{
				// The extension is applied before the existence check, so the overwrite prompt
				// looks at the final file name.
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
	 * Returns true when the file does not exist or the user answers Yes. Answering No or closing
	 * the prompt returns false.
	 */
	public boolean checkFile(Component comp,File file)
	{
		boolean checked=false;
		if(file.exists())
		{
			int op=JOptionPane.showConfirmDialog(comp,pl.get("xfileiodialog.overwrite"),pl.get("xfileiodialog.save"),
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
			// Returns null on cancel; otherwise the lines come from XFileIO.readVector.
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
			// Stays false on cancel, on a refused overwrite, or when writeVector reports failure.
			saved=new XFileIO().writeVector(f, v);
		}
		return saved;
	}
	
	//Extensions to java ImageIO class
	private boolean checkFileFormat(String fileName)
	{
		// Matches the lower-cased full path against the suffixes of ImageIO's reader format names.
		// Example: "/img/Photo.PNG" becomes "/img/photo.png", which ends with "png", so it returns
		// true.
		String []formats=ImageIO.getReaderFormatNames();
		boolean format=false;
		for(int i=0;!format&&i<formats.length;i++)
		{
			if(fileName.toLowerCase().endsWith(formats[i]))
			{
				format=true;
			}
		}
		return format;
	}
	
	public BufferedImage showOpenImage(Component comp,File startFile,XFileFilter xff)
	{
		if(xff==null)
		{
			// When no filter is given, a jpg/png/gif filter with a localized description is used.
			String supported=pl.get("imageiodialog.supported.formats");
			String []extensions=new String[]{"jpg","png","gif"};
			xff=new XFileFilter(extensions, supported);
		}
		File f=showOpenDialog(comp, startFile, xff);
		BufferedImage bi=null;
		if(f!=null)
		{			
			// The name is checked again after the chooser returns, because the chosen file is not
			// guaranteed to match the selected filter. ImageIO.read itself returns null when no
			// reader accepts the file.
			if(checkFileFormat(f.toString()))
			{
				try
				{
					bi=ImageIO.read(f);
				}
				catch (IOException ex)
				{
					XLogger.toLog(SOURCE,Level.SEVERE, ex.getMessage());
				}	
			}	
			else
			{
				XLogger.toLog(SOURCE,Level.SEVERE, pl.get("xfileiodialog.supported.not"));
			}			
		}
		return bi;
	}
	
	public boolean showSaveImage(Component comp,File startFile,XFileFilter xff,BufferedImage bi)
	{
		boolean saved=false;
		// With no image, no dialog is shown and false is returned.
		if(bi!=null)
		{
			File f=showSaveDialog(comp, startFile, xff);			
			if(f!=null)
			{			
				// A name with no extension is saved as PNG; for example, "chart" becomes
				// "chart.png".
				if(FileOp.getExtension(f).length()==0)
				{
					f=new File(f+".png");
				}
				if(checkFileFormat(f.toString()))
				{
					// The file extension is used as the ImageIO format name. ImageIO.write returns
					// false when no writer matches it.
					String ext=FileOp.getExtension(f);
					try
					{
						saved=ImageIO.write(bi, ext, f);
					}
					catch (IOException ex)
					{
						XLogger.toLog(SOURCE,Level.SEVERE, ex.getMessage());
					}	
				}
				else
				{					
					XLogger.toLog(SOURCE,Level.SEVERE, pl.get("xfileiodialog.supported.not"));
				}
			}
		}
		return saved;
	}
}
