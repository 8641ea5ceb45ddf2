// Stand-in for the host's JSON text.
package com.obmevan.share.utils.json.parsing;

import com.obmevan.share.processor.data_provider.Element;

public class StringMimeType {

  private final String _text;

  public StringMimeType(final String text) {
    this._text = text;
  }

  public boolean isValid() {
    return new Element.Serializer.Default().mapFromString(this).isPresent();
  }

  @Override
  public String toString() {
    return this._text;
  }
}
