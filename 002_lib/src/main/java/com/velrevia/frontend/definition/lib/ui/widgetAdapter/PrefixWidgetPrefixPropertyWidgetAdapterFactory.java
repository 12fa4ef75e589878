/*
 * Creates the prefix-format widget adapter and carries its registration. The registration pairs
 * the editor data type IDs with a widget type ID and gives out a new factory for each request.
 * createWidgetAdapter passes only the adapter manager and the playgrounds on to the adapter.
 */
package com.velrevia.frontend.definition.lib.ui.widgetAdapter;

import com.velrevia.lib.ui.editor.datatype.IComplexWidgetAdapterFactory;
import com.velrevia.lib.ui.editor.datatype.IWidgetAdapterFactory;
import com.velrevia.lib.ui.editor.datatype.IWidgetAdapterFactoryRegistration;
import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;
import com.velrevia.lib.ui.editor.manager.WidgetAdapterFactoryManager;
import com.velrevia.lib.ui.editor.playground.IEditorPlayground;
import com.velrevia.lib.ui.editor.widgetAdapter.IComplexWidgetAdapter;
import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapterManager;

import java.util.Collection;

public class PrefixWidgetPrefixPropertyWidgetAdapterFactory implements IComplexWidgetAdapterFactory {

	/**
	 * The factory manager, data type IDs and sub-widget type are not used; the adapter needs only
	 * the manager and the playgrounds.
	 */
	public IComplexWidgetAdapter createWidgetAdapter(
			IWidgetAdapterManager widgetAdapterManager,
			Collection<IEditorPlayground> playgrounds,
			WidgetAdapterFactoryManager widgetAdapterFactoryManager,
			Collection<String> editorDataTypeIDs,
			IWidgetTypeID subWidgetTypeID) {

		return new PrefixWidgetPrefixPropertyWidgetAdapter(
				widgetAdapterManager,
				playgrounds);
	}

	public static class WidgetAdapterFactoryRegistration implements
			IWidgetAdapterFactoryRegistration {
		private final IWidgetTypeID widgetTypeID;
		private final String[] editorDataTypeIDs;

		public WidgetAdapterFactoryRegistration(final String[] editorDataTypeIDs, final IWidgetTypeID widgetTypeID) {
			// The ID array is copied on the way in and out, so changing the caller's array or a
			// returned array leaves the registration unchanged.
			this.editorDataTypeIDs = editorDataTypeIDs.clone();
			this.widgetTypeID = widgetTypeID;
		}

		public IWidgetAdapterFactory getWidgetAdapterFactory() {
			// Each call gives a new factory; factories keep no state, so any instance behaves the
			// same.
			return new PrefixWidgetPrefixPropertyWidgetAdapterFactory();
		}

		public String[] getEditorDataTypeIDs() {
			return editorDataTypeIDs.clone();
		}

		public IWidgetTypeID getWidgetTypeID() {
			return widgetTypeID;
		}
	}

}
