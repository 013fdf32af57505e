/*
 * Checks that Velocity counts as loaded only after the host starts its velocity manager. It also
 * checks that the thread-local install is refused and that an engine reports installed once given
 * the loader.
 */
package com.normevio.confluence100delegator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.ConfluenceHost;

import org.apache.velocity.app.VelocityEngine;
import org.junit.Test;

public class StringResourceLoaderInstallerConfluence100Test {

	private final StringResourceLoaderInstallerConfluence100 installer = new StringResourceLoaderInstallerConfluence100();

	@Test
	public void velocityIsLoadedOnceConfluencesResourceCacheExists() {
		assertFalse(installer.isVelocityLoaded());
		ConfluenceHost.startVelocityManager();
		assertTrue(installer.isVelocityLoaded());
	}

	@Test
	public void threadLocalInstallIsNotDoneAndAnEngineCountsAsInstalled() {
		// Answering false means the thread-local path was not taken; the engine install below is
		// the one expected to work.
		assertFalse(installer.installVelocityResourceLoaderUsingThreadLocal());
		final VelocityEngine engine = new VelocityEngine();
		installer.installVelocityResourceLoader(engine);
		assertTrue(installer.isInstalled(engine));
	}
}
