// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import java.util.Collection;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryPropertiesRelated;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXMissingProperty extends RepositoryAccessException implements IEXRepositoryPropertiesRelated {

	private final IRepositoryObjectTypeID objectTypeIDOfPropertyType;
	private final IRepositoryPropertyTypeID propertyTypeID;
	private final Collection<IRepositoryObjectReference> propertyObjectReferences;

	public EXMissingProperty(final IRepositoryObjectTypeID objectTypeIDOfPropertyType, final IRepositoryPropertyTypeID propertyTypeID, final Collection<IRepositoryObjectReference> propertyObjectReferences) {
		super("Missing property: " + objectTypeIDOfPropertyType + ", " + propertyTypeID + ", " + propertyObjectReferences, ExceptionLevel.EXCEPTION, ExceptionCategory.INVALID_PROPERTY_DATA);
		this.objectTypeIDOfPropertyType = objectTypeIDOfPropertyType;
		this.propertyTypeID = propertyTypeID;
		this.propertyObjectReferences = propertyObjectReferences;
	}

	@Override
	public IRepositoryObjectTypeID getObjectTypeIDOfPropertyType() {
		return this.objectTypeIDOfPropertyType;
	}

	@Override
	public IRepositoryPropertyTypeID getPropertyTypeID() {
		return this.propertyTypeID;
	}

	@Override
	public Collection<IRepositoryObjectReference> getPropertyObjectReferences() {
		return this.propertyObjectReferences;
	}
}
