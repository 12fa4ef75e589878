// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.relation;

import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;

/** Iterates relations of a snapshot; abortIteration() ends an iteration before its end. */
public interface IRepositoryIterator_ICrossLinkRepositoryRelation {

	boolean hasNext() throws EXNotReproducibleSnapshot;

	ICrossLinkRepositoryRelation nextIRepositoryRelation() throws EXNotReproducibleSnapshot;

	void abortIteration();
}
