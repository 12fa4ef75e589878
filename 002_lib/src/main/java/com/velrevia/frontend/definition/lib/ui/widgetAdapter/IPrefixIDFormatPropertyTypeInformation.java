package com.velrevia.frontend.definition.lib.ui.widgetAdapter;

import com.velrevia.lib.ui.editor.playground.IPropertyTypeInformation;

/**
 * Property type information of a prefix ID format property.
 */
public interface IPrefixIDFormatPropertyTypeInformation extends IPropertyTypeInformation {

	/**
	 * Default prefix of a prefix ID format property.
	 */
	public abstract String getDefaultPrefix();


}
