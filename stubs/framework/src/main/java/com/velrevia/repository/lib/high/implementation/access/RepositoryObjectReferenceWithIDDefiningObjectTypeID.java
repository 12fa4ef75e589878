// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

/**
 * Object reference whose object type is the one that declares the ID attribute set type of the object's type, so
 * references to the same object through different (sub) types of it are equal.
 */
public class RepositoryObjectReferenceWithIDDefiningObjectTypeID extends RepositoryObjectReference {

	public RepositoryObjectReferenceWithIDDefiningObjectTypeID(final IRepositoryObjectType objectType, final IRepositoryPropertySetSample objectID) {
		super(((IRepositoryObjectType) objectType.getIDAttributeSetType().getDefiningItemType()).getRepositoryObjectTypeID(), objectID);
	}

	public RepositoryObjectReferenceWithIDDefiningObjectTypeID(final IRepositoryObjectReference objectReference, final IRepositoryTypeManagerRO typeManager) {
		this(typeManager.getObjectType(objectReference.getObjectTypeID()), objectReference.getObjectID());
	}
}
