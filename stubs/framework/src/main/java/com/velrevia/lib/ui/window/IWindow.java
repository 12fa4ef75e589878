// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.window;

import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;

/** The window that opens editors. */
public interface IWindow {

	/**
	 * Opens an editor for the input, made by the registered model access and layout factory that supports it.
	 * @throws IllegalArgumentException where no factory supports the input or it makes no model access for it
	 */
	void openEditor(Object input) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed;
}
