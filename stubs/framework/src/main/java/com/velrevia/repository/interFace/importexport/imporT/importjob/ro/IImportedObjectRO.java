// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.ro;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

/** An object to import. Import modes: 1 create a new object, 2 merge into the matching object. */
public interface IImportedObjectRO extends IObjectRO {

	int getImportMode();

	/** The existing repository object a new top object of the import is created under; null for other objects. */
	IRepositoryObjectReference getImportTarget();

	/** The imported parent object; null for a top object of the import. */
	IImportedObjectRO getParent();

	/** The property of the given type (found by canonical string). */
	IPropertyRO getProperty(IRepositoryPropertyTypeID propertyTypeID);
}
