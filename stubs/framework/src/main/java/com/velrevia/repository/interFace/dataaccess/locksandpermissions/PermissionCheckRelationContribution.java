// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;

/**
 * The object of one role of a relation to check permissions for: an existing object (by ID), or an object still to
 * be created, given with its nearest existing ancestor (the permission operand).
 */
public final class PermissionCheckRelationContribution {

	private final IRepositoryObjectTypeID parentObjectTypeID;
	private final IRepositoryPropertySetSample parentObjectID;
	private final IRepositoryPropertySetSample objectID;

	public PermissionCheckRelationContribution(final IRepositoryPropertySetSample objectID) {
		this(null, null, objectID);
	}

	public PermissionCheckRelationContribution(final IRepositoryObjectTypeID parentObjectTypeID, final IRepositoryPropertySetSample parentObjectID,
			final IRepositoryPropertySetSample objectID) {
		this.parentObjectTypeID = parentObjectTypeID;
		this.parentObjectID = parentObjectID;
		this.objectID = objectID;
	}

	public IRepositoryPropertySetSample getObjectID() {
		return this.objectID;
	}

	/** The type of the nearest existing ancestor of an object to be created; null for an existing object. */
	public IRepositoryObjectTypeID getParentObjectTypeID() {
		return this.parentObjectTypeID;
	}

	public IRepositoryPropertySetSample getParentObjectID() {
		return this.parentObjectID;
	}
}
