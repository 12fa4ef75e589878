// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.implementation;

import com.velrevia.lib.java.collections.ICollection_;

/** Extension (point com.velrevia.repository.implementationtypes) registering implementation types. */
public interface IRepositoryImplementationTypeExtension {

	ICollection_<IRepositoryImplementationTypeRegistration> getImplementationTypeRegistrations();
}
