// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dnd;

public interface IModelDragHandler {

	/** The data to carry, a value of one of the contributor's supported data types. */
	Object getDragData();
}
