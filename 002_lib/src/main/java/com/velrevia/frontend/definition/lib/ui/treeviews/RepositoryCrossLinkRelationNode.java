/*
 * Represents a cross-link relation in a repository tree view as seen from one of its
 * contributions, between that contribution's attribute-set node above and the other contributions
 * below. Only a reference to the parent contribution is stored; it is resolved lazily against the
 * snapshot each call passes in and cached until another snapshot arrives. Children are
 * contribution nodes for each contribution type whose contribution differs from the parent one,
 * and each child gets the parent's role so it can rebuild this node as its parent. Text and icon
 * come from the frontend relation type label; resolution failures are logged and become empty
 * results.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContributionReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationContributionReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXMissingCrossLinkTarget;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationContributionReference;

import java.util.ArrayList;
import java.util.List;

public class RepositoryCrossLinkRelationNode extends RepositoryDataItemNode {

	static private final ILogger logger = Logger.getLogger(RepositoryCrossLinkRelationNode.class);

	/**
	 * Identifies both the relation and the side it was opened from; equals uses it together with
	 * the base node's check, and hashCode uses it alone.
	 */
	private final ICrossLinkRepositoryRelationContributionReference parentRepositoryRelationContributionReference;
	/**
	 * Resolved form of the reference for one snapshot, refreshed by
	 * resolveParentRepositoryRelationContributionIntoCache.
	 */
	private ICrossLinkRepositoryRelationContribution cachedParentRepositoryRelationContribution = null;

	/**
	 * Wrapping a live contribution into a reference is the step that can throw
	 * EXNotReproducibleSnapshot; the reference-taking constructor below calls the same superclass
	 * constructor without declaring it.
	 */
	public RepositoryCrossLinkRelationNode(final ICrossLinkRepositoryRelationContribution parentRepositoryRelationContribution, 
										   final ITreeViewModelAccessAgent treeViewModelAccessAgent, final IRepositoryPropertySetSample snapshotID) throws EXNotReproducibleSnapshot {
		
		super(treeViewModelAccessAgent, snapshotID);
		this.parentRepositoryRelationContributionReference = new CrossLinkRepositoryRelationContributionReference(parentRepositoryRelationContribution);
	}
	
	/**
	 * Used by RepositoryCrossLinkRelationContributionNode.getParentNode with a reference rebuilt
	 * from a relation reference and a role.
	 */
	public RepositoryCrossLinkRelationNode(final ICrossLinkRepositoryRelationContributionReference parentRepositoryRelationContributionReference,
										   final ITreeViewModelAccessAgent treeViewModelAccessAgent, final IRepositoryPropertySetSample snapshotID) {
		
		super(treeViewModelAccessAgent, snapshotID);
		this.parentRepositoryRelationContributionReference = parentRepositoryRelationContributionReference;
	}

	@Override
	public RepositoryDataItemNode getParentNode(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {

		try {
			resolveParentRepositoryRelationContributionIntoCache(repositorySnapshot);
		}
		catch (EXMissingCrossLinkTarget e) {
			logger.debug("Object(s) part of relation (contribution belongs to) could not be found!"+
			             " ( in getParentNode() )");
			return null;
		}
		catch (EXCrossLinkRelationContributionReferenceCannotBeResolved e) {
			logger.debug("Relation contribution reference could not be resolved!"+
		                 " ( in getParentNode() )");
			return null;
		}
		catch (EXCrossLinkRelationReferenceCannotBeResolved e) {
			logger.debug("Relation reference contribution reference is part of could not be resolved!"+
		                 " ( in getParentNode() )");
			return null;
		}
		
		// The parent is the attribute-set node holding the contribution this relation was opened
		// from, built from the cached contribution rather than the reference.
		return new RepositoryAttributeSetNode(this.cachedParentRepositoryRelationContribution.getAttributeSet(), this.getTreeViewModelAccessAgent(), this.snapshotID);
	}

	@Override
	public boolean hasChildNodes(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {

		try {
			resolveParentRepositoryRelationContributionIntoCache(repositorySnapshot);
		}
		catch (EXMissingCrossLinkTarget e) {
			logger.debug("Object(s) part of relation (contribution belongs to) could not be found!"+
			             " ( in hasChildNodes() )");
			return false;
		}
		catch (EXCrossLinkRelationContributionReferenceCannotBeResolved e) {
			logger.debug("Relation contribution reference could not be resolved!"+
		                 " ( in hasChildNodes() )");
			return false;
		}
		catch (EXCrossLinkRelationReferenceCannotBeResolved e) {
			logger.debug("Relation reference contribution reference is part of could not be resolved!"+
		                 " ( in hasChildNodes() )");
			return false;
		}
		
		final ICrossLinkRepositoryRelation repositoryRelation = this.cachedParentRepositoryRelationContribution.getRelation();		
		final ICrossLinkRepositoryRelationType relationType = repositoryRelation.getRelationType();
		
		final ICollection_<? extends ICrossLinkRepositoryRelationContributionType> contributionTypes = relationType.getAllRelationContributionTypes();
		
		// Children exist if any contribution of the relation other than the parent's own one exists.
		final IIterator_<? extends ICrossLinkRepositoryRelationContributionType> contributionTypeIterator = contributionTypes.iterator();
		// Walks the relation type's contribution types rather than stored children; e.g. with
		// types A, B and C and a parent on A, the check on A fails, B succeeds and the method
		// returns true without looking at C.
		while(contributionTypeIterator.hasNext()) {
			
			final ICrossLinkRepositoryRelationContributionType type = contributionTypeIterator.next();
			
			final ICrossLinkRepositoryRelationContribution repositoryRelationContribution = repositoryRelation.getRelationContribution(type);
			// A fresh reference per contribution lets the hasher compare it with the stored parent
			// reference by what it represents, not by identity.
			final ICrossLinkRepositoryRelationContributionReference repositoryRelationContributionReference = new CrossLinkRepositoryRelationContributionReference(repositoryRelationContribution);
			if(!ICrossLinkRepositoryRelationContributionReference.REPRESENTS_EQUAL_RELATIONCONTRIBUTIONS_HASHER.isEqual(this.parentRepositoryRelationContributionReference, repositoryRelationContributionReference)) {
				return true;
			}
		}

		// False when the relation type has only the parent's own contribution type, or no types at
		// all.
		return false;
	}

	@Override
	public Object[] getChildNodes(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {

		// The list is filled only after resolution succeeds; on failure a new empty array is
		// returned, unlike the contribution node, whose getChildNodes returns null.
		final List<Object> children = new ArrayList<Object>();

		try {
			resolveParentRepositoryRelationContributionIntoCache(repositorySnapshot);
		}
		catch (EXMissingCrossLinkTarget e) {
			logger.debug("Object(s) part of relation (contribution belongs to) could not be found!"+
			             " ( in getChildNodes() )");
			return new Object[0];
		}
		catch (EXCrossLinkRelationContributionReferenceCannotBeResolved e) {
			logger.debug("Relation contribution reference could not be resolved!"+
		                 " ( in getChildNodes() )");
			return new Object[0];
		}
		catch (EXCrossLinkRelationReferenceCannotBeResolved e) {
			logger.debug("Relation reference contribution reference is part of could not be resolved!"+
		                 " ( in getChildNodes() )");
			return new Object[0];
		}
	
		// Same walk as hasChildNodes but collecting instead of stopping at the first match, so
		// both methods agree on whether children exist.
		final ICrossLinkRepositoryRelation repositoryRelation = this.cachedParentRepositoryRelationContribution.getRelation();		
		final ICrossLinkRepositoryRelationType relationType = repositoryRelation.getRelationType();

		final ICollection_<? extends ICrossLinkRepositoryRelationContributionType> contributionTypes = relationType.getAllRelationContributionTypes();

		final IIterator_<? extends ICrossLinkRepositoryRelationContributionType> contributionTypeIterator = contributionTypes.iterator();		
		while(contributionTypeIterator.hasNext()) {
			
			final ICrossLinkRepositoryRelationContributionType type = contributionTypeIterator.next();
			
			final ICrossLinkRepositoryRelationContribution repositoryRelationContribution = repositoryRelation.getRelationContribution(type);
			final ICrossLinkRepositoryRelationContributionReference repositoryRelationContributionReference = new CrossLinkRepositoryRelationContributionReference(repositoryRelationContribution);
			if(!ICrossLinkRepositoryRelationContributionReference.REPRESENTS_EQUAL_RELATIONCONTRIBUTIONS_HASHER.isEqual(this.parentRepositoryRelationContributionReference, repositoryRelationContributionReference)) {
			
				// Each child gets the parent's role, not its own, so its getParentNode can pair
				// that role with its relation reference and rebuild a relation node pointing back
				// at the contribution this one was opened from; e.g. opened from A, children for B
				// and C both carry A's role.
				children.add(new RepositoryCrossLinkRelationContributionNode(repositoryRelationContributionReference, this.parentRepositoryRelationContributionReference.getRelationContributionRoleID(), this.getTreeViewModelAccessAgent(), this.snapshotID));
			}
		}
		
		// The order of the children follows the iteration order of the relation type's
		// contribution types.
		return children.toArray();
	}

	@Override
	public String getNodeText(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {

		// Failures give an empty string here but a missing tree view gives null, so callers see
		// two different empty results.
		try {
			resolveParentRepositoryRelationContributionIntoCache(repositorySnapshot);
		}
		catch (EXMissingCrossLinkTarget e) {
			logger.debug("Object(s) part of relation (contribution belongs to) could not be found!"+
			             " ( in getNodeText() )");
			return "";
		}
		catch (EXCrossLinkRelationContributionReferenceCannotBeResolved e) {
			logger.debug("Relation contribution reference could not be resolved!"+
		                 " ( in getNodeText() )");
			return "";
		}
		catch (EXCrossLinkRelationReferenceCannotBeResolved e) {
			logger.debug("Relation reference contribution reference is part of could not be resolved!"+
		                 " ( in getNodeText() )");
			return "";
		}
		
		final ITreeViewModelAccessAgent treeView = this.getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}
		
		// The label is looked up from the relation type only, not from the relation's own data or
		// its contributions.
		final IFrontendLabel label = treeView.getFrontendTypeManager().
										     getFrontendRelationType(this.cachedParentRepositoryRelationContribution.getRelation().getRelationType()).
										     getLabel();
		
		return label.getText();
	}

	@Override
	public IStreamResource getNodeImage(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {

		try {
			resolveParentRepositoryRelationContributionIntoCache(repositorySnapshot);
		}
		catch (EXMissingCrossLinkTarget e) {
			logger.debug("Object(s) part of relation (contribution belongs to) could not be found!"+
			             " ( in getNodeImage() )");
			return null;
		}
		catch (EXCrossLinkRelationContributionReferenceCannotBeResolved e) {
			logger.debug("Relation contribution reference could not be resolved!"+
		                 " ( in getNodeImage() )");
			return null;
		}
		catch (EXCrossLinkRelationReferenceCannotBeResolved e) {
			logger.debug("Relation reference contribution reference is part of could not be resolved!"+
		                 " ( in getNodeImage() )");
			return null;
		}
		

		final ITreeViewModelAccessAgent treeView = this.getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}

		// Same type-level label as getNodeText; only its 16x16 icon is returned.
		final IFrontendLabel label = treeView.getFrontendTypeManager().
										     getFrontendRelationType(this.cachedParentRepositoryRelationContribution.getRelation().getRelationType()).
										     getLabel();

		return label.getIcon16x16();
	}

	@Override
	public boolean equals(final Object node) {
		
		// The instanceof test keeps the cast below from failing and also makes null unequal.
		if(!(node instanceof RepositoryCrossLinkRelationNode)) {
			return false;
		}
		
		if (!super.equals(node)) {
			return false;
		}
		
		final RepositoryCrossLinkRelationNode otherNode = (RepositoryCrossLinkRelationNode)node;
		// Two nodes for the same relation opened from different sides differ, since their parent
		// references name different contributions.
		return ICrossLinkRepositoryRelationContributionReference.REPRESENTS_EQUAL_RELATIONCONTRIBUTIONS_HASHER.isEqual(this.parentRepositoryRelationContributionReference, otherNode.parentRepositoryRelationContributionReference);
	}

	@Override
	public int hashCode() {

		// Hashes only the parent reference with the same hasher equals uses, leaving out base-node
		// state.
		return ICrossLinkRepositoryRelationContributionReference.REPRESENTS_EQUAL_RELATIONCONTRIBUTIONS_HASHER.getHashCode(this.parentRepositoryRelationContributionReference);
	}
	
	private void resolveParentRepositoryRelationContributionIntoCache(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot, EXMissingCrossLinkTarget, EXCrossLinkRelationContributionReferenceCannotBeResolved, EXCrossLinkRelationReferenceCannotBeResolved {
		
		// Identity comparison on snapshots: a new snapshot object triggers a fresh lookup, and a
		// lookup that throws keeps the previous cached value.
		if (this.cachedParentRepositoryRelationContribution == null || this.cachedParentRepositoryRelationContribution.getSnapshot() != repositorySnapshot) {
			this.cachedParentRepositoryRelationContribution = RepositoryReferences.getRelationContributionFromReference(this.parentRepositoryRelationContributionReference, repositorySnapshot);
		}
	}

	@Override
	public Object getItem(final IRepositorySnapshotRO repositorySnapshot)  throws EXNotReproducibleSnapshot {
		
		try {
			resolveParentRepositoryRelationContributionIntoCache(repositorySnapshot);
		}
		catch (EXMissingCrossLinkTarget e) {
			logger.debug("Object(s) part of relation (contribution belongs to) could not be found!"+
			             " ( in getItem() )");
			return null;
		}
		catch (EXCrossLinkRelationContributionReferenceCannotBeResolved e) {
			logger.debug("Relation contribution reference could not be resolved!"+
		                 " ( in getItem() )");
			return null;
		}
		catch (EXCrossLinkRelationReferenceCannotBeResolved e) {
			logger.debug("Relation reference contribution reference is part of could not be resolved!"+
		                 " ( in getItem() )");
			return null;
		}

		// The tree item is the relation itself, reached through the cached parent contribution.
		return this.cachedParentRepositoryRelationContribution.getRelation();
	}
}
