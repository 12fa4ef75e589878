// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.implementation;

public interface IRepositoryImplementationTypeID {
	String toCanonicalString();
}
