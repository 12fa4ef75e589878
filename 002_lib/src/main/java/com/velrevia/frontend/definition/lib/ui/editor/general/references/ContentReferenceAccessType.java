package com.velrevia.frontend.definition.lib.ui.editor.general.references;

/**
 * How a content reference of an editor accesses its value.
 */
public enum ContentReferenceAccessType {
	/** The value as it is to be; the only reference of its widget. */
	STANDALONE,
	/** The value to compare with (imported or current, depending on the compare mode). */
	TO_COMPARE,
	/** The value as it is to be, next to a value to compare with. */
	TO_BE
}
