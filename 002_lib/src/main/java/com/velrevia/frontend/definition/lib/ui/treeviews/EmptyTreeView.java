/*
 * Tree view with no content. There is no root, no node has children, text or an image, and no two
 * nodes are equal. Items and nodes map onto each other unchanged. Setting a presentation context
 * has no effect, and reading it yields the virtual machine user locale context. Registering a
 * listener is refused with IllegalArgumentException, and dispose does nothing.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.treeviews.ITreeView;
import com.velrevia.lib.ui.treeviews.ITreeViewListener;

public class EmptyTreeView implements ITreeView {
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#getInvisibleRoot()
	 */
	public Object getInvisibleRoot() {
		
		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#hasChildNodes(java.lang.Object)
	 */
	public boolean hasChildNodes(final Object parentNode) {
		
		return false;
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#getChildNodes(java.lang.Object)
	 */
	public Object[] getChildNodes(final Object parentNode) {
		
		// Returns null rather than an empty array, so callers must handle a null result here.
		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#getParentNode(java.lang.Object)
	 */
	@Override
	public Object getParentNode(final Object childNode) {
		
		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#getNodeText(java.lang.Object)
	 */
	public String getNodeText(final Object node) {
		
		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#getNodeImage(java.lang.Object)
	 */
	public IStreamResource getNodeImage(final Object node) {
		
		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#areEqualNodes(java.lang.Object, java.lang.Object)
	 */
	public boolean areEqualNodes(final Object node1, final Object node2) {
		
		// False even for the same object passed twice.
		return false;
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#getHashCodeForNode(java.lang.Object)
	 */
	public int getHashCodeForNode(final Object node) {
		
		return 0;
	}
	
	
	/**
	 * Ignored; getPresentationContext does not reflect any value set here.
	 */
	public void setPresentationContext(final PresentationContext presentationContext) {
		
	}
	
	
	@Override
	public PresentationContext getPresentationContext() {
		
		// A new lookup on each call instead of a stored value, because the setter stores nothing.
		return PresentationContext.getVirtualMachineUserLocaleForNow();
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#dispose()
	 */
	public void dispose() {
		
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#setupTreeViewListener(com.velrevia.lib.ui.treeviews.ITreeViewListener)
	 */
	public void setupTreeViewListener(final ITreeViewListener treeViewListener) {
		
		// Every listener is rejected, including null, so callers cannot register for events on
		// this view.
		throw new IllegalArgumentException();
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#getItemForNode(java.lang.Object)
	 */
	public Object getItemForNode(final Object node) {
		
		// Item and node are the same object in both directions, so
		// getNodeForItem(getItemForNode(x)) returns x.
		return node;
	}
	
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.treeviews.ITreeView#getNodeForItem(java.lang.Object)
	 */
	public Object getNodeForItem(final Object item) {
		
		return item;
	}
	
}
