/*
 * Describes a BufferedImage for display: the int overload of getTypeInfo maps a type constant to a
 * fixed English text, and getImageInfo builds a panel of caption and value labels for type, pixel
 * size, band count, current scale and scaled size. Captions come from the shared language property
 * list, and every member is static.
 */
package ssp.xgui.panel;

import java.awt.GridLayout;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ssp.xgui.XGUILanguage;
import ssp.xtools.util.PropertyList;
import ssp.xtools.util.StringOp;

/**
 * Show informations about a bufferedImage.
 */
public class ImageInfo {

  private static PropertyList pl = XGUILanguage.propertyList;

  /**
   * Private, because the class holds only static members and is never instantiated.
   */
  private ImageInfo() {}

  /** Returns a description to bufferedImage. */
  public static String getTypeInfo(BufferedImage bufferedImage) {
    // Delegates to the int overload, so both overloads give the same text; a null image throws
    // NullPointerException here.
    return getTypeInfo(bufferedImage.getType());
  }

  /** Returns a description to an image type. */
  public static String getTypeInfo(int type) {
    // Any value without a case below, including types outside the listed constants, keeps this
    // default.
    String result = "UNKNOWN";
    switch (type) {
    case BufferedImage.TYPE_CUSTOM: 
      result = "Custom"; break;
    case BufferedImage.TYPE_INT_RGB:
      result = "8-Bit RGB Color (24 Bit), Integer Pixel"; break;
    case BufferedImage.TYPE_INT_ARGB:
      result = "8-bit ARGB Color (32 Bit), Integer Pixel"; break;
    case BufferedImage.TYPE_INT_ARGB_PRE:
      result = "8-bit ARGB_PRE Color (32 Bit), Integer Pixel"; break;
    case BufferedImage.TYPE_INT_BGR:
      result = "8-bit BGR Color, Integer Pixel"; break;
    case BufferedImage.TYPE_3BYTE_BGR:
      result = "8-bit BGR Color, 3 bytes Pixel"; break;
    case BufferedImage.TYPE_4BYTE_ABGR:
      result = "8-bit ABGR Color, 3 bytes Pixel, 1 byte of alpha"; break;
    case BufferedImage.TYPE_4BYTE_ABGR_PRE:
      result = "8-bit ABGR_PRE Color, 3 bytes, 1 byte of alpha"; break;
    case BufferedImage.TYPE_USHORT_565_RGB:
      result = "5-6-5 RGB Color (16 Bit) with no alpha"; break;
    case BufferedImage.TYPE_USHORT_555_RGB:
      result = "5-5-5 RGB Color (15 Bit) with no alpha"; break;
    case BufferedImage.TYPE_BYTE_GRAY:
      result = "unsigned byte grayscale (256), non-indexed"; break;
    case BufferedImage.TYPE_USHORT_GRAY:
      result = "unsigned short grayscale (256), non-indexed"; break;
    case BufferedImage.TYPE_BYTE_BINARY:
      result = "opaque byte-packed 1, 2, or 4 bit (black-white)"; break;
    case BufferedImage.TYPE_BYTE_INDEXED:
      result = "unsigned byte color (256), indexed"; break;
    }
    return result;
  }

  /** Get informations about an image. */
  public static JPanel getImageInfo(BufferedImage bufferedImage,
      double scale) {
    // Ten rows by one column: the five caption and value pairs fill exactly ten cells, so each
    // caption sits directly above its value.
    JPanel panel = new JPanel(new GridLayout(10, 1));
    panel.add(new JLabel(pl.get("imageinfo.type") + ": "));
    panel.add(new JLabel(ImageInfo.getTypeInfo(bufferedImage.getType())));
    panel.add(new JLabel(pl.get("imageinfo.size") + ": "));
    panel.add(new JLabel(String.valueOf(bufferedImage.getWidth()) + " x " +
        bufferedImage.getHeight()));
    panel.add(new JLabel(pl.get("imageinfo.bits") + ": "));
    // This row shows the band count of the sample model, for example 4 for TYPE_INT_ARGB.
    panel.add(new JLabel(String.valueOf(bufferedImage.getSampleModel().
        getNumBands())));
    panel.add(new JLabel(pl.get("imageinfo.actualscale") + ": "));
    panel.add(new JLabel(StringOp.format(scale, 3)));
    panel.add(new JLabel(pl.get("imageinfo.actualsize") + ": "));
    // The scaled size is truncated by the int cast before formatting, so width 101 at scale 0.5
    // gives 50.5 and is shown as 50.
    panel.add(new JLabel(StringOp.format((int)(bufferedImage.getWidth()*scale), 0) + " x " +
        StringOp.format((int)(bufferedImage.getHeight()*scale), 0)));

    return panel;
  }

}
