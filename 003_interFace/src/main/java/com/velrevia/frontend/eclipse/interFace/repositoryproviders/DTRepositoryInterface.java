/*
 * Data type for IRepositoryInterfaceRO values that delegates to
 * DTEclipseFrontendRepositoryReference. It turns a live interface into its provider-based
 * reference and a reference back into a live interface, using the registered repository providers.
 */
package com.velrevia.frontend.eclipse.interFace.repositoryproviders;

import com.velrevia.lib.codec.data.DelegatingDataType;
import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.manager.EXRepositoryInterfaceNotFound;

public class DTRepositoryInterface extends DelegatingDataType {
	
	private static DTRepositoryInterface instance;
	
	public static synchronized DTRepositoryInterface getInstance() {
		if (instance == null) {
			instance = new DTRepositoryInterface();
		}
		return instance;
	}
	
	
	private DTRepositoryInterface() {
		super(DTEclipseFrontendRepositoryReference.getInstance());
	}

	@Override
	protected Object unwrapData(final Object wrappedData) {
		final IRepositoryInterfaceRO typedData = (IRepositoryInterfaceRO) wrappedData;
		try {
			// A repository that no provider claims maps to null instead of raising an exception.
			return new EclipseFrontendRepositoryReference(typedData);
		} catch (final EclipseFrontendRepositoryReference.EXRepositoryHasNoRepositoryProvider e) {
			return null;
		}
	}

	@Override
	protected Object createWrappedData(final Object unwrappedData) throws EXDataCreationFailed {
		final EclipseFrontendRepositoryReference repositoryReference = (EclipseFrontendRepositoryReference) unwrappedData;
		
		final IRepositoryInterfaceRO repositoryInterface;
		
		// Null maps to null. Otherwise the first provider with a matching type ID that returns an
		// interface is used; if none is found, creation fails with EXRepositoryInterfaceNotFound
		// as the cause.
		if (unwrappedData == null) {
			repositoryInterface = null;
		} else {
			repositoryInterface = EclipseFrontendRepositoryReference.findRepositoryInterface(repositoryReference);
			if (repositoryInterface == null) {
				throw new EXDataCreationFailed(new EXRepositoryInterfaceNotFound());
			}
		}
		
		return repositoryInterface;
	}
	
	
}
