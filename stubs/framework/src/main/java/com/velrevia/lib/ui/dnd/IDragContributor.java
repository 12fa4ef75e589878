// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dnd;

import com.velrevia.lib.codec.data.IDataType;

import java.util.Collection;

/** Turns dragged elements into drag data; operations and operation are SWT's DND.DROP_* bits. */
public interface IDragContributor {

	/** The data types the drag data is carried in, for the given operations. */
	IDataType[] getSupportedDataTypes(int operations);

	/** null when the elements cannot be dragged with this operation. */
	IModelDragHandler getModelDragHandler(Collection<Object> draggedElements, int operation);
}
