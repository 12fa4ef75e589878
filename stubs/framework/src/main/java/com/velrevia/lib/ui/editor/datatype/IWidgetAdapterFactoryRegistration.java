// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

public interface IWidgetAdapterFactoryRegistration {

	IWidgetAdapterFactory getWidgetAdapterFactory();

	/** The editor data types (e.g. "prefixidformat") whose values the factory's adapters show. */
	String[] getEditorDataTypeIDs();

	IWidgetTypeID getWidgetTypeID();
}
