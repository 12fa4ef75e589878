/*
 * Publishes the complex widget factory registrations for this module: exactly one, which binds the
 * PREFIXIDFORMAT widget type ID to PrefixWidgetFactory. The collection is built once when the
 * class is initialised, and every call to getComplexWidgetFactoryRegistrations returns that same
 * instance.
 */
package com.velrevia.frontend.definition.lib.ui.widget;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.ui.editor.WidgetTypeID;
import com.velrevia.lib.ui.editor.datatype.IComplexWidgetFactoryExtension;
import com.velrevia.lib.ui.editor.datatype.IComplexWidgetFactoryRegistration;

public class ComplexWidgetFactoryExtension implements IComplexWidgetFactoryExtension {
	
	private static final ICollection_<IComplexWidgetFactoryRegistration> WIDGET_FACTORY_REGISTRATIONS =  createWidgetFactoryRegistration();

	private static ICollection_<IComplexWidgetFactoryRegistration> createWidgetFactoryRegistration() {
		ICollectionRW_<IComplexWidgetFactoryRegistration> widgetFactoryRegistrations = new ArrayList_<IComplexWidgetFactoryRegistration>();	
		
		// Adding another complex widget type means adding another registration here.
		widgetFactoryRegistrations.add(new PrefixWidgetFactory.WidgetFactoryRegistration(WidgetTypeID.PREFIXIDFORMAT));
		
		return widgetFactoryRegistrations;
	}

	@Override
	public ICollection_<IComplexWidgetFactoryRegistration> getComplexWidgetFactoryRegistrations() {
		return WIDGET_FACTORY_REGISTRATIONS;
	}
	
}
