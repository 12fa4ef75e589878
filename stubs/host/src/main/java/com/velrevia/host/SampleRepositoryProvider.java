// Stand-in for the VELREVIA host program: the repository provider of the repositories the console host opens,
// handed to 003's repositoryprovider extension point in the host's plugin.xml.
package com.velrevia.host;

import java.util.LinkedHashMap;
import java.util.Map;

import com.velrevia.frontend.eclipse.interFace.repositoryproviders.IRepositoryProvider;
import com.velrevia.frontend.eclipse.interFace.repositoryproviders.IRepositoryProviderExtension;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;

public final class SampleRepositoryProvider implements IRepositoryProviderExtension, IRepositoryProvider {

	static final String REPOSITORY_TYPE_ID = "com.velrevia.host.standin";

	private static final Map<String, IRepositoryInterfaceRO> REPOSITORIES = new LinkedHashMap<>();

	/** Makes an opened repository known to the provider under a new repository ID. */
	static synchronized void register(final IRepositoryInterfaceRO repositoryInterface) {
		REPOSITORIES.put("sample" + (REPOSITORIES.size() + 1), repositoryInterface);
	}

	@Override
	public ICollection_<IRepositoryProvider> getRepositoryProviders() {
		return new ArrayList_<>(this);
	}

	@Override
	public String getRepositoryTypeID() {
		return REPOSITORY_TYPE_ID;
	}

	@Override
	public String getLocalizedName() {
		return "In-memory repository";
	}

	@Override
	public String getLocalizedNameInPlural() {
		return "In-memory repositories";
	}

	@Override
	public IStreamResource getIcon16x16() {
		return SampleFrontendDeclarations.REPOSITORY_ICON;
	}

	@Override
	public synchronized String getRepositoryID(final IRepositoryInterfaceRO repositoryInterface) {
		for (final Map.Entry<String, IRepositoryInterfaceRO> entry : REPOSITORIES.entrySet()) {
			if (entry.getValue() == repositoryInterface) {
				return entry.getKey();
			}
		}
		return null;
	}

	@Override
	public synchronized IRepositoryInterfaceRO getRepositoryInterface(final String repositoryID) {
		return REPOSITORIES.get(repositoryID);
	}

	@Override
	public synchronized ICollection_<IRepositoryInterfaceRO> getAvailableRepositoryInterfaces() {
		final ICollectionRW_<IRepositoryInterfaceRO> repositoryInterfaces = new ArrayList_<>();
		repositoryInterfaces.addAll(REPOSITORIES.values());
		return repositoryInterfaces;
	}
}
