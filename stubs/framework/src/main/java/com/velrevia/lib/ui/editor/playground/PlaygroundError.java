// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.playground;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;

/** Why a playground's value could not be taken or written. */
public class PlaygroundError implements IEditorMessage {

	private final IMessageLevel messageLevel;
	private final ITextProvider text;

	public PlaygroundError(final IMessageLevel messageLevel, final ITextProvider text) {
		this.messageLevel = messageLevel;
		this.text = text;
	}

	@Override
	public IMessageLevel getMessageLevel() {
		return this.messageLevel;
	}

	@Override
	public String getMessageText(final PresentationContext presentationContext) {
		return this.text.getText(presentationContext);
	}

	@Override
	public IStreamResource getIcon16x16() {
		return this.messageLevel.getIcon16x16();
	}
}
