/*
 * Implements the repository interface manager with EclipseFrontendRepositoryReference as the
 * portable reference. Interfaces become references and references become interfaces through that
 * class's provider lookups. Equality and hashing use only the two string IDs, and serialization
 * goes through DTRepositoryInterface.
 */
package com.velrevia.frontend.eclipse.interFace.repositoryproviders;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.manager.EXRepositoryInterfaceNotFound;
import com.velrevia.repository.interFace.manager.IRepositoryInterfaceManager;

/**
 * Implementation of IRepositoryInterfaceManager specially for eclipse frontend.
 * States that a EclipseFrontendRepositoryReference is a reference on a
 * repository and valid object of any class implementing IRepositoryInterfaceRO
 * can be fetched via this reference.
 */
public class RepositoryInterfaceManager implements IRepositoryInterfaceManager {

	@Override
	public Object getRepositoryInterfaceReference(final IRepositoryInterfaceRO repositoryInterface) {
		try {
			// This method declares no checked exception, so a repository that no provider claims
			// surfaces as a RuntimeException wrapping the checked one.
			return new EclipseFrontendRepositoryReference(repositoryInterface);
		} catch (final EclipseFrontendRepositoryReference.EXRepositoryHasNoRepositoryProvider e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public IRepositoryInterfaceRO getRepositoryInterface(final Object repositoryInterfaceReference) throws EXRepositoryInterfaceNotFound {
		// The argument must be an EclipseFrontendRepositoryReference; a null lookup result becomes
		// EXRepositoryInterfaceNotFound.
		final IRepositoryInterfaceRO repositoryInterface = EclipseFrontendRepositoryReference.findRepositoryInterface((EclipseFrontendRepositoryReference) repositoryInterfaceReference);
		if (repositoryInterface == null) {
			throw new EXRepositoryInterfaceNotFound();
		}
		return repositoryInterface;
	}

	@Override
	public boolean areRepositoryInterfaceReferencesEqual(final Object repositoryInterfaceReference1, final Object repositoryInterfaceReference2) {
		final EclipseFrontendRepositoryReference eclipseFrontendRepositoryReference1 = (EclipseFrontendRepositoryReference) repositoryInterfaceReference1;
		final String repositoryTypeID1 = eclipseFrontendRepositoryReference1.getRepositoryTypeID();
		final String repositoryID1 = eclipseFrontendRepositoryReference1.getRepositoryID();
		final EclipseFrontendRepositoryReference eclipseFrontendRepositoryReference2 = (EclipseFrontendRepositoryReference) repositoryInterfaceReference2;
		final String repositoryTypeID2 = eclipseFrontendRepositoryReference2.getRepositoryTypeID();
		final String repositoryID2 = eclipseFrontendRepositoryReference2.getRepositoryID();

		// Both IDs must match: type ID "a" with repository ID "b" does not equal type ID "b" with
		// repository ID "a".
		final boolean equals = repositoryTypeID1.equals(repositoryTypeID2) && repositoryID1.equals(repositoryID2);
		return equals;
	}

	@Override
	public int getHashCodeForRepositoryInterfaceReference(final Object repositoryInterfaceReference) {
		final EclipseFrontendRepositoryReference eclipseFrontendRepositoryReference = (EclipseFrontendRepositoryReference) repositoryInterfaceReference;
		final String repositoryTypeID = eclipseFrontendRepositoryReference.getRepositoryTypeID();
		final String repositoryID = eclipseFrontendRepositoryReference.getRepositoryID();
		// XOR of the two string hashes gives equal references equal hash codes. The swapped pair
		// above also collides, because XOR is symmetric.
		final int hashCode = repositoryTypeID.hashCode() ^ repositoryID.hashCode();
		return hashCode;
	}

	@Override
	public IDataType getDataTypeForSerialization() {
		// Returns the shared delegating type, so references are written through the two-string
		// form of DTEclipseFrontendRepositoryReference.
		return DTRepositoryInterface.getInstance();
	}

}
