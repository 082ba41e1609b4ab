package ssp.xgui.panel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ssp.xgui.XGUILanguage;
import ssp.xgui.dialog.XFileIODialog;
import ssp.xgui.util.GUICreator;
import ssp.xtools.io.XFileFilter;
import ssp.xtools.io.XFileIO;
import ssp.xtools.util.PropertyList;

/**
 * Implementiert ein Handler fuer den Logger. Dieser haelt seine Daten in einer Liste
 * und stellt diese in einem Panel dar. Das Sichern in eine Datei ist ebenfalls moeglich.
 */
public class XLogPanel
extends Handler
implements ActionListener
{
private PropertyList pl = XGUILanguage.propertyList;
/** Das Panel fuer die gesamte Anwendung. */
private JPanel jp;
/** Die Checkbox fuer die Anzeige des Zeitstempels in der Ausgabe. */
private JCheckBox jcbTimeStamp;
/** Die Checkbox fuer die Anzeige der Source in der Ausgabe. */
private JCheckBox jcbSource;
/** Die ComboBox zur Auswahl eines Log-Levels. */
private JComboBox jcboxLogLevel;
/** Der Button "Log speichern". */
private JButton jbSave;
/** Der Button "Log loeschen". */
private JButton jbClear;
/** ActionCommands */
private enum AC { LOGLEVEL, TIMESTAMP, SOURCE, SAVE, CLEAR }
/** Aktuelle Log-Level. */
private Level actualLogLevel = Level.SEVERE;
/** Liste der uebertragenen Log-Ereignisse. */
private JList jlist;
/** Vektor mit den gespeicherten Nachrichten. */
private Vector<LogRecord> records = new Vector<LogRecord>(100);
/** Dateiname des Logs. */
private File logFilename = null;

/**
 * Konstruktor fuer den Handler.
 */
public XLogPanel()
{
	createPanel();
}
/* Kann hilfreich sein wenn man weiss, wo die Liste herkommt... */
public String toString()
{
	return "XLogPanel";
}
/** Nicht implementiert. */
public void close() throws SecurityException {}
/** Nicht implementiert. */
public void flush() {}
/**
 * Empfaengt ein LogRecord und haengt es an die Liste als neue Zeile an.
 * @see java.util.logging.Handler#publish(java.util.logging.LogRecord)
 */
public void publish( LogRecord rec )
{
	records.addElement( rec );
	
	// Anzeige aktualisieren
	if (jlist.isVisible())
	{
		// The list is refreshed on the event thread because publish may be called from any logging
		// thread; the record is stored even when the list is hidden.
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				XLogPanel.this.updateLog();
				// Scrolls to the last shown line; with a level filter it is not the last record.
				int lastIndex = jlist.getModel().getSize() -1;
				jlist.ensureIndexIsVisible(lastIndex);
			}
		});
	}
}
/**
 * ActionListener fuer die Checkboxen zur Abfrage der angezeigten Ausgabefelder und
 * der ComboBox zur Auswahl des Log-Levels, fuer den JButton 'Log speichern' zum Sichern
 * des Logs und fuer 'Log loeschen' zum Resetzen der Protokollausgabe.
 * Bei einer Aenderung der Auswahl wird das Logfenster mit <code>updateLog()</code> aktualisiert.
 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
 */
public void actionPerformed(ActionEvent e) 
{
	String command = e.getActionCommand();
	
	if ( command.equals(AC.LOGLEVEL.name()) )
	{
		actualLogLevel = (Level)jcboxLogLevel.getSelectedItem();
		this.updateLog();
	}
	else if ( command.equals( AC.TIMESTAMP.name() ) )
	{
		this.updateLog();
	}
	else if ( command.equals( AC.SOURCE.name() ) )
	{
		this.updateLog();
	}
	// This is a new if chain, not an else branch of the one above; each command still matches only
	// one branch.
	if ( command.equals(AC.SAVE.name()) )
	{
		this.showSaveLog();
	}
	else if ( command.equals( AC.CLEAR.name() ) )
	{
		this.showClearLog();
	}
}
/**
 * Erzeugt das Panel und hinterlegt die Buttons.
 */
