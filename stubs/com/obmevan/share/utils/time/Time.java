// Stand-in for the host's durations and timeouts.
package com.obmevan.share.utils.time;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.TimeUnit;

public interface Time {

  interface VO {

    interface Duration {

      static java.time.Duration of(final long amount, final TimeUnit unit) {
        return java.time.Duration.of(amount, unit.toChronoUnit());
      }
    }

    interface Timeout {

      interface Listener {

        void onTimeout();
      }

      static void countdown(final int millis, final Listener listener) {
        final Thread thread = new Thread(() -> {
          Uninterruptibles.sleepUninterruptibly(millis, TimeUnit.MILLISECONDS);
          listener.onTimeout();
        });
        thread.setDaemon(true);
        thread.start();
      }
    }
  }
}
