// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;

/** Reference to an object by its object type ID and object ID (sample of its ID attribute set). */
public class RepositoryObjectReference implements IRepositoryObjectReference {

	private final IRepositoryObjectTypeID objectTypeID;
	private final IRepositoryPropertySetSample objectID;

	public RepositoryObjectReference(final IRepositoryObjectTypeID objectTypeID, final IRepositoryPropertySetSample objectID) {
		this.objectTypeID = objectTypeID;
		this.objectID = objectID;
	}

	public RepositoryObjectReference(final IRepositoryObject object) throws EXNotReproducibleSnapshot {
		this(object.getObjectType().getRepositoryObjectTypeID(), object.getAttributeSet(object.getObjectType().getIDAttributeSetType()).sample());
	}

	@Override
	public IRepositoryObjectTypeID getObjectTypeID() {
		return this.objectTypeID;
	}

	@Override
	public IRepositoryPropertySetSample getObjectID() {
		return this.objectID;
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof IRepositoryObjectReference && REFERENCING_EQUAL_OBJECTS_HASHER.isEqual(this, (IRepositoryObjectReference) object);
	}

	@Override
	public int hashCode() {
		return REFERENCING_EQUAL_OBJECTS_HASHER.getHashCode(this);
	}

	@Override
	public String toString() {
		return this.objectTypeID.toCanonicalString() + this.objectID;
	}
}
