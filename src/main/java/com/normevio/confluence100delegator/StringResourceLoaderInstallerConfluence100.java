/*
 * Implements the loader-installer contract without installing anything. Both install methods and
 * the remove method leave the engine untouched, the thread-local install reports false, and
 * isInstalled reports true for any engine. Whether Velocity counts as loaded rests only on whether
 * Confluence's velocity resource cache singleton exists.
 */
package com.normevio.confluence100delegator;

import com.atlassian.confluence.util.velocity.ConfluenceVelocityResourceCache;
import com.normevio.confluencedelegator.api.StringResourceLoaderInstaller;

import org.apache.velocity.app.VelocityEngine;

/**
 * Implementation of {@link StringResourceLoaderInstaller} for this Confluence version.
 */
public class StringResourceLoaderInstallerConfluence100 implements StringResourceLoaderInstaller {


    /* (non-Javadoc)
	 * @see com.normevio.confluencedelegator.api.StringResourceLoaderInstaller#installVelocityResourceLoaderUsingThreadLocal()
	 */
    @Override
	public boolean installVelocityResourceLoaderUsingThreadLocal() {
        // Reports false because no thread-local loader is put in place; there is also nothing for
        // the matching remove method to undo.
        return false;
    }

    /* (non-Javadoc)
	 * @see com.normevio.confluencedelegator.api.StringResourceLoaderInstaller#removeVelocityResourceLoaderUsingThreadLocal()
	 */
    @Override
	public void removeVelocityResourceLoaderUsingThreadLocal() {
    }


    /* (non-Javadoc)
	 * @see com.normevio.confluencedelegator.api.StringResourceLoaderInstaller#installVelocityResourceLoader(org.apache.velocity.app.VelocityEngine)
	 */
    @Override
	public void installVelocityResourceLoader( final VelocityEngine ve) {
        // Nothing is installed here.
    }

    /* (non-Javadoc)
	 * @see com.normevio.confluencedelegator.api.StringResourceLoaderInstaller#isInstalled(org.apache.velocity.app.VelocityEngine)
	 */
    @Override
	public boolean isInstalled(final VelocityEngine engine) {
        // The argument is never inspected, so this returns true for any engine, null included, and
        // callers see the loader as already present.
        return true;
    }

    /* (non-Javadoc)
	 * @see com.normevio.confluencedelegator.api.StringResourceLoaderInstaller#isVelocityLoaded()
	 */
    @Override
	public boolean isVelocityLoaded() {
        // Velocity counts as loaded once the resource cache singleton is non-null; before that
        // this returns false.
        return ConfluenceVelocityResourceCache.getInstance() != null;
    }

}
