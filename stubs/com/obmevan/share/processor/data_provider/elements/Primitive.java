// Stand-in for the host's plain value element.
package com.obmevan.share.processor.data_provider.elements;

import com.obmevan.share.processor.data_provider.Element;

public record Primitive(String value) implements Element {

  public String asString() {
    return this.value;
  }
}
