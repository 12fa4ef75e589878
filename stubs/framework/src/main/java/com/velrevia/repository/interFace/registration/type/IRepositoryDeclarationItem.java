// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type;

import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;

/** A declared item of the type model (module, object, relation, attribute set, property, relation contribution type). */
public interface IRepositoryDeclarationItem {

	IRepositoryDeclarationItemID getRepositoryDeclarationItemID();
}
