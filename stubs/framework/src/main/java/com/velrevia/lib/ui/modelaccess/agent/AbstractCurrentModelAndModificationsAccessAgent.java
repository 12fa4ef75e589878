// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess.agent;

import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXObjectReferenceCannotBeResolved;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;

/** The base of agents: the category as it is to be (the modification where there is one, else the current one). */
public abstract class AbstractCurrentModelAndModificationsAccessAgent<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE>
	implements ICurrentModelAndModificationsAccessAgent<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE> {

	/** Throws EEXObjectReferenceCannotBeResolved for an unmodified category of an object that does not exist yet. */
	public ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> getToBeObjectTypeCategoryValue(final OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference)
		throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		if (isObjectTypeCategoryModified(objectTypeCategoryReference)) {
			return getModifiedObjectTypeCategoryValue(objectTypeCategoryReference);
		}
		return getCurrentValueForObjectTypeCategory(objectTypeCategoryReference);
	}
}
