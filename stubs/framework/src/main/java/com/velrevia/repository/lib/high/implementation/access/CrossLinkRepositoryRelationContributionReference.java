// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContributionReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** Reference to the contribution of one role to one relation. */
public class CrossLinkRepositoryRelationContributionReference implements ICrossLinkRepositoryRelationContributionReference {

	private final ICrossLinkRepositoryRelationReference relationReference;
	private final IRepositoryRelationContributionRoleID roleID;

	public CrossLinkRepositoryRelationContributionReference(final ICrossLinkRepositoryRelationReference relationReference, final IRepositoryRelationContributionRoleID roleID) {
		this.relationReference = relationReference;
		this.roleID = roleID;
	}

	public CrossLinkRepositoryRelationContributionReference(final ICrossLinkRepositoryRelationContribution relationContribution) throws EXNotReproducibleSnapshot {
		this(new CrossLinkRepositoryRelationReference(relationContribution.getRelation()), relationContribution.getRelationContributionType().getRepositoryRelationContributionRoleID());
	}

	@Override
	public ICrossLinkRepositoryRelationReference getRelationReference() {
		return this.relationReference;
	}

	@Override
	public IRepositoryRelationContributionRoleID getRelationContributionRoleID() {
		return this.roleID;
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof ICrossLinkRepositoryRelationContributionReference
				&& REPRESENTS_EQUAL_RELATIONCONTRIBUTIONS_HASHER.isEqual(this, (ICrossLinkRepositoryRelationContributionReference) object);
	}

	@Override
	public int hashCode() {
		return REPRESENTS_EQUAL_RELATIONCONTRIBUTIONS_HASHER.getHashCode(this);
	}
}
