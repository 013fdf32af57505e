package com.normevio.confluencedelegator.api;

import org.apache.velocity.app.VelocityEngine;

/** Installs the string resource loader in Confluence's Velocity, where the version needs it. */
public interface StringResourceLoaderInstaller {

	/** Installs the loader for this thread; answers whether that was done. */
	boolean installVelocityResourceLoaderUsingThreadLocal();

	/** Undoes the thread-local install. */
	void removeVelocityResourceLoaderUsingThreadLocal();

	/** Installs the loader in the engine. */
	void installVelocityResourceLoader(VelocityEngine ve);

	/** Answers whether the loader is installed in the engine. */
	boolean isInstalled(VelocityEngine engine);

	/** Answers whether Confluence's Velocity is loaded. */
	boolean isVelocityLoaded();
}
