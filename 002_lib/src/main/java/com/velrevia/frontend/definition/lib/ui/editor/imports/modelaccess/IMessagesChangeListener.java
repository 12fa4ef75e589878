/*
 * Callback told when messages change; the callback may throw EEXNotReproducibleSnapshot, and the
 * type also extends IDisposeListener.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.lib.listener.IDisposeListener;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;

public interface IMessagesChangeListener extends IDisposeListener {
	
	void messagesChanged() throws EEXNotReproducibleSnapshot;

}