private void createPanel()
{
	// Hauptpanel
	jp = new JPanel( new BorderLayout(3,3) );
	
	// Oberes Panel
	JPanel jpNorth = new JPanel( new BorderLayout(3,3) );
	// Panel fuer die beiden Checkboxes (Zeit und Source)
	JPanel jpNorthCenter = new JPanel( new GridLayout(1,2,3,3) );
	// Checkbox Zeit
	jcbTimeStamp = new JCheckBox(pl.get("xlogpanel.timestamp"), true );
	jcbTimeStamp.setActionCommand( AC.TIMESTAMP.name() );
	jcbTimeStamp.addActionListener(this);
	jpNorthCenter.add( jcbTimeStamp );
	// Checkbox Source
	jcbSource = new JCheckBox(pl.get("xlogpanel.source"), true );
	jcbSource.setActionCommand( AC.SOURCE.name() );
	jcbSource.addActionListener(this);
	jpNorthCenter.add( jcbSource );
	// Panel mit den beiden Checkboxes hinzufuegen
	jpNorth.add( jpNorthCenter, BorderLayout.CENTER );
	// Panel fuer Loglevel-Combobox
	JPanel jpNorthEast = new JPanel( new BorderLayout(3,3) );
	jpNorthEast.add( new JLabel( pl.get("xlogpanel.loglevel")+": ", JLabel.RIGHT ), BorderLayout.CENTER );
	// Combobox mit verschiedenen Log-Level
	Level[] levels = new Level[] { Level.OFF, Level.SEVERE, Level.WARNING, Level.INFO, Level.CONFIG, Level.FINE, Level.FINER, Level.FINEST, Level.ALL };
	jcboxLogLevel = new JComboBox( levels );
	jcboxLogLevel.setSelectedItem( actualLogLevel );
	jcboxLogLevel.setActionCommand( AC.LOGLEVEL.name() );
	jcboxLogLevel.addActionListener(this);
	jpNorthEast.add( jcboxLogLevel, BorderLayout.EAST );
	// Panel mit Combobox hinzufuegen
	jpNorth.add( jpNorthEast, BorderLayout.EAST );
	jp.add( jpNorth, BorderLayout.NORTH );
	
	// Liste der Log-Ausgabe
	jlist = new JList(records);
	JScrollPane jspane = new JScrollPane(jlist);
	jp.add( jspane, BorderLayout.CENTER );
	
	// Panel mit den Buttons unten
	JPanel jpSouth = new JPanel( new FlowLayout() );
	// Button Log speichern
	jbSave = GUICreator.createJButton( pl.get("xlogpanel.save"), AC.SAVE.name(), this );
	jpSouth.add( jbSave );
	// Button Log loeschen
	jbClear = GUICreator.createJButton( pl.get("xlogpanel.clear"), AC.CLEAR.name(), this );
	jpSouth.add( jbClear );
	jp.add(jpSouth, BorderLayout.SOUTH);
}
/**
 * Liefert das Panel zur Einbindung in eine Anwendung.
 * @return JPanel
 */
public JPanel getJPanel()
{
	return this.jp;
}
/**
 * Erzeugt ein Fenster mit einer Datei-Auswahl und versucht dort das Log zu sichern.
 * Ein entsprechnede Nachrichtenfenster teilt mit, ob dies funktioniert hat oder nicht.
 */
public void showSaveLog()
{
	Vector<String> v = this.getLogAsText();
	// Nothing is saved, and no message is shown, when the filtered log is empty.
	if ( v.size() > 0 )
	{
		String ext = "log";
		XFileFilter xff = new XFileFilter( ext, pl.get("xlogpanel.logfiles") );
		XFileIODialog xd = new XFileIODialog();
		xd.setExtension(ext);
		if ( xd.showSaveData( jp, logFilename, xff, v ) )
			JOptionPane.showMessageDialog( jp, pl.get("xlogpanel.save.ok"), pl.get("xlogpanel.save"), JOptionPane.INFORMATION_MESSAGE );
		else
			JOptionPane.showMessageDialog( jp, pl.get("xlogpanel.save.not"), pl.get("xlogpanel.save"), JOptionPane.WARNING_MESSAGE );
	}
}
/**
 * Speichert den Log in eine Datei. Wenn keine Datei hinterlegt ist, wird er in einer Datei
 * "LOG_" + System-Zeit in Millisekunden + ".log" gespeichert.<br>
 * Fuer das Sichern wird die Methode <code>writeVector</code> von <code>XFileIO</code> benutzt.
 * @return	true fuer Erfolg
 */
public boolean saveLog() 
{
	boolean jobDone = false;
	boolean unspecified = false;
	if ( logFilename == null )
	{
		unspecified = true;
		// The timestamped default name is used only for this call and then reset to null, so every
		// unnamed save writes a new file.
		logFilename = new File( "LOG_" + System.currentTimeMillis() + ".log");
	}
	
	XFileIO fio = new XFileIO();
	jobDone = fio.writeVector( logFilename, getLogAsText(), true );
	if (unspecified) logFilename = null;
	
	return jobDone;
}
/**
 * Zeigt eine MessageBox an und fragt, ob denn tatsaechlich das Log geloescht werden soll.
 * Bei JA wird das Log geloescht.
 * @see #clearLog()
 */
