/*
 * Checks the metadata plug-in contract: a single metadata key in the options, verify accepting
 * only a JSON object under metadata, make giving a linked or failed processor, and errors logged
 * with STOP.
 */
package com.obmevan.metadata_plugin;

import com.obmevan.share.processor.Processor;
import com.obmevan.share.processor.data_provider.Element;
import com.obmevan.share.processor.data_provider.elements.Metadata;
import com.obmevan.share.utils.json.parsing.StringMimeType;
import com.google.gson.JsonParser;

import java.util.logging.LogRecord;

import org.junit.Test;

import static org.junit.Assert.*;

public class MetadataPluginTest {

  private final MetadataPlugin _plugin = new MetadataPlugin();

  @Test
  public void optionsHoldOnlyMetadata() throws Exception {
    // Reparsing the options text and printing its key set checks that metadata is the only
    // top-level key, whatever the form under it holds.
    assertEquals("[metadata]",
        JsonParser.parseString(_plugin.getOptions().get().toString()).getAsJsonObject().keySet().toString());
  }

  @Test
  public void verifyNeedsMetadataObject() {
    assertTrue(_plugin.verify(new StringMimeType("{\"metadata\":{}}")));
    assertFalse(_plugin.verify(null));
    // Malformed JSON, missing metadata and metadata given as a string must each be refused; the
    // text doubles as the failure message so a failing case names itself.
    for (final String text : new String[] {"{", "{\"tags\":\"a\"}", "{\"metadata\":\"m\"}"}) {
      assertFalse(text, _plugin.verify(new StringMimeType(text)));
    }
  }

  @Test
  public void makeGivesLinkOrInvalid() {
    final Processor link = _plugin.make(new StringMimeType("{\"metadata\":{\"id\":\"m1\"}}"));
    assertEquals("{\"id\":\"m1\"}", link.getOutput(Element.TYPE.METADATA).toString());
    assertEquals(Processor.STATUS.TYPE.FAILED, _plugin.make(new StringMimeType("{}")).getStatus().type());
  }

  @Test
  public void errorIsLoggedAndStops() {
    final Exception error = new Exception();
    final LogRecord[] logged = new LogRecord[1];
    // The filter stores each record and returns false, since the assigned record is not null, so
    // the record is captured without being published.
    Processor.LOGGER.setFilter(record -> (logged[0] = record) == null);
    assertEquals(Processor.ERROR_ACTION.STOP, new MetadataLink(new Metadata()).onError(error));
    assertSame(error, logged[0].getThrown());
  }
}
