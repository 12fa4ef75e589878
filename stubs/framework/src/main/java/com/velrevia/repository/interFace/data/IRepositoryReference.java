// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data;

/** A reference to data of a repository (object, property, category, attribute set, relations); valid in any snapshot. */
public interface IRepositoryReference {
}
