/*
 * Icon taken from the label of a property value: getIcon asks the context for the frontend label
 * of the configured property's value and returns that label's 16x16 icon.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

import java.util.Date;

public class IconPropertyValue implements Icon {
	final private IRepositoryPropertyTypeID propertyTypeID;
	
	public IconPropertyValue(final IRepositoryPropertyTypeID propertyTypeID) {
		// A null property type ID is rejected at construction.
		Assert.checkArgumentBeeingNotNull(propertyTypeID);
		this.propertyTypeID = propertyTypeID;
	}

	@Override
	public IStreamResource getIcon(final LabelCreationContext context) {
		return context.getFrontendPropertyValueLabel(this.propertyTypeID).getIcon16x16();
	}

	@Override
	public Date expires(final LabelCreationContext labelCreationContext){
		// Returns null for every context.
		return null;
	}
}
