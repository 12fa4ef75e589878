// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dnd;

import com.velrevia.lib.codec.data.IDataType;

/** Accepts dropped data on a target; operations and operation are SWT's DND.DROP_* bits. */
public interface IDropContributor {

	/** The data types the dropped data may come in, for the given operations. */
	IDataType[] getSupportedDataTypes(int operations);

	/** null when the data cannot be dropped on the target with this operation. */
	IModelDropHandler getModelDropHandler(Object droppedElements, Object targetFolderElement, int operation);
}
