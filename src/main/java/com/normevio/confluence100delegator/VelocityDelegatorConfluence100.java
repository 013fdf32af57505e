/*
 * Builds one set of Velocity properties for a string resource loader, backed by
 * StringResourceLoader and StringResourceRepositoryImpl with caching on. The same shared set is
 * then pushed either into a single resource loader or into a whole engine. The properties are
 * created once in the constructor and reused unchanged by every apply call. The engine itself is
 * not built here but fetched on each request from the container's "velocityManager" component.
 */
package com.normevio.confluence100delegator;

import com.atlassian.spring.container.ContainerManager;
import com.normevio.confluencedelegator.api.VelocityDelegator;

import org.apache.commons.collections.ExtendedProperties;
import org.apache.struts2.views.velocity.VelocityManager;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeInstance;
import org.apache.velocity.runtime.resource.loader.ResourceLoader;
import org.apache.velocity.runtime.resource.loader.StringResourceLoader;
import org.apache.velocity.runtime.resource.util.StringResourceRepositoryImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Works with the Velocity engine: applies the properties of the Lockpoint
 * string resource loader to resource loaders and engines, and looks up the
 * engine from the velocity manager.
 */
public class VelocityDelegatorConfluence100 implements VelocityDelegator {
    private static final Logger log = LoggerFactory.getLogger(VelocityDelegatorConfluence100.class);

    public final static String LP_RESOURCE_LOADER = "lockpoint";
    /**
     * Velocity reads loader settings from keys of the form "<name>.resource.loader.*", so this
     * prefix scopes the keys below to the loader named by LP_RESOURCE_LOADER.
     */
    public final static String LP_RL_PREFIX ="lockpoint.resource.loader";
    public final static String LP_RL_DESC_VALUE = "Lockpoint StringResource Loader";
    public final static String LP_RL_DESC = LP_RL_PREFIX + ".description";
    public final static String LP_RL_CLASS = LP_RL_PREFIX + ".class";
    public final static String LP_RL_REPCLASS = LP_RL_PREFIX + ".repository.class";
  
    /**
     * Filled once in the constructor and handed by reference to every loader and engine, so all of
     * them share these settings.
     */
    private ExtendedProperties ep;

    public VelocityDelegatorConfluence100() throws Exception {
        ep = new ExtendedProperties();
        ep.setProperty(LP_RL_DESC, LP_RL_DESC_VALUE);
        ep.setProperty(LP_RL_CLASS, StringResourceLoader.class.getName());
        ep.setProperty(LP_RL_REPCLASS, StringResourceRepositoryImpl.class.getName());
        // Set without the loader prefix, so this lands as a top-level "cache" key with the Boolean
        // value true.
        ep.setProperty("cache", true);
    }

    /* (non-Javadoc)
	 * @see com.normevio.confluencedelegator.api.VelocityDelegator#applyPropertiesToResourceLoader(org.apache.velocity.runtime.RuntimeInstance, org.apache.velocity.runtime.resource.loader.ResourceLoader)
	 */
    @Override
	public void applyPropertiesToResourceLoader(final RuntimeInstance ri, final ResourceLoader rl) throws Exception {
        // commonInit binds the loader to the runtime and reads the shared settings; init runs
        // second so the loader already has its runtime when it sets itself up from the same
        // properties.
        rl.commonInit(ri, ep);
        rl.init(ep);
    }

    /* (non-Javadoc)
	 * @see com.normevio.confluencedelegator.api.VelocityDelegator#applyPropertiesToVelocityEngine(org.apache.velocity.app.VelocityEngine)
	 */
    @Override
	public void applyPropertiesToVelocityEngine(final VelocityEngine velocityEngine) throws Exception {
        
    	// Replaces the engine's configuration with the shared set; the engine is not initialized
    	// here, so the settings take effect when the caller initializes it.
    	velocityEngine.setExtendedProperties(ep);
    }
    
    @Override
	public VelocityEngine getVelocityEngine () {
    	// Looked up from the container on every call rather than cached, so each call returns the
    	// engine the current manager holds.
    	final VelocityManager instance = (VelocityManager) ContainerManager.getComponent("velocityManager", VelocityManager.class);
    	return instance.getVelocityEngine();
    }


}
