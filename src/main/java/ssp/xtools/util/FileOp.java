package ssp.xtools.util;

import java.io.File;

/**
 * File name operations.
 */
public class FileOp {

  private FileOp() {}

  /** Returns the text after the last dot of the file name, or "" when there is none. */
  public static String getExtension(File file) {
    String name = file.getName();
    // The last dot counts: "a.tar.gz" gives "gz", ".profile" gives "profile", and "a." gives "".
    int dot = name.lastIndexOf('.');
    return (dot < 0) ? "" : name.substring(dot + 1);
  }

  /**
   * Appends "." + extension to the file name. With keepExisting a file that already has this
   * extension (in any case) is returned as it is, e.g. "run" gives "run.log" and "run.log" stays.
   */
  public static File addExtension(File file, String extension, boolean keepExisting) {
    if (keepExisting && getExtension(file).equalsIgnoreCase(extension)) {
      return file;
    }
    // Without keepExisting the extension is always added, so "run.log" gives "run.log.log".
    return new File(file.getPath() + "." + extension);
  }
}
