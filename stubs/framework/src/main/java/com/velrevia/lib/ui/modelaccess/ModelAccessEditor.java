// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess;

import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.lib.ui.editor.WidgetReference;
import com.velrevia.lib.ui.editor.datatype.IEditorModelAccess;
import com.velrevia.lib.ui.editor.exception.EEXDataValidation;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXObjectReferenceCannotBeResolved;
import com.velrevia.lib.ui.editor.exception.EEXPermissionDenied;
import com.velrevia.lib.ui.editor.exception.EEXRelationCardinalityViolation;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.editor.exception.EEXTransactionExecution;
import com.velrevia.lib.ui.modelaccess.agent.IContentReferenceInterpreter;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor;
import com.velrevia.lib.ui.modelaccess.agent.ILockAndPermissionProvider;
import com.velrevia.lib.ui.modelaccess.factory.IModelAccessAndLayoutFactory;
import com.velrevia.lib.ui.modelaccess.factory.ModelAccessAndLayoutFactories;

import java.util.List;

/**
 * An editor without widgets: the model access and the layout the registered factory makes for an input, and what the
 * editor's widgets would do with them. Content references are those of the layout's widget references.
 */
public final class ModelAccessEditor {

	/**
	 * Opens an editor through the registered factory that supports the input.
	 * @throws IllegalArgumentException where no factory supports the input or it makes no model access or no layout
	 */
	@SuppressWarnings("unchecked")
	public static ModelAccessEditor open(final Object input) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed {
		final IModelAccessAndLayoutFactory factory = ModelAccessAndLayoutFactories.findFactory(input);
		if (factory == null) {
			throw new IllegalArgumentException("No registered model access and layout factory supports the input " + input);
		}
		final IEditorModelAccess<Object, Object, Object, Object> modelAccess = (IEditorModelAccess<Object, Object, Object, Object>) factory.createModelAccess(input);
		if (modelAccess == null) {
			throw new IllegalArgumentException("No model access for the input " + input);
		}
		final ILayout layout = factory.createLayout(input);
		if (layout == null) {
			modelAccess.dispose();
			throw new IllegalArgumentException("No layout for the input " + input);
		}
		return new ModelAccessEditor(factory, input, modelAccess, layout.getLayout());
	}

	private final IModelAccessAndLayoutFactory factory;
	private final Object input;
	private final IEditorModelAccess<Object, Object, Object, Object> modelAccess;
	private final List<WidgetReference> pages;
	private boolean closed = false;

	private ModelAccessEditor(final IModelAccessAndLayoutFactory factory, final Object input, final IEditorModelAccess<Object, Object, Object, Object> modelAccess,
		final List<WidgetReference> pages) {
		this.factory = factory;
		this.input = input;
		this.modelAccess = modelAccess;
		this.pages = pages;

		modelAccess.setupModelAccessListener(new IModelAccessListener() {

			@Override
			public void newSnapshotAvailable() {
				refresh(ModelAccessEditor.this.pages);
			}

			@Override
			public void closeModelAccessUI(final boolean disposed) {
				ModelAccessEditor.this.closed = true;
			}
		});

		for (final Object relationSample : modelAccess.getInitialRelationSamples()) {
			getAgent().addNewRelation(getInterpreter().getRelationTypeIDFromRelationSample(relationSample), relationSample);
		}
	}

	public IModelAccessAndLayoutFactory getFactory() {
		return this.factory;
	}

	public Object getInput() {
		return this.input;
	}

	public IEditorModelAccess<Object, Object, Object, Object> getModelAccess() {
		return this.modelAccess;
	}

	/**
	 * The pages of the layout: trees of widget references (a reference may list no content, e.g. a table; a child may
	 * be null where the layout factory made no widget of a specification).
	 */
	public List<WidgetReference> getPages() {
		return this.pages;
	}

	public String getName(final PresentationContext presentationContext) {
		return this.factory.getName(this.input, presentationContext);
	}

	/** Closed by close() or because the model access cannot go on (then close() releases it). */
	public boolean isClosed() {
		return this.closed;
	}

