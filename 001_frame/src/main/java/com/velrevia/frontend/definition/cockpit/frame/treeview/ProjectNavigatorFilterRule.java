package com.velrevia.frontend.definition.cockpit.frame.treeview;

import com.velrevia.frontend.definition.lib.ui.treeviews.EmptyRepositoryNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.ITreeViewModelAccessAgent;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryAttributeSetNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryCrossLinkRelationContributionNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryCrossLinkRelationNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryModuleTypeNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryObjectNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryObjectSampleNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.RepositoryPropertyNode;
import com.velrevia.frontend.definition.lib.ui.treeviews.rules.OnlyCurrentSnapshotTreeRule;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.ui.treeviews.ITreeView;
import com.velrevia.repository.cockpit.interFace.declaration.frame.project.COTIDsProject;
import com.velrevia.repository.cockpit.interFace.declaration.frame.stakeholder.CMTIDsStakeholder;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSetReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;

/**
 * Return codes: 1 shown, 2 skipped, 3 hidden (see the module type comment in
 * ProjectViewFilterRule). Unlike that rule, module type nodes are never classified by position
 * here.
 */
public class ProjectNavigatorFilterRule extends OnlyCurrentSnapshotTreeRule {

	/**
	 * Branches are tested in order and the first matching type decides. Any node type not listed
	 * gets 0.
	 */
	public int check(Object element, ITreeView treeview) {
		if(element instanceof EmptyRepositoryNode) {
			return 3;
		}
		else if(element instanceof RepositoryObjectNode) {
			RepositoryObjectNode objectNode = (RepositoryObjectNode)element;
			ITreeViewModelAccessAgent exTreeView = objectNode.getTreeViewModelAccessAgent();
			
			// An object node without a tree view model access agent gets 3, the same as an empty
			// node.
			if(exTreeView == null) {
				return 3;
			}

			return 1;
		}
		else if(element instanceof RepositoryObjectSampleNode) {
			RepositoryObjectSampleNode repositoryObjectSampleNode = (RepositoryObjectSampleNode)element;
			// The snapshot test comes from the base rule. The current snapshot's sample node gets
			// 2 and every other snapshot's sample node gets 3.
			if(isCurrentRepositorySnapshotNode(repositoryObjectSampleNode)) {
				return 2;
			}
			return 3;
		}
		
	
		else if (element instanceof RepositoryModuleTypeNode) {
			// Every module type node gets 2, wherever it sits in the tree.
			return 2;
		}
		
		// Each module type node contains an attribute set node. This
		// 'virtual' node has no special additional information. It is added
		// to be conform with the definition of an AttributeSet. This 
		// node will be skipped.
		else if (element instanceof RepositoryAttributeSetNode) {
			Object parent = treeview.getParentNode(element);
			if(parent != null && parent instanceof RepositoryModuleTypeNode) {
				RepositoryModuleTypeNode moduleTypeNode=(RepositoryModuleTypeNode)parent;
				IRepositoryModuleTypeID moduleTypeID=moduleTypeNode.getModuleTypID();
				IHasher_<IRepositoryModuleTypeID> mtidHasher = IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER;
				// The 1 result requires two matches: the parent module is the stakeholder module
				// and the attribute set belongs to a project-typed object. Any other attribute set
				// falls through to 2.
				if (mtidHasher.isEqual(moduleTypeID, CMTIDsStakeholder.MODULE_TYPE_ID)) { 
					RepositoryAttributeSetNode attributeSetNode = (RepositoryAttributeSetNode) element;
					IRepositoryAttributeSetReference attributeSetReference = attributeSetNode.getAttributeSetReference();
					IRepositoryObjectReference objectReference = attributeSetReference.getObjectReference();
					IRepositoryObjectTypeID objectTypeID = objectReference.getObjectTypeID();
					IHasher_<IRepositoryObjectTypeID> otidHasher = IRepositoryObjectTypeID.IS_EQUAL_OBJECT_TYPE_ID_HASHER;
					if (otidHasher.isEqual(objectTypeID, COTIDsProject.OBJECT_TYPE_ID)) { 
				        return 1;
					}
				}
			}
			
			return 2;
		}
		else if (element instanceof RepositoryPropertyNode) {
			// Property nodes always get 3.
			return 3;
		}
		else if(element instanceof RepositoryCrossLinkRelationNode) {
			return 2;
		}
		else if(element instanceof RepositoryCrossLinkRelationContributionNode) {
			// Cross-link contribution nodes get 1, while the relation nodes above them get 2.
			return 1;
		}
		else {
			return 0;
		}
	}
}
