package ssp.xgui.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import ssp.xgui.XGUILanguage;
import ssp.xgui.util.GUICreator;
import ssp.xtools.util.PropertyList;

/**
 * Panel, das ein Eingabefeld mit einem (Hinzufuegen/Loeschen) Button besitzt. Mit diesem 
 * lassen sich Objekt (Strings bzw. konvertierte Double-Werte) in einer Liste anzeigen.
 */
public class InputObjectListPanel implements ActionListener
{
private PropertyList pl = XGUILanguage.propertyList;
/** Das Panel, das alles zusammenfasst. */
private JPanel jp;
/** Liste, die die Strings anzeigt. */
private JList jlist;
/** DefaultListModel fuer JList. */
private DefaultListModel dlm = new DefaultListModel();
/** Das Eingabefeld (String oder Double). */
private JTextField jtf;

private enum AC { ADD, REMOVE }

/**
 * Erzeugt das Panel.
 * 
 * @param lblListTitle		Titel der Liste
 * @param lblInput			Label des Eingabefelds
 * @param listDimension		Dimension des Listenfelds
 */
public InputObjectListPanel ( String lblListTitle, String lblInput, Dimension listDimension )
{
	// Listenfeld
	jlist = new JList(dlm);
	// Eingabefeld
	jtf = new JTextField();
	
	jp = new JPanel( new BorderLayout() );
	// Titel der Liste
	jp.add( new JLabel(lblListTitle), BorderLayout.NORTH );
	
	// Liste mit ScrollPane
	JScrollPane jsp = new JScrollPane(jlist);
	jsp.setPreferredSize(listDimension);
	jp.add( jsp, BorderLayout.CENTER);
	
	// Panel fuer Eingabefeld und Buttons
	JPanel jpControl = new JPanel( new GridLayout(2,2) );
	// Eingabefeld
	jpControl.add(jtf);
	// Label des Eingabefelds
	jpControl.add(new JLabel(lblInput) );
	// JButton Hinzufuegen
	JButton jb_add = GUICreator.createJButton( pl.get("inputobjectlistpanel.add"), AC.ADD.name(), this );
	jpControl.add(jb_add);
	// JButton Loeschen
	JButton jb_remove = GUICreator.createJButton( pl.get("inputobjectlistpanel.remove"), AC.REMOVE.name(), this );
	jpControl.add(jb_remove);
	// Panel fuer Eingabefeld und Buttons einfuegen
	jp.add( jpControl, BorderLayout.SOUTH );
}
/**
 * Liefert das Panel, das fuer die Anzeige in GUI eingebunden werden kann.
 * 
 * @return Panel, das fuer die Anzeige in der GUI geeignet ist.
 */
public JPanel getJPanel()
{
	return jp;
}
/**
 * Listener fuer die JButtons Hinzufuegen und Loeschen.
 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
 */
public void actionPerformed(ActionEvent e) 
{
	String command = e.getActionCommand();
	if ( command.equals( AC.ADD.name() ) )
	{
		// Takes the field text as is, so an empty or non-numeric entry is still added as a string;
		// only getItemsAsDouble filters it later.
		addItem( jtf.getText() );
	}
	else if ( command.equals( AC.REMOVE.name() ) )
	{
		// getSelectedIndex returns -1 with no selection; with several rows selected only the first
		// (lowest) index is removed.
		int indexToRemove = jlist.getSelectedIndex();
		// Nur loeschen wenn etwas angewahlt ist
		if ( indexToRemove != -1 ) dlm.removeElementAt(indexToRemove);
	}
}
/**
 * Fuegt einen String in die Liste hinzu und leert das Eingabefeld.
 * @param item	String, der in die Liste hinzugefuegt werden soll. 
 */
public void addItem ( String item )
{
	dlm.addElement(item);
	// Clearing the field after every add also happens when addItem is called from code, not only
	// from the button.
	jtf.setText(null);
}
/**
 * Fuegt einen double-Wert in die Liste hinzu.
 * @param val	double
 * @see #addItem(String)
 */
public void addItem ( double val )
{
	// String.valueOf keeps the double's textual form, e.g. 2.0 is stored as "2.0", which
	// Double.parseDouble reads back to the same value.
	this.addItem( String.valueOf(val) );
}

/**
 * Liefert die Items als Vector von Strings zurueck.
 * @return Items als String-Vektor
 */
public Vector<String> getItems()
{
	Vector<String> v = new Vector<String>(dlm.size());
	for (int i=0; i<dlm.size(); i++)
	{
		// Elements are added only as strings by addItem, so toString returns the entry itself.
		v.addElement( dlm.get(i).toString() );
	}
	return v;
}
/**
 * Liefert die Items als Vector von doubles zurueck. Dazu werden die 
 * Strings in double-Werte umgewandelt. Ob das erfolgreich ist, kann aus
 * der zurueckgelieferten Vektorgroesse festgestellt werden. Sie kann 
 * <code>dlm.size()</code>, wenn alle Elemente konvertiert werden
 * konnten, oder ansonsten bis zu 0 kleiner sein.
 * @return Items als double-Vektor
 */
public Vector<Double> getItemsAsDouble()
{
	Vector<Double> v = new Vector<Double>(dlm.size());
	for (int i=0; i<dlm.size(); i++)
	{
		Object o = dlm.get(i);
		try 
		{
			// Entries that fail to parse are dropped silently, so the result can be shorter than
			// the list and its indices need not match list positions.
			v.addElement( Double.parseDouble( o.toString() ) );
		}
		catch (NumberFormatException e) { /* NO OP */ }
	}
	return v;
}
/**
 * Ermittelt den Mittelwert der Elemente der Liste, die konvertiert werden
 * konnten. Wenn kein Element konvertiert werden konnte oder die Liste leer war,
 * wird <code>Double.NaN</code> zurueckgeliefert.
 * @return Mittelwert der konvertierbaren Elemente, ansonsten <code>Double.NaN</code>
 */
public double getMeanValue()
{
	Vector<Double> v = this.getItemsAsDouble();
	double mean = Double.NaN;
	int size = v.size();
	if ( size != 0)
	{
		double sum = 0;
		for (int i=0; i<size; i++)
		{
			sum += v.get(i);
		}
		// Only parsed entries count, e.g. "1", "x", "3" gives sum 4 over size 2, mean 2.0.
		mean = sum / size;
	}
	return mean;
}
}
