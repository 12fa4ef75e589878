/*
 * Joins the repository module role with the non-localised declaration role, so one module object
 * can be stored by the manager and served as a declaration.
 */
package com.velrevia.frontend.definition.lib.implementation.declaration;

import com.velrevia.frontend.definition.lib.interFace.declaration.IFrontendNonLocalizedModuleTypeDeclaration;
import com.velrevia.repository.interFace.data.module.IRepositoryModule;

public interface IFrontendDeclarationModule extends IRepositoryModule, IFrontendNonLocalizedModuleTypeDeclaration {

}
