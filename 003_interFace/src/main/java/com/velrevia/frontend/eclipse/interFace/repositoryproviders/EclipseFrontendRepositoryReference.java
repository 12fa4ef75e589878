/*
 * Identifies a repository by a pair of plain strings, the provider type ID and the repository ID,
 * so it can be stored and compared without a live interface. Translation in both directions runs
 * through the providers cached by RepositoryProviderExtensionPoint, consulted in their collection
 * order.
 */
package com.velrevia.frontend.eclipse.interFace.repositoryproviders;

import com.velrevia.frontend.eclipse.interFace.plugin.extensions.RepositoryProviderExtensionPoint;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;

public class EclipseFrontendRepositoryReference {

	private final String repositoryTypeID;
	private final String repositoryID;

	public EclipseFrontendRepositoryReference(final IRepositoryInterfaceRO repositoryInterface) throws EXRepositoryHasNoRepositoryProvider {
		
		String foundRepositoryID = null;
		String foundRepositoryTypeID = null;
		
		final ICollection_<IRepositoryProvider> repositoryProviders = RepositoryProviderExtensionPoint.getInstance().getRepositoryProviders();
		
		// Stops at the first provider that returns a non-null ID and takes the type ID from that
		// same provider. With provider A returning null and B returning "r1", the result is B's
		// type ID with "r1", and later providers are never asked.
		for(IIterator_<IRepositoryProvider> i = repositoryProviders.iterator(); foundRepositoryID==null && i.hasNext();) {
			final IRepositoryProvider repositoryProvider = i.next();
			
			foundRepositoryID = repositoryProvider.getRepositoryID(repositoryInterface);
			
			if (foundRepositoryID != null) {
				foundRepositoryTypeID = repositoryProvider.getRepositoryTypeID();
			}
		}

		if (foundRepositoryID == null) {
			throw new EXRepositoryHasNoRepositoryProvider();
		}
		
		this.repositoryTypeID = foundRepositoryTypeID;
		this.repositoryID = foundRepositoryID;
		
	}
	
	
	/**
	 * Stores both values unchecked; no provider is consulted.
	 */
	public EclipseFrontendRepositoryReference(final String repositoryTypeID, final String repositoryID) {
		
		this.repositoryTypeID = repositoryTypeID;
		this.repositoryID = repositoryID;
		
	}
	
	
	static public IRepositoryInterfaceRO findRepositoryInterface (final EclipseFrontendRepositoryReference repositoryReference) {
		
		IRepositoryInterfaceRO foundRepositoryInterface = null;

		final ICollection_<IRepositoryProvider> repositoryProviders = RepositoryProviderExtensionPoint.getInstance().getRepositoryProviders();
		
		// A provider with the matching type ID that returns null does not end the search, so a
		// later provider with the same type ID can still answer. Null is returned when none does.
		for(IIterator_<IRepositoryProvider> i = repositoryProviders.iterator(); foundRepositoryInterface == null && i.hasNext();) {
			final IRepositoryProvider repositoryProvider = i.next();
			if (repositoryProvider.getRepositoryTypeID().equals(repositoryReference.getRepositoryTypeID())) {
				foundRepositoryInterface = repositoryProvider.getRepositoryInterface(repositoryReference.getRepositoryID());
			}
		}
		
		return foundRepositoryInterface;
	}
	
	
	public String getRepositoryTypeID() {
		return this.repositoryTypeID;
	}
	
	
	public String getRepositoryID() {
		return this.repositoryID;
	}
	
	
	public class EXRepositoryHasNoRepositoryProvider extends Exception {
	}
	
	
}
