// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess;

/** The editor of a model access: told of a new model state and when it must close. */
public interface IModelAccessListener {

	void newSnapshotAvailable();

	/** @param disposed true when the model access has been disposed, false when it cannot go on */
	void closeModelAccessUI(boolean disposed);
}
