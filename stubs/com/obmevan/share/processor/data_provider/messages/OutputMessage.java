// Stand-in for the host's output message.
package com.obmevan.share.processor.data_provider.messages;

import com.obmevan.share.utils.json.parsing.StringMimeType;

import java.util.List;

public record OutputMessage(StringMimeType output, List<String> tags) {
}
