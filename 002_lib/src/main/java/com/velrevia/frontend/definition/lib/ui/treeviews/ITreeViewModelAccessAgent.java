/*
 * Extends the tree view contract with what repository tree nodes need from their view. Nodes can
 * reach the current snapshot and its id, the repository interface, and the repository and frontend
 * type managers. They can also compare interfaces or snapshot ids for equality and report refresh
 * times. RepositoryAttributeSetNode, for example, takes labels and icons from
 * getFrontendTypeManager, and EmptyRepositoryNode reads its locale through the inherited
 * getPresentationContext.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.ui.treeviews.ITreeView;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

public interface ITreeViewModelAccessAgent extends ITreeView {
	
	IRepositorySnapshotRO getCurrentSnapshot();
	
	IRepositoryPropertySetSample getCurrentSnapshotID();
	
	boolean areEqualRepositoryInterfaces(final IRepositoryInterfaceRO repositoryInterface1, final IRepositoryInterfaceRO repositoryInterface2);
	
	boolean areEqualSnapshotIDs(final IRepositoryPropertySetSample snapshotID1, final IRepositoryPropertySetSample snapshotID2);
	
	IRepositoryInterfaceRO getRepositoryInterface();
	
	IRepositoryTypeManagerRO getRepositoryTypeManager();
	
	IFrontendTypeManager getFrontendTypeManager();
	
	void updateTimeOfRefresh(long timeOfRefresh);
	
	boolean checkSnapshotIDEquality();
	
}
