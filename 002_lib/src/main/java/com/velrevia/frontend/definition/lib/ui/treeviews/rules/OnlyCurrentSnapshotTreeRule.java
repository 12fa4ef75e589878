/*
 * Classifies repository tree nodes for a tree view filter by returning an int code per node kind.
 * Object sample nodes are the only case that depends on data: their snapshot ID is compared with
 * the repository's current snapshot ID through the node's access agent, giving 2 on a match and 3
 * otherwise. The other listed node types give 1, anything else gives 0, and the tree viewer
 * argument is not used here.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews.rules;

import com.velrevia.frontend.definition.lib.ui.treeviews.EmptyRepositoryNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.ITreeViewModelAccessAgent;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryAttributeSetNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryCrossLinkRelationContributionNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryCrossLinkRelationNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryModuleTypeNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryObjectNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryObjectSampleNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryPropertyNode;
import com.velrevia.lib.ui.treeviews.ITreeView;
import com.velrevia.lib.ui.treeviews.ITreeViewFilterRule;
import com.velrevia.repository.interFace.data.RepositorySamples;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;

/**
 * Filter rule that accepts object samples of the current snapshot.
 * 
 */

public class OnlyCurrentSnapshotTreeRule implements ITreeViewFilterRule {

	/**
	 * Protected so subclasses that override check, such as RepositoryTreeBrowserFilterRule, can
	 * reuse the snapshot comparison.
	 */
	protected boolean isCurrentRepositorySnapshotNode(RepositoryObjectSampleNode node) {
		ITreeViewModelAccessAgent agent = node.getTreeViewModelAccessAgent();

		// The current snapshot sample is queried fresh on every call, so nothing is cached and
		// each object sample node costs one repository query.
		IRepositoryObjectSample currentSample = agent
				.getRepositoryInterface()
				.sampleCurrentSnapshotInformation();
		IRepositoryPropertySetSample currentSampleSnapshotID = RepositorySamples.getSnapshotID(currentSample, agent
				.getRepositoryTypeManager());

		// The comparison goes through the agent rather than equals on the two samples.
		return (agent.areEqualSnapshotIDs(currentSampleSnapshotID, node.getSnapshotID()));

	}

	@Override
	public int check(Object node, ITreeView treeViewer) {
		if (node instanceof EmptyRepositoryNode) {
			return 1;
		}

		if (node instanceof RepositoryObjectNode) {
			return 1;
		}

		if (node instanceof RepositoryObjectSampleNode) {
			RepositoryObjectSampleNode objectSampleNode = (RepositoryObjectSampleNode) node;

			if (isCurrentRepositorySnapshotNode(objectSampleNode)) {
				// the node represents a current object. links that point to this object may be in different snapshots than
				// the current one, so all sub nodes have to be checked
				return 2;
			} else {
				return 3; // there may be current children with links to other current objects
			}
		}

		if (node instanceof RepositoryModuleTypeNode) {
			return 1;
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

		// Reached for null and for any node type not listed above.
		return 0;
	}
}
