// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;

/** An editor message for an error the model access reports. */
public class ModelAccessError implements IEditorMessage {

	private final IMessageLevel messageLevel;
	private final ITextProvider text;
	private final IStreamResource icon16x16;

	public ModelAccessError(final IMessageLevel messageLevel, final ITextProvider text, final IStreamResource icon16x16) {
		this.messageLevel = messageLevel;
		this.text = text;
		this.icon16x16 = icon16x16;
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
		return this.icon16x16;
	}
}
