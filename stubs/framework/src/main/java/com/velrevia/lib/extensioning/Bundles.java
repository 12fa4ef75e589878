// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.extensioning;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * What OSGi does for the host here: start(names) finds, among every META-INF/MANIFEST.MF on the class path, the bundle
 * of each listed symbolic name, remembers the plugin.xml beside that manifest (same jar or class-path root) and
 * constructs the bundle's Bundle-Activator once. Only started bundles are read; their plugin.xml files are the
 * extension registry.
 */
public final class Bundles {

	private static final String MANIFEST = "META-INF/MANIFEST.MF";
	private static final String PLUGIN_XML = "plugin.xml";

	/** Symbolic name to the root element of the bundle's plugin.xml (null without one), in start order. */
	private static final Map<String, Element> PLUGIN_XML_OF_STARTED_BUNDLE = new LinkedHashMap<String, Element>();
	private static final Map<IPlugin, String> BUNDLE_OF_ACTIVATOR = new IdentityHashMap<IPlugin, String>();
	private static String bundleBeingStarted = null;

	private Bundles() {
	}

	private record FoundBundle(String root, String activator) {
	}

	/** Starts the listed bundles in the order given; bundles started before are skipped. */
	public static synchronized void start(final String... bundleSymbolicNames) {
		final ClassLoader classLoader = getClassLoader();
		final Map<String, FoundBundle> bundlesOnClassPath = findBundles(classLoader);
		final Set<String> pluginXmls = new HashSet<String>();
		for (final URL url : resources(classLoader, PLUGIN_XML)) {
			pluginXmls.add(url.toString());
		}

		final List<String> started = new ArrayList<String>();
		for (final String name : bundleSymbolicNames) {
			final FoundBundle bundle = bundlesOnClassPath.get(name);
			if (bundle == null) {
				throw new IllegalArgumentException("No bundle " + name + " on the class path");
			}
			if (!PLUGIN_XML_OF_STARTED_BUNDLE.containsKey(name)) {
				final String pluginXml = bundle.root() + PLUGIN_XML;
				PLUGIN_XML_OF_STARTED_BUNDLE.put(name, pluginXmls.contains(pluginXml) ? parse(pluginXml) : null);
				started.add(name);
			}
		}
		for (final String name : started) {
			final String activator = bundlesOnClassPath.get(name).activator();
			if (activator != null) {
				construct(classLoader, name, activator);
			}
		}
	}

	/**
	 * One new object of the class named in attribute "attribute" of each element "element" of every extension of the
	 * point with the given full id (e.g. "com.velrevia.frontend.definition.lib.frontenddatatypeextension") in the
	 * started bundles, in start and document order; each must be an instance of cls.
	 */
	public static ICollection_<Object> createExtensionObjects(final String pointID, final String element, final String attribute, final Class<?> cls) {
		return createExtensionObjects(point -> point.equals(pointID), element, attribute, cls);
	}

	static ICollection_<Object> createExtensionObjects(final Predicate<String> pointMatches, final String element, final String attribute, final Class<?> cls) {
		final List<Element> roots;
		synchronized (Bundles.class) {
			roots = new ArrayList<Element>(PLUGIN_XML_OF_STARTED_BUNDLE.values());
		}
		final ICollectionRW_<Object> objects = new ArrayList_<Object>();
		for (final Element root : roots) {
			if (root != null) {
				for (final Element extension : children(root, "extension")) {
					if (pointMatches.test(extension.getAttribute("point"))) {
						for (final Element configurationElement : children(extension, element)) {
							objects.add(create(configurationElement.getAttribute(attribute), cls));
						}
					}
				}
			}
		}
		return objects;
	}

	/** The symbolic name of the bundle whose activator this is. */
	static synchronized String getSymbolicName(final IPlugin plugin) {
		final String name = BUNDLE_OF_ACTIVATOR.get(plugin);
		return name != null ? name : plugin.getPluginID();
	}

	static synchronized String getSymbolicNameOfBundleBeingStarted() {
		return bundleBeingStarted;
	}

	private static ClassLoader getClassLoader() {
		final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
		return contextClassLoader != null ? contextClassLoader : Bundles.class.getClassLoader();
	}

	private static Map<String, FoundBundle> findBundles(final ClassLoader classLoader) {
		final Map<String, FoundBundle> bundles = new LinkedHashMap<String, FoundBundle>();
		for (final URL url : resources(classLoader, MANIFEST)) {
			final Manifest manifest;
			try (InputStream stream = url.openStream()) {
				manifest = new Manifest(stream);
			} catch (final IOException e) {
				throw new UncheckedIOException("Cannot read " + url, e);
			}
			final String symbolicName = manifest.getMainAttributes().getValue("Bundle-SymbolicName");
			if (symbolicName != null) {
				final String name = symbolicName.split(";")[0].trim();
				final String manifestURL = url.toString();
				final String root = manifestURL.substring(0, manifestURL.length() - MANIFEST.length());
				bundles.putIfAbsent(name, new FoundBundle(root, manifest.getMainAttributes().getValue("Bundle-Activator")));
			}
		}
		return bundles;
	}

	private static List<URL> resources(final ClassLoader classLoader, final String name) {
		try {
			final Enumeration<URL> urls = classLoader.getResources(name);
			return Collections.list(urls);
		} catch (final IOException e) {
			throw new UncheckedIOException("Cannot list " + name + " on the class path", e);
		}
	}

	private static Element parse(final String url) {
		try (InputStream stream = new URL(url).openStream()) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
		} catch (final IOException e) {
			throw new UncheckedIOException("Cannot read " + url, e);
		} catch (final ParserConfigurationException | SAXException e) {
			throw new IllegalStateException("Cannot parse " + url, e);
		}
	}

	private static List<Element> children(final Element parent, final String tagName) {
		final List<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(tagName)) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static void construct(final ClassLoader classLoader, final String bundle, final String activatorClassName) {
		final Object activator;
		bundleBeingStarted = bundle;
		try {
			activator = Class.forName(activatorClassName.trim(), true, classLoader).getDeclaredConstructor().newInstance();
		} catch (final ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot construct activator " + activatorClassName + " of bundle " + bundle, e);
		} finally {
			bundleBeingStarted = null;
		}
		if (activator instanceof IPlugin) {
			BUNDLE_OF_ACTIVATOR.put((IPlugin) activator, bundle);
		}
	}

	private static Object create(final String className, final Class<?> cls) {
		final Object object;
		try {
			object = Class.forName(className, true, getClassLoader()).getDeclaredConstructor().newInstance();
		} catch (final ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create extension object " + className, e);
		}
		if (!cls.isInstance(object)) {
			throw new IllegalStateException(className + " is not a " + cls.getName());
		}
		return object;
	}
}
