// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data;

/** A reference to a property or to the object type category of an object. */
public interface IRepositoryPropertyOrCategoryReference extends IRepositoryReference {
}
