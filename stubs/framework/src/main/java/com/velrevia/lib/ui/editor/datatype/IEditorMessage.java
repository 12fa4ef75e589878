// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;

/** A message an editor shows at a widget. */
public interface IEditorMessage {

	IMessageLevel getMessageLevel();

	String getMessageText(PresentationContext presentationContext);

	IStreamResource getIcon16x16();
}
