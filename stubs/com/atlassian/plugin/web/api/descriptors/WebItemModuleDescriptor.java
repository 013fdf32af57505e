// Stand-in for Confluence's class.
package com.atlassian.plugin.web.api.descriptors;

import com.atlassian.plugin.ModuleDescriptor;

/**
 * Declares only getStyleClass, so a lambda implements it; Confluence's interface declares more
 * methods.
 */
public interface WebItemModuleDescriptor extends ModuleDescriptor<Void> {

	String getStyleClass();
}
