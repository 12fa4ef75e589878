// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dialog.imports;

/** Told when the messages of an import dialog changed. */
public interface IEditorMessagesChangeListener {

	void messagesChanged();
}
