/*
 * Publishes the widget adapter registrations of this library. The list is built once, when the
 * class is initialised, and holds one registration that binds the data type ID "prefixidformat" to
 * the PREFIXIDFORMAT widget type, served by the prefix-format adapter factory. No registrations
 * with flexible playground binding are offered.
 */
package com.velrevia.frontend.definition.lib.ui.widgetAdapter;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.ui.editor.WidgetTypeID;
import com.velrevia.lib.ui.editor.datatype.IWidgetAdapterFactoryExtension;
import com.velrevia.lib.ui.editor.datatype.IWidgetAdapterFactoryRegistration;
import com.velrevia.lib.ui.editor.datatype.IWidgetAdapterFactoryRegistration_adaptersWithFlexiblePlaygroundBinding;

public class WidgetAdapterFactoryExtension implements IWidgetAdapterFactoryExtension {

	/**
	 * Built once when the class loads and shared by every getter call.
	 */
	private static final ICollection_<IWidgetAdapterFactoryRegistration> WIDGET_ADAPTER_FACTORY_REGISTRATIONS = createWidgetAdapterFactoryRegistration();
	
	private static ICollection_<IWidgetAdapterFactoryRegistration> createWidgetAdapterFactoryRegistration() {
		final ICollectionRW_<IWidgetAdapterFactoryRegistration> widgetAdapterFactoryRegistrations = new ArrayList_<IWidgetAdapterFactoryRegistration>();
		
		widgetAdapterFactoryRegistrations.add(new PrefixWidgetPrefixPropertyWidgetAdapterFactory.WidgetAdapterFactoryRegistration(new String[] { "prefixidformat" }, WidgetTypeID.PREFIXIDFORMAT));

		return widgetAdapterFactoryRegistrations;
	}
	
	public ICollection_<IWidgetAdapterFactoryRegistration> getWidgetAdapterFactoryRegistrations() {
		return WIDGET_ADAPTER_FACTORY_REGISTRATIONS;
	}

	public ICollection_<IWidgetAdapterFactoryRegistration_adaptersWithFlexiblePlaygroundBinding> getWidgetAdapterFactoryRegistrations_adaptersWithFlexiblePlaygroundBinding() {
		// Gives a new empty list on each call, so no adapters with flexible playground binding are
		// registered here.
		return new ArrayList_<IWidgetAdapterFactoryRegistration_adaptersWithFlexiblePlaygroundBinding>(0);
	}
}
