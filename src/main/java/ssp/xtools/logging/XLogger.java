package ssp.xtools.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through java.util.logging, so the handlers of the root logger receive every message.
 */
public class XLogger {

  private XLogger() {}

  /** Logs a message at the level, with source as the source class name of the record. */
  public static void toLog(String source, Level level, String message) {
    // logp sets the source class itself; plain log would infer it from the stack, which holds
    // XLogger.
    Logger.getLogger(source).logp(level, source, null, message);
  }
}
