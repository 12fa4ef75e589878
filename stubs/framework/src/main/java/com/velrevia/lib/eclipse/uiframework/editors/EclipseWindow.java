// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.eclipse.uiframework.editors;

import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.modelaccess.ModelAccessEditor;
import com.velrevia.lib.ui.window.IWindow;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * The window of a workbench page: opens an editor made by the registered model access and layout factory that supports
 * the input, and hands it to the page as a ModelAccessEditorInput with the editor ID {@value #EDITOR_ID}.
 */
public class EclipseWindow implements IWindow {

	public static final String EDITOR_ID = "com.velrevia.lib.eclipse.uiframework.editors.modelaccesseditor";

	private final IWorkbenchPage workbenchPage;

	public EclipseWindow(final IWorkbenchPage workbenchPage) {
		this.workbenchPage = workbenchPage;
	}

	@Override
	public void openEditor(final Object input) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed {
		final ModelAccessEditor editor = ModelAccessEditor.open(input);
		try {
			this.workbenchPage.openEditor(new ModelAccessEditorInput(editor), EDITOR_ID);
		} catch (final PartInitException e) {
			editor.close();
			throw new IllegalStateException(e);
		}
	}
}
