// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryException;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.modelaccess.IModelAccessListener;
import com.velrevia.lib.ui.modelaccess.agent.IContentReferenceInterpreter;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;
import com.velrevia.lib.ui.modelaccess.agent.ILockAndPermissionProvider;
import com.velrevia.lib.ui.modelaccess.agent.IModelChangeExecutionAgent;

import java.util.Locale;

/**
 * What an editor knows of the model it edits: values now and as modified (agent), what the content references of its
 * widgets mean (interpreter), locks and permissions, and the execution of the modifications. The type parameters are
 * the model's content references (property or category, property, object type category) and object references.
 */
public interface IEditorModelAccess<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE> {

	ICurrentModelAndModificationsAccessAgent<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE> getCurrentModelAndModificationsAccessAgent();

	IContentReferenceInterpreter<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE> getContentReferenceInterpreter();

	ILockAndPermissionProvider<PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE> getLockAndPermissionProvider();

	/** Null where the model cannot be modified through this access. */
	IModelChangeExecutionAgent getModelChangeExecutionAgent();

	/** The model state the editor shows (the model decides its type). */
	Object getSnapshot() throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	ITextProvider getMessageForException(EEXRepositoryException exception);

	IMessageLevel getErrorLevelForException(EEXRepositoryAccessException exception);

	Locale getContentLocale();

	/** The editor is told through the listener when the model has a new state and when it must close. */
	void setupModelAccessListener(IModelAccessListener listener);

	/** Relations the editor shall create with the edited object (the model decides the sample type). */
	void addInitialRelationSamples(ICollection_<? extends Object> samples);

	ICollection_<? extends Object> getInitialRelationSamples();

	/** Releases locks, closes the snapshot and tells the listener to close. */
	void dispose();
}
