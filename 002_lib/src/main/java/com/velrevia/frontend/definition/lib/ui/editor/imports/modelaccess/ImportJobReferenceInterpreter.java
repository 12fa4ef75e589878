/*
 * Maps import-job references from the editor's model-access layer onto repository concepts. It
 * tells property, category and relations references apart by their runtime class, and pulls the
 * imported object, relation type IDs and role IDs out of them. It also supplies the hashers that
 * decide equality for each kind of key. Property type information, value hashers, sub-relation
 * lookups and object-reference data types are resolved through the type manager of the repository
 * interface passed at construction. A property's editor data type is looked up in a static table
 * keyed by its repository data type's class.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.frontend.definition.lib.interFace.FrontendRepositoryProperties;
import com.velrevia.frontend.definition.lib.ui.editor.general.modelaccess.RepositoryAccessAgent;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.IImportEditorPropertyOrCategoryReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobObjectTypeCategoryReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobPropertyReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobRelationReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobRelationsReference;
import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.ISetRW_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.ui.editor.playground.IPropertyTypeInformation;
import com.velrevia.lib.ui.modelaccess.agent.IContentReferenceInterpreter;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;
import com.velrevia.repository.interFace.data.object.DTCollection_RepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.DTRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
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

public class ImportJobReferenceInterpreter
	implements
	IContentReferenceInterpreter<IImportEditorPropertyOrCategoryReference, ImportJobPropertyReference, ImportJobObjectTypeCategoryReference, IImportedObject> {

	/**
	 * Keyed by the exact runtime class of a repository data type, so a subclass of a listed class
	 * does not match. A class with no entry makes getEditorDataTypeID return null. The table is
	 * filled once in the static initializer and only read afterwards.
	 */
	private static HashMap<Class<?>, String>	EDITOR_DATA_TYPES				= new HashMap<Class<?>, String>();
	private final IRepositoryInterfaceRO		repositoryInterface;

	static {
		// Each value is the editor data type ID that getEditorDataTypeID returns for properties of
		// that repository data type, e.g. an RDTBoolean property yields "boolean".
		EDITOR_DATA_TYPES.put(RDTBoolean.class, "boolean"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTCounter64Bit.class, "counter64bit"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTDateUTC64Bitmsec.class, "dateutc64bitmsec"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTDisplayName.class, "displayname"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTDuration64Bitmsec.class, "duration64mbitsec"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTFloat64BitIEEE754.class, "float64bitieee754"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTFreeString.class, "freestring"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTFreeText.class, "freetext"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTInteger32Bit.class, "integer32bit"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTInteger64Bit.class, "integer64bit"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTLocale.class, "locale"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTMultipleChoice.class, "multiplechoice"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTSingleChoice.class, "singlechoice"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTUID.class, "uid"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTURL.class, "url"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTUserReference.class, "userreference"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTFile.class, "file"); //$NON-NLS-1$
		EDITOR_DATA_TYPES.put(RDTPrefixIDFormat.class, "prefixidformat"); //$NON-NLS-1$
	}


	public ImportJobReferenceInterpreter(final IRepositoryInterfaceRO repositoryInterface) {
		this.repositoryInterface = repositoryInterface;
	}


	/**
	 * Uses instanceof, so null gives false rather than an exception; the same holds for the other
	 * reference tests.
	 */
	public boolean referenceIsPropertyReference(final Object reference) {
		return reference instanceof ImportJobPropertyReference;
	}


	public boolean referenceIsObjectTypeCategoryReference(final Object reference) {
		return reference instanceof ImportJobObjectTypeCategoryReference;
	}


	@Override
	public IImportedObject getObjectReferenceFromPropertyReference(final ImportJobPropertyReference propertyReferemce) {
		// Goes from the reference to its imported property, then to the imported object that owns
		// that property.
		return propertyReferemce.getProperty().getObject();
	}


	@Override
	public IImportedObject getObjectReferenceFromObjectTypeCategoryReference(final ImportJobObjectTypeCategoryReference objectTypeCategoryReference) {
		return objectTypeCategoryReference.getObject();
	}


	public boolean referenceIsRelationsReference(final Object reference) {
		return reference instanceof ImportJobRelationsReference;
	}


	/**
	 * Casts without checking, so callers must pass an ImportJobPropertyReference, e.g. after
	 * referenceIsPropertyReference. The owning object type and the property type ID are both read
	 * from the same imported property.
	 */
	public IPropertyTypeInformation getPropertyTypeInformation(final Object propertyReference) {
		return RepositoryAccessAgent.getPropertyTypeInformation(
				((ImportJobPropertyReference) propertyReference).getProperty().getObject().getObjectType().getObjectType(),
				((ImportJobPropertyReference) propertyReference).getProperty().getRepositoryPropertyType().getRepositoryPropertyTypeID());
	}


	@Override
	public IHasher_<Object> getPropertyValueHasher(final ImportJobPropertyReference propertyReference) {
		// Uses the same owner object type and property type ID pair as getPropertyTypeInformation,
		// resolved through the repository's type manager, so the hasher is picked per property
		// type of the owning object type.
		return FrontendRepositoryProperties.getPropertyValueHasher(
				repositoryInterface.getTypeManager(),
				propertyReference.getProperty().getObject().getObjectType().getObjectType(),
				propertyReference.getProperty().getRepositoryPropertyType().getRepositoryPropertyTypeID());
	}


	@Override
	public IHasher_<? super ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference>> getCategoryValueHasher(
			final ImportJobObjectTypeCategoryReference categoryReference) {
		// The category reference is ignored; every category gets the same equals-based hasher for
		// its editor key.
		return ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor.EQUALS_HASHER;
	}


	/**
	 * The role ID is ignored because the object ID passed in is returned as the object reference.
	 */
	public Object getObjectReferenceFromRelationsReference(final Object roleID, final Object objectID) {
		return objectID;
	}


	/**
	 * A reference that is not a property reference, including null, is reported as "relation". For
	 * a property reference, the class of its repository data type selects the ID through
	 * EDITOR_DATA_TYPES. An unlisted data type class yields null, not "relation".
	 */
	public String getEditorDataTypeID(final Object reference) {
		String editorDataTypeID = "relation"; //$NON-NLS-1$
		if (reference instanceof ImportJobPropertyReference) {

			final IRepositoryPropertyType repositoryPropertyType = ((ImportJobPropertyReference) reference).getProperty().getRepositoryPropertyType();
			final IRepositoryDataType repositoryDataType = repositoryPropertyType.getDataType();
			editorDataTypeID = EDITOR_DATA_TYPES.get(repositoryDataType.getClass());
		}
		return editorDataTypeID;
	}


	public Object getRelationTypeIDFromRelationSample(final Object relationSample) {
		// Unchecked cast, so only cross-link relation samples are accepted; any other object
		// throws ClassCastException.
		final ICrossLinkRepositoryRelationSample repositoryRelationSample = (ICrossLinkRepositoryRelationSample) relationSample;
		return repositoryRelationSample.getRelationTypeID();
	}


	public Object getRelationTypeIDFromRelationsReference(final Object relationsReference) {
		return ((ImportJobRelationsReference) relationsReference).getRepositoryRelationTypeID();
	}


	/**
	 * Collects only the direct sub-relation types, not deeper descendants. The set compares IDs
	 * with the relation type ID equality hasher, so equal IDs held by different instances are
	 * stored once.
	 */
	public ISet_<Object> getSubRelationTypes(final Object relationTypeID) {
		final ISetRW_<IRepositoryRelationTypeID> subRelationTypes = new HashSet_<>(
				IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER);

		final ICrossLinkRepositoryRelationType relationType = repositoryInterface.getTypeManager().findCrossLinkRelationType((IRepositoryRelationTypeID) relationTypeID);
		// An ID the type manager does not know yields an empty set rather than null, so callers
		// can iterate without a check.
		if (relationType != null) {
			for (final ICrossLinkRepositoryRelationType subRelationType : relationType.getDirectSubRelationTypes()) {
				subRelationTypes.add(subRelationType.getRepositoryRelationTypeID());
			}
			// The unchecked double cast only widens the element type to fit the untyped signature;
			// every element is still an IRepositoryRelationTypeID.
			return (ISet_<Object>) (ISet_<?>) subRelationTypes;
		} else {
			return (ISet_<Object>) (ISet_<?>) subRelationTypes;
		}
	}


	/**
	 * Only relationRef is used: the concrete type is the relation type related to the reference's
	 * second contribution type. The abstract type, role and object arguments are ignored.
	 */
	public Object getConcreteRelationTypeID(final Object abstractRelationTypeID, final Object roleID, final Object objectID, final Object relationRef) {
		return ((ImportJobRelationReference) relationRef).getContributionType2().getRelatedRelationType().getRepositoryRelationTypeID();
	}


	public Object getObjectIDFromRelationsReference(final Object relationsReference) {
		// The reference's imported object serves as its object ID, which matches the identity
		// comparison of getObjectIDHasher.
		return ((ImportJobRelationsReference) relationsReference).getObject();
	}


	public Object getRoleIDFromRelationsReference(final Object reference) {
		final ImportJobRelationsReference relationsReference = (ImportJobRelationsReference) reference;
		return relationsReference.getRoleID();
	}


	public IHasher_<ImportJobPropertyReference> getPropertyReferenceHasher() {
		return ImportJobPropertyReference.REFERENCING_EQUAL_PROPERTIES_HASHER;
	}


	public IHasher_<? super ImportJobObjectTypeCategoryReference> getObjectTypeCategoryReferenceHasher() {
		return ImportJobObjectTypeCategoryReference.REFERENCING_EQUAL_OBJECTTYPECATEGORIES_HASHER;
	}


	/**
	 * Hasher for mixed content. Two repository object references are equal when they refer to the
	 * same object; any other pair, including one reference and one non-reference, is equal only
	 * when it is the same instance.
	 */
	static final IHasher_<Object> OBJECT_REFERENCE_HASHER = new IHasher_<Object>() {

		@Override
		public int getHashCode(final Object object) {
			if (object instanceof IRepositoryObjectReference) {
				return IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.getHashCode((IRepositoryObjectReference) object);
			} else {
				return IHasher_.OBJECT_IDENTITY_HASHER.getHashCode(object);
			}
		}


		@Override
		public boolean isEqual(final Object object1, final Object object2) {
			if ((object1 instanceof IRepositoryObjectReference) && (object2 instanceof IRepositoryObjectReference)) {
				return IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.isEqual((IRepositoryObjectReference) object1, (IRepositoryObjectReference) object2);
			} else {
				return IHasher_.OBJECT_IDENTITY_HASHER.isEqual(object1, object2);
			}
		}
	};


	/**
	 * Returns the shared static hasher, so every interpreter instance compares object references
	 * the same way.
	 */
	public IHasher_<Object> getObjectReferenceHasher() {
		return OBJECT_REFERENCE_HASHER;
	}



	public IHasher_<Object> getRelationReferenceHasher() {
		// The unchecked double cast widens the relation reference hasher to Object, so callers
		// must pass only ImportJobRelationReference instances to it.
		return (IHasher_<Object>) (IHasher_<?>) ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER;
	}


	public IHasher_<Object> getObjectIDHasher() {
		// Object IDs are imported objects (see getObjectIDFromRelationsReference), so two IDs
		// match only when they are the same instance.
		return IHasher_.OBJECT_IDENTITY_HASHER;
	}


	public IHasher_<Object> getRoleIDHasher() {
		return IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER;
	}


	public IHasher_<Object> getRelationTypeIDHasher() {
		return IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_AS_JAVA_OBJECT_HASHER;
	}


	/**
	 * Obtained from the repository's type manager on each call and not stored in this instance.
	 */
	public IDataType getObjectReferenceDataType() {
		return DTRepositoryObjectReference.getInstance(repositoryInterface.getTypeManager());
	}


	public IDataType getObjectReferenceCollectionDataType() {
		return DTCollection_RepositoryObjectReference.getInstance(repositoryInterface.getTypeManager());
	}

}
