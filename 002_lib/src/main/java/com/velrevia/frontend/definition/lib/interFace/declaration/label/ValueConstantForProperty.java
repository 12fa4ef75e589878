/*
 * Supplies a fixed repository value for a property, but only when the value's data type is the
 * very data type of that property in the context's object type. Otherwise getValue returns null.
 * The parameters always come from the property type, whether or not the value matched.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

public class ValueConstantForProperty implements Value {
	
	final private IRepositoryPropertyTypeID propertyTypeID;
	final private IRepositoryData valueSample;

	public ValueConstantForProperty(final IRepositoryPropertyTypeID propertyTypeID, final IRepositoryData valueSample) {
		this.propertyTypeID = propertyTypeID;
		this.valueSample = valueSample;
	}

	@Override
	public IRepositoryData getValue(final LabelCreationContext labelCreationContext) {
		final IRepositoryPropertyType repositoryPropertyType = labelCreationContext.getPropertyType(this.propertyTypeID);
		final IRepositoryDataType repositoryDataType = repositoryPropertyType.getDataType();
		
		final IRepositoryData value;
		// Identity comparison: the sample is used only if its data type is the same instance as
		// the property's, so a sample of any other data type yields null.
		if(this.valueSample.getDataType() == repositoryDataType){
			value = this.valueSample;
		}else{
			value = null;
		}
		return value;
	}
	
	@Override
	public IRepositoryDataTypeParameters getRepositoryDataTypeParameters(final LabelCreationContext labelCreationContext) {
		// Resolved through the context's object type on each call, independent of valueSample.
		return labelCreationContext.getPropertyType(this.propertyTypeID).getDataTypeParameters();	
	}
}
