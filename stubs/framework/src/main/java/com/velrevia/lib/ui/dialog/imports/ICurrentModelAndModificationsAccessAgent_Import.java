// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dialog.imports;

import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;

/** The agent of an import dialog: values to compare with (imported or current) next to the values to be. */
public interface ICurrentModelAndModificationsAccessAgent_Import<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE>
	extends ICurrentModelAndModificationsAccessAgent<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE> {

	/** Whether the value of the reference changes with the compare mode. */
	boolean isCompareModeDepending(PROPERTY_OR_CATEGORY_REFERENCE reference);

	/** Whether the value of the reference changes with the import mode of its object. */
	boolean isImportModeDepending(PROPERTY_OR_CATEGORY_REFERENCE reference);

	IEditorMessageStorage<PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE> getEditorMessageStorage();
}
