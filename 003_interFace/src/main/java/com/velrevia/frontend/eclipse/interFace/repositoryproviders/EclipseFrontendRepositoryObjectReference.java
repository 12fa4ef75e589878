/*
 * Extends a repository reference with a reference to one object inside that repository. Every
 * constructor first lets the superclass resolve the repository through the registered providers,
 * so each can throw EXRepositoryHasNoRepositoryProvider. The three constructors differ only in how
 * they obtain the object reference.
 */
package com.velrevia.frontend.eclipse.interFace.repositoryproviders;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;

public class EclipseFrontendRepositoryObjectReference extends EclipseFrontendRepositoryReference {

	private final IRepositoryObjectReference repositoryObjectReference;
	
	
	
	public EclipseFrontendRepositoryObjectReference(final IRepositoryObject repositoryObject) throws EXRepositoryHasNoRepositoryProvider, EXNotReproducibleSnapshot {
		// The repository comes from the object's own snapshot; only this constructor declares
		// EXNotReproducibleSnapshot.
		super(repositoryObject.getSnapshot().getRepositoryInterface());
		this.repositoryObjectReference = new RepositoryObjectReference(repositoryObject);
	}

	
	public EclipseFrontendRepositoryObjectReference(final IRepositoryInterfaceRO repositoryInterfaceRO, final IRepositoryObjectSample repositoryObjectSample) throws EXRepositoryHasNoRepositoryProvider {
		super(repositoryInterfaceRO);
		// Object type and object ID are read from the sample, with the ID resolved through the
		// repository's type manager, then combined into a new RepositoryObjectReference.
		final IRepositoryObjectTypeID repositoryObjectTypeID = repositoryObjectSample.getObjectTypeID();					
		final IRepositoryPropertySetSample repositoryObjectID = repositoryObjectSample.getObjectID(repositoryInterfaceRO.getTypeManager());
		this.repositoryObjectReference = new RepositoryObjectReference(repositoryObjectTypeID, repositoryObjectID);
	}

	
	public EclipseFrontendRepositoryObjectReference(final IRepositoryInterfaceRO repositoryInterfaceRO, final IRepositoryObjectReference repositoryObjectReference) throws EXRepositoryHasNoRepositoryProvider {
		super(repositoryInterfaceRO);
		// Stored as given, with no check against the repository.
		this.repositoryObjectReference = repositoryObjectReference;
	}
	
	public IRepositoryObjectReference getRepositoryObjectReference() {
		return this.repositoryObjectReference;
	}

}
