/*
 * Decides which entries a Swing file chooser lists: directories always pass, and a file passes
 * when the text after the last dot of its name equals one of the extensions, ignoring case.
 */
package ssp.xtools.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import ssp.xtools.util.FileOp;

/**
 * File filter for file choosers: accepts directories and files with one of the given extensions,
 * ignoring case.
 */
public class XFileFilter extends FileFilter {

  private String[] extensions;
  private String description;

  public XFileFilter(String extension, String description) {
    this(new String[] {extension}, description);
  }

  public XFileFilter(String[] extensions, String description) {
    this.extensions = extensions;
    this.description = description;
  }

  @Override
  public boolean accept(File file) {
    if (file.isDirectory()) {
      return true;
    }
    // A name without a dot gives "", so it matches only an empty extension.
    String ext = FileOp.getExtension(file);
    for (String e : extensions) {
      if (e.equalsIgnoreCase(ext)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String getDescription() {
    return description;
  }
}
