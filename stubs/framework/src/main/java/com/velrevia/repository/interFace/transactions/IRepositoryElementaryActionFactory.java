// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions;

import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;

/** Creates the elementary actions of a repository. */
public interface IRepositoryElementaryActionFactory {

	/** An action that deletes the referenced object. */
	AbstractRepositoryAction createDeleteObjectAction(IRepositoryObjectReference objectReference);
}
