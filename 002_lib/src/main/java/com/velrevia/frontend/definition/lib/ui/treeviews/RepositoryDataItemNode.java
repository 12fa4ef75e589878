/*
 * Abstract base for the nodes of a repository tree view. Each node holds the access agent that
 * reaches the repository and the snapshot ID it was created for. Subclasses answer the child,
 * parent, text, image and item queries against a snapshot passed in on each call. Equality here
 * covers only this shared context, and the subclasses shown call super.equals before comparing
 * their own key.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;

public abstract class RepositoryDataItemNode {

	private final ITreeViewModelAccessAgent treeViewModelAccessAgent;
	/**
	 * The subclasses shown pass this unchanged to every parent or child node they create, so a
	 * whole tree walk carries one snapshot ID.
	 */
	protected IRepositoryPropertySetSample snapshotID;

	public RepositoryDataItemNode(ITreeViewModelAccessAgent treeViewModelAccessAgent, IRepositoryPropertySetSample snapshotID) {
		this.treeViewModelAccessAgent = treeViewModelAccessAgent;
		this.snapshotID = snapshotID;
	}

	public IRepositoryPropertySetSample getSnapshotID() {
		return this.snapshotID;
	}

	public ITreeViewModelAccessAgent getTreeViewModelAccessAgent() {
		return this.treeViewModelAccessAgent;
	}

	protected IRepositoryInterfaceRO getRepositoryInterface() {
		return this.treeViewModelAccessAgent.getRepositoryInterface();
	}

	public abstract boolean hasChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot;

	public abstract Object[] getChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot;

	public abstract RepositoryDataItemNode getParentNode(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot;

	public abstract String getNodeText(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot;

	public abstract IStreamResource getNodeImage(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot;
	
	public abstract Object getItem(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot;

	/**
	 * Abstract so every subclass must pair a hash with its own equals; the subclasses shown hash
	 * only their key, which equal nodes always share.
	 */
	public abstract int hashCode();

	public boolean equals(Object node) {
		if (!(node instanceof RepositoryDataItemNode)) {
			return false;
		}
		RepositoryDataItemNode otherNode = (RepositoryDataItemNode) node;
		// Both interfaces are compared by this node's agent, so the rule applied is the one from
		// the left-hand node's agent.
		if (!this.treeViewModelAccessAgent.areEqualRepositoryInterfaces(this.treeViewModelAccessAgent.getRepositoryInterface(), otherNode.treeViewModelAccessAgent.getRepositoryInterface())) {
			return false;
		}

		// When the agent does not ask for this check, nodes made for different snapshot IDs can
		// still be equal.
		if (this.treeViewModelAccessAgent.checkSnapshotIDEquality()) {
			if (!this.treeViewModelAccessAgent.areEqualSnapshotIDs(this.snapshotID, otherNode.snapshotID)) {
				return false;
			}
		}

		return true;
	}

}
