// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.implementation;

import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactoryRegistration;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactoryRegistration;

/** Extension (point com.velrevia.repository.implementations) registering module manager factories and module factories. */
public interface IRepositoryImplementationExtension {

	ICollection_<IRepositoryModuleManagerFactoryRegistration> getModuleManagerFactoryRegistrations();

	ICollection_<IRepositoryModuleFactoryRegistration> getModuleFactoryRegistrations();
}
