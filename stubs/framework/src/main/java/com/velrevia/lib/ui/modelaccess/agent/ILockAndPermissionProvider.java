// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess.agent;

import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXPermissionDenied;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;

/** Permissions and locks an editor needs before it modifies a property, a category or relations. */
public interface ILockAndPermissionProvider<PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE> {

	void checkPermissionForModifyProperty(PROPERTY_REFERENCE propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied;

	void checkPermissionForModifyObjectTypeCategory(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied;

	void checkPermissionForCreateOrDeleteRelation(Object relationTypeID, Object roleID, Object objectID, Object relatedObjectReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied;

	void acquireModifyLockForProperty(PROPERTY_REFERENCE propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied;

	void acquireModifyLockForObjectTypeCategory(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied;

	void releaseModifyLockForProperty(PROPERTY_REFERENCE propertyReference);

	void releaseModifyLockForObjectTypeCategory(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference);
}