public void showClearLog()
{
	// Asks only when the filtered text is not empty, so records below the current level alone are
	// not offered for clearing.
	if ( getLogAsText().size() > 0 )
	{
		if ( JOptionPane.showConfirmDialog( jp, pl.get("xlogpanel.clear.q"), pl.get("xlogpanel.clear"), JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
			this.clearLog();
	}
}
/**
 * Ermittelt die Anzeigeparameter aus der Checkbox und liest den Inhalt des Vektors mit den Log-Ereignissen
 * aus. Je nach Parametern wird der Zeitpunkt und die Source dargestellt.<p>
 * 
 * <table border="0">
 * <tr><td colspan="2"><b>Formate</b></td></tr>
 * <tr><td width="20"></td><td><b>Time</b></td><td width="20">:</td><td>yyyy-MM-dd,HH:mm:ss.SSS</td></tr>
 * </table><p>
 * 
 * @return	Vektor mit Strings
 */
public synchronized Vector<String> getLogAsText()
{
	boolean addTime = jcbTimeStamp.isSelected();
	boolean addSource = jcbSource.isSelected();
	// Mit einer Kopie der Log-Ereignisse arbeiten, da waehrenddessen neue hinzukommen koennen.
	int size = records.size();
	// The clone lets iteration run while publish keeps adding; records added after this line are
	// left out of this result.
	Vector<LogRecord> v = (Vector<LogRecord>)records.clone();
	Vector<String> vlog = new Vector<String>(size);
	StringBuffer sb;
	for ( LogRecord rec : v )
	{
		// Records below the chosen level are skipped; Level.OFF has the highest value, so it hides
		// all records of standard levels.
		if ( rec.getLevel().intValue() >= actualLogLevel.intValue() )
		{
			sb = new StringBuffer();
			if ( addTime || addSource )	sb.append("[");
			if ( addTime )
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss.SSS");
				String time = sdf.format( rec.getMillis() );
				sb.append( time );
			}
			if ( addTime && addSource ) sb.append("@");
			if ( addSource )
			{
				String clsName = rec.getSourceClassName();
				if (clsName == null) clsName = "UNKNOWN";
				sb.append( clsName );
			}
			
			if ( addTime || addSource ) sb.append("] ");
			// The raw message is appended without parameter formatting, so placeholders like {0}
			// stay unreplaced.
			sb.append( rec.getMessage() );
			vlog.addElement( sb.toString() );
		}	
	}
	
	return vlog;
}

/**
 * Loescht die Daten in der Speicherliste. 
 * @see #updateLog()
 */
public void clearLog()
{
	records.clear();
	this.updateLog();
}
/**
 * Liefert den Vektor der Log-Ereignisse.
 * @return Vektor mit LogRecord-Objekten.
 */
public Vector<LogRecord> getRecords() 
{
	return this.records;
}
/**
 * Setzt den aktuellen Log-Text in das Anzeigefeld.
 * @see #getLogAsText()
 */
public void updateLog() 
{
	Vector<String> v = this.getLogAsText();
	jlist.setListData(v);
}
/**
 * Blendet den Button 'Loeschen' aus. 
 * */
public void hideClearButton()
{
	jbClear.setVisible(false);
}
/**
 * Blendet den Button 'Speichern' aus. 
 * */
public void hideSaveButton()
{
	jbSave.setVisible(false);
}
/**
 * Liefert den Dateinamen, so wie er jetzt ist.
 * 
 * @return File-Objekt
 */
public File getLogFilename() {
	return logFilename;
}
/**
 * Setzt den Filename fuer die Log-Datei.
 * 
 * @param logFilename		File-Objekt
 */
public void setLogFilename(File logFilename) {
	this.logFilename = logFilename;
}
/**
 * Setzt die Checkbox fuer das Einfuegen des Zeitpunkts.
 *  
 * @param b		true fuer Anzeigen
 */
public void setTimeStamp( boolean b )
{
	jcbTimeStamp.setSelected(b);
}
/**
 * Setzt die Checkbox fuer das Einfuegen der Klasse.
 *  
 * @param b		true fuer Anzeigen
 */
public void setSource( boolean b )
{
	jcbSource.setSelected(b);
}
/**
 * Setzt das Level in der Log-Ausgabe neu. Alles was kleiner ist, wird nicht ausgegeben.
 * 
 * @param loglevel	java.util.logging.Level
 * @see java.util.logging.Level
 */
public void setActualLogLevel( Level loglevel )
{
	// Setting the combo box fires its action listener, and that sets actualLogLevel and refreshes
	// the display; if the level is not in the list the field stays unchanged.
	jcboxLogLevel.setSelectedItem(loglevel);
}
/**
 * Level des aktuellen Loglevels.
 * 
 * @return	Level
 */
public Level getActualLogLevel() {
	return actualLogLevel;
}
}
