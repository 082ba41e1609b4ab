package ssp.xgui.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ssp.xgui.XGUILanguage;
import ssp.xgui.util.GUICreator;
import ssp.xtools.util.PropertyList;
import ssp.xtools.util.StringOp;

/**
 * 
 * This panel shows images. The loading of the images must be realized in advance.
 * You have to load the images yourself with some specialized image load utils.
 * 
 */
public class ImagePanel extends JPanel implements ActionListener, Printable {

  private static final long serialVersionUID = 1L;
  private PropertyList pl = XGUILanguage.propertyList;

  // Upper limit for width * height * scale factor; 0 means no limit.
  private long limitSize = 3000000;
  // Image to show.
  private BufferedImage img = null;
  private String text = null;
  private Point textPosition = new Point(100, 12);
  private Color textColor = Color.RED;
  private Dimension prefSize;
  // autoRepaint means that every action that has influence on the 
  // visual impression, makes a repaint.
  private boolean autoRepaint = true;
  // flag: shows a scale factor in an image. <br>
  // default is <b>false</b>
  private boolean showScale = false;
  // scale factor. <br>
  // default is <b>1.0</b>
  private double scale = 1.0;
  // popup menu.
  private JPopupMenu popupMenu;
  // flag: view position of the mouse cursor. <br>
  // default is <b>false</b>
  private boolean viewPosition = false;
  // mouse position. <br>
  // default is <b>(0,0)</b>
  private Point mousePosition = new Point(0, 0);
  // flag: should image be scaleable <br>
  // default is <b>true</b>
  private boolean scaleable = true;

  private enum AC {
    IMAGE_INFO, OPTION_SCALE, OPTION_MOUSE
  }

  /** Scale factors in %. */
  private enum ScaleType {
    /**
     * Each percentage is also the command string "SCALE_" plus the value, which is how menu items
     * are mapped back to a factor.
     */
    SCALE_25(25),
    SCALE_50(50),
    SCALE_75(75),
    SCALE_100(100),
    SCALE_150(150),
    SCALE_200(200),
    SCALE_400(400);

    int scale;

    ScaleType(int scale) {
      this.scale = scale;
    }

    String toCommandString() {
      return "SCALE_" + scale;
    }

    /**
     * Returns null for any command that is not a scale item, so actionPerformed then tries the
     * other commands.
     */
    public static ScaleType forCommandString(String command) {
      for (ScaleType st : values()) {
        if (st.toCommandString().equals(command)) {
          return st;
        }
      }
      return null;
    }
  }

  /** Create an image panel with a default size and scaleability. */
  public ImagePanel() {
    this(100, 100, true);
  }

  /** Create an image panel with a preferred size and scaleability.
   * 
   * @param width the width
   * @param height the height of the image
   * @param scaleable if true, you can scale the images with different factors.
   */
  public ImagePanel(int width, int height, boolean scaleable) {
    prefSize = new Dimension(width, height);
    this.scaleable = scaleable;
    addMoving();
    addPopupMenu();
  }

  /**
   * Scale an image. If a scale factor is 1, the original image will be returned.
   * @param src the source 
   * @param scaleX scale in x-direction
   * @param scaleY scale in y-direction
   * @return the scaled image
   */
  private BufferedImage scale(BufferedImage src, double scaleX, double scaleY) {
    // An image is scaled only if both factors differ from 1; the panel always passes the same
    // factor for both.
    if (scaleX != 1 && scaleY != 1) {
      AffineTransform at = AffineTransform.getScaleInstance(scaleX, scaleY);
      // Nearest neighbour keeps pixel edges sharp when zooming and needs no interpolation.
      BufferedImageOp bio = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
      src = bio.filter(src, null);
    }
    return src;
  }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (img != null) {
      // A scaled copy is made on every repaint, including each mouse move, so the cost grows with
      // scale and image size.
      g.drawImage(scale(img, scale, scale), 0, 0, this);}
    else {
      // Without an image the whole panel is filled in the current graphics colour.
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    if (showScale) {
      g.setColor(Color.RED);
      // The scale is shown in percent with fractions cut off; 0.755 shows as 75 %.
      g.drawString(pl.get("imagepanel.scale.text") + ": " + StringOp.format((int)(scale * 100), 0) + " %", 2, 12);
    }
    if (viewPosition) {
      g.setColor(Color.RED);
      String formX = StringOp.format(mousePosition.getX(), 1);
      String formY = StringOp.format(mousePosition.getY(), 1);
      // The label is drawn 5 pixels right and below the cursor so it does not sit under the
      // pointer.
      g.drawString(pl.get("imagepanel.position.x") + " = " + formX + " " + pl.get("imagepanel.position.y") + " = " + formY, mousePosition.x + 5, mousePosition.y + 5);
    }
    if (text != null) {
      g.setColor(textColor);
      g.drawString(text, textPosition.x, textPosition.y);
    }
  }

