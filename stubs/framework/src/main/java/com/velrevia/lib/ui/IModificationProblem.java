// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui;

/** A problem met while modifying the model, as the user is told of it. */
public interface IModificationProblem {

	String getHumanReadableDescriptionOfCause();

	String getHumanReadableDescriptionOfConsequence();

	/** 2 error, 3 warning, 4 information. */
	int getSeverity();
}
