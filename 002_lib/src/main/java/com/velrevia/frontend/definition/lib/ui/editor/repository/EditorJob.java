/*
 * Collects the pending edits of an editor against a read-only repository interface: new objects
 * paired with their parent references, objects to delete, category changes, property
 * modifications, and relations to create or delete grouped by relation type. addObject records a
 * new object with only its ID properties, and extendObjectSamples later completes every pending
 * object from pending property modifications, type defaults and category changes. Property samples
 * held in the modification map are disposed through their frontend data type whenever they are
 * replaced, removed or reset. clear drops all pending edits, while reset keeps the pending new
 * objects. Several getters hand out the live internal collections rather than copies.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IListRW_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.collections.ISetRW_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;
import com.velrevia.repository.lib.high.genericmodifications.interFace.transactions.RepositoryObjectSampleWithParentObjectReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectSample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class EditorJob {
	
	/**
	 * Sentinel compared by identity: an entry with this value means "switch back to the default
	 * category", while a missing key means "no change". Both extendObjectSamples and the
	 * transaction tuples turn it into a null category.
	 */
	public static final IRepositoryObjectTypeCategoryID MARKER_FOR_DEFAULT_CATEGORY = new IRepositoryObjectTypeCategoryID () {
		public String toCanonicalString() {
			return null;
		}
	};
	
	private final IRepositoryInterfaceRO repositoryInterface;
	/**
	 * Pending new objects in insertion order. The field is final and is only rebuilt in place, so
	 * the list returned by getCreatedObjects shows later rebuilds.
	 */
	private final IListRW_<RepositoryObjectSampleWithParentObjectReference> objectSamples2parentObjectReferences;
	/**
	 * The hasher compares references by the object they point to, so two reference instances for
	 * the same object count as one entry.
	 */
	private final ISetRW_<IRepositoryObjectReference> objectsToDelete = new HashSet_<IRepositoryObjectReference>(IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
	/**
	 * Keyed by referenced object. The value is either the target category or
	 * MARKER_FOR_DEFAULT_CATEGORY.
	 */
	private final IMapRW_<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID> categoriesToBeChanged = new HashMap_<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID>(IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);

	// property samples are disposed when replaced, removed or reset
	private final IMapRW_<IRepositoryPropertyReference, IRepositoryPropertySample> propertiesToModify = new HashMap_<IRepositoryPropertyReference, IRepositoryPropertySample>(
			IRepositoryPropertyReference.REFERENCES_EQUAL_PROPERTY_HASHER);
	
	/**
	 * One set per relation type, created on first add. Inner sets treat samples that represent
	 * equal relations as duplicates.
	 */
	private final IMapRW_<IRepositoryRelationTypeID, HashSet_<ICrossLinkRepositoryRelationSample>> relationsToCreate = new HashMap_<IRepositoryRelationTypeID, HashSet_<ICrossLinkRepositoryRelationSample>>(
			IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER);
	
	/**
	 * Same layout as relationsToCreate, but for references to existing relations that should be
	 * deleted.
	 */
	private final IMapRW_<IRepositoryRelationTypeID, HashSet_<ICrossLinkRepositoryRelationReference>> relationsToDelete = new HashMap_<IRepositoryRelationTypeID, HashSet_<ICrossLinkRepositoryRelationReference>>(
			IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER);
	
	public EditorJob(IRepositoryInterfaceRO repositoryInterface) {
		this.repositoryInterface = repositoryInterface;
		this.objectSamples2parentObjectReferences = new ArrayList_<RepositoryObjectSampleWithParentObjectReference>();
	}

	/**
	 * Records a new object whose sample holds only the properties of its object ID and no
	 * category. The remaining properties are filled in later by extendObjectSamples.
	 */
	public void addObject(IRepositoryObjectReference objectReference, IRepositoryObjectReference parentObjectReference) {
		
		IRepositoryPropertySetSample mainObjectUidSample = objectReference.getObjectID();
		IRepositoryObjectTypeID mainObjectTypeID = objectReference.getObjectTypeID();
		IRepositoryObjectType mainObjectType = repositoryInterface.getTypeManager().getObjectType(mainObjectTypeID);
		IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> mainObjectPropertySamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		// Copies each ID property into a fresh map keyed by property type ID, so the new sample
		// does not share the reference's property set.
		for (IRepositoryPropertyTypeID mainObjectPropertyTypeID : mainObjectUidSample.getPropertyTypeIDs()) {
			mainObjectPropertySamples.put(mainObjectPropertyTypeID, mainObjectUidSample.getPropertySample(mainObjectPropertyTypeID));
		}
		IRepositoryObjectSample mainObjectSample = new RepositoryObjectSample(mainObjectType, null, mainObjectPropertySamples);

		objectSamples2parentObjectReferences.add(new RepositoryObjectSampleWithParentObjectReference(mainObjectSample, parentObjectReference));
	}

	public IList_<RepositoryObjectSampleWithParentObjectReference> getCreatedObjects() {
		return objectSamples2parentObjectReferences;
	}

	public ISetRW_<IRepositoryObjectReference> getDeletedObjects() {
		return objectsToDelete;
	}
	
	/**
	 * Rebuilds each pending object sample with a value for every property of every attribute set
	 * of its type. The value comes from the sample itself if present, otherwise from a pending
	 * modification of that property on this object, otherwise from the generic default value.
	 * Example: if the sample holds only ID property A, a modification exists for B and none for C,
	 * the result holds A from the sample, B as modified, and C as the default.
	 */
	public void extendObjectSamples() {
		IListRW_<RepositoryObjectSampleWithParentObjectReference> extendedObjectSamples2parentObjectReferences = new ArrayList_<RepositoryObjectSampleWithParentObjectReference>();

		for (RepositoryObjectSampleWithParentObjectReference sampleToObject : this.objectSamples2parentObjectReferences) {
			IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> propertySamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
			
			IRepositoryObjectSample objectSample = sampleToObject.getObjectSample();
			IRepositoryObjectReference parentObject = sampleToObject.getParentObjectReference();
			
			IRepositoryObjectTypeID repositoryObjectTypeID = objectSample.getObjectTypeID();
			IRepositoryObjectType objectType = this.repositoryInterface.getTypeManager().getObjectType(repositoryObjectTypeID);

			IRepositoryPropertySetSample propertySetSample = objectSample.getPropertySetSample();
			// The object ID derived from the sample is used to build the reference for lookups in
			// propertiesToModify and categoriesToBeChanged. Those maps match by referenced object,
			// so entries added with other reference instances still match.
			IRepositoryPropertySetSample objectID = objectSample.getObjectID(this.repositoryInterface.getTypeManager());
			
			IRepositoryObjectReference objectReference = new RepositoryObjectReference(repositoryObjectTypeID, objectID);
			ICollection_<? extends IRepositoryAttributeSetType> attributeSetTypes = objectType.getAttributeSetTypes();
			for (IRepositoryAttributeSetType attributeSetType : attributeSetTypes) {
				
				ICollection_<? extends IRepositoryPropertyType> propertyTypes = attributeSetType.getPropertyTypes();
				for (IRepositoryPropertyType propertyType : propertyTypes) {
					IRepositoryPropertyTypeID propertyTypeID = propertyType.getRepositoryPropertyTypeID();
					
					// A null property sample is treated the same as an absent property and falls
					// through to the modification or default lookup.
					if (propertySetSample.getPropertySample(propertyTypeID) != null) {
						// sample contains property sample
						IRepositoryPropertySample propertySample = propertySetSample.getPropertySample(propertyTypeID);
						propertySamples.put(propertyTypeID, propertySample);
					} else {
						IRepositoryPropertyReference propertyReference = new RepositoryPropertyReference(objectReference, propertyTypeID);
						IRepositoryPropertySample modifiedPropertySample = this.propertiesToModify.getByKey(propertyReference);
						if (modifiedPropertySample == null) {
							// sample does not contain property sample and property was not modified
							// => Add default sample
							
							IRepositoryData data = GenericModificationTypeManager.getGenericModificationTypeManager(this.repositoryInterface.getTypeManager()).getGenericModificationPropertyType(propertyType).getDefaultValue();
							IRepositoryPropertySample propertySample = new RepositoryPropertySample(data);
							propertySamples.put(propertyTypeID, propertySample);
							
						} else {
							// sample does not contain property sample but property was modified
							// => Add property sample from modified sample
							
							propertySamples.put(propertyTypeID, modifiedPropertySample);
						}
					}
				}
			}
			
			// Stays null when there is no pending change or when the change is the default marker.
			// In both cases the new sample gets no explicit category.
			IRepositoryObjectTypeCategoryID categoryID = null;
			if(categoriesToBeChanged.containsKey(objectReference))
			{
				IRepositoryObjectTypeCategoryID newCategoryID = categoriesToBeChanged.getByKey(objectReference);
				if(newCategoryID != MARKER_FOR_DEFAULT_CATEGORY)
				{
					categoryID = newCategoryID;
				}
			}
			objectSample = new RepositoryObjectSample(objectType, categoryID, propertySamples);
			extendedObjectSamples2parentObjectReferences.add(new RepositoryObjectSampleWithParentObjectReference(objectSample, parentObject));
		}
		
		// The list is refilled rather than replaced so that holders of the list from
		// getCreatedObjects see the extended samples.
		this.objectSamples2parentObjectReferences.clear();
		this.objectSamples2parentObjectReferences.addAll(extendedObjectSamples2parentObjectReferences);
	}
	
	/**
	 * Linear search through the pending new objects. It returns the parent of the first sample
	 * whose derived reference points to the same object, or null if none matches or the parent was
	 * null.
	 */
	public IRepositoryObjectReference getParentObjectReferenceForNewObject(IRepositoryObjectReference objectToCreate) {
		IRepositoryObjectReference parentObjectReference = null;
		
		IRepositoryTypeManagerRO typeManager = this.repositoryInterface.getTypeManager();
		for (RepositoryObjectSampleWithParentObjectReference objectSampleWithParentObjectReference : this.objectSamples2parentObjectReferences) {
			IRepositoryObjectSample objectSample = objectSampleWithParentObjectReference.getObjectSample();
			IRepositoryObjectReference objectReference = objectSample.getObjectReference(typeManager);
			if (IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.isEqual(objectReference, objectToCreate)) {
				parentObjectReference = objectSampleWithParentObjectReference.getParentObjectReference();
				break;
			}
		}
		
		return parentObjectReference;
	}
	
	/**
	 * Returns the live map, so the marker value appears here unconverted.
	 */
	public IMap_<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID> getObjectTypeCategoriesToBeChanged(){
		return categoriesToBeChanged;
	}
	
	/**
	 * Builds a detached list of (reference, category) pairs sized to the map, with the
	 * default-category marker replaced by null for the transaction.
	 */
	public Collection<Tuple<IRepositoryObjectReference,IRepositoryObjectTypeCategoryID>> getObjectTypeCategoriesToBeChanged_forTransactionExecution(){
		Collection<Tuple<IRepositoryObjectReference,IRepositoryObjectTypeCategoryID>> tuples = new ArrayList<Tuple<IRepositoryObjectReference,IRepositoryObjectTypeCategoryID>>(categoriesToBeChanged.size());
		
		for (IEntry_<? extends IRepositoryObjectReference,? extends IRepositoryObjectTypeCategoryID> entry : categoriesToBeChanged.asJavaCollection()) {
			IRepositoryObjectTypeCategoryID value = entry.getValue();
			if(value==MARKER_FOR_DEFAULT_CATEGORY) {
				value = null;
			}
			tuples.add(new Tuple<IRepositoryObjectReference,IRepositoryObjectTypeCategoryID>(entry.getKey(), value));
		}
		
		return tuples;
	}
	
	/**
	 * A later call for the same object overwrites the earlier target. Pass
	 * MARKER_FOR_DEFAULT_CATEGORY to request the default category.
	 */
	public void changeCategory(IRepositoryObjectReference objectReference, IRepositoryObjectTypeCategoryID newCategory){
		categoriesToBeChanged.put(objectReference, newCategory);
	}
	
	/**
	 * Drops the pending change altogether, which is different from requesting the default
	 * category.
	 */
	public void removeCategory(IRepositoryObjectReference objectReference){
		categoriesToBeChanged.removeAsEntry(objectReference);
	}
	
	
	/**
	 * Both arguments are cast, so anything other than a property reference and a property sample
	 * throws ClassCastException. Any previously stored sample for the same property is disposed
	 * before being overwritten.
	 */
	public void addProperty(Object propertyReference, Object propertySample) {
		IRepositoryPropertyReference repositoryPropertyReference = (IRepositoryPropertyReference) propertyReference;
		IRepositoryPropertySample oldPropertySample = propertiesToModify.getByKey(repositoryPropertyReference);
		if(oldPropertySample!=null){
			disposePropertySample(oldPropertySample);
		}
		this.propertiesToModify.put((IRepositoryPropertyReference) propertyReference, (IRepositoryPropertySample) propertySample);
	}
	
	/**
	 * Live map. Callers that change it bypass the disposal done by addProperty and removeProperty.
	 */
	public IMap_<IRepositoryPropertyReference, IRepositoryPropertySample> getModifiedProperties() {
		return propertiesToModify;
	}

	/**
	 * Disposes the stored sample, if any, before removing the entry. Removing an absent property
	 * only performs the removal call.
	 */
	public void removeProperty(Object propertyReference) {
		IRepositoryPropertyReference repositoryPropertyReference = (IRepositoryPropertyReference) propertyReference;
		IRepositoryPropertySample propertySample = propertiesToModify.getByKey(repositoryPropertyReference);
		if(propertySample!=null){
			disposePropertySample(propertySample);
		}
		this.propertiesToModify.removeAsEntry(repositoryPropertyReference);
	}

	/**
	 * Fetches or creates the set for this relation type. Putting it back is needed on first use
	 * and harmless afterwards, because it is the same set instance.
	 */
	public void addNewRelation(IRepositoryRelationTypeID relationTypeID, ICrossLinkRepositoryRelationSample relationSample) {
		HashSet_<ICrossLinkRepositoryRelationSample> relationSamples = relationsToCreate.getByKey(relationTypeID);
		if (relationSamples == null) {
			relationSamples = new HashSet_<ICrossLinkRepositoryRelationSample>(
					ICrossLinkRepositoryRelationSample.REPRESENTS_EQUAL_RELATIONS_HASHER);
		}
		relationSamples.add(relationSample);
		relationsToCreate.put(relationTypeID, relationSamples);
	}
	
	/**
	 * Requires an earlier addNewRelation for this type, since getByKey yields null for an unknown
	 * type. A set emptied by removals stays in the map.
	 */
	public void removeNewRelation(IRepositoryRelationTypeID relationTypeID, ICrossLinkRepositoryRelationSample relationSample) {
		HashSet_<ICrossLinkRepositoryRelationSample> relationSamples = relationsToCreate.getByKey(relationTypeID);
		relationSamples.remove(relationSample);
	}
	
	/**
	 * Unions the sets of all relation types into a new set, so changes to the result do not affect
	 * this job.
	 */
	public ISet_<ICrossLinkRepositoryRelationSample> getNewRelations() {
		ISetRW_<ICrossLinkRepositoryRelationSample> relations = new HashSet_<ICrossLinkRepositoryRelationSample>(ICrossLinkRepositoryRelationSample.REPRESENTS_EQUAL_RELATIONS_HASHER);
		
		for (Iterator<? extends IEntry_<? extends IRepositoryRelationTypeID, ? extends HashSet_<ICrossLinkRepositoryRelationSample>>> iterator = relationsToCreate.iterator(); iterator.hasNext();) {
			IEntry_<? extends IRepositoryRelationTypeID, ? extends HashSet_<ICrossLinkRepositoryRelationSample>> entry = iterator.next();
			relations.addAll(entry.getValue());
		}

		return relations;
	}
	
	/**
	 * Returns the live set if the type has entries. Otherwise it returns a fresh empty set that is
	 * not stored, so adding to it changes nothing here.
	 */
	public ICollection_<ICrossLinkRepositoryRelationSample> getNewRelations(IRepositoryRelationTypeID relationTypeID){
		HashSet_<ICrossLinkRepositoryRelationSample> createdRelations = relationsToCreate.getByKey(relationTypeID);
		if(createdRelations==null){
			createdRelations = new HashSet_<ICrossLinkRepositoryRelationSample>(ICrossLinkRepositoryRelationSample.REPRESENTS_EQUAL_RELATIONS_HASHER);
		}
		return createdRelations;
	}

	/**
	 * Mirrors addNewRelation for relations to delete.
	 */
	public void addDeletedRelation(IRepositoryRelationTypeID relationTypeID, ICrossLinkRepositoryRelationReference relationReference) {
		HashSet_<ICrossLinkRepositoryRelationReference> relationReferences = relationsToDelete.getByKey(relationTypeID);
		if (relationReferences == null) {
			relationReferences = new HashSet_<ICrossLinkRepositoryRelationReference>(
					ICrossLinkRepositoryRelationReference.REFERENCING_EQUAL_RELATIONS_HASHER);
		}
		relationReferences.add(relationReference);
		relationsToDelete.put(relationTypeID, relationReferences);
	}
	
	/**
	 * Like removeNewRelation, this needs an earlier addDeletedRelation for the type, because the
	 * looked-up set is used without a null check.
	 */
	public void removeDeletedRelation(IRepositoryRelationTypeID relationTypeID, ICrossLinkRepositoryRelationReference relationReference) {
		HashSet_<ICrossLinkRepositoryRelationReference> relationReferences = relationsToDelete.getByKey(relationTypeID);
		relationReferences.remove(relationReference);
	}
	
	/**
	 * Detached union of the references of every relation type.
	 */
	public ISet_<ICrossLinkRepositoryRelationReference> getDeletedRelations() {
		ISetRW_<ICrossLinkRepositoryRelationReference> relations = new HashSet_<ICrossLinkRepositoryRelationReference>(ICrossLinkRepositoryRelationReference.REFERENCING_EQUAL_RELATIONS_HASHER);
		
		for (Iterator<? extends IEntry_<? extends IRepositoryRelationTypeID, ? extends HashSet_<ICrossLinkRepositoryRelationReference>>> iterator = relationsToDelete.iterator(); iterator.hasNext();) {
			IEntry_<? extends IRepositoryRelationTypeID, ? extends HashSet_<ICrossLinkRepositoryRelationReference>> entry = iterator.next();
			relations.addAll(entry.getValue());
		}

		return relations;
	}
	
	/**
	 * Live set when present, otherwise an unstored empty set.
	 */
	public ICollection_<ICrossLinkRepositoryRelationReference> getDeletedRelations(IRepositoryRelationTypeID relationTypeID){
		HashSet_<ICrossLinkRepositoryRelationReference> deletedRelations = relationsToDelete.getByKey(relationTypeID);
		if(deletedRelations==null){
			deletedRelations = new HashSet_<ICrossLinkRepositoryRelationReference>(ICrossLinkRepositoryRelationReference.REFERENCING_EQUAL_RELATIONS_HASHER);
		}
		return deletedRelations;
	}
	
	/**
	 * Empties the pending objects first, then resets every other pending edit, including disposal
	 * of the property samples.
	 */
	public void clear() {
		this.objectSamples2parentObjectReferences.clear();
		reset();
	}
	
	/**
	 * Reverse of extendObjectSamples: each sample is rebuilt with only the properties of the ID
	 * attribute set and no category. An ID property missing from the sample is stored with a null
	 * sample.
	 */
	public void clearObjectSamples() {
		
		IListRW_<RepositoryObjectSampleWithParentObjectReference> clearedObjectSamples2parentObjectReferences = new ArrayList_<RepositoryObjectSampleWithParentObjectReference>();

		for (RepositoryObjectSampleWithParentObjectReference sampleToObject : this.objectSamples2parentObjectReferences) {
			IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> propertySamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
			
			IRepositoryObjectSample objectSample = sampleToObject.getObjectSample();
			IRepositoryObjectReference parentObject = sampleToObject.getParentObjectReference();
			
			IRepositoryPropertySetSample propertySetSample = objectSample.getPropertySetSample();
			IRepositoryObjectType objectType = this.repositoryInterface.getTypeManager().getObjectType(objectSample.getObjectTypeID());

			// use properties of ID attributes only
			IRepositoryAttributeSetType attributeSetType = objectType.getIDAttributeSetType();
			for (IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
				IRepositoryPropertyTypeID propertyTypeID = propertyType.getRepositoryPropertyTypeID();
				IRepositoryPropertySample propertySample = propertySetSample.getPropertySample(propertyTypeID);
				propertySamples.put(propertyTypeID, propertySample);
			}
			
			// The category is dropped here, but a pending entry in categoriesToBeChanged is kept
			// and is applied again by the next extendObjectSamples.
			objectSample = new RepositoryObjectSample(objectType, null, propertySamples);
			clearedObjectSamples2parentObjectReferences.add(new RepositoryObjectSampleWithParentObjectReference(objectSample, parentObject));
		}
		
		this.objectSamples2parentObjectReferences.clear();
		this.objectSamples2parentObjectReferences.addAll(clearedObjectSamples2parentObjectReferences);
	}
	
	/**
	 * Clears all pending edits except the new objects. Property samples must be disposed before
	 * propertiesToModify is cleared, because disposal walks that map.
	 */
	public void reset() {
		this.objectsToDelete.clear();
		this.categoriesToBeChanged.clear();
		disposeAllPropertySamples();
		this.propertiesToModify.clear();
		this.relationsToCreate.clear();
		this.relationsToDelete.clear();
	}
	
	/**
	 * Disposes every stored sample but leaves the entries in the map. Callers clear the map
	 * afterwards, as reset does.
	 */
	public void disposeAllPropertySamples() {
		for (Iterator<? extends IEntry_<? extends IRepositoryPropertyReference, ? extends IRepositoryPropertySample>> iterator = this.propertiesToModify.iterator(); iterator.hasNext();) {
			IEntry_<? extends IRepositoryPropertyReference, ? extends IRepositoryPropertySample> entry = iterator.next();
			IRepositoryPropertySample propertySample = entry.getValue();
			disposePropertySample(propertySample);
		}
	}
	
	/**
	 * Dispatches disposal to the frontend data type registered for the data type of the sample's
	 * value, looked up through the repository type manager.
	 */
	private void disposePropertySample(IRepositoryPropertySample propertySample) {		
		IRepositoryTypeManagerRO typeManager = this.repositoryInterface.getTypeManager();
		IRepositoryDataType dataType = propertySample.getValue().getDataType();
		
		IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(typeManager);
		IFrontendDataType frontendDataType = frontendTypeManager.getFrontendDataType(dataType);
		
		frontendDataType.disposePropertySample(propertySample);
	}
	
}
