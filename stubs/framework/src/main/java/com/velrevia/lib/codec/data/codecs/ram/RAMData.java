// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data.codecs.ram;

/** A value encoded by a data type, held in memory in the neutral form (see IDataType). */
public final class RAMData {

	private final Object content;

	RAMData(final Object content) {
		this.content = content;
	}

	Object getContent() {
		return this.content;
	}

	@Override
	public String toString() {
		return String.valueOf(this.content);
	}
}
