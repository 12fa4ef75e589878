// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.java.locale.PresentationContext;

/** A text that is made for the presentation context it is shown in. */
public interface ITextProvider {

	String getText(PresentationContext presentationContext);
}
