// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.manager;

import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.lib.ui.editor.datatype.IComplexWidgetAdapterFactory;
import com.velrevia.lib.ui.editor.datatype.IWidgetAdapterFactory;
import com.velrevia.lib.ui.editor.datatype.IWidgetAdapterFactoryExtension;
import com.velrevia.lib.ui.editor.datatype.IWidgetAdapterFactoryRegistration;
import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;
import com.velrevia.lib.ui.editor.playground.IEditorPlayground;
import com.velrevia.lib.ui.editor.widgetAdapter.IComplexWidgetAdapter;
import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The widget adapter factories registered by IWidgetAdapterFactoryExtensions on EXTENSION_POINT_ID (element
 * "widgetadapterfactory", attribute "class"), by widget type and editor data type.
 */
public class WidgetAdapterFactoryManager {

	public static final String EXTENSION_POINT_ID = "com.velrevia.lib.ui.widgetadapterfactories";

	private final List<IWidgetAdapterFactoryRegistration> registrations = new ArrayList<IWidgetAdapterFactoryRegistration>();

	public WidgetAdapterFactoryManager() {
		for (final Object extension : Bundles.createExtensionObjects(EXTENSION_POINT_ID, "widgetadapterfactory", "class", IWidgetAdapterFactoryExtension.class)) {
			for (final IWidgetAdapterFactoryRegistration registration : ((IWidgetAdapterFactoryExtension) extension).getWidgetAdapterFactoryRegistrations()) {
				this.registrations.add(registration);
			}
		}
	}

	/** The factory registered first for the widget type and all the editor data types; null when none is. */
	public IWidgetAdapterFactory getWidgetAdapterFactory(final IWidgetTypeID widgetTypeID, final Collection<String> editorDataTypeIDs) {
		for (final IWidgetAdapterFactoryRegistration registration : this.registrations) {
			if (registration.getWidgetTypeID().equals(widgetTypeID) && Arrays.asList(registration.getEditorDataTypeIDs()).containsAll(editorDataTypeIDs)) {
				return registration.getWidgetAdapterFactory();
			}
		}
		return null;
	}

	/**
	 * A new complex widget adapter for the playgrounds (one per editor data type) from the complex widget adapter
	 * factory registered for the widget type and the editor data types.
	 * 
	 * @throws IllegalArgumentException when no complex widget adapter factory is registered for them
	 */
	public IComplexWidgetAdapter createComplexWidgetAdapter(final IWidgetAdapterManager widgetAdapterManager, final Collection<IEditorPlayground> playgrounds,
			final Collection<String> editorDataTypeIDs, final IWidgetTypeID widgetTypeID, final IWidgetTypeID subWidgetTypeID) {
		final IWidgetAdapterFactory factory = getWidgetAdapterFactory(widgetTypeID, editorDataTypeIDs);
		if (!(factory instanceof IComplexWidgetAdapterFactory)) {
			throw new IllegalArgumentException("No complex widget adapter factory is registered for " + widgetTypeID + " and " + editorDataTypeIDs);
		}
		return ((IComplexWidgetAdapterFactory) factory).createWidgetAdapter(widgetAdapterManager, playgrounds, this, editorDataTypeIDs, subWidgetTypeID);
	}
}
