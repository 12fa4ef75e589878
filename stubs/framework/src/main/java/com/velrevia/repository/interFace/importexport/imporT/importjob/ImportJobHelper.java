// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob;

import java.util.ArrayList;
import java.util.Collection;

import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.ISetRW_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.tuples.ThreeTuple;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategory;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.exceptions.IMessageSet;
import com.velrevia.repository.interFace.exceptions.MessageSet;
import com.velrevia.repository.interFace.importexport.exceptions.EXRelatedObjectNotImported;
import com.velrevia.repository.interFace.importexport.exceptions.EXRelatedObjectNotMatched;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IImportedObjectRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IObjectRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IPropertyRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IRelationRelatedRequestRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelation;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationContributionTypeForImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationType;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportJob;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObjectTypeCategory;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectSample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectTypeCategoryReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;

/**
 * What the objects of an import job stand for in the repository. An imported object to be created (mode 1) is the
 * new object with its import ID; an imported object to be merged (mode 2) and a context object are the matching
 * repository object; without one they are not matched.
 */
public final class ImportJobHelper {

	/** The object has no repository counterpart (an object to merge or a context object without matching object). */
	public static class RelatedObjectNotMatched extends Exception {

		private static final long serialVersionUID = 1L;

		public RelatedObjectNotMatched(final IObjectRO object) {
			super("No matching object for " + object.getObjectType().getObjectType().getRepositoryObjectTypeID().toCanonicalString() + " " + object.getObjectID());
		}
	}

	private ImportJobHelper() {
	}

	public static IRepositoryObjectReference getObjectReference(final IObjectRO object) throws RelatedObjectNotMatched {
		if (object instanceof IImportedObjectRO && ((IImportedObjectRO) object).getImportMode() == 1) {
			return new RepositoryObjectReference(object.getObjectType().getObjectType().getRepositoryObjectTypeID(), object.getObjectID());
		}
		final IRepositoryObjectReference matchingObject = object.getMatchingObject();
		if (matchingObject == null) {
			throw new RelatedObjectNotMatched(object);
		}
		return matchingObject;
	}

	public static IRepositoryPropertyReference getPropertyReference(final IProperty property) throws RelatedObjectNotMatched {
		return new RepositoryPropertyReference(getObjectReference(property.getObject()), property.getRepositoryPropertyType().getRepositoryPropertyTypeID());
	}

	public static IRepositoryObjectTypeCategoryReference getObjectTypeCategoryReference(final IImportedObject object) throws RelatedObjectNotMatched {
		return new RepositoryObjectTypeCategoryReference(getObjectReference(object));
	}

	/**
	 * The value a property gets when the user set none: the imported value for an object to be created, the
	 * current value of the matching object for an object to be merged.
	 */
	public static IRepositoryData determineEffectivePropertyValueIfToBeValueIsNullDependingOnImportMode(final IPropertyRO property, final IRepositorySnapshotRO snapshot) {
		final IImportedObjectRO object = property.getObject();
		if (object.getImportMode() == 2 && object.getMatchingObject() != null) {
			final IRepositoryPropertyTypeID propertyTypeID = property.getRepositoryPropertyType().getRepositoryPropertyTypeID();
			try {
				return RepositoryReferences.getPropertyFromReference(new RepositoryPropertyReference(object.getMatchingObject(), propertyTypeID), snapshot).getValue();
			} catch (final EXObjectReferenceCannotBeResolved | EXNotReproducibleSnapshot e) {
				return property.getImportedValue();
			}
		}
		return property.getImportedValue();
	}

