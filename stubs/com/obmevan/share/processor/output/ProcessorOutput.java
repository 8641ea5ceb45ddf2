// Stand-in for the host's output register.
package com.obmevan.share.processor.output;

import com.obmevan.share.processor.data_provider.Element;

import java.util.LinkedHashMap;

public class ProcessorOutput extends LinkedHashMap<String, Element> {

  public void register(final String key, final Element element) {
    put(key, element);
  }
}
