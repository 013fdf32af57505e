// Stand-in for Confluence's class.
package com.atlassian.plugin;

public interface PluginAccessor {

	/** Answers the module with this complete key, or null. */
	ModuleDescriptor<?> getPluginModule(String completeKey);
}
