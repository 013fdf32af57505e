// Stand-in for Confluence's class.
package com.atlassian.spring.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContainerManager {

	private static final Map<String, Object> components = new ConcurrentHashMap<>();

	/** The host registers its components here. */
	public static void registerComponent(final String key, final Object component) {
		components.put(key, component);
	}

	public static Object getComponent(final String key, final Class<?> type) {
		return type.cast(components.get(key));
	}
}
