// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.manager;

/** Repository interfaces cannot be serialized: no repository interface manager is registered. */
public class EXCannotSerializeRepositoryInterfaces extends Exception {

	private static final long serialVersionUID = 1L;

	public EXCannotSerializeRepositoryInterfaces() {
		super("No repository interface manager is registered");
	}
}
