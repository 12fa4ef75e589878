// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data.codecs.ram;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.IDataType;

/** Encodes values into RAMData and decodes them back into new values, through their data types. */
public final class RAMDataCoDecForData {

	private RAMDataCoDecForData() {
	}

	public static RAMData encodeIntoRAMData(final IDataType dataType, final Object data) {
		return new RAMData(dataType.encode(data));
	}

	@SuppressWarnings("unchecked")
	public static <T> T decodeFromRAMData(final IDataType dataType, final RAMData ramData) throws EXDataCreationFailed {
		return (T) dataType.decode(ramData.getContent());
	}
}
