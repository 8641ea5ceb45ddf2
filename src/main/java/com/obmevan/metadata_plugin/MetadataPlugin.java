/*
 * Factory that checks a configuration and builds MetadataLink processors from it. Each
 * configuration is parsed into an element map that must hold a "metadata" element of Metadata
 * type; verify checks for it, and make parses again to take out that metadata plus an optional
 * comma-separated "tags" string. getOptions offers a template with an empty Metadata container,
 * and the interests declare no inputs and METADATA as the only output.
 */
package com.obmevan.metadata_plugin;

import com.obmevan.share.processor.Processor;
import com.obmevan.share.processor.data_provider.Element;
import com.obmevan.share.processor.data_provider.ElementMap;
import com.obmevan.share.processor.data_provider.elements.Metadata;
import com.obmevan.share.processor.data_provider.elements.Primitive;
import com.obmevan.share.processor.data_provider.forms.ElementContainer;
import com.obmevan.share.utils.json.parsing.StringMimeType;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import net.xeoh.plugins.base.annotations.PluginImplementation;
import net.xeoh.plugins.base.annotations.events.Init;
import net.xeoh.plugins.base.annotations.events.Shutdown;

@PluginImplementation
public class MetadataPlugin extends Processor.Factory.Default {
    /**
     * Fully qualified class name, also returned by MetadataLink.getPluginID as its plugin ID.
     */
    public static final String NAME = MetadataPlugin.class.getName();

    public static final Logger LOGGER = Logger.getLogger(NAME);

    final static Processor.TYPE TYPE = Processor.TYPE.METADATA;

    final Element.Serializer _serializer = new Element.Serializer.Default();

    public MetadataPlugin() {
        super(MetadataPlugin.NAME, MetadataPlugin.TYPE);
    }

    @Init
    public boolean init() {

        return true;
    }

    @Override
    public boolean verify(final StringMimeType configuration) {

        // A null or invalid configuration is rejected without parsing.
        if ((configuration != null) && configuration.isValid()) {

            final ElementMap config = this._serializer.mapFromString(configuration).get();

            return config.getElement("metadata", Metadata.class).isPresent();
        }

        return false;
    }

    @Override
    public final Processor make(final StringMimeType configuration, final String... args) {

        // A configuration that fails verification yields the INVALID option's processor rather
        // than an exception.
        if (!this.verify(configuration)) {

            return Processor.Factory.Option.INVALID.make(configuration, new String[] {});
        }

        final ElementMap config = this._serializer.mapFromString(configuration).get();

        final Metadata metadata = config.getElement("metadata", Metadata.class).get();

        // A missing tags element defaults to an empty string, which split turns into a list
        // holding one empty tag; "a, b" gives "a" and " b", with no trimming.
        final List<String> tags = Lists.newArrayList(config.getElement("tags", Primitive.class)
                .or(new Primitive("")).asString().split(","));

        return new MetadataLink(metadata, tags);
    }

    @Override
    public ListenableFuture<StringMimeType> getOptions(final StringMimeType... parentOutputs) {

        final ElementMap options = new ElementMap();

        // Only the metadata key is offered here, although make also reads tags.
        options.put("metadata", new ElementContainer("Metadata", new Metadata(), true, true));

        return Futures.immediateFuture(this._serializer.mapToString(options).get());
    }

    @Shutdown
    public final void onShutdown() {

    }

    @Override
    public List<Element.TYPE> getInputInterests() {

        return Collections.emptyList();
    }

    @Override
    public List<Element.TYPE> getOutputInterests() {

        // METADATA is the element type for which MetadataLink.getOutput takes its explicit branch.
        return ImmutableList.of(Element.TYPE.METADATA);
    }
}
