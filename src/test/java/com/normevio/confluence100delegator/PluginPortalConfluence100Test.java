/*
 * Checks that the portal, built on a map lookup, answers a web item's style class. It answers null
 * for an empty class, for a missing key, and for a descriptor that is not a web item.
 */
package com.normevio.confluence100delegator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.atlassian.plugin.ModuleDescriptor;
import com.atlassian.plugin.web.api.descriptors.WebItemModuleDescriptor;
import com.normevio.confluencedelegator.api.PluginPortal;

import java.util.Map;

import org.junit.Test;

public class PluginPortalConfluence100Test {

	/**
	 * Map.get gives null for item:unknown. "other" is a plain ModuleDescriptor, not a web item.
	 */
	private final PluginPortal portal = new PluginPortalConfluence100(Map.of(
			"item:blue", (WebItemModuleDescriptor) () -> "blue",
			"item:empty", (WebItemModuleDescriptor) () -> "",
			"other", new ModuleDescriptor<Object>() { })::get);

	@Test
	public void answersAWebItemsStyleClassAndNullForAnEmptyOneAnUnknownKeyOrANonWebItem() {
		assertEquals("blue", portal.getClassForPluginModule("item:blue"));
		assertNull(portal.getClassForPluginModule("item:empty"));
		assertNull(portal.getClassForPluginModule("item:unknown"));
		assertNull(portal.getClassForPluginModule("other"));
	}
}
