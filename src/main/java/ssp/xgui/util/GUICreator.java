/*
 * Static factory methods that build Swing labels, buttons, menu items and number spinners with
 * their text, font, icon, tooltip, action command and listener already set, plus a panel that lays
 * out a spinner next to optional labels. Each shorter overload fills the parameters it lacks with
 * null and delegates to the longest overload of the same name, so changes in behaviour belong
 * there. A button or menu item given no action command uses its text as the command instead.
 * createSpinnerPanel takes a spinner such as the one createSpinner returns and places it on the
 * right of a panel.
 */
package ssp.xgui.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.NumberFormatter;

public class GUICreator
{
    // Creating components

    // ----------------------------------------------------------------------------------------------------------------
    public static JLabel createJLabel ( String label
                                      , int    horizontalAlignment
                                      , Font   font
                                      )
    {
        // Splits the font into name, style and size for the other overload; font must not be null
        // here because its getters are called directly, whereas the other overload accepts a null
        // name.
        return createJLabel ( label
                            , horizontalAlignment
                            , font.getFontName ( )
                            , font.getStyle    ( )
                            , font.getSize     ( )
                            );
    }

    public static JLabel createJLabel ( String label
                                      , int    horizontalAlignment
                                      , String fontName
                                      , int    fontStyle
                                      , int    fontSize
                                      )
    {
        JLabel theLabel              = null;
        Font   theFont               = null;
        String theFontNameToBeUsed   = null;
        int    theFontSizeToBeUsed   = -1;

        // create label
        theLabel = new JLabel ( label, horizontalAlignment );

        // determine font, falling back to the label's default font name and size
        if ( fontName          == null ) theFontNameToBeUsed = theLabel.getFont ( ).getFontName ( );
        else                             theFontNameToBeUsed = fontName;

        // A size of 0 selects the label's default size, and any other value, even a negative one,
        // is passed to the Font constructor as given. The style is never taken from the default
        // font; for example, a null name, Font.BOLD and size 0 give a bold label in the default
        // font name and size.
        if ( fontSize          == 0    ) theFontSizeToBeUsed = theLabel.getFont ( ).getSize     ( );
        else                             theFontSizeToBeUsed = fontSize;

        theFont = new Font ( theFontNameToBeUsed, fontStyle, theFontSizeToBeUsed );

        // update label
        theLabel.setFont ( theFont );

        return theLabel;
    }

    // ----------------------------------------------------------------------------------------------------------------
    public static JButton createJButton ( String         text
                                        , String         command
                                        , ActionListener actionListener
                                        )
    {
        // Text-only button with no tooltip, font or icon; if command is null the text becomes the
        // action command.
        return createJButton ( text
                             , command
                             , actionListener
                             , null
                             , null
                             , null
                             );
    }

    public static JButton createJButton ( String         text
                                        , String         command
                                        , ActionListener actionListener
                                        , String         tooltipText
                                        )
    {
        return createJButton ( text
                             , command
                             , actionListener
                             , tooltipText
                             , null
                             , null
                             );
    }

    public static JButton createJButton ( String         text
                                        , String         command
                                        , ActionListener actionListener
                                        , String         tooltipText
                                        , Font           font
                                        )
    {
        return createJButton ( text
                             , command
                             , actionListener
                             , tooltipText
                             , font
                             , null
                             );
    }

    /**
     * Icon-only button: text is null, so there is no text for a null command to fall back on, and
     * callers that need to tell buttons apart should pass a command.
     */
    public static JButton createJButton ( String         command
                                        , ActionListener actionListener
                                        , String         tooltipText
                                        , ImageIcon      icon
                                        )
    {
        return createJButton ( null
                             , command
                             , actionListener
                             , tooltipText
                             , null
                             , icon
                             );
    }

    public static JButton createJButton ( String         text
                                        , String         command
                                        , ActionListener actionListener
                                        , String         tooltipText
                                        , Font           font
                                        , ImageIcon      icon
                                        )
    {
        JButton theButton = null;

        theButton = new JButton ( );

        // Text and icon are set only when given, so a null keeps the defaults of the new button.
        if ( text          != null ) theButton.setText         ( text );
        if ( icon          != null ) theButton.setIcon         ( icon );

        // The tooltip is set even when null, which leaves the button without a tooltip.
        theButton          .setToolTipText     ( tooltipText );

        // Runs before setActionCommand so the fallback applies; for text "Save" and a null
        // command, the command becomes "Save".
        if ( command       == null ) command = text;
        if ( font          != null ) theButton.setFont         ( font );

        theButton          .setActionCommand   ( command       );
        // A new button is made on each call, so one listener can serve many buttons and tell them
        // apart by their action command.
        theButton          .addActionListener  ( actionListener );

        return theButton;
    }

    // ----------------------------------------------------------------------------------------------------------------
    public static JMenuItem createJMenuItem ( String         text
                                            , String         command
                                            , ActionListener actionListener
                                            )
    {
        // Menu item with no icon, tooltip or accelerator; a null command falls back to the text.
        return createJMenuItem ( text, null, null, command, actionListener, null );
    }

