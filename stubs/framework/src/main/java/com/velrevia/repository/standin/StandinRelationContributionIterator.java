// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.Iterator;
import java.util.List;

import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.data.relationcontribution.IRepositoryIterator_ICrossLinkRepositoryRelationContribution;

/** Iterates relation contributions found before. */
final class StandinRelationContributionIterator implements IRepositoryIterator_ICrossLinkRepositoryRelationContribution {

	private final Iterator<ICrossLinkRepositoryRelationContribution> iterator;

	StandinRelationContributionIterator(final List<ICrossLinkRepositoryRelationContribution> contributions) {
		this.iterator = contributions.iterator();
	}

	@Override
	public boolean hasNext() {
		return this.iterator.hasNext();
	}

	@Override
	public ICrossLinkRepositoryRelationContribution nextIRepositoryRelationContribution() {
		return this.iterator.next();
	}

	@Override
	public void abortIteration() {
		// nothing held
	}
}
