package ssp.xtools.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Reads and writes text files as vectors of lines (UTF-8).
 */
public class XFileIO {

  /** Returns one string a line, or null if the file can't be read. */
  public Vector<String> readVector(File file) {
    // An empty marker marks no line as a comment, and empty lines are kept, so every line comes
    // back.
    return readVector(file, "", true);
  }

  /**
   * Like readVector(file), but lines starting with a non-empty comment marker are left out, and
   * empty lines only kept with keepEmpty.
   */
  public Vector<String> readVector(File file, String comment, boolean keepEmpty) {
    Vector<String> lines = new Vector<String>();
    try (BufferedReader br = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8))) {
      String line;
      while ((line = br.readLine()) != null) {
        // An empty line depends on keepEmpty alone. With comment "#", the line "# x" is left out
        // but " # x" is kept.
        if (line.length() == 0 ? keepEmpty : (comment.length() == 0 || !line.startsWith(comment))) {
          lines.addElement(line);
        }
      }
    }
    catch (IOException e) {
      // Lines read before the failure are dropped as well.
      return null;
    }
    return lines;
  }

  /** Writes one line an element, replacing the file; false if writing fails. */
  public boolean writeVector(File file, Vector<String> lines) {
    return writeVector(file, lines, false);
  }

  /** Like writeVector(file, lines), but appends to the file when append is true. */
  public boolean writeVector(File file, Vector<String> lines, boolean append) {
    try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, StandardCharsets.UTF_8, append))) {
      for (String line : lines) {
        bw.write(line);
        // newLine writes the platform separator after every line, the last one included; an empty
        // vector gives an empty file.
        bw.newLine();
      }
    }
    catch (IOException e) {
      // Without append the file is emptied on opening, so a failure here may leave it short.
      return false;
    }
    return true;
  }
}
