/*
 * Lazily created singleton that reads this plugin's repositoryprovider extension point and
 * flattens every contributed IRepositoryProviderExtension into one collection of
 * IRepositoryProvider objects. storeCreatedObjects fills that cache and getRepositoryProviders
 * hands it out. The lookups in EclipseFrontendRepositoryReference walk the collection in its
 * order, so that order decides which provider answers first.
 */
package com.velrevia.frontend.eclipse.interFace.plugin.extensions;

import com.velrevia.frontend.eclipse.interFace.plugin.VELREVIAEclipseFrontendInterfacePlugin;
import com.velrevia.frontend.eclipse.interFace.repositoryproviders.IRepositoryProvider;
import com.velrevia.frontend.eclipse.interFace.repositoryproviders.IRepositoryProviderExtension;
import com.velrevia.lib.extensioning.ObjectExtensionPoint;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;

public final class RepositoryProviderExtensionPoint extends ObjectExtensionPoint {
	
	private static final String EXTENSION_POINT_ID = "repositoryprovider";
	private static final String CONFIG_ELEMENT_NAME = "repositoryprovider";
	private static final String ATTRIBUTE_NAME = "repositoryprovider";
	private static final Class INSTANCE_CLASS = IRepositoryProviderExtension.class;
	
	private static RepositoryProviderExtensionPoint INSTANCE = null;
	private ICollection_<IRepositoryProvider> cachedRegistrations;
	
	private RepositoryProviderExtensionPoint() {
		// Needs the plugin activator to exist already, because getDefault checks that it has been
		// constructed.
		super(VELREVIAEclipseFrontendInterfacePlugin.getDefault(), EXTENSION_POINT_ID, CONFIG_ELEMENT_NAME, ATTRIBUTE_NAME, INSTANCE_CLASS);
	}
	
	public static final synchronized RepositoryProviderExtensionPoint getInstance() {
		if(RepositoryProviderExtensionPoint.INSTANCE == null) {
			RepositoryProviderExtensionPoint.INSTANCE = new RepositoryProviderExtensionPoint();
		}
		return RepositoryProviderExtensionPoint.INSTANCE;
	}
	
	@Override
	protected void storeCreatedObjects(final ICollection_<Object> instances) {
		final ArrayList_ list = new ArrayList_();
		for(final IIterator_<Object> it=instances.iterator();it.hasNext();) {
			final Object currentObject = it.next();
			final IRepositoryProviderExtension extension = (IRepositoryProviderExtension)currentObject;
			list.addAll(extension.getRepositoryProviders());
		}
		this.cachedRegistrations = list;
	}
	
	public ICollection_<IRepositoryProvider> getRepositoryProviders() {
		return this.cachedRegistrations;
	}
}
