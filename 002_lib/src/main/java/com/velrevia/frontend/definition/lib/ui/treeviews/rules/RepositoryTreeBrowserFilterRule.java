package com.velrevia.frontend.definition.lib.ui.treeviews.rules;

import com.velrevia.frontend.definition.lib.ui.treeviews.EmptyRepositoryNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryAttributeSetNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryCrossLinkRelationContributionNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryCrossLinkRelationNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryModuleTypeNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryObjectNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryObjectSampleNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryPropertyNode;
import com.velrevia.lib.ui.treeviews.ITreeView;

/**
 * Repeats the parent's checks inline rather than calling super, so changes to the parent's check
 * do not reach this rule. It differs only for module type nodes, whose result depends on where
 * they sit in the tree.
 */
public class RepositoryTreeBrowserFilterRule extends OnlyCurrentSnapshotTreeRule {

	@Override
	public int check(Object node, ITreeView treeViewer) {

		// Root
		if (node instanceof EmptyRepositoryNode) {
			return 1;
		}

		// Object Nodes

		if (node instanceof RepositoryObjectNode) {
			return 1;
		}

		if (node instanceof RepositoryObjectSampleNode) {
			RepositoryObjectSampleNode objectSampleNode = (RepositoryObjectSampleNode) node;

			if (isCurrentRepositorySnapshotNode(objectSampleNode)) {
				// the node represents a current object. links that point to
				// this object may be in different snapshots than the current
				// one, so all sub nodes have to be checked
				return 2;
			} else {
				return 3; // there may be current children
				// with links to other
				// current objects
			}
		}

		// Module Type Nodes

		if (node instanceof RepositoryModuleTypeNode) {

			// Module type nodes whose grandparent is an object sample node are treated like the other sub nodes

			Object parent = treeViewer.getParentNode(node);

			// A module type node gets 1 only when its grandparent is an object sample node.
			// Without a parent or grandparent, or under any other grandparent, it gets 2.
			if (parent != null) {
				Object parentsParent = treeViewer.getParentNode(parent);
				if (parentsParent != null && parentsParent instanceof RepositoryObjectSampleNode) {
					return 1;
				}
			}

			return 2;
		}

		// Property Nodes

		if (node instanceof RepositoryAttributeSetNode) {
			return 1;
		}

		if (node instanceof RepositoryPropertyNode) {
			return 1;
		}

		if (node instanceof RepositoryCrossLinkRelationNode) {
			return 1;
		}

		if (node instanceof RepositoryCrossLinkRelationContributionNode) {
			return 1;
		}

		return 0;
	}
}
