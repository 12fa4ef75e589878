// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.playground;

import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapter;

/** Holds a piece of the edited content for the editor's widget adapters. */
public interface IEditorPlayground {

	/** null when the playground has no error. */
	IEditorMessage getError();

	/** Sets or (with null) clears the playground's error. */
	void setError(PlaygroundError error);

	/** Why the content cannot be modified (its lock was denied); null when it can. */
	ITextProvider getLockMessage();

	/** Why the user may not modify the content; null when he may. */
	ITextProvider getPermissionMessage();

	/** The adapter is updated whenever another adapter changes the playground's value. */
	void addWidgetAdapter(IWidgetAdapter widgetAdapter);
}
