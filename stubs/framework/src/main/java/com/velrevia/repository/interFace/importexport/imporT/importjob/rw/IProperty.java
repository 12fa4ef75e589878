// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IPropertyRO;

/** A property of an imported object whose to-be value can be set. */
public interface IProperty extends IPropertyRO {

	@Override
	IImportedObject getObject();

	void setToBeValue(IRepositoryData toBeValue) throws EXNotReproducibleSnapshot;
}
