/*
 * Connects the editor's generic model access to repository references: it classifies incoming
 * references, resolves property and relation details through the repository type manager, and
 * supplies the hashers the editor uses to key references and values. Property data types are
 * turned into editor type strings through a static table keyed by data type class, and every
 * instance shares that table. Every type lookup goes through the type manager of the repository
 * interface given to the constructor. Most methods take plain Object arguments and cast them to
 * the repository reference type they expect, so a caller passing another type gets a
 * ClassCastException.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess;

import com.velrevia.frontend.definition.lib.interFace.FrontendRepositoryProperties;
import com.velrevia.frontend.definition.lib.ui.editor.general.modelaccess.RepositoryAccessAgent;
import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.collections.ISetRW_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.ui.editor.playground.IPropertyTypeInformation;
import com.velrevia.lib.ui.modelaccess.agent.IContentReferenceInterpreter;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;
import com.velrevia.repository.interFace.data.IRepositoryPropertyOrCategoryReference;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.DTCollection_RepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.DTRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;
import com.velrevia.repository.lib.high.registration.data.lib.RDTBoolean;
import com.velrevia.repository.lib.high.registration.data.lib.RDTCounter64Bit;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDisplayName;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDuration64Bitmsec;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFile;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFloat64BitIEEE754;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFreeString;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFreeText;
import com.velrevia.repository.lib.high.registration.data.lib.RDTInteger32Bit;
import com.velrevia.repository.lib.high.registration.data.lib.RDTInteger64Bit;
import com.velrevia.repository.lib.high.registration.data.lib.RDTLocale;
import com.velrevia.repository.lib.high.registration.data.lib.RDTMultipleChoice;
import com.velrevia.repository.lib.high.registration.data.lib.RDTPrefixIDFormat;
import com.velrevia.repository.lib.high.registration.data.lib.RDTSingleChoice;
import com.velrevia.repository.lib.high.registration.data.lib.RDTUID;
import com.velrevia.repository.lib.high.registration.data.lib.RDTURL;
import com.velrevia.repository.lib.high.registration.data.lib.RDTUserReference;

import java.util.HashMap;

public class RepositoryReferenceInterpreter implements IContentReferenceInterpreter <
		IRepositoryPropertyOrCategoryReference ,
		IRepositoryPropertyReference,
		IRepositoryObjectTypeCategoryReference,
		IRepositoryObjectReference>{

	private final IRepositoryInterfaceRO repositoryInterface;
	/**
	 * Lookup is by exact runtime class, so a subclass of a listed data type is not found here.
	 */
	private static HashMap<Class<?>,String> EDITOR_DATA_TYPES = new HashMap<Class<?>,String>();
	
	static {
		EDITOR_DATA_TYPES.put(RDTBoolean.class, "boolean");
		EDITOR_DATA_TYPES.put(RDTCounter64Bit.class, "counter64bit");
		EDITOR_DATA_TYPES.put(RDTDateUTC64Bitmsec.class, "dateutc64bitmsec");
		EDITOR_DATA_TYPES.put(RDTDisplayName.class, "displayname");
		EDITOR_DATA_TYPES.put(RDTDuration64Bitmsec.class, "duration64mbitsec");
		EDITOR_DATA_TYPES.put(RDTFloat64BitIEEE754.class, "float64bitieee754");
		EDITOR_DATA_TYPES.put(RDTFreeString.class, "freestring");
		EDITOR_DATA_TYPES.put(RDTFreeText.class, "freetext");
		EDITOR_DATA_TYPES.put(RDTInteger32Bit.class, "integer32bit");
		EDITOR_DATA_TYPES.put(RDTInteger64Bit.class, "integer64bit");
		EDITOR_DATA_TYPES.put(RDTLocale.class, "locale");
		EDITOR_DATA_TYPES.put(RDTMultipleChoice.class, "multiplechoice");
		EDITOR_DATA_TYPES.put(RDTSingleChoice.class, "singlechoice");
		EDITOR_DATA_TYPES.put(RDTUID.class, "uid");
		EDITOR_DATA_TYPES.put(RDTURL.class, "url");
		EDITOR_DATA_TYPES.put(RDTUserReference.class, "userreference");
		EDITOR_DATA_TYPES.put(RDTFile.class, "file");
		EDITOR_DATA_TYPES.put(RDTPrefixIDFormat.class, "prefixidformat");
	}
	
	public RepositoryReferenceInterpreter(final IRepositoryInterfaceRO repositoryInterface) {
		this.repositoryInterface = repositoryInterface;
	}

	// References that are not property references are treated as relations.
	public String getEditorDataTypeID(final Object nativePropertyReference) { 
		// The check below is against the concrete RepositoryPropertyReference class, not the
		// IRepositoryPropertyReference interface used by referenceIsPropertyReference. Another
		// implementation of that interface therefore also yields "relation".
		String editorDataTypeID = "relation";
		if( nativePropertyReference instanceof RepositoryPropertyReference){

			IRepositoryObjectTypeID objectTypeID = ((RepositoryPropertyReference)nativePropertyReference).getObjectReference().getObjectTypeID();
			// The object type is resolved from the referenced object, because property types are
			// registered per object type.
			IRepositoryObjectType objectType = repositoryInterface.getTypeManager().getObjectType(objectTypeID);

			IRepositoryPropertyTypeID propertyTypeID = ((RepositoryPropertyReference)nativePropertyReference).getPropertyTypeID();

			// The property type ID first selects the attribute set type that declares it, and that
			// set then supplies the property type itself.
			IRepositoryAttributeSetType repositoryAttributeSetType = objectType.getAttributeSetType(propertyTypeID);
			IRepositoryPropertyType repositoryPropertyType =  repositoryAttributeSetType.getPropertyType(propertyTypeID);
			IRepositoryDataType repositoryDataType = repositoryPropertyType.getDataType(); 

			// For example, a property whose data type is an RDTBoolean instance yields "boolean".
			// A data type class missing from the table yields null, which replaces the "relation"
			// default.
			editorDataTypeID = EDITOR_DATA_TYPES.get(repositoryDataType.getClass());

		}
		return editorDataTypeID;
	}

	public boolean referenceIsPropertyReference(final Object contentReference){
		return contentReference instanceof IRepositoryPropertyReference;
	}


	public boolean referenceIsObjectTypeCategoryReference(final Object contentReference){
		return contentReference instanceof IRepositoryObjectTypeCategoryReference;
	}
	
	public boolean referenceIsRelationsReference(final Object contentReference){
		return contentReference instanceof ICrossLinkRepositoryRelationsReference;
	}
	
	/**
	 * Resolves the object type from the reference's object and lets RepositoryAccessAgent build
	 * the information for that object type and property type ID.
	 */
	public IPropertyTypeInformation getPropertyTypeInformation(Object nativePropertyReference) {
		return RepositoryAccessAgent.getPropertyTypeInformation(repositoryInterface.getTypeManager().getObjectType(((IRepositoryPropertyReference)nativePropertyReference).getObjectReference().getObjectTypeID()), ((IRepositoryPropertyReference)nativePropertyReference).getPropertyTypeID());
	}

	public IHasher_<Object> getPropertyValueHasher(final IRepositoryPropertyReference propertyReference) {
		// The hasher depends on the property's declared type, so values of different properties
		// can be compared by different rules.
		return FrontendRepositoryProperties.getPropertyValueHasher(repositoryInterface.getTypeManager(), 
				repositoryInterface.getTypeManager().getObjectType(propertyReference.getObjectReference().getObjectTypeID()),
				propertyReference.getPropertyTypeID());
	}

	public IHasher_<? super ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference>> getCategoryValueHasher(final IRepositoryObjectTypeCategoryReference categoryReference) {
		// Every category reference gets the same equals-based hasher for its category keys.
		return ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor.EQUALS_HASHER;
	}

	public Object getRelationTypeIDFromRelationsReference(final Object nativeRelationsReference) {
		return ((ICrossLinkRepositoryRelationsReference)nativeRelationsReference).getRelationTypeID();
	}
	
	public ISet_<Object> getSubRelationTypes(Object nativeRelationTypeID){
		// The set compares relation type IDs with their own equality hasher, not by identity.
		ISetRW_<IRepositoryRelationTypeID> subRelationTypes = new HashSet_<IRepositoryRelationTypeID>(IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER);
		ICrossLinkRepositoryRelationType relationType = repositoryInterface.getTypeManager().findCrossLinkRelationType((IRepositoryRelationTypeID)nativeRelationTypeID);
		if (relationType != null){
			// Only direct sub-relation types are collected; deeper descendants are not walked.
			for (ICrossLinkRepositoryRelationType subRelationType : relationType.getDirectSubRelationTypes()) {
				subRelationTypes.add(subRelationType.getRepositoryRelationTypeID());
			}
			// If the relation type cannot be found, the set stays empty, so callers get an empty
			// set instead of null.
			return (ISet_)subRelationTypes;
		}
		
		return (ISet_)subRelationTypes;
	}

	// Picks the first instanciable relation type whose second contribution accepts the related object's type.
	public Object getConcreteRelationTypeID(Object nativeAbstractRelationTypeID, Object nativeRoleID, Object nativeObjectID, Object nativeRelatedObjectReference) {
		IRepositoryObjectTypeID objectTypeID = ((IRepositoryObjectReference)nativeRelatedObjectReference).getObjectTypeID();
		// This is the object type of the related object. Each candidate relation's second
		// contribution must accept it.
		IRepositoryObjectType objectType =	repositoryInterface.getTypeManager().getObjectType(objectTypeID);
		
		ICrossLinkRepositoryRelationType abstractRelationType = repositoryInterface.getTypeManager().getCrossLinkRelationType((IRepositoryRelationTypeID)nativeAbstractRelationTypeID);		
		
		// Candidates come in the order returned by getAllInstanciableRelationTypesOfThisType, and
		// the first match wins.
		for (ICrossLinkRepositoryRelationType relation : abstractRelationType.getAllInstanciableRelationTypesOfThisType()) {
			ICrossLinkRepositoryRelationContributionType contributionType = RepositoryAccessAgent.getSecondContributionType(relation, (IRepositoryRelationContributionRoleID)nativeRoleID);
			if (contributionType.getRelatedObjectType().isSuperTypeOf(objectType)){
				return relation.getRepositoryRelationTypeID();
			}
		}
	
		// This is reached when no instanciable relation type accepts the related object's type.
		return null;
	}

	public Object getRoleIDFromRelationsReference(final Object nativeRelationReference){
		IRepositoryRelationContributionRoleID roleID = null; //TODO Multiple cross-links in a relation?
		ICrossLinkRepositoryRelationsReference reference = (ICrossLinkRepositoryRelationsReference) nativeRelationReference;
		
		// Only the role IDs are read, not the object IDs they map to.
		ISet_<IRepositoryRelationContributionRoleID> roleIDs = reference.getRoleID2ObjectIDMap().keySet();			
		// Each pass overwrites roleID, so the result is the last key the iterator yields, or null
		// for an empty map.
		for (IIterator_<IRepositoryRelationContributionRoleID> it = roleIDs.iterator(); it.hasNext() ;) {
			roleID =  it.next();	
		}	
		return roleID;
	}
	
	public Object getObjectIDFromRelationsReference(final Object nativeRelationsReference) {
		
		// The role is chosen by getRoleIDFromRelationsReference so that both methods agree on
		// which cross-link they describe.
		IRepositoryRelationContributionRoleID roleID = (IRepositoryRelationContributionRoleID)this.getRoleIDFromRelationsReference(nativeRelationsReference);
		// With an empty role map, roleID is null and the lookup is done with a null key.
		return ((ICrossLinkRepositoryRelationsReference)nativeRelationsReference).getRoleID2ObjectIDMap().getByKey(roleID);
	}
	
	public IHasher_<IRepositoryPropertyReference> getPropertyReferenceHasher() {
		// These hashers come from constants declared on the repository interfaces, so editor
		// collections use the same equality rules as the repository types.
		return IRepositoryPropertyReference.REFERENCES_EQUAL_PROPERTY_HASHER;
	}
	
	public IHasher_<IRepositoryObjectTypeCategoryReference> getObjectTypeCategoryReferenceHasher() {
		return IRepositoryObjectTypeCategoryReference.REFERENCES_EQUAL_OBJECT_TYPE_CATGEORIES_HASHER;
	}

	public IHasher_<Object> getRelationTypeIDHasher() {
		return IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_AS_JAVA_OBJECT_HASHER;
	}

	public IHasher_<IRepositoryObjectReference> getObjectReferenceHasher() {
		return IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER;
	}
	
	public IHasher_<Object> getRelationReferenceHasher() {
		return IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_AS_JAVA_OBJECT_HASHER;
	}
	
	public IHasher_<Object>  getObjectIDHasher() {
		// Object IDs are compared as property set samples.
		return IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER;
	}

	public IHasher_<Object>  getRoleIDHasher() {
		return IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER;
	}
	
	public Object  getRelationTypeIDFromRelationSample(final Object nativeRelationSample) {
		ICrossLinkRepositoryRelationSample repositoryRelationSample = (ICrossLinkRepositoryRelationSample)nativeRelationSample;
		return repositoryRelationSample.getRelationTypeID();
	}

	public IDataType getObjectReferenceDataType(){
		// Both data types are obtained for this repository's type manager.
		return DTRepositoryObjectReference.getInstance(repositoryInterface.getTypeManager());
	}
	
	public IDataType getObjectReferenceCollectionDataType(){
		return DTCollection_RepositoryObjectReference.getInstance(repositoryInterface.getTypeManager());
	}	
	
	public IRepositoryObjectReference getObjectReferenceFromPropertyReference(final IRepositoryPropertyReference nativePropertyReference) {
		return nativePropertyReference.getObjectReference();
	}
	
	public IRepositoryObjectReference getObjectReferenceFromObjectTypeCategoryReference(final IRepositoryObjectTypeCategoryReference nativeObjectTypeCategoryReference ) {
		return nativeObjectTypeCategoryReference.getObjectReference();
	}

	public Object getObjectReferenceFromRelationsReference(final Object roleID, final Object nativeObjectID) {
		// The object ID itself serves as the object reference, so it is returned unchanged and the
		// role is not consulted.
		return nativeObjectID;
	}

	
}
