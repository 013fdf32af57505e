// Stand-in for Confluence's class.
package com.atlassian.plugin;

public interface ModuleDescriptor<T> {
}