	/**
	 * The category an object gets when the user chose none: the imported one for an object to be created, the
	 * current one of the matching object for an object to be merged (null: the default category).
	 */
	public static IRepositoryObjectTypeCategoryID determineEffectiveObjectTypeCategoryValueIfToBeValueIsNotSet(final IImportedObject object, final IRepositorySnapshotRO snapshot) {
		if (object.getImportMode() == 2 && object.getMatchingObject() != null) {
			try {
				final IRepositoryObjectTypeCategory category = RepositoryReferences.getObjectFromReference(object.getMatchingObject(), snapshot).getObjectTypeCategory();
				return category == null ? null : category.getObjectTypeCategoryID();
			} catch (final EXObjectReferenceCannotBeResolved | EXNotReproducibleSnapshot e) {
				// as imported
			}
		}
		final IImportedObjectTypeCategory importedCategory = object.getImportedObjectTypeCategory();
		return importedCategory == null || importedCategory.getImportedObjectTypeCategory() == null ? null
				: importedCategory.getImportedObjectTypeCategory().getObjectTypeCategoryID();
	}

	/** The object as it will be after the import (to-be values, else the effective ones). */
	public static IRepositoryObjectSample getObjectSample(final IImportedObject object, final IRepositorySnapshotRO snapshot) {
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> propertySamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		for (final IProperty property : object.getProperties()) {
			final IRepositoryData toBeValue = property.getToBeValue();
			propertySamples.put(property.getRepositoryPropertyType().getRepositoryPropertyTypeID(),
					new RepositoryPropertySample(toBeValue != null ? toBeValue : determineEffectivePropertyValueIfToBeValueIsNullDependingOnImportMode(property, snapshot)));
		}
		final IRepositoryObjectTypeCategoryID category = object.isToBeRepositoryObjectTypeCategoryChanged() ? object.getToBeRepositoryObjectTypeCategory()
				: determineEffectiveObjectTypeCategoryValueIfToBeValueIsNotSet(object, snapshot);
		return new RepositoryObjectSample(object.getObjectType().getObjectType(), category, propertySamples);
	}

