// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.genericmodifications.interFace.type;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.IIDSampleAndLockDeprecated;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.manager.IGenericModificationTypeManager;

/** Whether and how objects of an object type may be created by generic editors. */
public interface IGenericModificationObjectType {

	IRepositoryObjectType getRepositoryObjectType();

	IGenericModificationTypeManager getGenericModificationTypeManager();

	IGenericModificationAttributeSetType getGenericModificationAttributeSetType(IRepositoryAttributeSetType attributeSetType);

	boolean isCreatableGenerically();

	/** A new object ID (a free value for each property of the ID attribute set type). */
	IRepositoryPropertySetSample allocateNewObjectID();

	/** A free value of the ID property for a new object under the parent object, reserved until the lock is released. */
	IIDSampleAndLockDeprecated getNextFreeObjectID(IRepositoryPropertyType idPropertyType, IRepositoryObject parentObject) throws EXNotReproducibleSnapshot, EXLockDenied;
}
