/*
 * Groups module type declarations, each of which carries its own locale through getLocale.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration;

import com.velrevia.lib.java.collections.ICollection_;

public interface IFrontendNonLocalizedModuleTypeDeclaration {
	ICollection_<FrontendModuleTypeDeclaration> getFrontendModuleTypeDeclarations();
}
