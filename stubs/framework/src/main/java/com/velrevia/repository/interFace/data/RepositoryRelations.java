// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data;

import java.util.List;

import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.transactions.exceptions.EXMissingCrossLinkTarget;

/** Helpers on relations. */
public final class RepositoryRelations {

	private RepositoryRelations() {
	}

	/** The relation the sample describes; null when the snapshot has none. Fails when an object of the sample does not exist. */
	public static ICrossLinkRepositoryRelation findCrossLinkRelation(final ICrossLinkRepositoryRelationSample relationSample, final IRepositorySnapshotRO snapshot)
			throws EXMissingCrossLinkTarget, EXNotReproducibleSnapshot {
		final List<ICrossLinkRepositoryRelation> relations = RepositoryReferences.findRelations(relationSample.getRelationTypeID(), relationSample.getRoleID2ObjectIDMap(), snapshot);
		return relations.isEmpty() ? null : relations.get(0);
	}
}
