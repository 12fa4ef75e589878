// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess.factory;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.editor.datatype.IEditorModelAccess;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.modelaccess.ILayout;

/** Makes the model access and the layout of an editor for the editor inputs it supports. */
public interface IModelAccessAndLayoutFactory {

	boolean supportsInput(Object input);

	/** Whether what the input names exists. */
	boolean exists(Object input);

	int getHashCodeForInput(Object input);

	boolean areInputsEqual(Object input1, Object input2);

	String getName(Object input, PresentationContext presentationContext);

	String getToolTipText(Object input, PresentationContext presentationContext);

	IStreamResource getIcon16x16(Object input, PresentationContext presentationContext);

	/** The model's reference of what the input names. */
	Object getObjectReferenceForInput(Object input);

	/** Null where no model access can be made for the input. */
	IEditorModelAccess<?, ?, ?, ?> createModelAccess(Object input) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed;

	/** Null where no layout can be made for the input. */
	ILayout createLayout(Object input);
}
