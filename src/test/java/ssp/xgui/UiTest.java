package ssp.xgui;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Base of the tests that show windows: a temporary folder, and every window closed after each test.
 */
public abstract class UiTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * This runs after a failed test too, so no window left open is found by the next test's
   * searches.
   */
  @After
  public void closeWindows() throws Exception {
    Ui.closeAll();
  }
}
