package ssp.xgui.util;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JTextArea;

public class GUIOp
{

    /**
     * <p><b>Private constructor to disable external creation
     * of instances of this class.</b></p>
     */
    private GUIOp ( ) { }

    /**
     * <p><b>Appends each line of the given text to the given text area and appends a line separator.</b></p>
     * <p>If a line equals an empty string an empty line will be inserted.</p>
     */
    public static void setText ( JTextArea textarea
                               , Vector<String> text
                               )
    {
        setText ( textarea, text, null );
    }

    public static void setText ( JTextArea textarea
                               , Vector<String> text
                               , Object[] arguments
                               )
    {
        // A null vector appends nothing. Text is always appended, never replacing the area's
        // existing content.
        if ( text != null ) {
            String theLine = "";
            for ( String it : text )
            {
                theLine = it;

                // An empty line is appended as-is and never passed through MessageFormat. A null
                // element in the vector throws NullPointerException here.
                if ( theLine.length ( ) == 0 ) {
                    textarea.append ( "\n" );
                }
                else {
                    // MessageFormat treats single quotes and braces as syntax, so lines containing
                    // them change when arguments are given but appear literally when arguments is
                    // null.
                    if ( arguments != null ) theLine = MessageFormat.format ( it, arguments );
                    textarea.append ( theLine + "\n" );
                }
            }
        }
    }
}
