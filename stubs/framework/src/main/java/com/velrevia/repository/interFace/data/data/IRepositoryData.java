// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.data;

import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;

/** A value of a data type (a property value). */
public interface IRepositoryData {

	IRepositoryDataType getDataType();
}
