package ssp.xgui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Test helper: answers the modal windows that a test opens, from a thread of its own.
 */
public final class Ui {

  /**
   * Each task gets a new daemon thread, so a modal call left blocked neither holds up the next
   * task nor keeps the JVM alive.
   */
  private static final Executor THREAD = r -> {
    Thread t = new Thread(r);
    t.setDaemon(true);
    t.start();
  };

  private Ui() {}

  /** Runs a call that blocks (a modal dialog) on a thread of its own. */
  public static <T> CompletableFuture<T> async(java.util.concurrent.Callable<T> call) {
    // Checked exceptions are wrapped, so get reports them as the cause of its failure.
    return CompletableFuture.supplyAsync(() -> {
      try {
        return call.call();
      }
      catch (Exception e) {
        throw new RuntimeException(e);
      }
    }, THREAD);
  }

  /**
   * Waits (10 s at most) for a showing window that holds a component of the type that passes the
   * test, then hands it to act on the event thread; gives the window. On time-out it closes every
   * window and fails.
   */
  public static <T extends Component> Future<Window> when(Class<T> type, Predicate<T> test, Consumer<T> act) {
    return CompletableFuture.supplyAsync(() -> {
      // This is shorter than the 20 s of get, so this time-out and its message come first.
      long end = System.currentTimeMillis() + 10000;
      // This records when each window first held a match; its component is used only 200 ms later.
      Map<Window, Long> seen = new HashMap<Window, Long>();
      while (System.currentTimeMillis() < end) {
        for (Window w : Window.getWindows()) {
          // getWindows also lists hidden and disposed windows, so only showing ones are searched.
          T c = w.isShowing() ? find(w, type, test) : null;
          // a window that has just come up may not have handled its own show event yet, and an
          // option pane resets its answer then
          if (c != null && System.currentTimeMillis() - seen.computeIfAbsent(w, x -> System.currentTimeMillis()) >= 200) {
            // act runs later, and the window is returned before it has run, so callers that check
            // its effect call flush first.
            SwingUtilities.invokeLater(() -> act.accept(c));
            return w;
          }
        }
        try {
          Thread.sleep(50);
        }
        catch (InterruptedException e) {
          // An interrupt ends the wait early, the same as a time-out.
          break;
        }
      }
      // closing what shows lets a call that waits for its answer return
      try {
        closeAll();
      }
      catch (Exception e) {
        // the error below tells enough
      }
      throw new AssertionError("no showing " + type.getSimpleName());
    }, THREAD);
  }

  /** Presses the button (or menu item) with this text. */
  public static Future<Window> press(String text) {
    // The first match over all windows wins, so the text should be unique among showing windows.
    return when(AbstractButton.class, b -> text.equals(b.getText()), AbstractButton::doClick);
  }

  /** Types input into the first text field of the window that holds the button, then presses it. */
  public static Future<Window> press(String text, String input) {
    return when(AbstractButton.class, b -> text.equals(b.getText()), b -> {
      // The window must hold a text field; the first one found gets the input.
      find(SwingUtilities.getWindowAncestor(b), JTextField.class, t -> true).setText(input);
      b.doClick();
    });
  }

  /** Sets the file in the showing file chooser and approves it; null cancels. */
  public static Future<Window> choose(File file) {
    return when(JFileChooser.class, c -> true, c -> {
      if (file == null) {
        c.cancelSelection();
      }
      else {
        // The file is set before approving, so the chooser returns it.
        c.setSelectedFile(file);
        c.approveSelection();
      }
    });
  }

  /** Waits for the future and gives its value. */
  public static <T> T get(Future<T> f) {
    try {
      return f.get(20, TimeUnit.SECONDS);
    }
    catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** Waits until the event thread has run what was handed to it so far. */
  public static void flush() throws Exception {
    // Everything queued before this empty task has run when it returns. Don't call it on the event
    // thread, where invokeAndWait throws.
    SwingUtilities.invokeAndWait(() -> {});
  }

  /**
   * Waits (5 s at most) until the pane's document holds the text. A page loads in the background,
   * so the text is read under the document's lock.
   */
  public static void waitForText(JEditorPane pane, String text) throws Exception {
    String[] now = {""};
    // 100 × 50 ms is 5 s. On time-out this returns quietly, and the caller's check fails.
    for (int i = 0; i < 100 && !now[0].contains(text); i++) {
      Thread.sleep(50);
      Document doc = pane.getDocument();
      doc.render(() -> {
        try {
          now[0] = doc.getText(0, doc.getLength());
        }
        catch (BadLocationException e) {
          now[0] = "";
        }
      });
    }
  }

  /** Waits for a window that shows this message, then presses its button with this text. */
  public static Future<Window> answer(String message, String button) {
    // The label must equal the message exactly; the button is searched in that label's window.
    return when(JLabel.class, l -> message.equals(l.getText()), l ->
      find(SwingUtilities.getWindowAncestor(l), AbstractButton.class, b -> button.equals(b.getText())).doClick());
  }

  /** The first component of the type in c that passes the test, menus included; or null. */
  public static <T extends Component> T find(Component c, Class<T> type, Predicate<T> test) {
    if (type.isInstance(c) && test.test(type.cast(c))) {
      return type.cast(c);
    }
    // A JMenu keeps its items in its popup, so getComponents wouldn't find them.
    Component[] children = (c instanceof JMenu) ? ((JMenu)c).getMenuComponents()
                          : (c instanceof Container) ? ((Container)c).getComponents() : new Component[0];
    for (Component child : children) {
      T found = find(child, type, test);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Disposes every window, so no test sees another's. */
  public static void closeAll() throws Exception {
    // This runs on the event thread and returns once every window is disposed.
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
  }
}
