// Stand-in for the host's logging helpers.
package com.obmevan.share.utils.io;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingUtils {

  public static void printStackTrace(final Logger logger, final Throwable throwable) {
    logger.log(Level.SEVERE, throwable.toString(), throwable);
  }
}