	/** The modified value, else the current one, else (the object is yet to be created) the default one. */
	public Object getPropertyValue(final Object propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied {
		if (getAgent().isPropertyModified(propertyReference)) {
			return getAgent().getModifiedPropertyValue(propertyReference);
		}
		try {
			return getAgent().getCurrentValueForProperty(propertyReference);
		} catch (final EEXObjectReferenceCannotBeResolved e) {
			return getAgent().getDefaultValueForProperty(propertyReference);
		}
	}

	/** The modified category, else the current one, else (the object is yet to be created) the default one. */
	public ObjectTypeCategoryKeyForEditor<Object> getObjectTypeCategoryValue(final Object objectTypeCategoryReference)
		throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied {
		if (getAgent().isObjectTypeCategoryModified(objectTypeCategoryReference)) {
			return getAgent().getModifiedObjectTypeCategoryValue(objectTypeCategoryReference);
		}
		try {
			return getAgent().getCurrentValueForObjectTypeCategory(objectTypeCategoryReference);
		} catch (final EEXObjectReferenceCannotBeResolved e) {
			return getAgent().getDefaultValueForObjectTypeCategory(objectTypeCategoryReference);
		}
	}

	/** The related objects as they are to be (existing less deleted plus created). */
	public ISet_<? extends Object> getRelatedObjects(final Object relationsReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final IContentReferenceInterpreter<Object, Object, Object, Object> interpreter = getInterpreter();
		return getAgent().getCreatedAndNotDeletedRelations(interpreter.getRelationTypeIDFromRelationsReference(relationsReference),
			interpreter.getObjectIDFromRelationsReference(relationsReference), interpreter.getRoleIDFromRelationsReference(relationsReference), false);
	}

	/**
	 * Sets an editor value after the permission check and with the modify lock; a value the model refuses leaves the
	 * property as it was.
	 */
	public void setPropertyValue(final Object propertyReference, final Object newValue) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied,
		EEXLockDenied, JvmExternalResourceInteractionException, EEXRepositoryAccessException, EEXDataValidation {
		final boolean wasModified = getAgent().isPropertyModified(propertyReference);
		final Object previousValue = getPropertyValue(propertyReference);

		getLocksAndPermissions().checkPermissionForModifyProperty(propertyReference);
		getLocksAndPermissions().acquireModifyLockForProperty(propertyReference);
		try {
			getAgent().setPropertyValue(propertyReference, newValue);
		} catch (final EEXDataValidation | EEXRepositoryAccessException e) {
			if (wasModified) {
				getAgent().setPropertyValue(propertyReference, previousValue);
			} else {
				getAgent().resetPropertyValue(propertyReference, previousValue);
			}
			throw e;
		}
	}

	/** Sets the category of the given key (a category ID as canonical string) after the permission check and with the modify lock. */
	public void setObjectTypeCategoryValue(final Object objectTypeCategoryReference, final String key) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed,
		EEXPermissionDenied, EEXLockDenied, JvmExternalResourceInteractionException, EEXRepositoryAccessException, EEXDataValidation {
		getLocksAndPermissions().checkPermissionForModifyObjectTypeCategory(objectTypeCategoryReference);
		getLocksAndPermissions().acquireModifyLockForObjectTypeCategory(objectTypeCategoryReference);
		getAgent().setObjectTypeCategoryValue(objectTypeCategoryReference, new ObjectTypeCategoryKeyForEditor<Object>(objectTypeCategoryReference, key));
	}

	/**
	 * Relates the object to the edited object; a relation that breaks the cardinality of the edited object's
	 * contribution is taken back.
	 * @throws IllegalArgumentException where the relation type cannot relate the object
	 */
	public void link(final Object relationsReference, final Object relatedObjectReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied,
		EEXLockDenied, EEXRelationCardinalityViolation {
		final IContentReferenceInterpreter<Object, Object, Object, Object> interpreter = getInterpreter();
		final Object relationTypeID = interpreter.getRelationTypeIDFromRelationsReference(relationsReference);
		final Object roleID = interpreter.getRoleIDFromRelationsReference(relationsReference);
		final Object objectID = interpreter.getObjectIDFromRelationsReference(relationsReference);

		if (!getAgent().isRelationPossible(relationTypeID, roleID, objectID, relatedObjectReference)) {
			throw new IllegalArgumentException("The relations cannot relate " + relatedObjectReference);
		}
		getLocksAndPermissions().checkPermissionForCreateOrDeleteRelation(relationTypeID, roleID, objectID, relatedObjectReference);
		getAgent().addNewRelation(relationTypeID, roleID, objectID, relatedObjectReference);
		try {
			getAgent().checkRelationCardinality(relationTypeID, roleID, objectID);
		} catch (final EEXRelationCardinalityViolation e) {
			getAgent().addDeletedRelation(relationTypeID, roleID, objectID, relatedObjectReference);
			throw e;
		}
	}

	/** Takes a relation away; one that breaks the cardinality of the edited object's contribution is given back. */
	public void unlink(final Object relationsReference, final Object relatedObjectReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied,
		EEXLockDenied, EEXRelationCardinalityViolation {
		final IContentReferenceInterpreter<Object, Object, Object, Object> interpreter = getInterpreter();
		final Object relationTypeID = interpreter.getRelationTypeIDFromRelationsReference(relationsReference);
		final Object roleID = interpreter.getRoleIDFromRelationsReference(relationsReference);
		final Object objectID = interpreter.getObjectIDFromRelationsReference(relationsReference);

		getLocksAndPermissions().checkPermissionForCreateOrDeleteRelation(relationTypeID, roleID, objectID, relatedObjectReference);
		getAgent().addDeletedRelation(relationTypeID, roleID, objectID, relatedObjectReference);
		try {
			getAgent().checkRelationCardinality(relationTypeID, roleID, objectID);
		} catch (final EEXRelationCardinalityViolation e) {
			getAgent().addNewRelation(relationTypeID, roleID, objectID, relatedObjectReference);
			throw e;
		}
	}

	/** Carries out the modifications; refused ones stay for another try. */
	public void save() throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXTransactionExecution, EEXPermissionDenied, EEXLockDenied {
		this.modelAccess.getModelChangeExecutionAgent().executeTransactions();
	}

	/** Drops what is not saved, releases the locks and the snapshot. */
	public void close() {
		this.modelAccess.dispose();
		this.closed = true;
	}

	private ICurrentModelAndModificationsAccessAgent<Object, Object, Object, Object> getAgent() {
		return this.modelAccess.getCurrentModelAndModificationsAccessAgent();
	}

	private IContentReferenceInterpreter<Object, Object, Object, Object> getInterpreter() {
		return this.modelAccess.getContentReferenceInterpreter();
	}

	private ILockAndPermissionProvider<Object, Object> getLocksAndPermissions() {
		return this.modelAccess.getLockAndPermissionProvider();
	}

	/** Checks the modifications against the model's new state, as the widgets do when told of it. */
	private void refresh(final List<WidgetReference> widgetReferences) {
		final IContentReferenceInterpreter<Object, Object, Object, Object> interpreter = getInterpreter();
		for (final WidgetReference widgetReference : widgetReferences) {
			if (widgetReference == null) {
				continue; // a layout factory adds none for a widget specification it cannot make a widget of
			}
			for (final Object contentReference : widgetReference.getContentReferences()) {
				try {
					if (interpreter.referenceIsPropertyReference(contentReference)) {
						getAgent().refreshPropertyValue(contentReference);
					} else if (interpreter.referenceIsObjectTypeCategoryReference(contentReference)) {
						getAgent().refreshObjectTypeCategoryValue(contentReference);
					} else if (interpreter.referenceIsRelationsReference(contentReference)) {
						getAgent().updateRelationChangeSetsAccordingToNewCurrentState(interpreter.getRelationTypeIDFromRelationsReference(contentReference),
							interpreter.getRoleIDFromRelationsReference(contentReference), interpreter.getObjectIDFromRelationsReference(contentReference));
					}
				} catch (final Exception e) {
					// the modification stays as it is; a widget would show the problem when it shows the value
				}
			}
			refresh(widgetReference.getChildren());
		}
	}
}
