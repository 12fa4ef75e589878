/*
 * Collects the frontend data type registrations from the objects created for the
 * frontenddatatypeextension extension point of the frontend lib plugin. getInstance lazily creates
 * one shared instance. storeCreatedObjects, an override of the base class hook, merges the
 * registrations of each created extension into one list. getFrontendDataTypeRegistrations hands
 * out that list.
 */
package com.velrevia.frontend.definition.lib.plugin.extensionpoints;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeExtension;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeRegistration;
import com.velrevia.frontend.definition.lib.plugin.VELREVIAFrontendLibPlugin;
import com.velrevia.lib.extensioning.ObjectExtensionPoint;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;

public final class FrontendDataTypeExtensionPoint extends ObjectExtensionPoint {
	
	private static final String EXTENSION_POINT_ID = "frontenddatatypeextension";

	private static final String CONFIG_ELEMENT_NAME = "frontenddatatypeextension";

	private static final String ATTRIBUTE_NAME = "frontenddatatypeextension";

	private static final Class INSTANCE_CLASS = IFrontendDataTypeExtension.class;
	
	private static FrontendDataTypeExtensionPoint INSTANCE = null;

	private ICollection_<IFrontendDataTypeRegistration> cachedRegistrations;
	
	
	/**
	 * Calls VELREVIAFrontendLibPlugin.getDefault, so the plugin must already be constructed when
	 * getInstance is first called.
	 */
	private FrontendDataTypeExtensionPoint() {
		super(VELREVIAFrontendLibPlugin.getDefault(), EXTENSION_POINT_ID, CONFIG_ELEMENT_NAME, ATTRIBUTE_NAME, INSTANCE_CLASS);
	}

	/**
	 * Being synchronized stops two threads from each creating an instance.
	 */
	public final static synchronized FrontendDataTypeExtensionPoint getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new FrontendDataTypeExtensionPoint();
		}
		return INSTANCE;
	}


	@Override
	protected void storeCreatedObjects(ICollection_<Object> instances) {
		
		ICollectionRW_<IFrontendDataTypeRegistration> concreteInstances = new ArrayList_<IFrontendDataTypeRegistration>();
		
		IIterator_<Object> i = instances.iterator();
		while (i.hasNext()) {
			Object currentObject = i.next();
			
			// Each created object is cast to IFrontendDataTypeExtension; an object of another type
			// throws ClassCastException.
			IFrontendDataTypeExtension extension = (IFrontendDataTypeExtension) currentObject;
			concreteInstances.addAll(extension.getFrontendDataTypeRegistrations());
		}
		
		// Replaces the whole cached collection with the merged list; for example, two extensions
		// with 2 and 3 registrations give a list of 5.
		this.cachedRegistrations = concreteInstances;
	}

	/**
	 * Returns the collection that storeCreatedObjects last stored, as the same object and not a
	 * copy.
	 */
	public ICollection_<IFrontendDataTypeRegistration> getFrontendDataTypeRegistrations(){
		return this.cachedRegistrations;
	}
}
