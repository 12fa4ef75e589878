// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess.agent;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.lib.ui.editor.datatype.IEditorMessageSet;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.exception.EEXDataValidation;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXObjectReferenceCannotBeResolved;
import com.velrevia.lib.ui.editor.exception.EEXRelationCardinalityViolation;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The values an editor shows and edits: the model's current values and the editor's modifications of properties, of
 * the object type category and of relations, with labels and icons for relations. Values are editor values (what the
 * data type's widget shows). Relation methods take the relation type ID, the role ID and the object ID of the edited
 * object's contribution (in the order the parameters are named) and answer related object references.
 */
public interface ICurrentModelAndModificationsAccessAgent<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE> {

	/** The editor value of an object type category: its key (a category ID as canonical string) for a reference. */
	public static class ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> {

		public static final IHasher_<ObjectTypeCategoryKeyForEditor<?>> EQUALS_HASHER = new IHasher_<ObjectTypeCategoryKeyForEditor<?>>() {

			@Override
			public boolean isEqual(final ObjectTypeCategoryKeyForEditor<?> key1, final ObjectTypeCategoryKeyForEditor<?> key2) {
				return Objects.equals(key1, key2);
			}

			@Override
			public int getHashCode(final ObjectTypeCategoryKeyForEditor<?> key) {
				return Objects.hashCode(key);
			}
		};

		private final OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference;
		private final String key;

		public ObjectTypeCategoryKeyForEditor(final OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference, final String key) {
			this.objectTypeCategoryReference = objectTypeCategoryReference;
			this.key = key;
		}

		public OBJECT_TYPE_CATEGORY_REFERENCE getObjectTypeCategoryReference() {
			return this.objectTypeCategoryReference;
		}

		public String getKey() {
			return this.key;
		}

		/** Keys are equal by their key string. */
		@Override
		public boolean equals(final Object object) {
			return object instanceof ObjectTypeCategoryKeyForEditor && Objects.equals(this.key, ((ObjectTypeCategoryKeyForEditor<?>) object).key);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(this.key);
		}

		@Override
		public String toString() {
			return this.key;
		}
	}

	/** How an object type category is shown. */
	public static class ObjectTypeCategoryLabelForEditor {

		private final String displayName;
		private final IStreamResource icon16x16;

		public ObjectTypeCategoryLabelForEditor(final String displayName, final IStreamResource icon16x16) {
			this.displayName = displayName;
			this.icon16x16 = icon16x16;
		}

		public String getDisplayName() {
			return this.displayName;
		}

		public IStreamResource getIcon16x16() {
			return this.icon16x16;
		}
	}

	// objects

	/** The parent of an object that does not exist yet, or null. */
	OBJECT_REFERENCE getParentObjectReferenceForNewObject(OBJECT_REFERENCE newObjectReference);

	Object getParent(Object objectReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	IStreamResource getIconForObject16x16(OBJECT_REFERENCE objectReference, PresentationContext presentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	IStreamResource getIconForObjectType16x16(Object objectReference);

	// relations: what may be done

	ISet_<? extends Object> getRelationsThatMustBeCreated(Object relationTypeID, Object objectID, Object roleID) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	ISet_<? extends Object> getRelationsThatMayBeCreated(Object relationTypeID, Object objectID, Object roleID, boolean relationsWithPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	ISet_<? extends Object> getRelationsThatAreRecommendedToBeCreated(Object relationTypeID, Object objectID, Object roleID, boolean relationsWithPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	ISet_<? extends Object> getRelationsThatMustNotBeCreated(Object relationTypeID, Object objectID, Object roleID) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	ISet_<? extends Object> getRelationsThatMustBeDeleted(Object relationTypeID, Object objectID, Object roleID) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	/** The related objects of the existing relations. */
	ISet_<? extends Object> getRelationsThatMayBeDeleted(Object relationTypeID, Object objectID, Object roleID, boolean relationsWithPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	ISet_<? extends Object> getRelationsThatMustNotBeDeleted(Object relationTypeID, Object objectID, Object roleID) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	// relations: modifications

	ISet_<? extends Object> getCreatedRelations(Object relationTypeID, Object objectID, Object roleID) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	ISet_<? extends Object> getDeletedRelations(Object relationTypeID, Object objectID, Object roleID) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	/** The related objects as they are to be: existing, less deleted, plus created. */
	ISet_<? extends Object> getCreatedAndNotDeletedRelations(Object relationTypeID, Object objectID, Object roleID, boolean withPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	boolean isRelationPossible(Object relationTypeID, Object roleID, Object objectID, Object relatedObjectReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	int getMinCardinality(Object relationTypeID, Object roleID);

	/** Integer.MAX_VALUE for no maximum. */
	int getMaxCardinality(Object relationTypeID, Object roleID);

	boolean relationExists(Object relationSample) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	boolean relationContributorExists(Object roleID, Object objectID, Object relationSample) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	void addNewRelation(Object relationTypeID, Object roleID, Object objectID, Object relatedObjectReference) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed;

	void addNewRelation(Object relationTypeID, Object newRelationSample);

	/** Deleting a relation that was added cancels the addition (and adding one that was deleted the deletion). */
	void addDeletedRelation(Object relationTypeID, Object roleID, Object objectID, Object relatedObjectReference) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed;

	void checkRelationCardinality(Object relationTypeID, Object roleID, Object objectID) throws EEXRelationCardinalityViolation, EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	void updateRelationChangeSetsAccordingToNewCurrentState(Object relationTypeID, Object roleID, Object objectID) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	boolean relationModified(Object relationTypeID, Object roleID, Object objectID) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	// relations: labels

	String getRelatedItemLocation(Object relatedObjectReference, PresentationContext presentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	String getLabelForRelation(Object relationTypeID, Object roleID, Object objectID, Object relatedObjectReference, PresentationContext presentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	String getLabelDecorationForRelation(Object relationTypeID, Object roleID, Object objectID, Object relatedObjectReference, PresentationContext presentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	IStreamResource getIconForRelation16x16(Object relationTypeID, Object roleID, Object objectID, Object relatedObjectReference, PresentationContext presentationContext) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot;

	IStreamResource getIconDecorationForRelation7x8(Object relationTypeID, Object roleID, Object objectID, Object relatedObjectReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	ITextProvider getToolTipTextForRelation(Object relationTypeID, Object roleID, Object objectID, Object relatedObjectReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	// properties

	Object getCurrentValueForProperty(PROPERTY_REFERENCE propertyReference) throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	/** The value a new object gets. */
	Object getDefaultValueForProperty(PROPERTY_REFERENCE propertyReference) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot, EEXLockDenied;

	Object getParentsValueForProperty(PROPERTY_REFERENCE propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	List<Object> getAncestorsValuesForProperty(PROPERTY_REFERENCE propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	boolean isPropertyModified(PROPERTY_REFERENCE propertyReference);

	Object getModifiedPropertyValue(PROPERTY_REFERENCE propertyReference);

	/** Checks the value and records it as modification; a refused value throws (the modification may stay recorded). */
	void setPropertyValue(PROPERTY_REFERENCE propertyReference, Object newValue) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, JvmExternalResourceInteractionException, EEXRepositoryAccessException, EEXDataValidation;

	/** Drops the modification; newValue is the value shown then. */
	void resetPropertyValue(PROPERTY_REFERENCE propertyReference, Object newValue) throws EEXDataValidation, JvmExternalResourceInteractionException, EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXRepositoryAccessException;

	/** Checks a modification against a new current value (drops it where they are equal). */
	void refreshPropertyValue(PROPERTY_REFERENCE propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, JvmExternalResourceInteractionException, EEXRepositoryAccessException, EEXDataValidation;

	Map<String, String> getValueRangeForPropertyAsEditorValue(PROPERTY_REFERENCE propertyReference);

	ISortedSet_<String> getValueRangeKeysForPropertyAsEditorValue(PROPERTY_REFERENCE propertyReference);

	boolean isDatePropertyWithTimeComponent(PROPERTY_REFERENCE propertyReference);

	boolean isPropertyVisibleForCurrentCategory(PROPERTY_REFERENCE propertyReference) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot, EEXObjectReferenceCannotBeResolved;

	// object type category

	ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> getCurrentValueForObjectTypeCategory(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference) throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> getDefaultValueForObjectTypeCategory(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot, EEXLockDenied;

	boolean isObjectTypeCategoryModified(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference);

	ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> getModifiedObjectTypeCategoryValue(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference);

	void setObjectTypeCategoryValue(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference, ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> newValue) throws EEXNotReproducibleSnapshot, JvmExternalResourceInteractionException, EEXDataValidation, EEXSnapshotClosed, EEXRepositoryAccessException;

	void resetObjectTypeCategoryValue(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference, ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> newValue) throws EEXNotReproducibleSnapshot, JvmExternalResourceInteractionException, EEXDataValidation, EEXSnapshotClosed, EEXRepositoryAccessException;

	void refreshObjectTypeCategoryValue(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXDataValidation, EEXRepositoryAccessException, JvmExternalResourceInteractionException;

	IList_<ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE>> getValueRangeKeysOfObjectTypeCategoryAsEditorValue(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference) throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	ObjectTypeCategoryLabelForEditor getLabelForObjectTypeCategory(ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> key) throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed;

	// messages

	IEditorMessageSet getPropertyMessages(PROPERTY_REFERENCE propertyReference) throws EEXNotReproducibleSnapshot;

	IEditorMessageSet getObjectTypeCategoryMessages(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference) throws EEXNotReproducibleSnapshot;

	IEditorMessageSet getRelationContributionMessages(Object relationTypeID, Object roleID, Object objectID) throws EEXNotReproducibleSnapshot;

	IEditorMessageSet getRelationMessages(Object relationTypeID, Object roleID, Object objectID, Object relatedObjectID) throws EEXNotReproducibleSnapshot;
}
