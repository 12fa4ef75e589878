// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stored state of one cross-link relation in a {@link StandinData} (never changed: a changed relation is a new one). */
final class StandinRelationData {

	/** an instanciable relation type */
	final StandinRelationType type;
	/** role ID (canonical string) to the number of the related object, in the order of the roles */
	final Map<String, Long> objectNumbers;

	StandinRelationData(final StandinRelationType type, final Map<String, Long> objectNumbers) {
		this.type = type;
		this.objectNumbers = new LinkedHashMap<String, Long>(objectNumbers);
	}
}
