// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.data.RepositorySamples;
import com.velrevia.repository.interFace.manager.EXCannotSerializeRepositoryInterfaces;
import com.velrevia.repository.interFace.manager.EXRepositoryInterfaceNotFound;
import com.velrevia.repository.interFace.manager.IRepositoryInterfaceManager;

/**
 * Repository interface references (through the IRepositoryInterfaceManager registered on the extension point
 * com.velrevia.repository.repositoryinterfacemanager, element "repositoryinterfacemanager", attribute "class") and
 * work on the current snapshot.
 */
public final class RepositoryInterfaces {

	public static final String REPOSITORY_INTERFACE_MANAGER_EXTENSION_POINT_ID = "com.velrevia.repository.repositoryinterfacemanager";

	private static IRepositoryInterfaceManager repositoryInterfaceManager = null;

	private RepositoryInterfaces() {
	}

	/** The registered manager, null when none is (yet) registered. */
	private static synchronized IRepositoryInterfaceManager findRepositoryInterfaceManager() {
		if (repositoryInterfaceManager == null) {
			final ICollection_<Object> managers = Bundles.createExtensionObjects(REPOSITORY_INTERFACE_MANAGER_EXTENSION_POINT_ID, "repositoryinterfacemanager", "class",
					IRepositoryInterfaceManager.class);
			if (!managers.isEmpty()) {
				repositoryInterfaceManager = (IRepositoryInterfaceManager) managers.iterator().next();
			}
		}
		return repositoryInterfaceManager;
	}

	private static IRepositoryInterfaceManager getRepositoryInterfaceManager() {
		final IRepositoryInterfaceManager manager = findRepositoryInterfaceManager();
		if (manager == null) {
			throw new IllegalStateException("No repository interface manager is registered on " + REPOSITORY_INTERFACE_MANAGER_EXTENSION_POINT_ID);
		}
		return manager;
	}

	public static Object getRepositoryInterfaceReference(final IRepositoryInterfaceRO repositoryInterface) {
		return getRepositoryInterfaceManager().getRepositoryInterfaceReference(repositoryInterface);
	}

	public static IRepositoryInterfaceRO getRepositoryInterface(final Object repositoryInterfaceReference) throws EXRepositoryInterfaceNotFound {
		return getRepositoryInterfaceManager().getRepositoryInterface(repositoryInterfaceReference);
	}

	public static boolean areRepositoryInterfaceReferencesEqual(final Object repositoryInterfaceReference1, final Object repositoryInterfaceReference2) {
		return getRepositoryInterfaceManager().areRepositoryInterfaceReferencesEqual(repositoryInterfaceReference1, repositoryInterfaceReference2);
	}

	public static int getHashCodeForRepositoryInterfaceReference(final Object repositoryInterfaceReference) {
		return getRepositoryInterfaceManager().getHashCodeForRepositoryInterfaceReference(repositoryInterfaceReference);
	}

	/** The data type that serializes repository interfaces; fails when no manager is registered. */
	public static IDataType getDataTypeForSerialization() throws EXCannotSerializeRepositoryInterfaces {
		final IRepositoryInterfaceManager manager = findRepositoryInterfaceManager();
		if (manager == null) {
			throw new EXCannotSerializeRepositoryInterfaces();
		}
		return manager.getDataTypeForSerialization();
	}

	/**
	 * Opens the current snapshot, hands it to the processor and closes it. When the snapshot cannot be reproduced
	 * (a newer one became current meanwhile) the work is done again on the new current snapshot.
	 */
	public static void doWithCurrentSnapshot(final IRepositoryInterfaceRO repositoryInterface, final IWithCurrentSnapshotProcessor processor) {
		EXNotReproducibleSnapshot lastException = null;
		for (int attempt = 0; attempt < 10; attempt++) {
			IRepositorySnapshotRO snapshot = null;
			try {
				snapshot = repositoryInterface.openSnapshot(RepositorySamples.getSnapshotID(repositoryInterface.sampleCurrentSnapshotInformation(), repositoryInterface.getTypeManager()));
				processor.doWithCurrentSnapshot(snapshot);
				return;
			} catch (final EXNotReproducibleSnapshot e) {
				// the current snapshot changed meanwhile: again on the new one
				lastException = e;
			} finally {
				if (snapshot != null && snapshot.isOpen()) {
					snapshot.closeSnapshot();
				}
			}
		}
		throw new IllegalStateException("The current snapshot cannot be reproduced", lastException);
	}
}
