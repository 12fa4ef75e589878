// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContribution;

/** The part of one object (through the role's attribute set) in a {@link StandinRelation}. */
public final class StandinRelationContribution implements ICrossLinkRepositoryRelationContribution {

	private final StandinRelation relation;
	private final StandinRelationContributionType relationContributionType;
	private final StandinObject object;

	StandinRelationContribution(final StandinRelation relation, final StandinRelationContributionType relationContributionType, final StandinObject object) {
		this.relation = relation;
		this.relationContributionType = relationContributionType;
		this.object = object;
	}

	@Override
	public StandinSnapshot getSnapshot() {
		return this.relation.getSnapshot();
	}

	@Override
	public StandinRelation getRelation() {
		return this.relation;
	}

	@Override
	public StandinRelationContributionType getRelationContributionType() {
		return this.relationContributionType;
	}

	@Override
	public StandinAttributeSet getAttributeSet() {
		return this.object.getAttributeSet(this.object.getObjectType().getAttributeSetType(this.relationContributionType.getAttributeSetTypeID()));
	}

	@Override
	public String toString() {
		return this.relation + "/" + this.relationContributionType.getRepositoryRelationContributionRoleID().toCanonicalString();
	}
}
