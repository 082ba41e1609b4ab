package ssp.xgui.panel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

import ssp.xgui.XGUILanguage;
import ssp.xgui.util.GUICreator;
import ssp.xtools.util.PropertyList;

/**
 * Panel, das zwei Listen mit Objekten enthaelt, die mit Buttons ein/ausgefuegt werden koennen.
 */
public class TwoListPanel<E> implements ActionListener
{
private PropertyList pl = XGUILanguage.propertyList;
/** Das Panel, das alles zusammenfasst. */
private JPanel jp;
/** Linker DefaultListModel fuer JList. */
private DefaultListModel dlmLeft;
/** Rechter DefaultListModel fuer JList. */
private DefaultListModel dlmRight;
/** Linke Liste. */
private JList jlistLeft;
/** Rechte Liste. */
private JList jlistRight;
/** Sortierung mit Hoch. */
private final int UP = -1;
/** Sortierung mit Tief. */
private final int DOWN = 1;
/** ActionCommands */
private enum AC { MOVE_RIGHT, MOVE_LEFT, SORT_LEFT_UP, SORT_LEFT_DOWN, SORT_RIGHT_UP, SORT_RIGHT_DOWN }
/**
 * Erzeugt das Panel mit den Listen.
 * 
 * @param dimension	Dimension des einen Listenfelds
 * @param sort		true fuer Sortier-Buttons
 */
public TwoListPanel(Dimension dimension, boolean sort)
{
	dlmLeft  = new DefaultListModel();
	dlmRight = new DefaultListModel();
	this.createJPanel(dimension, sort);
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
 * Setzt den Renderer fuer die linke Liste.
 * @param cellRenderer		ListCellRenderer
 * @see JList#setCellRenderer(ListCellRenderer)
 */
public void setListCellRendererLeft( ListCellRenderer cellRenderer )
{
	jlistLeft.setCellRenderer( cellRenderer );
}
/**
 * Setzt den Renderer fuer die rechte Liste.
 * @param cellRenderer		ListCellRenderer
 * @see JList#setCellRenderer(ListCellRenderer)
 */
public void setListCellRendererRight( ListCellRenderer cellRenderer )
{
	jlistRight.setCellRenderer( cellRenderer );
}
/**
 * Setzt den Renderer fuer die beiden Listen.
 * @param cellRenderer	ListCellRenderer
 * @see #setListCellRendererLeft(ListCellRenderer)
 * @see #setListCellRendererRight(ListCellRenderer)
 */
public void setListCellRenderer( ListCellRenderer cellRenderer )
{
	this.setListCellRendererLeft(cellRenderer);
	this.setListCellRendererRight(cellRenderer);
}
/**
 * Fuellt die linke Liste mit Objekten.
 * @param v	Vektor mit Werten fuer die linke Liste
 */
public void setDataLeft( Vector<E> v )
{
	dlmLeft.clear();
	for ( E obj : v )
	{
		dlmLeft.addElement(obj);
	}
}
/**
 * Fuellt die rechte Liste mit Objekten.
 * @param v	Vektor mit Werten fuer die rechte Liste
 */
public void setDataRight( Vector<E> v )
{
	dlmRight.clear();
	for ( E obj : v )
	{
		dlmRight.addElement(obj);
	}
}
/**
 * Liefert die linke Liste als Vektor zurueck.
 * @return linke Liste als Vektor 
 */
public Vector<E> getDataLeft()
{
	Vector<E> v = new Vector<E>( dlmLeft.size() );
	for (int i=0; i < dlmLeft.size(); i++)
	{
		// The unchecked cast holds as long as the models are filled only through
		// setDataLeft/setDataRight and the move buttons, which carry only E values.
		v.addElement( (E)dlmLeft.get(i) );
	}
	return v;
}
/**
 * Liefert die rechte Liste als Vektor zurueck.
 * @return rechte Liste als Vektor
 * @see #getDataLeft()
 */
public Vector<E> getDataRight()
{
	Vector<E> v = new Vector<E>( dlmRight.size() );
	for (int i=0; i < dlmRight.size(); i++)
	{
		v.addElement( (E)dlmRight.get(i) );
	}
	return v;
}
/**
 * Erzeugt das Panel mit den Buttons.
 * @param dimension	Dimension des JPanel Objekts.
 * @param sort		Sortierbuttons hinzufuegen
 */
private void createJPanel ( Dimension dimension, boolean sort )
{
	// Panel mit Layout
	jp = new JPanel( new GridLayout(1, 3, 3, 3) );
	
	// Linke Liste
	jlistLeft = new JList( dlmLeft );
	JScrollPane jspLeft = new JScrollPane(jlistLeft);
	// Each of the three grid columns gets a third of the given width, e.g. 600 wide gives 200 per
	// column.
	jspLeft.setPreferredSize(new Dimension(dimension.width / 3, dimension.height));
	jp.add(jspLeft);
	// Panel rechts der linken Liste
	JPanel jpRight = new JPanel( new FlowLayout(FlowLayout.CENTER, 0, dimension.height / 10) );
	jpRight.setPreferredSize(new Dimension(dimension.width / 3, dimension.height));
	jp.add( jpRight );
	// Panel mit links/rechts Tauschbuttons
	JPanel jpMove = new JPanel();
	if (sort)
	{
		// With sort buttons the two move buttons sit side by side; without them they are stacked
		// vertically in a narrower, taller panel.
		jpMove.setLayout( new GridLayout(1,2,3,3) );
		jpMove.setPreferredSize(new Dimension(dimension.width / 3, 30));
	}
	else
	{
		jpMove.setLayout( new GridLayout(2,1,3,3) );
		jpMove.setPreferredSize(new Dimension(dimension.width / 4, 60));
	}
	jpRight.add( jpMove );

	// Button: nach rechts verschieben
	JButton jbMoveRight = GUICreator.createJButton( "=>", AC.MOVE_RIGHT.name(), this, pl.get("twolistpanel.moveright.tt") );
	jpMove.add(jbMoveRight);
	// Button: nach links verschieben
	JButton jbMoveLeft = GUICreator.createJButton( "<=", AC.MOVE_LEFT.name(), this, pl.get("twolistpanel.moveleft.tt") );
	jpMove.add(jbMoveLeft);
	
	// Sortierbuttons
	if (sort)
	{
		JPanel jpSort = new JPanel( new GridLayout(2,2,3,5) );
		jpSort.setPreferredSize(new Dimension(dimension.width / 3, 60));
		jpRight.add( jpSort );
		// Sortierbutton fuer linke Liste nach oben
		JButton jbSortLeftUp = GUICreator.createJButton( "^", AC.SORT_LEFT_UP.name(), this, pl.get("twolistpanel.sortleftup.tt") );
		jpSort.add(jbSortLeftUp);
		// Sortierbutton fuer rechte Liste nach oben
		JButton jbSortRightUp = GUICreator.createJButton( "^", AC.SORT_RIGHT_UP.name(), this, pl.get("twolistpanel.sortrightup.tt") );
		jpSort.add(jbSortRightUp);
		// Sortierbutton fuer linke Liste nach unten
		JButton jbSortLeftDown = GUICreator.createJButton( "v", AC.SORT_LEFT_DOWN.name(), this, pl.get("twolistpanel.sortleftdown.tt") );
		jpSort.add(jbSortLeftDown);
		// Sortierbutton fuer rechte Liste nach unten
		JButton jbSortRightDown = GUICreator.createJButton( "v", AC.SORT_RIGHT_DOWN.name(), this, pl.get("twolistpanel.sortrightdown.tt") );
		jpSort.add(jbSortRightDown);
	}
	// Rechte Liste
	jlistRight = new JList( dlmRight );
	JScrollPane jspRight = new JScrollPane(jlistRight);
	jspRight.setPreferredSize(new Dimension(dimension.width / 3, dimension.height));
	jp.add(jspRight);
}
/**
 * Listener fuer Buttons.
 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
 */
public void actionPerformed(ActionEvent e) 
{
	String command = e.getActionCommand();
	// Nach rechts
	if ( command.equals(AC.MOVE_RIGHT.name()) )
	{
		moveItems( jlistLeft.getSelectedIndices(), dlmLeft, dlmRight );
	}
	else
	// Nach links
	if ( command.equals(AC.MOVE_LEFT.name()) )
	{
		moveItems( jlistRight.getSelectedIndices(), dlmRight, dlmLeft );
	}
	else
	// Sortiere linke Liste hoch
	if ( command.equals(AC.SORT_LEFT_UP.name()) )
	{
		sortItem( jlistLeft, dlmLeft, UP );
	}
	else
	// Sortiere linke Liste tief
	if ( command.equals(AC.SORT_LEFT_DOWN.name()) )
	{
		sortItem( jlistLeft, dlmLeft, DOWN );
	}
	else
	// Sortiere rechte Liste hoch
	if ( command.equals(AC.SORT_RIGHT_UP.name()) )
	{
		sortItem( jlistRight, dlmRight, UP );
	}
	else
	// Sortiere rechte Liste tief
	if ( command.equals(AC.SORT_RIGHT_DOWN.name()) )
	{
		sortItem( jlistRight, dlmRight, DOWN );
	}
}
/**
 * Sortiert innerhalb eines ListModells um eine Position.
 * @param jl		JList  
 * @param dlm		ListModel
 * @param sortType	Sortierrichtung: UP/DOWN
 */
private void sortItem ( JList jl, DefaultListModel dlm, int sortType )
{
	int index = jl.getSelectedIndex();
	int max = dlm.size();
	int dst = index + sortType;
	// Keine Auswahl getroffen oder oberhalb von 0 bzw. groesser als Max
	if ( index == -1 || dst < 0 || dst >= max) return;

	// With several rows selected only the lowest selected one is moved, since getSelectedIndex and
	// getSelectedValue both return the first.
	Object obj = jl.getSelectedValue();
	// Removing first and then inserting at index + sortType gives a swap with the neighbour in
	// both directions, e.g. index 2 DOWN removes at 2 and inserts at 3.
	dlm.remove(index);
	dlm.add( index + sortType, obj);
	// The selection follows the moved entry so repeated clicks keep moving it.
	jl.setSelectedIndex(index + sortType);
}
/**
 * Verschiebt Items aus einem ListModel in ein anderes.
 * @param selectedIndices	index der Objekte in ListModel "src", das verschoben werden soll
 * @param src				Quell-ListModel
 * @param dst				Ziel-ListModel
 */
private void moveItems( int[] selectedIndices, DefaultListModel src, DefaultListModel dst )
{
	// With no selection there is nothing to copy or remove.
	if ( selectedIndices.length == 0 ) return;
	int i = 0;
	while ( i < selectedIndices.length )
	{
		// All entries are copied before any is removed, so the indices still point at the original
		// positions while reading.
		dst.addElement( src.getElementAt( selectedIndices[i] ) );
		i++;
	}
	// "src" rueckwaerts durchlaufen, sonst verschieben sich die Indizes beim Loeschen.
	i = selectedIndices.length;
	while ( i > 0 )
	{
		// getSelectedIndices returns ascending indices, so removing from the end keeps the smaller
		// indices valid, e.g. removing 1 and 3 takes 3 first, then 1.
		src.remove( selectedIndices[i-1] );
		i--;
	}
}
}
