/*
 * Checks three things about the delegator. Its properties make a StringResourceLoader cache and
 * read the shared string repository. An engine set to its Lockpoint loader renders a template
 * through the host's render. Its engine is the same object the registered velocity manager holds.
 */
package com.normevio.confluence100delegator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import example.ConfluenceHost;

import org.apache.velocity.runtime.RuntimeInstance;
import org.apache.velocity.runtime.resource.loader.StringResourceLoader;
import org.junit.Test;

public class VelocityDelegatorConfluence100Test {

	@Test
	public void resourceLoaderCachesAndServesFromTheStringRepository() throws Exception {
		final StringResourceLoader loader = new StringResourceLoader();
		new VelocityDelegatorConfluence100().applyPropertiesToResourceLoader(new RuntimeInstance(), loader);
		// The text is put after the loader is configured; the repository is static, so the loader
		// still finds "a" by name.
		StringResourceLoader.getRepository().putStringResource("a", "text");
		assertTrue(loader.isCachingOn());
		assertEquals("text", new String(loader.getResourceStream("a").readAllBytes()));
	}

	@Test
	public void engineOnTheLockpointLoaderRendersAStringTemplate() throws Exception {
		// 6 * 7 is set into $n, so the merge outputs just "42".
		assertEquals("42", ConfluenceHost.render(new VelocityDelegatorConfluence100(), "#set($n = 6 * 7)$n"));
	}

	@Test
	public void velocityEngineIsTheContainersVelocityManagersEngine() throws Exception {
		// assertSame checks that both are one object, not two engines with equal settings.
		assertSame(ConfluenceHost.startVelocityManager().getVelocityEngine(),
				new VelocityDelegatorConfluence100().getVelocityEngine());
	}
}
