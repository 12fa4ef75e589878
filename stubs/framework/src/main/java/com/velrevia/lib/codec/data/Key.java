// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data;

import java.util.HashMap;
import java.util.Map;

/** A key given by its canonical string; one instance per string. */
public final class Key implements IKey {

	private static final Map<String, Key> keys = new HashMap<String, Key>();

	private final String canonicalString;

	private Key(final String canonicalString) {
		this.canonicalString = canonicalString;
	}

	public static synchronized IKey getCanonicalKeyInstance(final String canonicalString) {
		return keys.computeIfAbsent(canonicalString, Key::new);
	}

	@Override
	public String toCanonicalString() {
		return this.canonicalString;
	}

	@Override
	public String toString() {
		return this.canonicalString;
	}
}
