// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data.lib;

import com.velrevia.lib.codec.data.IDataType;

/** Strings, encoded as themselves. */
public final class DTString implements IDataType {

	private static final DTString instance = new DTString();

	private DTString() {
	}

	public static DTString getInstance() {
		return instance;
	}

	@Override
	public Object encode(final Object data) {
		return (String) data;
	}

	@Override
	public Object decode(final Object encodedData) {
		return (String) encodedData;
	}
}
