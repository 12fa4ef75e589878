// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dnd;

public interface IModelDropHandler {

	/** Does the drop at the position within the target; false when it could not be done. */
	boolean performDrop(int position);
}
