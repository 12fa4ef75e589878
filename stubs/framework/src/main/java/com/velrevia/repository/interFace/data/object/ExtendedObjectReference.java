// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.object;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;

/** An object reference together with the repository interface it refers into (e.g. for drag and drop). */
public class ExtendedObjectReference implements IRepositoryObjectReference {

	private final IRepositoryObjectReference objectReference;
	private final IRepositoryInterfaceRO repositoryInterface;

	public ExtendedObjectReference(final IRepositoryObjectReference objectReference, final IRepositoryInterfaceRO repositoryInterface) {
		this.objectReference = objectReference;
		this.repositoryInterface = repositoryInterface;
	}

	public IRepositoryInterfaceRO getRepositoryInterface() {
		return this.repositoryInterface;
	}

	@Override
	public IRepositoryObjectTypeID getObjectTypeID() {
		return this.objectReference.getObjectTypeID();
	}

	@Override
	public IRepositoryPropertySetSample getObjectID() {
		return this.objectReference.getObjectID();
	}
}
