// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.data;

/** The parameters of a data type for one property type (e.g. ranges, whether a value must be set). */
public interface IRepositoryDataTypeParameters {
}
