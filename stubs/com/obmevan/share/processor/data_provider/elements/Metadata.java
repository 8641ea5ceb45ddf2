// Stand-in for the host's metadata element.
package com.obmevan.share.processor.data_provider.elements;

import com.obmevan.share.processor.data_provider.Element;
import com.obmevan.share.utils.json.parsing.StringMimeType;
import com.google.gson.Gson;

import java.util.LinkedHashMap;

public class Metadata extends LinkedHashMap<String, String> implements Element {

  public String getID() {
    return get("id");
  }

  public StringMimeType to(final String mimeType) {
    return new StringMimeType(new Gson().toJson(this));
  }
}
