// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.module;

import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;

/** The part of an implementation (e.g. frontend declarations) responsible for one module type. */
public interface IRepositoryModule {

	IRepositoryModuleType getModuleType();

	void shutdown();
}
