// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.object;

import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

/** An object type category of a snapshot: specialises objects of an object type (name, icon, visible properties). */
public interface IRepositoryObjectTypeCategory {

	IRepositoryObjectTypeCategoryID getObjectTypeCategoryID();

	String getDisplayName() throws EXNotReproducibleSnapshot;

	IStreamResource getIcon() throws EXNotReproducibleSnapshot;

	/** The property types shown for objects of the category (contains() compares by canonical string). */
	ICollection_<IRepositoryPropertyTypeID> getVisibleProperties();
}
