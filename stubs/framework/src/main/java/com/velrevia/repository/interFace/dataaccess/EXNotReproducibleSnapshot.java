// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess;

/** The snapshot read from cannot be reproduced any more (it is gone or was replaced by a newer one). */
public class EXNotReproducibleSnapshot extends Exception {

	private static final long serialVersionUID = 1L;

	public EXNotReproducibleSnapshot() {
		super("Snapshot is not reproducible");
	}

	public EXNotReproducibleSnapshot(final String message) {
		super(message);
	}
}
