// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions;

import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionDenied;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

/** Locks (held by one holder at a time) and permission checks for modifying the data of a repository. */
public interface ILocksAndPermissionsManagerDeprecated {

	void checkPermissionForModifyCockpitDataProperty(IRepositoryProperty property) throws EXPermissionDenied, EXNotReproducibleSnapshot;

	void checkPermissionForModifyCockpitDataObjectTypeCategory(IRepositoryObject object) throws EXPermissionDenied, EXNotReproducibleSnapshot;

	void checkPermissionForCreateOrDeleteLink(ICrossLinkRepositoryRelationsReferenceForPermissionCheck relationsReference, IRepositorySnapshotRO snapshot)
			throws EXPermissionDenied, EXNotReproducibleSnapshot;

	/** Lock for modifying the properties and the object type category of the object. */
	ILockDeprecated getLockForModifyCockpitData(IRepositoryObject object) throws EXLockDenied, EXNotReproducibleSnapshot;

	/** Lock for creating a child object of the given type under the parent object. */
	ILockDeprecated getLockForCreateCockpitData(IRepositoryObject parentObject, IRepositoryObjectType objectType) throws EXLockDenied, EXNotReproducibleSnapshot;

	/** Lock for creating or deleting the referenced relations. */
	ILockDeprecated getLockForCreateOrDeleteLink(ICrossLinkRepositoryRelationsReference relationsReference, IRepositorySnapshotRO snapshot)
			throws EXLockDenied, EXNotReproducibleSnapshot;

	/** Whether editors open objects for viewing first (and lock them only when editing starts). */
	boolean shallEditorsSupportViewMode();
}
