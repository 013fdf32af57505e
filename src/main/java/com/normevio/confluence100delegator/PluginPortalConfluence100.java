package com.normevio.confluence100delegator;

import com.atlassian.plugin.ModuleDescriptor;
import com.atlassian.plugin.PluginAccessor;
import com.atlassian.plugin.web.api.descriptors.WebItemModuleDescriptor;
import com.normevio.confluencedelegator.api.PluginPortal;

/**
 * Implementation of the PluginPortal API for this Confluence version.
 */
public class PluginPortalConfluence100 implements PluginPortal {

	/**
     * Plugin Accessor can be used to access information about the plugins in a
     * container. We use the plugin accessor to get the style class of a web item.
     */
    private final PluginAccessor pluginAccessor;

    public PluginPortalConfluence100(final PluginAccessor pluginAccessor) {
        this.pluginAccessor = pluginAccessor;
    }

    /* (non-Javadoc)
	 * @see com.normevio.confluencedelegator.api.PluginPortal#getClassForPluginModule(java.lang.String)
	 */
    @Override
	public String getClassForPluginModule( final String fullKey )
    {
        // An unknown key is allowed: a null descriptor fails the instanceof test and falls through
        // to the null return.
        final ModuleDescriptor<?> descriptor = pluginAccessor.getPluginModule( fullKey );
        if ( descriptor instanceof WebItemModuleDescriptor )
        {
            final String cls = ((WebItemModuleDescriptor)descriptor).getStyleClass();
            // An empty style class is treated the same as a missing one, so callers never receive
            // an empty string.
            if ( cls != null && !cls.isEmpty() )
            {
            	return cls;
            }
        }
        return null;
    }
}
