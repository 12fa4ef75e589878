// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation;

import com.velrevia.repository.interFace.declaration.data.key.KeySegment;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeID;

/** ID of an implementation type: its key segments joined by '.' (e.g. "velrevia.frontenddeclaration"). */
public class RepositoryImplementationTypeID implements IRepositoryImplementationTypeID {

	private final String canonicalString;

	public RepositoryImplementationTypeID(final KeySegment nameSpace, final KeySegment name) {
		this.canonicalString = nameSpace.getSegment() + "." + name.getSegment();
	}

	@Override
	public String toCanonicalString() {
		return this.canonicalString;
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof IRepositoryImplementationTypeID && this.canonicalString.equals(((IRepositoryImplementationTypeID) object).toCanonicalString());
	}

	@Override
	public int hashCode() {
		return this.canonicalString.hashCode();
	}

	@Override
	public String toString() {
		return this.canonicalString;
	}
}
