// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;

/** What an editor message is about (e.g. locks, permissions, data). */
public interface IEditorMessageCategory {

	String getLabel(PresentationContext presentationContext);

	IStreamResource getIcon16x16();

	IStreamResource getDecorator7x8();
}
