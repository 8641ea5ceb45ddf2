// Stand-in for the host's event.
package com.obmevan.share.processor.event;

public class Event<T> {
}
