package com.normevio.confluencedelegator.api;

import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeInstance;
import org.apache.velocity.runtime.resource.loader.ResourceLoader;

/** Reaches Confluence's Velocity engine. */
public interface VelocityDelegator {

	/** Applies the string resource loader properties to the resource loader. */
	void applyPropertiesToResourceLoader(RuntimeInstance ri, ResourceLoader rl) throws Exception;

	/** Applies the string resource loader properties to the engine, before its init. */
	void applyPropertiesToVelocityEngine(VelocityEngine velocityEngine) throws Exception;

	/** Answers Confluence's Velocity engine. */
	VelocityEngine getVelocityEngine();
}