  @Override
  public Dimension getPreferredSize() {
    // Without an image, the size given at construction is the preferred size; with an image it
    // follows the scaled image.
    Dimension d = prefSize;
    if (img != null) {
      double dx = img.getWidth() * scale;
      double dy = img.getHeight() * scale;
      d = new Dimension((int)dx, (int)dy);
    }
    return d;
  }

  @Override
  public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
    // Everything is printed on page 0 at the original image size, without the screen scale, moved
    // to the printable area.
    if (pageIndex == 0) {
      try {
        int xOr = (int)pageFormat.getImageableX();
        int yOr = (int)pageFormat.getImageableY();
        if (img != null) {
          g.drawImage(img, xOr, yOr, this);
        }
        if (text != null) {
          g.setColor(textColor);
          g.drawString(text, textPosition.x + xOr, textPosition.y + yOr);
        }
      }
      catch (Exception e) {
        // Any failure while drawing is passed to the print system as a PrinterException, keeping
        // only the message.
        throw new PrinterException(e.getMessage());
      }
      return Printable.PAGE_EXISTS;
    }
    else {
      // print only one page
      return Printable.NO_SUCH_PAGE;
    }
  }

  // ********************************************************************
  // * A C T I O N S
  // ********************************************************************

  public void actionPerformed(ActionEvent ae) {
    String command = ae.getActionCommand();
    // Only menu items are handled; the same commands from other sources are ignored.
    if (ae.getSource() instanceof JMenuItem) {
      ScaleType scaleType = ScaleType.forCommandString(command);
      // Scale items do nothing while no image is set, and they never reach the branches below.
      if (scaleType != null && img != null) {
        double factor = scaleType.scale / 100.;
        // A limit of 0 allows any scale; otherwise a factor at or over the limit is ignored and
        // the scale stays.
        if (limitSize == 0) {
          scale = factor;}
        else if ((img.getWidth() * img.getHeight()) * factor < limitSize) {
          scale = factor;}
        // The preferred size follows the scale, so the layout (and a scroll pane) must take it.
        revalidate();
        repaint();
      }
      // image info.
      else if (command.equals(AC.IMAGE_INFO.name())) {
        if (img != null) {
          JOptionPane.showMessageDialog(null, ImageInfo.getImageInfo(img, scale),
              pl.get("imagepanel.info.title"),
              JOptionPane.INFORMATION_MESSAGE);
        }
        else {
          JOptionPane.showMessageDialog(null, pl.get("imagepanel.info.noimage"),
              pl.get("imagepanel.info.title"),
              JOptionPane.ERROR_MESSAGE);
        }
      }
      // options
      else if (command.equals(AC.OPTION_SCALE.name())) {
        showScale = !showScale;
        // The repaint is done within 100 ms, so quick toggles can be merged into one paint.
        repaint(100);
      }
      else if (command.equals(AC.OPTION_MOUSE.name())) {
        viewPosition = !viewPosition;
        repaint(100);
      }
    }
  }

  // ********************************************************************
  // * P O P U P M E N U 
  // ********************************************************************

  private void addPopupMenu() {
    popupMenu = new JPopupMenu();
    popupMenu.add(GUICreator.createJMenuItem(pl.get("imagepanel.info.title"), AC.IMAGE_INFO.name(), this));
    popupMenu.addSeparator();
    // Scale items appear only for scaleable panels; setScale still works either way.
    if (scaleable) {
      popupMenu.add(GUICreator.createJMenuItem(pl.get("imagepanel.scale.25"), ScaleType.SCALE_25.toCommandString(), this));
      popupMenu.add(GUICreator.createJMenuItem(pl.get("imagepanel.scale.50"), ScaleType.SCALE_50.toCommandString(), this));
      popupMenu.add(GUICreator.createJMenuItem(pl.get("imagepanel.scale.75"), ScaleType.SCALE_75.toCommandString(), this));
      popupMenu.add(GUICreator.createJMenuItem(pl.get("imagepanel.scale.100"), ScaleType.SCALE_100.toCommandString(), this));
      popupMenu.add(GUICreator.createJMenuItem(pl.get("imagepanel.scale.150"), ScaleType.SCALE_150.toCommandString(), this));
      popupMenu.add(GUICreator.createJMenuItem(pl.get("imagepanel.scale.200"), ScaleType.SCALE_200.toCommandString(), this));
      popupMenu.add(GUICreator.createJMenuItem(pl.get("imagepanel.scale.400"), ScaleType.SCALE_400.toCommandString(), this));
      popupMenu.addSeparator();
    }
    JMenu options = new JMenu(pl.get("imagepanel.options"));
    options.add(GUICreator.createJMenuItem(pl.get("imagepanel.options.scale"), AC.OPTION_SCALE.name(), this));
    options.add(GUICreator.createJMenuItem(pl.get("imagepanel.options.mouse"), AC.OPTION_MOUSE.name(), this));
    popupMenu.add(options);

    // add listener
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        // Both press and release are checked because platforms differ in which event is the popup
        // trigger.
        showPopup(e);
      }

      @Override
      public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        showPopup(e);
      }

      private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
          popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
      }
    });

  }

  // ********************************************************************
  // * M O V E M E N T S
  // ********************************************************************

  private void addMoving() {
    addMouseMotionListener(new MouseMotionAdapter() {
      @Override
      public void mouseMoved(MouseEvent me) {
        // Each move repaints, even when position display is off, so the cursor label follows the
        // mouse.
        mousePosition = me.getPoint();
        repaint();
      }
    });
  }

  // **************************************************************************
  // * A C C E S S   M E T H O D S
  // **************************************************************************

  public void setLimitSize(long size) {
    // 0 turns the limit off; see the check in actionPerformed.
    this.limitSize = size;
  }

  public void setImage(BufferedImage newImg) {
    this.img = newImg;
    updatePanel();
  }

  private void updatePanel() {
    // With auto repaint off, callers must repaint themselves after changing image or text.
    if (autoRepaint) {
      repaint(100);
    }
  }

  public BufferedImage getImage() {
    return img;
  }

  public boolean isAutoRepaint() {
    return autoRepaint;
  }

  public void setAutoRepaint(boolean autoRepaint) {
    this.autoRepaint = autoRepaint;
  }

  // ********************************************************************
  // * T E X T   M E T H O D S
  // ********************************************************************

  /**
   * Set a text to show on the image panel.
   * You have to set the text, color and position.
   * @param position the position
   * @param text the text to show
   */
  public void setText(Point position, String text) {
    // The text position alone never repaints; the repaint comes from setting the text.
    setTextPosition(position);
    setText(text);
    updatePanel();
  }

  /**
   * Set a text to show on the image panel.
   * You have to set the text, color and position.
   * @param color the color
   * @param text the text to show
   */
  public void setText(Color color, String text) {
    this.textColor = color;
    this.text = text;
    updatePanel();
  }

  /**
   * Set the text to show. 
   * @param text the text
   */
  public void setText(String text) {
    this.text = text;
    updatePanel();
  }

  /**
   * Set the position of the text. The default position is Point(100,12).
   * @param textPosition the position
   */
  public void setTextPosition(Point textPosition) {
    // Does not repaint; the new position shows on the next paint.
    this.textPosition = textPosition;
  }

  /**
   * Set the color for the text to show. The default color is Color.red.
   * @param color the color
   */
  public void setTextColor(Color color) {
    this.textColor = color;
    updatePanel();
  }

  public boolean isShowScale() {
    return this.showScale;
  }

  /** 
   * Set the option to show a scale factor in the image panel.
   * @param showScale
   */
  public void setShowScale(boolean showScale) {
    // Unlike the menu toggle, this does not repaint.
    this.showScale = showScale;
  }

  public double getScale() {
    return this.scale;
  }

  public void setScale(double scale) {
    // Not checked against the size limit and does not repaint; the preferred size changes at once.
    this.scale = scale;
  }

  public boolean isViewPosition() {
    return this.viewPosition;
  }

  public void setViewPosition(boolean viewPosition) {
    this.viewPosition = viewPosition;
  }

}
