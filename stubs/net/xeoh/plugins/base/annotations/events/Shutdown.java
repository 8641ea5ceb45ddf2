// Stand-in for JSPF's shutdown mark.
package net.xeoh.plugins.base.annotations.events;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Shutdown {
}
