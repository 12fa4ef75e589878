// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dialog.imports;

import java.util.Collection;
import java.util.List;

import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IEditorMessageSet;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;

/** The messages of an import dialog, filed by what they are about. */
public interface IEditorMessageStorage<PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE> {

	void addMessagesChangeListener(ListenerKey key, IEditorMessagesChangeListener listener);

	void removeMessagesChangeListener(ListenerKey key);

	IEditorMessageSet getMessageSetForAllMessages() throws EEXNotReproducibleSnapshot;

	/** The messages about nothing in particular. */
	IEditorMessageSet getMessageSetForUnrelatedMessages() throws EEXNotReproducibleSnapshot;

	IEditorMessageSet getMessageSetForObject(Object object) throws EEXNotReproducibleSnapshot;

	IEditorMessageSet getMessageSetForObjects(Collection<Object> objects) throws EEXNotReproducibleSnapshot;

	/** The messages about an object, each with the labels of what of the object it is about (properties, relations ...). */
	Collection<Tuple<List<String>, IEditorMessage>> getLabledMessagesForObject(Object object) throws EEXNotReproducibleSnapshot;

	IEditorMessageSet getMessageSetForProperty(PROPERTY_REFERENCE propertyReference) throws EEXNotReproducibleSnapshot;

	IEditorMessageSet getMessageSetForObjectTypeCategory(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference) throws EEXNotReproducibleSnapshot;

	IEditorMessageSet getMessageSetForRelationContribution(Object relationTypeID, Object roleID, Object objectID) throws EEXNotReproducibleSnapshot;

	IEditorMessageSet getMessageSetForRelation(Object relationTypeID, Object roleID1, Object objectID1, Object relatedObjectReference) throws EEXNotReproducibleSnapshot;
}
