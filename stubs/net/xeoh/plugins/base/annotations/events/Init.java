// Stand-in for JSPF's init mark.
package net.xeoh.plugins.base.annotations.events;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Init {
}
