package ssp.xtools.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * A list of texts by key, read from a properties file on the class path.
 */
public class PropertyList {

  private Properties properties = new Properties();

  /**
   * Reads base_lang_COUNTRY.properties, else base_lang.properties, else base.properties, the
   * first that the class loader of cls finds.
   * @param base the path of the file without locale and ".properties", e.g. "resources/lang/XGUI"
   * @param locale the locale
   * @param cls a class whose class loader finds the file
   */
  public void read(String base, Locale locale, Class<?> cls) {
    // For en_US the names are base_en_US, base_en and base. A locale without a country makes the
    // first name end in "_".
    String[] names = {base + "_" + locale.getLanguage() + "_" + locale.getCountry(),
                      base + "_" + locale.getLanguage(),
                      base};
    for (String name : names) {
      // Class loader paths start at the class path root, with no leading slash.
      InputStream in = cls.getClassLoader().getResourceAsStream(name + ".properties");
      if (in != null) {
        try (in) {
          // load adds to the keys of an earlier read and replaces keys of the same name.
          properties.load(in);
        }
        catch (IOException e) {
          // an unreadable file leaves the list as it was
        }
        // Only the first file found is loaded, even an unreadable one; keys it lacks aren't taken
        // from a less specific file.
        return;
      }
    }
  }

  /** Returns the text of a key, or null if the key is unknown. */
  public String get(String key) {
    return properties.getProperty(key);
  }
}
