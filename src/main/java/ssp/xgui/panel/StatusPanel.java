package ssp.xgui.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ssp.xgui.XGUILanguage;
import ssp.xgui.util.GUICreator;
import ssp.xtools.util.PropertyList;

/**
 * <p>StatusPanel</p>
 * 
 * Fuegt ein Statuspanel mit farblicher Darstellung, Meldungstext sowie Liste und Icon hinzu.
 */
public class StatusPanel 
{
private PropertyList pl = XGUILanguage.propertyList;
/** Das Panel, das alles zusammenfasst. */
private JPanel jpStatus;
/** Das LabelFeld fuer den Meldungstext. */
private JLabel jlStatus;
/** Die Liste der Statusmeldungen. */
private Vector<String> statusList;
//-------------------------------------------------------------
/** Gruen fuer Ausgabe von 'Ok'. */
public static final int GREEN		= 0;
/** Gelb fuer Ausgabe von 'Warnung'. */
public static final int YELLOW		= 1;
/** Rot fuer Ausgabe von 'Fehler'. */
public static final int RED			= 2;
/** Zugehoeriges Icon */
private ImageIcon green = new ImageIcon("resources/images/Lamp_Green.gif");
/** Zugehoeriges Icon */
private ImageIcon red = new ImageIcon("resources/images/Lamp_Red.gif");
/** Zugehoeriges Icon */
private ImageIcon yellow = new ImageIcon("resources/images/Lamp_Yellow.gif");
//-------------------------------------------------------------
private enum AC { STATUSLIST }
/**
 * Konstruktor fuer das Statuspanel.
 * <UL>
 * <LI>Button "Liste" ist nicht aktiv.
 * </UL>	
 * @see #StatusPanel(boolean, ActionListener)
 */
public StatusPanel()
{
	this(false, null);
}
/**
 * Das Statuspanel zeigt die Farben 'gruen', 'gelb' und 'rot' an mit Statustexten. Die Texte
 * werden in einem Vektor gepuffert und koennen sich auch in einem separates Fenster anzeigen 
 * lassen. Das kann durch Setzen des enstprechenden Boolean-Parameter aktiviert werden.
 * 
 * @param enabledListenButton	Konfiguriert den Button 'Liste', 
 * @param listButtonListener	ActionListener fuer den Button 'Liste'
 */
public StatusPanel( boolean enabledListenButton, ActionListener listButtonListener )
{
	jlStatus = new JLabel("");
	statusList = new Vector<String>();
	
	jpStatus = new JPanel( new BorderLayout() );
	// Fixed preferred size of 560 by 20 pixels; the border layout gives the label whatever width
	// the other parts leave over.
	jpStatus.setPreferredSize( new Dimension(560, 20) );
	
	jpStatus.add( new JLabel( pl.get("statuspanel.status")+": ", JLabel.RIGHT), BorderLayout.WEST );
	jpStatus.add( jlStatus, BorderLayout.CENTER );
	// Button 'Liste'
	if (enabledListenButton && listButtonListener != null)
	{
		// The button is added only when both the flag is set and a listener is given; either
		// missing means no button at all.
		JButton jbList = GUICreator.createJButton( pl.get("statuspanel.list"), AC.STATUSLIST.name(), listButtonListener, pl.get("statuspanel.list.tt"));
		jpStatus.add(jbList, BorderLayout.EAST);
	}
}
/**
 * Liefert den Vektor der Statusmeldungen. Diese Liste kann an jeder Stelle im Programm
 * benutzt werden, um das Status-Tab zu aktualisieren und den Inhalt irgendwo anders anzuzeigen.
 * 
 * @return Vektor mit den Statusmeldungen
 */
public Vector<String> getStatusList()
{
	// Returns the live vector, not a copy; callers that change it change the panel's history too.
	return statusList;
}
/**
 * Liefert das Panel, das fuer die Anzeige in der GUI geeignet ist.
 * 
 * @return Panel, das fuer die Anzeige in GUI geeignet ist. 
 */
public JPanel getJPanel()
{
	return jpStatus;
}
/**
 * Liefert einen String fuer die Wiedergabe der Lampen (gruen/gelb/rot)
 * 
 * @param signalColor	Farbzahl
 * @return Statusausgabe
 */
private String getStatus( int signalColor )
{
	switch ( signalColor )
	{
		case StatusPanel.GREEN:		return pl.get("statuspanel.status.green");
		case StatusPanel.YELLOW:	return pl.get("statuspanel.status.yellow");
		case StatusPanel.RED:		return pl.get("statuspanel.status.red");
	}
	
	// Any value outside 0 to 2 yields this placeholder text in the history.
	return  "----";
}
/**
 * Setzen des Status:<br> 
 * <UL>
 * <LI>0:	gruen  - 'Ok' 
 * <LI>1:	gelb   - 'Warnung'
 * <LI>2:	rot    - 'Fehler'
 * </UL>
 * @param signalColor	Zahl 0-2
 * @param text	Statustext
 */
public void updateStatus( int signalColor, String text )
{
	ImageIcon ic;

	// Every value other than RED or YELLOW, including out-of-range ones, shows the green icon,
	// while the history entry uses the placeholder text.
	if (signalColor == StatusPanel.RED)
		ic = red;
	else
		if (signalColor == StatusPanel.YELLOW)
			ic = yellow;
		else
			ic = green;
		
	jlStatus.setIcon(ic);
	jlStatus.setText(text);
	// Every update is appended, so the history grows without bound for the life of the panel.
	statusList.addElement( this.getStatus(signalColor) + " : " +  text );
}
}
