/*
 * Checks the text an image description builds: the type name for a known type constant and the
 * fallback for an unknown one, plus a panel of labels pairing captions with values. The scaled
 * size is the image size times the scale, so 40 x 30 at 0.5 gives 20 x 15.
 */
package ssp.xgui.panel;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class ImageInfoTest {

  @Test
  public void describesTypeSizeBandsAndScale() {
    BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
    assertEquals("8-Bit RGB Color (24 Bit), Integer Pixel", ImageInfo.getTypeInfo(image));
    assertEquals("UNKNOWN", ImageInfo.getTypeInfo(99));
    JPanel panel = ImageInfo.getImageInfo(image, 0.5);
    List<String> texts = new ArrayList<String>();
    for (Component c : panel.getComponents()) {
      texts.add(((JLabel)c).getText());
    }
    // Labels alternate caption and value, and the scale is shown with three decimals.
    assertEquals(List.of("Type: ", "8-Bit RGB Color (24 Bit), Integer Pixel", "Size: ", "40 x 30", "Bands: ", "3",
                         "Scale: ", "0.500", "Scaled size: ", "20 x 15"), texts);
  }
}
