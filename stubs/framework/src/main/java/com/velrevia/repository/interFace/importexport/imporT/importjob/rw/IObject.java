// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IObjectRO;

/** An object of an import job (imported object or context object). */
public interface IObject extends IObjectRO {
}
