// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.data.key;

/** One segment of a declaration key (e.g. of an implementation type ID). */
public final class KeySegment {

	private final String segment;

	public KeySegment(final String segment) {
		this.segment = segment;
	}

	public String getSegment() {
		return this.segment;
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof KeySegment && ((KeySegment) object).segment.equals(this.segment);
	}

	@Override
	public int hashCode() {
		return this.segment.hashCode();
	}

	@Override
	public String toString() {
		return this.segment;
	}
}
