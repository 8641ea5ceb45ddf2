// Stand-in for JSPF's plug-in mark.
package net.xeoh.plugins.base.annotations;

public @interface PluginImplementation {
}
