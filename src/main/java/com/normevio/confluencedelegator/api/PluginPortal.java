package com.normevio.confluencedelegator.api;

/** Reaches Confluence's plug-in system. */
public interface PluginPortal {

	/** Answers the style class of the web item with this complete key, or null. */
	String getClassForPluginModule(String fullKey);
}
