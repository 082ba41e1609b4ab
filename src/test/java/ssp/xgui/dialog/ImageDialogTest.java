/*
 * Tests ImageDialog with a 40 by 30 PNG written to the temporary folder, checking the window size
 * and the icon. A second case uses a file that does not exist, where a message naming the path
 * must appear.
 */
package ssp.xgui.dialog;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class ImageDialogTest extends UiTest {

  @Test
  public void showsAnImageInADialogSizedToIt() throws Exception {
    File file = new File(tmp.getRoot(), "pic.png");
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
    ImageDialog dialog = new ImageDialog();
    dialog.setFilename(file);
    // showImage blocks, so it runs through Ui.async; the window is found by a label that carries
    // an icon.
    Future<?> shown = Ui.async(() -> { dialog.showImage(null, null, "Picture"); return null; });
    Window window = Ui.get(Ui.when(JLabel.class, l -> l.getIcon() != null, l -> {}));
    // For the 40 by 30 image the window is 15 pixels wider and 40 pixels taller.
    assertEquals(new Dimension(55, 70), window.getSize());
    assertEquals(40, Ui.find(window, JLabel.class, l -> true).getIcon().getIconWidth());
    // Disposing the window lets the blocked showImage call finish.
    window.dispose();
    Ui.get(shown);
  }

  @Test
  public void aMissingFileGivesAnErrorMessage() {
    ImageDialog dialog = new ImageDialog();
    File file = new File(tmp.getRoot(), "none.png");
    dialog.setFilename(file);
    // The answer is set up before showImage, because here showImage runs on the test thread and
    // blocks until the message is dismissed.
    Future<?> message = Ui.answer(file.toString(), "OK");
    dialog.showImage(null, null, "Picture");
    Ui.get(message);
  }
}
