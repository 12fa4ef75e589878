// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.object;

import com.velrevia.lib.codec.data.lib.generic.AbstractCollectionDataType;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

/** Collections of object references of the repository of a type manager; decoded as an ArrayList_. */
public class DTCollection_RepositoryObjectReference extends AbstractCollectionDataType {

	public static DTCollection_RepositoryObjectReference getInstance(final IRepositoryTypeManagerRO typeManager) {
		return new DTCollection_RepositoryObjectReference(typeManager);
	}

	private DTCollection_RepositoryObjectReference(final IRepositoryTypeManagerRO typeManager) {
		super(DTRepositoryObjectReference.getInstance(typeManager));
	}
}
