/*
 * Represents one contribution of a cross-link relation as a leaf in a repository tree view,
 * showing the label and icon of the object whose attribute set carries that contribution. The node
 * keeps only a reference and resolves it lazily against whatever snapshot a caller passes in,
 * caching the result until a different snapshot arrives. The accessors for parent, text, icon and
 * item resolve first; if the reference, its relation or a linked object cannot be found, they log
 * at debug level and return an empty value instead of throwing. Its parent is a relation node
 * rebuilt from the relation reference and the role of the contribution from which that relation
 * was reached.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContributionReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationContributionReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXMissingCrossLinkTarget;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationContributionReference;

public class RepositoryCrossLinkRelationContributionNode extends RepositoryDataItemNode {

	static private final ILogger logger = Logger.getLogger(RepositoryCrossLinkRelationContributionNode.class);

	private final ICrossLinkRepositoryRelationContributionReference repositoryRelationContributionReference;
	/**
	 * Role of the contribution on the other side, from which the relation node above this one was
	 * opened; it is needed only to rebuild that parent and takes no part in equals or hashCode.
	 */
	private final IRepositoryRelationContributionRoleID parentRelationContributionRoleID;
	
	/**
	 * Last resolved contribution; it belongs to one snapshot and is replaced by
	 * resolveRepositoryRelationContributionIntoCache when a call brings another snapshot.
	 */
	private ICrossLinkRepositoryRelationContribution cachedRepositoryRelationContribution = null;

	/**
	 * Wraps a live contribution in a reference; only this constructor declares
	 * EXNotReproducibleSnapshot, and the other one calls the same superclass constructor without
	 * it, so building the reference is what can throw.
	 */
	public RepositoryCrossLinkRelationContributionNode(final ICrossLinkRepositoryRelationContribution repositoryRelationContribution, final IRepositoryRelationContributionRoleID parentRelationContributionRoleID,
													   final ITreeViewModelAccessAgent treeViewModelAccessAgent, final IRepositoryPropertySetSample snapshotID) throws EXNotReproducibleSnapshot {
		
		super(treeViewModelAccessAgent, snapshotID);
		this.repositoryRelationContributionReference = new CrossLinkRepositoryRelationContributionReference(repositoryRelationContribution);
		this.parentRelationContributionRoleID = parentRelationContributionRoleID;
	}
	
	/**
	 * Takes an existing reference as is, as RepositoryCrossLinkRelationNode does for its children,
	 * so no resolution happens at construction.
	 */
	public RepositoryCrossLinkRelationContributionNode(final ICrossLinkRepositoryRelationContributionReference repositoryRelationContributionReference, final IRepositoryRelationContributionRoleID parentRelationContributionRoleID,
													   final ITreeViewModelAccessAgent treeViewModelAccessAgent, final IRepositoryPropertySetSample snapshotID) {
		
		super(treeViewModelAccessAgent, snapshotID);
		this.repositoryRelationContributionReference = repositoryRelationContributionReference;
		this.parentRelationContributionRoleID = parentRelationContributionRoleID;
	}

	@Override
	public RepositoryDataItemNode getParentNode(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		// Resolution here only checks that the contribution still exists in this snapshot; the
		// parent itself is built from the stored reference, not from the cached value.
		try {
			resolveRepositoryRelationContributionIntoCache(repositorySnapshot);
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

		// Pairs the relation reference with the stored parent role so the new reference names the
		// contribution the user came from; e.g. reached from role A in a relation with
		// contributions A, B and C, the parent points at A and lists B and C, this node among
		// them.
		final ICrossLinkRepositoryRelationContributionReference parentRepositoryRelationContributionReference = 
			new CrossLinkRepositoryRelationContributionReference(this.repositoryRelationContributionReference.getRelationReference(), this.parentRelationContributionRoleID);
		
		return new RepositoryCrossLinkRelationNode(parentRepositoryRelationContributionReference, this.getTreeViewModelAccessAgent(), this.snapshotID);
	}

	@Override
	public boolean hasChildNodes(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		// A contribution node is always a leaf; getChildNodes answers null rather than an empty
		// array, so callers that skip hasChildNodes get null.
		return false;
	}

	@Override
	public Object[] getChildNodes(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		return null;
	}

	@Override
	public String getNodeText(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {

		// On any of the three resolution failures the text is an empty string, while a missing
		// tree view further down yields null.
		try {
			resolveRepositoryRelationContributionIntoCache(repositorySnapshot);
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
		
		final IFrontendTypeManager frontendTypeManager = treeView.getFrontendTypeManager();
		// The label comes from the object that owns the contribution's attribute set, looked up in
		// the tree view's presentation context, so this node shows like that object itself.
		final IFrontendLabel label = frontendTypeManager.getLabelForObject(this.cachedRepositoryRelationContribution.getAttributeSet().getObject(), treeView.getPresentationContext());
		
		return label.getText();
	}

	@Override
	public IStreamResource getNodeImage(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		try {
			resolveRepositoryRelationContributionIntoCache(repositorySnapshot);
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

		final IFrontendTypeManager frontendTypeManager = treeView.getFrontendTypeManager();
		// Same label lookup as getNodeText; only the 16x16 icon is used.
		final IFrontendLabel label = frontendTypeManager.getLabelForObject(this.cachedRepositoryRelationContribution.getAttributeSet().getObject(), treeView.getPresentationContext());

		return label.getIcon16x16();
	}

	@Override
	public boolean equals(final Object node) {
		
		// The type check comes first so the cast below cannot fail; super.equals then compares
		// whatever the base node holds before the references are compared.
		if(!(node instanceof RepositoryCrossLinkRelationContributionNode)) {
			return false;
		}
		
		if (!super.equals(node)) {
			return false;
		}

		// Equality rests on the hasher, not on reference identity, so two nodes built separately
		// for the same contribution match, even if they hold different parent roles.
		return ICrossLinkRepositoryRelationContributionReference.REPRESENTS_EQUAL_RELATIONCONTRIBUTIONS_HASHER.isEqual(this.repositoryRelationContributionReference, ((RepositoryCrossLinkRelationContributionNode)node).repositoryRelationContributionReference);
	}

	@Override
	public int hashCode() {
		
		// Uses the same hasher as equals and leaves out the base node's state, so nodes that
		// equals accepts get the same hash as long as the hasher keeps its own contract.
		return ICrossLinkRepositoryRelationContributionReference.REPRESENTS_EQUAL_RELATIONCONTRIBUTIONS_HASHER.getHashCode(this.repositoryRelationContributionReference);
	}
	
	private void resolveRepositoryRelationContributionIntoCache(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot, EXMissingCrossLinkTarget, EXCrossLinkRelationContributionReferenceCannotBeResolved, EXCrossLinkRelationReferenceCannotBeResolved {
		
		// Snapshots are compared by identity: any other snapshot object, even of the same state,
		// forces a new resolution, and a failed one leaves the old cache in place because the
		// assignment never happens.
		if (this.cachedRepositoryRelationContribution == null || this.cachedRepositoryRelationContribution.getSnapshot() != repositorySnapshot) {
			this.cachedRepositoryRelationContribution = RepositoryReferences.getRelationContributionFromReference(this.repositoryRelationContributionReference, repositorySnapshot);
		}
	}

	@Override
	public Object getItem(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		try {
			resolveRepositoryRelationContributionIntoCache(repositorySnapshot);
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

		// Returns the owning object, not the contribution itself, as the tree item.
		return cachedRepositoryRelationContribution.getAttributeSet().getObject();
	}
}
