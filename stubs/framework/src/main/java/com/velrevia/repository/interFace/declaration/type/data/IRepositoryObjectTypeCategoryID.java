// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.type.data;

public interface IRepositoryObjectTypeCategoryID {
	String toCanonicalString();
}
