// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data;

/**
 * Encodes values into a neutral structured form that codecs carry, and decodes them back into new values. The
 * neutral form is null, a String (a leaf) or a Map<String, List<Object>> from role keys (canonical strings) to the
 * neutral forms of the role's values.
 */
public interface IDataType {

	Object encode(Object data);

	Object decode(Object encodedData) throws EXDataCreationFailed;
}
