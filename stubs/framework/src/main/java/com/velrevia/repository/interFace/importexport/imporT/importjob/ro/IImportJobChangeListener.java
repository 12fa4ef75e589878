// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.ro;

import com.velrevia.lib.listener.IDisposeListener;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;

/** Listens to an import job; dispose() is called when the import job is disposed. */
public interface IImportJobChangeListener extends IDisposeListener {

	/** Something of the import job (modes, flags, to-be values, requests) was changed. */
	void importJobChanged() throws EXNotReproducibleSnapshot;
}
