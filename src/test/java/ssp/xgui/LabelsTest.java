/*
 * Scans every source file under src/main/java/ssp/xgui for calls written literally as
 * pl.get("key") and checks that XGUILanguage.propertyList has a text for each key found.
 */
package ssp.xgui;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

public class LabelsTest {

  /** Every key that a class of the library reads has a text. */
  @Test
  public void everyKeyReadBySourceHasAText() throws Exception {
    Pattern key = Pattern.compile("pl\\.get\\(\"([^\"]+)\"\\)");
    int keys = 0;
    // The path is relative, so the test must run from the project root.
    try (Stream<Path> files = Files.walk(Path.of("src/main/java/ssp/xgui"))) {
      for (Path p : (Iterable<Path>)files.filter(Files::isRegularFile)::iterator) {
        Matcher m = key.matcher(Files.readString(p));
        while (m.find()) {
          keys++;
          assertTrue(m.group(1), XGUILanguage.propertyList.get(m.group(1)) != null);
        }
      }
    }
    // Keeps a pattern that finds nothing from passing: fewer than 81 matches, duplicates counted,
    // fails.
    assertTrue(keys > 80);
  }
}
