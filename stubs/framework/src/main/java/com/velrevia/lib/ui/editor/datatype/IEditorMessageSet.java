// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.maps.ISortedMap_;
import com.velrevia.lib.resource.IStreamResource;

/** The messages an editor shows at one widget, sorted and grouped by level and category. */
public interface IEditorMessageSet {

	boolean isEmpty();

	IMessageLevel getHighestLevel();

	/** The level all messages share, or null. */
	IMessageLevel getUniqueLevel();

	/** The category all messages share, or null. */
	IEditorMessageCategory getUnqiueCategory();

	ISortedSet_<? extends IEditorMessage> getMessages();

	ISortedMap_<IMessageLevel, ? extends ISortedMap_<? extends IEditorMessageCategory, ? extends ISortedSet_<? extends IEditorMessage>>> getCategorized();

	IStreamResource getIcon16x16();

	IStreamResource getDecorator7x8();

	ITextProvider getToolTipText();
}
