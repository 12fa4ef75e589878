// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.type;

/** An ID of a declared item (module, object, relation, property, attribute set type or role); IDs are equal when their canonical strings are. */
public interface IRepositoryDeclarationItemID {
	String toCanonicalString();
}
