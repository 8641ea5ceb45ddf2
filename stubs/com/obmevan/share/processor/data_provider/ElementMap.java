// Stand-in for the host's map of named elements.
package com.obmevan.share.processor.data_provider;

import com.google.common.base.Optional;

import java.util.LinkedHashMap;

public class ElementMap extends LinkedHashMap<String, Element> {

  public <T extends Element> Optional<T> getElement(final String name, final Class<T> type) {
    return type.isInstance(get(name)) ? Optional.of(type.cast(get(name))) : Optional.absent();
  }
}
