/*
 * Loads the default-locale XGUI text resources once into a shared PropertyList that the dialogs
 * read their labels from.
 */
package ssp.xgui;

import java.util.Locale;

import ssp.xtools.util.PropertyList;

public class XGUILanguage {
    
    public static PropertyList propertyList; 
    
    static{
        propertyList = new PropertyList();  
        propertyList.read("resources/lang/XGUI", Locale.getDefault(), XGUILanguage.class);
    }

}