	/**
	 * The relation an imported relation stands for, from the repository counterparts of its objects; the messages
	 * say which objects have none (or are not imported).
	 */
	public static Tuple<RelationSampleWithObjectTypes, IMessageSet> getRelationSampleForImportedRelation(final ICrossLinkRelation relation) {
		final MessageSet messages = new MessageSet();
		final IRepositoryRelationTypeID relationTypeID = relation.getRelationType().getRelationType().getRepositoryRelationTypeID();
		final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> roleID2ObjectReference = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference>(
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		final IMapRW_<IRepositoryRelationContributionRoleID, Object> roleID2Object = new HashMap_<IRepositoryRelationContributionRoleID, Object>(
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		boolean notImported = false;
		boolean notMatched = false;
		for (final ICrossLinkRepositoryRelationContributionType relationContributionType : relation.getRelationType().getRelationType().getAllRelationContributionTypes()) {
			final IRepositoryRelationContributionRoleID roleID = relationContributionType.getRepositoryRelationContributionRoleID();
			final IObject object = relation.getRelationContribution(roleID).getRelatedObject();
			notImported |= object instanceof IImportedObject && !((IImportedObject) object).getImportFlag();
			try {
				final IRepositoryObjectReference objectReference = getObjectReference(object);
				roleID2ObjectReference.put(roleID, objectReference);
				roleID2Object.put(roleID, objectReference.getObjectID());
			} catch (final RelatedObjectNotMatched e) {
				roleID2Object.put(roleID, object);
				notMatched = true;
			}
		}
		if (notImported) {
			messages.add(new EXRelatedObjectNotImported(relationTypeID, roleID2Object));
		}
		if (notMatched) {
			messages.add(new EXRelatedObjectNotMatched(relationTypeID, roleID2Object));
		}
		return new Tuple<RelationSampleWithObjectTypes, IMessageSet>(
				new RelationSampleWithObjectTypes(relation.getRelationType().getRelationType().getRepositoryRelationTypeID(), roleID2ObjectReference), messages);
	}

	/**
	 * The relations of the type the user asked to create (with the requests asking for each) and to delete (the
	 * import job stand-in asks for no deletions), and messages about objects without repository counterpart.
	 */
	public static ThreeTuple<ISet_<RelationSampleWithRelationCreationRequests>, ISet_<RelationSampleWithObjectTypes>, IMessageSet> getRelationSamplesForCreationAndDeletionRequests(
			final ICrossLinkRelationType relationType, final IImportJob importJob, final IRepositorySnapshotRO snapshot) throws EXNotReproducibleSnapshot {
		final MessageSet messages = new MessageSet();
		final IMapRW_<RelationSampleWithObjectTypes, Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>>> requestsBySample = new HashMap_<RelationSampleWithObjectTypes, Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>>>(
				ICrossLinkRepositoryRelationSample.REPRESENTS_EQUAL_RELATIONS_HASHER);
		for (final ICrossLinkRelationContributionTypeForImportedObject contributionType : relationType.getRelationContributionTypesForImportedObjects()) {
			for (final IRelationRelatedRequestRO request : contributionType.getRelationCreationRequests()) {
				final IRepositoryObjectReference objectReference;
				try {
					objectReference = getObjectReference(contributionType.getImportedObject());
				} catch (final RelatedObjectNotMatched e) {
					final IMapRW_<IRepositoryRelationContributionRoleID, Object> roleID2Object = new HashMap_<IRepositoryRelationContributionRoleID, Object>(
							IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
					for (final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryObjectReference> entry : request.getRoleID2ObjectReference()) {
						roleID2Object.put(entry.getKey(), entry.getValue().getObjectID());
					}
					roleID2Object.put(contributionType.getRelationContributionType().getRepositoryRelationContributionRoleID(), contributionType.getImportedObject());
					messages.add(new EXRelatedObjectNotMatched(contributionType.getRelationContributionType().getRelatedRelationType().getRepositoryRelationTypeID(), roleID2Object));
					continue;
				}
				final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> roleID2ObjectReference = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference>(
						IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
				for (final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryObjectReference> entry : request.getRoleID2ObjectReference()) {
					roleID2ObjectReference.put(entry.getKey(), entry.getValue());
				}
				roleID2ObjectReference.put(contributionType.getRelationContributionType().getRepositoryRelationContributionRoleID(), objectReference);
				final RelationSampleWithObjectTypes sample = new RelationSampleWithObjectTypes(
						contributionType.getRelationContributionType().getRelatedRelationType().getRepositoryRelationTypeID(), roleID2ObjectReference);
				Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>> requests = requestsBySample.getByKey(sample);
				if (requests == null) {
					requests = new ArrayList<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>>();
					requestsBySample.put(sample, requests);
				}
				requests.add(new Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>(request, contributionType));
			}
		}
		final ISetRW_<RelationSampleWithRelationCreationRequests> creations = new HashSet_<RelationSampleWithRelationCreationRequests>(ICrossLinkRepositoryRelationSample.REPRESENTS_EQUAL_RELATIONS_HASHER);
		for (final IEntry_<? extends RelationSampleWithObjectTypes, ? extends Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>>> entry : requestsBySample) {
			final RelationSampleWithObjectTypes sample = entry.getKey();
			final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> roleID2ObjectReference = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference>(
					IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
			for (final IRepositoryRelationContributionRoleID roleID : sample.getRelationContributionRoleIDs()) {
				roleID2ObjectReference.put(roleID, sample.getObjectReference(roleID));
			}
			creations.add(new RelationSampleWithRelationCreationRequests(sample.getRelationTypeID(), roleID2ObjectReference,
					new ArrayList<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>>(entry.getValue())));
		}
		final ISet_<RelationSampleWithObjectTypes> deletions = new HashSet_<RelationSampleWithObjectTypes>(ICrossLinkRepositoryRelationSample.REPRESENTS_EQUAL_RELATIONS_HASHER);
		return new ThreeTuple<ISet_<RelationSampleWithRelationCreationRequests>, ISet_<RelationSampleWithObjectTypes>, IMessageSet>(creations, deletions, messages);
	}
}
