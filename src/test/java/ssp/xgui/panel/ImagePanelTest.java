/*
 * Exercises an ImagePanel inside a scroll pane in a 100 x 100 frame, holding a 40 x 30 image
 * filled with pure blue. One test drives the right-click popup menu to show the info dialog,
 * change the scale and switch two view options. The other prints onto an image and checks for blue
 * image pixels and red text pixels, and that only page 0 exists. JUnit builds a new instance per
 * test, so each test gets a fresh panel and image.
 */
package ssp.xgui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.concurrent.Future;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import ssp.xgui.Ui;
import ssp.xgui.UiTest;

public class ImagePanelTest extends UiTest {

  private ImagePanel panel = new ImagePanel();
  private BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);

  @Before
  public void show() throws Exception {
    for (int x = 0; x < 40; x++) {
      for (int y = 0; y < 30; y++) {
        // A uniform fill of 0x0000ff lets the print test tell image pixels from text pixels by
        // colour.
        image.setRGB(x, y, 0x0000ff);
      }
    }
    panel.setImage(image);
    // The frame is built and shown on the event thread, and invokeAndWait blocks until that is
    // done, so each test starts with a visible panel.
    SwingUtilities.invokeAndWait(() -> {
      JFrame frame = new JFrame();
      frame.add(new JScrollPane(panel));
      frame.setSize(100, 100);
      frame.setVisible(true);
    });
  }

  /** Opens the popup menu as a right click does and presses an item of it. */
  private void menu(String item) throws Exception {
    // The press is marked as a popup trigger with button 3 at (5, 5), so the panel handles it as
    // the press that opens its menu.
    SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(
      new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
    // Waiting on the press future and then flushing keeps the caller's checks after the item's own
    // work.
    Ui.get(Ui.press(item));
    Ui.flush();
  }

  @Test
  public void popupMenuShowsInfoScalesAndSwitchesOptions() throws Exception {
    // The answer is registered before the menu opens the info dialog, which stays up until OK is
    // pressed; its message must contain "40 x 30".
    Future<Window> info = Ui.answer("40 x 30", "OK");
    menu("Image info");
    Ui.get(info);
    menu("400 %");
    // the layout runs after the item's own event
    Ui.flush();
    // 400 % of 40 x 30 gives 160 x 120.
    assertEquals(new Dimension(160, 120), panel.getSize());
    // With this limit set, 200 % still applies but the following 400 % leaves the scale at 2.0,
    // while 25 % below applies again.
    panel.setLimitSize(4000);
    menu("200 %");
    menu("400 %");
    assertEquals(2.0, panel.getScale(), 0);
    menu("25 %");
    assertEquals(0.25, panel.getScale(), 0);
    menu("Scale text");
    menu("Mouse position");
    assertTrue(panel.isShowScale());
    assertTrue(panel.isViewPosition());
  }

  @Test
  public void printsImageAndTextOnPageZeroOnly() throws Exception {
    // The loop below counts red pixels inside the image area, so this text is expected to print in
    // red over the image.
    panel.setText(new Point(2, 20), "HHHH");
    BufferedImage page = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    PageFormat format = new PageFormat();
    // Printing starts at the page format's imageable origin, so every pixel check is offset by it.
    int x = (int)format.getImageableX();
    int y = (int)format.getImageableY();
    assertEquals(Printable.PAGE_EXISTS, panel.print(page.getGraphics(), format, 0));
    // Pixel (39, 1) lies near the image's right edge, well above the text at y = 20, so it must
    // still be the image's blue.
    assertEquals(0x0000ff, page.getRGB(x + 39, y + 1) & 0xffffff);
    int red = 0;
    for (int i = 0; i < 40; i++) {
      for (int j = 0; j < 30; j++) {
        red += (page.getRGB(x + i, y + j) & 0xffffff) == 0xff0000 ? 1 : 0;
      }
    }
    assertTrue(red > 0);
    // Page index 1 gives NO_SUCH_PAGE because only page 0 is printed.
    assertEquals(Printable.NO_SUCH_PAGE, panel.print(page.getGraphics(), format, 1));
  }
}
