// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.manager;

/** No open repository interface matches the given repository interface reference. */
public class EXRepositoryInterfaceNotFound extends Exception {

	private static final long serialVersionUID = 1L;

	public EXRepositoryInterfaceNotFound() {
		super("Repository interface not found");
	}
}
