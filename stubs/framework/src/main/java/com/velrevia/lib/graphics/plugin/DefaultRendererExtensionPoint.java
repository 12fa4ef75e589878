// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics.plugin;

/** Where the default renderer is found; the stand-in has one plain renderer (java.awt, no display) and reads no extensions. */
public final class DefaultRendererExtensionPoint {

	private static final DefaultRendererExtensionPoint INSTANCE = new DefaultRendererExtensionPoint();

	private final DefaultRendererManager defaultRendererManager = new DefaultRendererManager();

	private DefaultRendererExtensionPoint() {
	}

	public static DefaultRendererExtensionPoint getInstance() {
		return INSTANCE;
	}

	public DefaultRendererManager getDefaultRendererManager() {
		return this.defaultRendererManager;
	}
}
