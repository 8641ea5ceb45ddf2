// Stand-in for the host's clock.
package com.obmevan.share.utils.time;

public interface Clock {

  interface Pausable extends Clock {
  }
}
