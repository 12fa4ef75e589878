// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryPropertyRelated;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXDifferentPropertyValues extends RepositoryAccessException implements IEXRepositoryPropertyRelated {

	private final IRepositoryPropertyReference propertyReference;
	private final IRepositoryData propertyValue;

	public EXDifferentPropertyValues(final IRepositoryPropertyReference propertyReference, final IRepositoryData propertyValue) {
		super("Existing property value differs: " + propertyReference + ", " + propertyValue, ExceptionLevel.WARNING, ExceptionCategory.MODIFIED_DATA);
		this.propertyReference = propertyReference;
		this.propertyValue = propertyValue;
	}

	@Override
	public IRepositoryPropertyReference getPropertyReference() {
		return this.propertyReference;
	}

	public IRepositoryData getPropertyValue() {
		return this.propertyValue;
	}
}
