/*
 * Exposes the frontend declarations that are not bound to a locale, keyed by repository module
 * type.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration;

import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;

public interface IFrontendDeclaration {
	IMap_<IRepositoryModuleType, IFrontendNonLocalizedModuleTypeDeclaration> getNonLocalizedModuleTypeDeclarations();
}
