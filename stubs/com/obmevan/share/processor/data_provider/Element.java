// Stand-in for the host's element and its JSON serializer.
package com.obmevan.share.processor.data_provider;

import com.obmevan.share.processor.data_provider.elements.Metadata;
import com.obmevan.share.processor.data_provider.elements.Primitive;
import com.obmevan.share.utils.json.parsing.StringMimeType;
import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

public interface Element {

  enum TYPE { METADATA }

  interface Serializer {

    Optional<ElementMap> mapFromString(StringMimeType text);

    Optional<StringMimeType> mapToString(ElementMap map);

    class Default implements Serializer {

      private final Gson _gson = new Gson();

      @Override
      public Optional<ElementMap> mapFromString(final StringMimeType text) {
        final ElementMap map = new ElementMap();
        try {
          for (final Map.Entry<String, JsonElement> entry
              : JsonParser.parseString(text.toString()).getAsJsonObject().entrySet()) {
            final JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonObject() ? this._gson.fromJson(value, Metadata.class)
                : new Primitive(value.isJsonPrimitive() ? value.getAsString() : value.toString()));
          }
        } catch (final RuntimeException exception) {
          return Optional.absent();
        }
        return Optional.of(map);
      }

      @Override
      public Optional<StringMimeType> mapToString(final ElementMap map) {
        return Optional.of(new StringMimeType(this._gson.toJson(map)));
      }
    }
  }
}
