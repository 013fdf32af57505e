// Stand-in for Confluence's class; Velocity creates it when resource.manager.cache.class names it.
package com.atlassian.confluence.util.velocity;

import org.apache.velocity.runtime.resource.ResourceCacheImpl;

public class ConfluenceVelocityResourceCache extends ResourceCacheImpl {

	private static volatile ConfluenceVelocityResourceCache instance;

	public ConfluenceVelocityResourceCache() {
		instance = this;
	}

	/** Answers the last cache that Velocity created, or null. */
	public static ConfluenceVelocityResourceCache getInstance() {
		return instance;
	}
}
