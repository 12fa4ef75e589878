// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess.agent;

import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.ui.editor.playground.IPropertyTypeInformation;

/**
 * Tells an editor what the content references of its widgets are (property, object type category or relations of an
 * object) and takes them apart; the model's references stay opaque to the editor otherwise.
 */
public interface IContentReferenceInterpreter<PROPERTY_OR_CATEGORY_REFERENCE, PROPERTY_REFERENCE, OBJECT_TYPE_CATEGORY_REFERENCE, OBJECT_REFERENCE> {

	boolean referenceIsPropertyReference(Object contentReference);

	boolean referenceIsObjectTypeCategoryReference(Object contentReference);

	boolean referenceIsRelationsReference(Object contentReference);

	/** The editor data type (e.g. "freestring", "prefixidformat", "relation") that selects widget adapters. */
	String getEditorDataTypeID(Object contentReference);

	IPropertyTypeInformation getPropertyTypeInformation(Object propertyReference);

	OBJECT_REFERENCE getObjectReferenceFromPropertyReference(PROPERTY_REFERENCE propertyReference);

	OBJECT_REFERENCE getObjectReferenceFromObjectTypeCategoryReference(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference);

	Object getObjectReferenceFromRelationsReference(Object roleID, Object objectID);

	Object getRelationTypeIDFromRelationsReference(Object relationsReference);

	Object getRoleIDFromRelationsReference(Object relationsReference);

	Object getObjectIDFromRelationsReference(Object relationsReference);

	Object getRelationTypeIDFromRelationSample(Object relationSample);

	ISet_<Object> getSubRelationTypes(Object relationTypeID);

	Object getConcreteRelationTypeID(Object abstractRelationTypeID, Object roleID, Object objectID, Object relatedObjectReference);

	IHasher_<Object> getPropertyValueHasher(PROPERTY_REFERENCE propertyReference);

	IHasher_<? super ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE>> getCategoryValueHasher(OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference);

	IHasher_<? super PROPERTY_REFERENCE> getPropertyReferenceHasher();

	IHasher_<? super OBJECT_TYPE_CATEGORY_REFERENCE> getObjectTypeCategoryReferenceHasher();

	IHasher_<? super OBJECT_REFERENCE> getObjectReferenceHasher();

	/** Compares the related objects the agent lists for relations. */
	IHasher_<Object> getRelationReferenceHasher();

	IHasher_<Object> getRelationTypeIDHasher();

	IHasher_<Object> getObjectIDHasher();

	IHasher_<Object> getRoleIDHasher();

	IDataType getObjectReferenceDataType();

	IDataType getObjectReferenceCollectionDataType();
}
