// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.property;

import com.velrevia.repository.interFace.data.IRepositoryDataItem;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

/** A property of an object in a snapshot. */
public interface IRepositoryProperty extends IRepositoryDataItem {

	IRepositoryAttributeSet getAttributeSet();

	IRepositoryPropertyType getPropertyType();

	IRepositoryData getValue() throws EXNotReproducibleSnapshot;
}
