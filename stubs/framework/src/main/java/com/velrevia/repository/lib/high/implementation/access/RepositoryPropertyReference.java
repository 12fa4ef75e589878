// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

public class RepositoryPropertyReference implements IRepositoryPropertyReference {

	private final IRepositoryObjectReference objectReference;
	private final IRepositoryPropertyTypeID propertyTypeID;

	public RepositoryPropertyReference(final IRepositoryObjectReference objectReference, final IRepositoryPropertyTypeID propertyTypeID) {
		this.objectReference = objectReference;
		this.propertyTypeID = propertyTypeID;
	}

	public RepositoryPropertyReference(final IRepositoryProperty property) throws EXNotReproducibleSnapshot {
		this(new RepositoryObjectReference(property.getAttributeSet().getObject()), property.getPropertyType().getRepositoryPropertyTypeID());
	}

	@Override
	public IRepositoryObjectReference getObjectReference() {
		return this.objectReference;
	}

	@Override
	public IRepositoryPropertyTypeID getPropertyTypeID() {
		return this.propertyTypeID;
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof IRepositoryPropertyReference && REFERENCES_EQUAL_PROPERTY_HASHER.isEqual(this, (IRepositoryPropertyReference) object);
	}

	@Override
	public int hashCode() {
		return REFERENCES_EQUAL_PROPERTY_HASHER.getHashCode(this);
	}

	@Override
	public String toString() {
		return this.objectReference + "." + this.propertyTypeID.toCanonicalString();
	}
}
