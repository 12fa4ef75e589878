// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.manager;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;

/**
 * Makes references to repository interfaces that outlive them (e.g. in editor inputs) and finds the interfaces
 * again. Registered on the extension point com.velrevia.repository.repositoryinterfacemanager (element
 * "repositoryinterfacemanager", attribute "class"); see RepositoryInterfaces.
 */
public interface IRepositoryInterfaceManager {

	Object getRepositoryInterfaceReference(IRepositoryInterfaceRO repositoryInterface);

	IRepositoryInterfaceRO getRepositoryInterface(Object repositoryInterfaceReference) throws EXRepositoryInterfaceNotFound;

	boolean areRepositoryInterfaceReferencesEqual(Object repositoryInterfaceReference1, Object repositoryInterfaceReference2);

	int getHashCodeForRepositoryInterfaceReference(Object repositoryInterfaceReference);

	/** The data type that serializes repository interfaces (as IRepositoryInterfaceRO values). */
	IDataType getDataTypeForSerialization();
}