    public static JMenuItem createJMenuItem ( String         text
                                            , String         command
                                            , ActionListener actionListener
                                            , KeyStroke      accelerator
                                            )
    {
        return createJMenuItem ( text, null, null, command, actionListener, accelerator );
    }

    /**
     * Same steps as the full createJButton, with an accelerator key in place of a font.
     */
    public static JMenuItem createJMenuItem ( String         text
                                            , ImageIcon      icon
                                            , String         tooltipText
                                            , String         command
                                            , ActionListener actionListener
                                            , KeyStroke      accelerator
                                            )
    {
        JMenuItem theMenuItem = null;

        theMenuItem = new JMenuItem ( );

        if ( text    != null ) theMenuItem.setText         ( text );
        if ( icon    != null ) theMenuItem.setIcon         ( icon );

        theMenuItem          .setToolTipText     ( tooltipText );

        if ( command == null ) command = text;

        theMenuItem          .setActionCommand   ( command );
        theMenuItem          .addActionListener  ( actionListener );

        // The accelerator is set only when given, so a null leaves the item without a shortcut
        // key.
        if ( accelerator != null ) theMenuItem  .setAccelerator   ( accelerator );

        return theMenuItem;
    }

    // ----------------------------------------------------------------------------------------------------------------
    /**
     * <p><b>Creates a numberspinner with a model of type SpinnerNumberModel using the given parameters.</b></p>
     */
    public static JSpinner createSpinner ( double value
                                         , double minimum
                                         , double maximum
                                         , double stepSize
                                         , int    minNumberOfFractionDigits
                                         )
    {
        JSpinner theNumberSpinner = null;

        theNumberSpinner = new JSpinner ( );

        SpinnerNumberModel theSpinnerModel = null;

        // The double arguments make the model hold Double values; the model's constructor throws
        // IllegalArgumentException unless minimum <= value <= maximum.
        theSpinnerModel = new SpinnerNumberModel ( value
                                                 , minimum
                                                 , maximum
                                                 , stepSize
                                                 );

        // Setting a SpinnerNumberModel makes the spinner create a JSpinner.NumberEditor, which the
        // cast below relies on, so this must come before the editor is read.
        theNumberSpinner.setModel ( theSpinnerModel );

        NumberFormatter theNumberFormatter  = null;
        JFormattedTextField theTextField    = null;
        theTextField = ( ( JSpinner.NumberEditor ) theNumberSpinner.getEditor ( ) ).getTextField ( );
        theNumberFormatter = ( ( NumberFormatter ) theTextField.getFormatter  ( ) );

        // NumberFormat.getInstance uses the default locale, so the decimal separator shown follows
        // that locale.
        NumberFormat theFormat = NumberFormat.getInstance ( );

        // With 2 fraction digits, a value of 1 shows as "1.00" where the locale uses a dot; the
        // format's maximum fraction digits still limits how many digits appear.
        theFormat.setMinimumFractionDigits ( minNumberOfFractionDigits );

        theNumberFormatter.setFormat ( theFormat );
        // The text field shows the new format only once its value is set again.
        theTextField.setValue ( theTextField.getValue ( ) );

        return theNumberSpinner;
    }

    /**
     * <p><b>Creates a panel with an optional label text in its center and, on its right side,
     * the spinner followed by an optional label.</b></p>
     */
    public static JPanel createSpinnerPanel ( String  topLabelText
                                            , JSpinner numberSpinner
                                            , int     spinnerBoxWidth
                                            , int     spinnerBoxHeight
                                            , JLabel  postLabel
                                            )
    {
        // Gaps of 10 pixels between columns and 3 between rows; the box is one row with up to two
        // cells.
        JPanel  theSpinnerPanel   = new JPanel       ( new BorderLayout ( 10, 3 ) );
        JLabel  theTopLabel       = null;
        JPanel  theSpinnerBox     = new JPanel       ( new GridLayout ( 1, 2, 10, 3 ) );

        // The label goes in the CENTER region and so takes the width left over, while the spinner
        // box in EAST keeps its preferred width.
        if ( topLabelText != null ) {
            theTopLabel = new JLabel ( topLabelText );
            theSpinnerPanel.add ( theTopLabel, BorderLayout.CENTER );
        }

        // numberSpinner must not be null; the preferred size sets the space the spinner asks for
        // within its grid cell.
        numberSpinner.setPreferredSize ( new Dimension ( spinnerBoxWidth, spinnerBoxHeight ) );
        theSpinnerBox.add              ( numberSpinner );
        // Without a post label the single-row grid has only one cell and the spinner fills the
        // box; with one, both cells get equal width, so the box is twice the wider of the two plus
        // the 10-pixel gap.
        if ( postLabel != null ) theSpinnerBox.add ( postLabel );

        theSpinnerPanel.add         ( theSpinnerBox, BorderLayout.EAST );

        return ( theSpinnerPanel );
    }

}
