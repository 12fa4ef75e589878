// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.HashMap;
import java.util.Map;

import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/** A cross-link relation of a {@link StandinSnapshot}. */
public final class StandinRelation implements ICrossLinkRepositoryRelation {

	private final StandinSnapshot snapshot;
	private final StandinRelationData data;
	private final Map<String, StandinRelationContribution> contributions = new HashMap<String, StandinRelationContribution>();

	StandinRelation(final StandinSnapshot snapshot, final StandinRelationData data) {
		this.snapshot = snapshot;
		this.data = data;
	}

	StandinRelationData getData() {
		return this.data;
	}

	@Override
	public StandinSnapshot getSnapshot() {
		return this.snapshot;
	}

	@Override
	public StandinRelationType getRelationType() {
		return this.data.type;
	}

	/** The contribution of the role of the given relation contribution type (compared by role ID). */
	@Override
	public synchronized StandinRelationContribution getRelationContribution(final ICrossLinkRepositoryRelationContributionType relationContributionType) {
		final String roleID = relationContributionType.getRepositoryRelationContributionRoleID().toCanonicalString();
		StandinRelationContribution contribution = this.contributions.get(roleID);
		if (contribution == null) {
			final StandinRelationContributionType role = this.data.type.getRelationContributionType(relationContributionType.getRepositoryRelationContributionRoleID());
			contribution = new StandinRelationContribution(this, role,
					this.snapshot.getObject(this.snapshot.getData().getObject(this.data.objectNumbers.get(roleID).longValue())));
			this.contributions.put(roleID, contribution);
		}
		return contribution;
	}

	@Override
	public String toString() {
		return this.data.type.getShortName() + this.data.objectNumbers;
	}
}
