// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess;

import com.velrevia.lib.java.collections.IList_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryIterator_IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategory;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

/** A read-only state of the repository data; open until closeSnapshot(). */
public interface IRepositorySnapshotRO {

	IRepositoryInterfaceRO getRepositoryInterface();

	IRepositoryTypeManagerRO getTypeManager();

	/** The information (object sample of the snapshot object type) of this snapshot. */
	IRepositoryObjectSample getSnapshotInformation();

	boolean isOpen();

	void closeSnapshot();

	/** The root of the object tree; null when the repository has none. */
	IRepositoryObject getRepositoryRootObject() throws EXNotReproducibleSnapshot;

	/** The object of the given (possibly abstract) type with the given object ID, null when there is none. */
	IRepositoryObject findRepositoryObject(IRepositoryObjectType objectType, IRepositoryPropertySetSample objectID) throws EXNotReproducibleSnapshot;

	/** All objects of the given type and its sub types. */
	IRepositoryIterator_IRepositoryObject findAllObjectOfType(IRepositoryObjectType objectType) throws EXNotReproducibleSnapshot;

	/** The object type category with the given ID, null when there is none. */
	IRepositoryObjectTypeCategory getObjectTypeCategory(IRepositoryObjectTypeCategoryID objectTypeCategoryID);

	IList_<IRepositoryObjectTypeCategory> getAllObjectTypeCategoriesForObjectType(IRepositoryObjectType objectType);
}
