// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.object;

import com.velrevia.repository.interFace.data.IRepositoryDataItem;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

/** An object of a snapshot. Its attribute sets hold its properties, child objects and relation contributions. */
public interface IRepositoryObject extends IRepositoryDataItem {

	IRepositoryObjectType getObjectType();

	/** The object type category, null for the default category. */
	IRepositoryObjectTypeCategory getObjectTypeCategory();

	IRepositoryAttributeSet getAttributeSet(IRepositoryAttributeSetType attributeSetType);

	/** The attribute set of the parent object this object is a child of; null for the root object. */
	IRepositoryAttributeSet getParentAttributeSet() throws EXNotReproducibleSnapshot;
}
