// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.Iterator;
import java.util.List;

import com.velrevia.repository.interFace.data.object.IRepositoryIterator_IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;

/** Iterates objects found before. */
final class StandinObjectIterator implements IRepositoryIterator_IRepositoryObject {

	private final Iterator<IRepositoryObject> iterator;

	StandinObjectIterator(final List<IRepositoryObject> objects) {
		this.iterator = objects.iterator();
	}

	@Override
	public boolean hasNext() {
		return this.iterator.hasNext();
	}

	@Override
	public IRepositoryObject nextIRepositoryObject() {
		return this.iterator.next();
	}

	@Override
	public void abortIteration() {
		// nothing held
	}
}
