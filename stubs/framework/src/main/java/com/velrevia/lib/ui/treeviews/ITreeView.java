// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.treeviews;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;

/** The model of a tree view: nodes from an invisible root down, their texts and icons. */
public interface ITreeView {

	Object getInvisibleRoot();

	boolean hasChildNodes(Object parentNode);

	Object[] getChildNodes(Object parentNode);

	Object getParentNode(Object childNode);

	String getNodeText(Object node);

	IStreamResource getNodeImage(Object node);

	boolean areEqualNodes(Object node1, Object node2);

	int getHashCodeForNode(Object node);

	PresentationContext getPresentationContext();

	void setPresentationContext(PresentationContext presentationContext);

	/** The view's item shown for a node, and back. */
	Object getItemForNode(Object node);

	Object getNodeForItem(Object item);

	void setupTreeViewListener(ITreeViewListener treeViewListener);

	void dispose();
}
