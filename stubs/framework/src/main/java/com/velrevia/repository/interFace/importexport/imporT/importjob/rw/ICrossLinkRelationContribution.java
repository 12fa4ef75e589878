// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

/** The contribution of one object of the import job to an imported relation. */
public interface ICrossLinkRelationContribution {

	/** The imported or context object in this role. */
	IObject getRelatedObject();
}
