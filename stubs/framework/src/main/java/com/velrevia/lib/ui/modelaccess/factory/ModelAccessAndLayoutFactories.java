// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess.factory;

import com.velrevia.lib.extensioning.Bundles;

/** The registered model access and layout factories (read from the extension point on each call). */
public final class ModelAccessAndLayoutFactories {

	private ModelAccessAndLayoutFactories() {
	}

	/** The first registered factory that supports the input, or null. */
	public static IModelAccessAndLayoutFactory findFactory(final Object input) {
		for (final Object extension : Bundles.createExtensionObjects(IModelAccessAndLayoutFactoryExtension.EXTENSION_POINT_ID, "factory", "class",
			IModelAccessAndLayoutFactoryExtension.class)) {
			for (final IModelAccessAndLayoutFactory factory : ((IModelAccessAndLayoutFactoryExtension) extension).getFactories()) {
				if (factory.supportsInput(input)) {
					return factory;
				}
			}
		}
		return null;
	}
}
