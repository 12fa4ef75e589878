/*
 * Placeholder tree node that stands for a snapshot that cannot be reproduced. It has no item,
 * parent, children or image, and ignores the snapshot argument of every query. Its only content is
 * a fixed label in German or English, chosen from the tree view's locale. It never equals any
 * object and always hashes to 0.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;

/**
 * implementation of an repository node for a @link{TreeView} 
 */
public class EmptyRepositoryNode extends RepositoryDataItemNode {
	
	
	/**
	 * constructor 
	 * @param treeViewModelAccessAgent @see RepositoryDataItemNode
	 */
	public EmptyRepositoryNode(final ITreeViewModelAccessAgent treeViewModelAccessAgent, final IRepositoryPropertySetSample snapshotID) {
		
		// Only the agent and snapshot id are handed to the base class; no repository item is
		// stored.
		super(treeViewModelAccessAgent, snapshotID);
	}
	
	/**
	 * @see RepositoryDataItemNode#getItem()
	 */
	@Override
	public Object getItem(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		return null;
	}
	
	
	/**
	 * @see RepositoryDataItemNode#getParentNode() 
	 */
	@Override
    public RepositoryDataItemNode getParentNode(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		return null;
	}
	
	/**
	 * @see RepositoryDataItemNode#hasChildNodes()
	 */
	@Override
    public boolean hasChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		return false;
	}
	
	/**
	 * @see RepositoryDataItemNode#getChildNodes() 
	 */
	@Override
    public Object [] getChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		// An empty array rather than null, matching hasChildNodes returning false.
		return new Object[0];
	}
	
	/**
	 * @see RepositoryDataItemNode#getNodeText()
	 */
	@Override
    public String getNodeText(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		final ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		// Only the language part of the locale is checked, so de_DE and de_AT both get the German
		// text. A missing agent, or any other language, gets the English text.
		if (treeView != null && treeView.getPresentationContext().getLocale().getLanguage().equals("de")) {
			return "Nicht reproduzierbarer Schnappschu\u00df";
		} else {
			return "Not reproducable Snapshot!";
		}
	}
	
	/**
	 * @see RepositoryDataItemNode#getNodeImage() 
	 */
	@Override
    public IStreamResource  getNodeImage(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		return null;
	}
	
	/**
	 * @see RepositoryDataItemNode#equals(java.lang.Object) 
	 */
	@Override
    public boolean equals(final Object node) {
		// Returns false for every argument, so the tree view can never match this node with
		// another node.
		return false;
	}
	
	/**
	 * @see RepositoryDataItemNode#hashCode() 
	 */
	@Override
    public int hashCode() {
		// A constant hash; it cannot contradict equals, since equals never reports two objects
		// equal.
		return 0;
	}
	
	
}
