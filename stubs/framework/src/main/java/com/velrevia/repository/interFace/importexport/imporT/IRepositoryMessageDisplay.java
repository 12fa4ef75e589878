// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT;

import com.velrevia.repository.interFace.exceptions.IMessageSet;

/** Shows repository messages (e.g. the messages of an import job) to the user. */
public interface IRepositoryMessageDisplay {

	void displayRepositoryMessages(IMessageSet messages);
}
