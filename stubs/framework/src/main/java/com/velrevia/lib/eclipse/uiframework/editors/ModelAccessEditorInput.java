// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.eclipse.uiframework.editors;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.ui.modelaccess.ModelAccessEditor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/** The input an EclipseWindow hands its page: the opened editor; inputs are equal as their factory says. */
public class ModelAccessEditorInput implements IEditorInput {

	private final ModelAccessEditor editor;

	public ModelAccessEditorInput(final ModelAccessEditor editor) {
		this.editor = editor;
	}

	public ModelAccessEditor getEditor() {
		return this.editor;
	}

	@Override
	public boolean exists() {
		return this.editor.getFactory().exists(this.editor.getInput());
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return ImageDescriptor.getMissingImageDescriptor();
	}

	@Override
	public String getName() {
		return this.editor.getFactory().getName(this.editor.getInput(), PresentationContext.getVirtualMachineUserLocaleForNow());
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return this.editor.getFactory().getToolTipText(this.editor.getInput(), PresentationContext.getVirtualMachineUserLocaleForNow());
	}

	@Override
	public <T> T getAdapter(final Class<T> adapter) {
		return null;
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof ModelAccessEditorInput
			&& this.editor.getFactory().supportsInput(((ModelAccessEditorInput) object).editor.getInput())
			&& this.editor.getFactory().areInputsEqual(this.editor.getInput(), ((ModelAccessEditorInput) object).editor.getInput());
	}

	@Override
	public int hashCode() {
		return this.editor.getFactory().getHashCodeForInput(this.editor.getInput());
	}
}
