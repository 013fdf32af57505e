// Does the host's part, Confluence's, then calls the delegator on a template text and key=styleClass items.
package example;

import com.atlassian.confluence.util.velocity.ConfluenceVelocityResourceCache;
import com.atlassian.plugin.web.api.descriptors.WebItemModuleDescriptor;
import com.atlassian.spring.container.ContainerManager;
import com.normevio.confluence100delegator.PluginPortalConfluence100;
import com.normevio.confluence100delegator.StringResourceLoaderInstallerConfluence100;
import com.normevio.confluence100delegator.VelocityDelegatorConfluence100;
import com.normevio.confluencedelegator.api.PluginPortal;
import com.normevio.confluencedelegator.api.StringResourceLoaderInstaller;
import com.normevio.confluencedelegator.api.VelocityDelegator;
import com.opensymphony.xwork2.inject.ContainerBuilder;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.apache.struts2.views.DefaultTagLibrary;
import org.apache.struts2.views.TagLibraryDirectiveProvider;
import org.apache.struts2.views.velocity.VelocityManager;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeInstance;
import org.apache.velocity.runtime.resource.loader.StringResourceLoader;

/**
 * Each step prints one line, so running it shows which delegator calls succeed. The template text
 * and the items come from the command line.
 */
public class ConfluenceHost {

	/**
	 * args[0] must be present, or args[0] fails before anything is rendered. Each later argument
	 * is read as key=styleClass.
	 */
	public static void main(final String[] args) throws Exception {
		final StringResourceLoaderInstaller installer = new StringResourceLoaderInstallerConfluence100();
		System.out.println("velocity loaded: " + installer.isVelocityLoaded());
		// The manager is started and registered as velocityManager before the delegator is asked
		// for its engine. The test expects the delegator to answer this same engine object, so the
		// identity check printed below should be true.
		final VelocityManager manager = startVelocityManager();
		System.out.println("velocity loaded after start: " + installer.isVelocityLoaded());
		final VelocityDelegator delegator = new VelocityDelegatorConfluence100();
		final VelocityEngine engine = delegator.getVelocityEngine();
		System.out.println("engine is the manager's: " + (engine == manager.getVelocityEngine()));
		// For the argument "#set($n = 6 * 7)$n" this prints "rendered: 42".
		System.out.println("rendered: " + render(delegator, args[0]));
		// A separate loader, not the engine's, is set up with the delegator's properties. It reads
		// the static string repository, so "template" still holds the raw args[0] that render
		// stored, and the unrendered text is printed.
		final StringResourceLoader loader = new StringResourceLoader();
		delegator.applyPropertiesToResourceLoader(new RuntimeInstance(), loader);
		System.out.println("loader caching: " + loader.isCachingOn());
		System.out.println("loader serves: " + new String(loader.getResourceStream("template").readAllBytes()));
		final Map<String, WebItemModuleDescriptor> items = new HashMap<>();
		// The portal looks items up through the map's get, so entries added after construction are
		// seen. A key that is not in the map gives null.
		final PluginPortal portal = new PluginPortalConfluence100(items::get);
		// The loop starts at 1 because args[0] is the template.
		for (int i = 1; i < args.length; i++) {
			// A limit of 2 splits only at the first '=', so "k=a=b" gives key k and class "a=b".
			// "k=" gives an empty class, which the portal answers as null. An argument with no '='
			// is not stored and is printed as a key with whatever the portal answers.
			final String[] item = args[i].split("=", 2);
			if (item.length == 2) {
				// The lambda implements the descriptor's one method, getStyleClass. A repeated key
				// replaces the earlier item.
				items.put(item[0], () -> item[1]);
			}
			System.out.println("style class of " + item[0] + ": " + portal.getClassForPluginModule(item[0]));
		}
		// The test shows this answers false; the engine install below is the path expected to
		// work.
		System.out.println("thread-local install: " + installer.installVelocityResourceLoaderUsingThreadLocal());
		installer.installVelocityResourceLoader(engine);
		System.out.println("installed in engine: " + installer.isInstalled(engine));
		// The thread-local install is undone at the end, after the engine install has been
		// checked.
		installer.removeVelocityResourceLoaderUsingThreadLocal();
	}

	/** Renders the template on a new engine set to the Lockpoint loader. */
	public static String render(final VelocityDelegator delegator, final String template) throws Exception {
		// A new engine on each call keeps these properties out of the manager's engine.
		final VelocityEngine engine = new VelocityEngine();
		engine.setProperty("resource.loader", VelocityDelegatorConfluence100.LP_RESOURCE_LOADER);
		// Velocity reads its configuration only at init, so both the loader name and the
		// delegator's properties must be set before it.
		delegator.applyPropertiesToVelocityEngine(engine);
		engine.init();
		// The repository is static and shared, so each call overwrites the previous "template".
		StringResourceLoader.getRepository().putStringResource("template", template);
		final StringWriter out = new StringWriter();
		// The context is empty, so only values made by #set inside the template are resolved.
		engine.getTemplate("template").merge(new VelocityContext(), out);
		return out.toString();
	}

	/** Starts Struts' velocity manager on Confluence's resource cache as velocityManager. */
	public static VelocityManager startVelocityManager() {
		final VelocityManager manager = new VelocityManager();
		manager.setContainer(new ContainerBuilder()
				.factory(TagLibraryDirectiveProvider.class, "s", DefaultTagLibrary.class).create(false));
		final Properties properties = new Properties();
		// Velocity creates the named cache class during init. The test shows that isVelocityLoaded
		// turns true once this has happened.
		properties.setProperty("resource.manager.cache.class", ConfluenceVelocityResourceCache.class.getName());
		manager.setVelocityProperties(properties);
		// Every call on this ServletContext answers null, which is enough for init here without a
		// servlet container.
		manager.init((ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, method, arguments) -> null));
		// Registering under velocityManager is what lets the delegator's getVelocityEngine answer
		// this manager's engine.
		ContainerManager.registerComponent("velocityManager", manager);
		return manager;
	}
}
