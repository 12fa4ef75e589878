// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dialog.imports;

import java.util.Collection;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.IModificationProblem;
import com.velrevia.lib.ui.editor.datatype.IEditorModelAccess;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.modelaccess.ILayout;

/**
 * What an import dialog knows of the import it reviews: the imported objects (labels, layouts), their import modes
 * (1 new, 2 merge), the compare mode (0 compare with the current values, 1 with the imported ones) and the messages.
 */
public interface IImportModelAccess<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE>
	extends IEditorModelAccess<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE> {

	@Override
	ICurrentModelAndModificationsAccessAgent_Import<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE> getCurrentModelAndModificationsAccessAgent();

	/** Tries to get the locks again; the problems with the locks not got. */
	Collection<? extends IModificationProblem> updateLocks(PresentationContext presentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	Object getObjectType(Object object);

	IStreamResource getIcon16x16(Object object, PresentationContext presentationContext);

	String getName(Object object, PresentationContext presentationContext);

	String getToolTipText(Object object, PresentationContext presentationContext);

	ILayout createLayout(Object object);

	int getImportMode(Object object);

	void setImportMode(Object object, int mode) throws EEXNotReproducibleSnapshot;

	/** Whether the object can be merged (mode 2). */
	boolean isMergeEnabled(Object object);

	int getCompareMode();

	void setCompareMode(int compareMode);

	void addModelChangeListener(ListenerKey key, IModelChangeListener listener);

	void removeModelChangeListener(ListenerKey key);

	void addCompareModeChangeListener(ListenerKey key, ICompareModeChangeListener listener);

	void removeCompareModeChangeListener(ListenerKey key);

	void addImportModeChangeListener(ListenerKey key, Object object, IImportModeChangeListener listener);

	void removeImportModeChangeListener(ListenerKey key, Object object);
}
