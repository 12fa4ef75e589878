// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess;

import com.velrevia.lib.listener.IDisposeListener;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;

/** Listens to a repository interface; dispose() is called when the repository is closed. */
public interface IRepositoryInterfaceListener extends IDisposeListener {

	/** A transaction was committed: there is a new current snapshot. */
	void repositoryNewCurrentSnapshot(IRepositoryObjectSample newCurrentSnapshotInformation);

	/** Snapshots were added to or removed from the available snapshots. */
	void repositorySnapshotListModified();
}
