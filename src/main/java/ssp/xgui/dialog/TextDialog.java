/*
 * Shows a read-only, word-wrapped text panel in a plain message dialog, filling it with lines read
 * from a file whose name is built from a base path, an optional language suffix and an optional
 * ".txt" extension. As a Thread, run() polls until the parent component is visible, then shows the
 * dialog once; it gives up after the timeout if the component never appears. Title, font, size,
 * language, extension and comment settings are read only when the dialog is built, so set them
 * before start() or showDialog().
 */
package ssp.xgui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ssp.xgui.util.GUIOp;
import ssp.xtools.io.XFileIO;

public class TextDialog extends Thread
{
	private Component comp;
	private Dimension dimension;
	private String title;
	private String textFile;
	private Font textFont;
	private String language;
	private boolean addExtension;
	private boolean readComment;
	private int timeOut;
	private int sleepTime;
	
	/**
	 * Defaults: ".txt" is appended, the "!#" marker is passed to the reader, polling lasts up to
	 * 5000 ms in 200 ms steps, and the view is 450x300.
	 */
	public TextDialog(Component comp,String textFile,String language)
	{
		this.addExtension=true;
		this.readComment=false;
		this.timeOut=5000;
		this.sleepTime=200;
		this.comp=comp;
		this.textFile=textFile;
		this.language=language;
		this.dimension=new Dimension(450,300);
		this.title="";
		this.textFont=null;
	}
	
	public void run()
	{
		boolean showed=false;
		long beginTime=System.currentTimeMillis();
		while(!showed)
		{
			if(comp.isVisible())
			{
				showed=true;
				showDialog();
			}
			// The timeout is checked after the visibility test, so with the defaults about 25
			// polls run before giving up; once the dialog is shown, this check no longer matters.
			if(System.currentTimeMillis()-beginTime>timeOut)
			{
				showed=true;
			}
			try {sleep(sleepTime);} catch (InterruptedException ex) {}
		}
	}
		
	public void showDialog()
	{
		showDialog(null);
	}
	
	/**
	 * The parameter array is passed unchanged to GUIOp.setText together with the lines read from
	 * the file.
	 */
	public void showDialog(Object []parameter)
	{
		JPanel jp=new JPanel(new BorderLayout());
		JTextArea jta=new JTextArea();
		jta.setLineWrap(true);
		jta.setWrapStyleWord(true);
		jta.setEditable(false);

		if(textFont!=null)jta.setFont(textFont);		
		// Example: textFile "help/about" with language "de" gives "help/about_de.txt"; with
		// language null it gives "help/about.txt".
		StringBuffer sb=new StringBuffer();
		sb.append(textFile);
		if(language!=null)
		{
			sb.append("_");sb.append(language);
		}
		if(addExtension)sb.append(".txt");
		File f=new File(sb.toString());
		// If the file is missing, the text area stays empty, but the label below still shows the
		// path that was tried.
		if(f.exists())
		{
			// With readComment false, "!#" is passed to XFileIO.readVector as its comment
			// argument; with readComment true, an empty string is passed instead.
			String comment=(readComment)?"":"!#";
			Vector<String> help=new XFileIO().readVector(f,comment,true);
			GUIOp.setText(jta, help,parameter);
		}
		// Moves the caret back to the start so the scroll pane opens at the top of the text, not
		// at its end.
		jta.setCaretPosition(0);
		
		JScrollPane spText=new JScrollPane(jta,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		spText.setPreferredSize(dimension);
		jp.add(spText,BorderLayout.CENTER);
		jp.add(new JLabel("("+f.toString()+")"),BorderLayout.SOUTH);
		
		JOptionPane.showMessageDialog(comp,jp,title,JOptionPane.PLAIN_MESSAGE);	
	}

	/**
	 * @return the timeOut
	 */
	public int getTimeOut()
	{
		return timeOut;
	}

	/**
	 * @param timeOut the timeOut to set
	 */
	public void setTimeOut(int timeOut)
	{
		this.timeOut=timeOut;
	}

	/**
	 * @return the sleepTime
	 */
	public int getSleepTime()
	{
		return sleepTime;
	}

	/**
	 * @param sleepTime the sleepTime to set
	 */
	public void setSleepTime(int sleepTime)
	{
		this.sleepTime=sleepTime;
	}

	/**
	 * @return the title
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title)
	{
		this.title=title;
	}

	/**
	 * @return the textFont
	 */
	public Font getTextFont()
	{
		return textFont;
	}

	/**
	 * @param textFont the textFont to set
	 */
	public void setTextFont(Font textFont)
	{
		this.textFont=textFont;
	}

	/**
	 * @return the language
	 */
	public String getLanguage()
	{
		return language;
	}

	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language)
	{
		this.language=language;
	}

	/**
	 * @return the dimension
	 */
	public Dimension getDimension()
	{
		return dimension;
	}

	/**
	 * @param dimension the dimension to set
	 */
	public void setDimension(Dimension dimension)
	{
		this.dimension=dimension;
	}

	/**
	 * @return the addExtension
	 */
	public boolean isAddExtension()
	{
		return addExtension;
	}

	/**
	 * @param addExtension the addExtension to set
	 */
	public void setAddExtension(boolean addExtension)
	{
		this.addExtension=addExtension;
	}

	/**
	 * @return the readComment
	 */
	public boolean isReadComment()
	{
		return readComment;
	}

	/**
	 * @param readComment the readComment to set
	 */
	public void setReadComment(boolean readComment)
	{
		this.readComment=readComment;
	}
}
