// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess;

import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ILocksAndPermissionsManagerDeprecated;
import com.velrevia.repository.interFace.implementation.workspace.IRepositoryWorkspaceRO;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.lib.high.implementation.filearchive.FileArchive;

/**
 * One opened repository. Its data are read through snapshots: each committed transaction makes a new current
 * snapshot; a snapshot is described by an object sample of the snapshot object type and opened by its ID.
 */
public interface IRepositoryInterfaceRO {

	IRepositoryTypeManagerRO getTypeManager();

	ListenerManager<IRepositoryInterfaceListener> getListenerManager();

	/** The information (object sample) of the current snapshot. */
	IRepositoryObjectSample sampleCurrentSnapshotInformation();

	/** The information of the snapshots that can be opened, oldest first. */
	IList_<IRepositoryObjectSample> getAvailableSnapshotInformations();

	/** Opens the snapshot with the given snapshot ID (see RepositorySamples.getSnapshotID). */
	IRepositorySnapshotRO openSnapshot(IRepositoryPropertySetSample snapshotID) throws EXNotReproducibleSnapshot;

	/** The files that file property values refer to. */
	FileArchive getFileArchive();

	IRepositoryWorkspaceRO getWorkspace();

	ILocksAndPermissionsManagerDeprecated getLocksAndPermissionsManagerDeprecated();
}
