// Stand-in for the host's options form field.
package com.obmevan.share.processor.data_provider.forms;

import com.obmevan.share.processor.data_provider.Element;

public record ElementContainer(String label, Element element, boolean required, boolean editable)
    implements Element {
}
