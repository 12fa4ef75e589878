// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IObjectTypeCategoryRO;

/** The object type category an imported object has in the import. */
public interface IImportedObjectTypeCategory {

	IObjectTypeCategoryRO getImportedObjectTypeCategory();
}
