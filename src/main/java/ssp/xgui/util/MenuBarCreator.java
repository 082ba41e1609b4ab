/*
 * Builds a menu bar from a list of description strings read in order, adding one shared listener
 * to every check box and item. A string starting with "#" opens a new menu titled with the text
 * after the "#", and later entries go into the most recent menu. Strings starting with "+" become
 * check boxes, strings starting with "-" become separators, and all others become plain items.
 */
package ssp.xgui.util;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MenuBarCreator
{
    public static JMenuBar createJMenuBar ( Vector<String> menuItemDescriptionList
                                          , ActionListener actionListener
                                          )
    {
        JMenuBar theMenuBar = new JMenuBar         ( );
        // Entries that come before the first "#" line go into this placeholder menu, which is
        // never added to the bar.
        JMenu    theMenu    = new JMenu            ( "UNKNOWN" );

        JMenuItem theMenuItem = new JMenuItem      ( "MENUITEM" );
        JCheckBox theCheckBox = new JCheckBox      ( );

        String    theMenuItemText = null;

        for ( int i = 0; i < menuItemDescriptionList.size ( ); i++ )
        {
            theMenuItemText = menuItemDescriptionList.get ( i );

            // Create new menu
            if ( theMenuItemText.startsWith ( "#" ) ) {
                theMenu = new JMenu ( theMenuItemText.substring ( theMenuItemText.indexOf ( '#' ) + 1 ) );
                theMenuBar.add ( theMenu );
            }
            // Create new check box item
            else if ( theMenuItemText.startsWith ( "+" ) ) {
                // For "+Bold#bold" the label is "Bold" and the command "bold"; every check box
                // line must contain "#", or substring throws.
                theCheckBox = new JCheckBox ( theMenuItemText.substring ( 1, theMenuItemText.indexOf ( '#' ) ) );
                theCheckBox.setActionCommand (  theMenuItemText.substring ( theMenuItemText.indexOf ( '#' ) + 1 )  );
                theCheckBox.addActionListener ( actionListener );

                theMenu.add ( theCheckBox );
            }
            // Create new separator
            else if ( theMenuItemText.startsWith ( "-" ) ) {
                theMenu.addSeparator ( );
            }
            // Create new menu item
            else {
                // For "Open#open" the label is "Open" and the command "open"; an item line without
                // "#", including an empty string, makes substring throw.
                theMenuItem = new JMenuItem ( theMenuItemText.substring ( 0, theMenuItemText.indexOf ( '#' ) ) );
                theMenuItem.setActionCommand ( theMenuItemText.substring ( theMenuItemText.indexOf ( '#' ) + 1 ) );
                theMenuItem.addActionListener ( actionListener );

                theMenu.add ( theMenuItem );
            }
        }

        return theMenuBar;
    }
}
