// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.genericmodifications.interFace.transactions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;

/** An object to create: its sample and the reference to its parent object. */
public class RepositoryObjectSampleWithParentObjectReference {

	private final IRepositoryObjectSample objectSample;
	private final IRepositoryObjectReference parentObjectReference;

	public RepositoryObjectSampleWithParentObjectReference(final IRepositoryObjectSample objectSample, final IRepositoryObjectReference parentObjectReference) {
		this.objectSample = objectSample;
		this.parentObjectReference = parentObjectReference;
	}

	public IRepositoryObjectSample getObjectSample() {
		return this.objectSample;
	}

	public IRepositoryObjectReference getParentObjectReference() {
		return this.parentObjectReference;
	}
}
