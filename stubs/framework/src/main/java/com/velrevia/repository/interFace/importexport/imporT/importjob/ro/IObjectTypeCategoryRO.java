// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.ro;

import com.velrevia.repository.interFace.data.file.IRepositoryFileID;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;

/** An object type category as an import describes it; its icon is a file of the import. */
public interface IObjectTypeCategoryRO {

	IRepositoryObjectTypeCategoryID getObjectTypeCategoryID();

	String getDisplayName();

	IRepositoryFileID getIconFileID();
}
