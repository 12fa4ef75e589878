// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.relationcontribution;

import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;

/** Iterates relation contributions of a snapshot; abortIteration() ends an iteration before its end. */
public interface IRepositoryIterator_ICrossLinkRepositoryRelationContribution {

	boolean hasNext() throws EXNotReproducibleSnapshot;

	ICrossLinkRepositoryRelationContribution nextIRepositoryRelationContribution() throws EXNotReproducibleSnapshot;

	void abortIteration();
}
