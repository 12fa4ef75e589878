// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSetReference;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.data.relation.IRepositoryIterator_ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContributionReference;
import com.velrevia.repository.interFace.data.relationcontribution.IRepositoryIterator_ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.IAbstractRepositoryRelationContributionType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXAttributeSetReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationContributionReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXMissingCrossLinkTarget;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;

/** Resolves references in a snapshot. */
public final class RepositoryReferences {

	private RepositoryReferences() {
	}

	/** A string that is equal for references to the same object: object type ID and the object ID's values. */
	public static String createCanonicalString(final IRepositoryObjectReference objectReference) {
		final IRepositoryPropertySetSample objectID = objectReference.getObjectID();
		final TreeMap<String, String> values = new TreeMap<String, String>();
		for (final IRepositoryPropertyTypeID propertyTypeID : objectID.getPropertyTypeIDs()) {
			final IRepositoryPropertySample propertySample = objectID.getPropertySample(propertyTypeID);
			values.put(propertyTypeID.toCanonicalString(), propertySample == null ? null : String.valueOf(propertySample.getValue()));
		}
		return objectReference.getObjectTypeID().toCanonicalString() + values;
	}

	public static IRepositoryObject getObjectFromReference(final IRepositoryObjectReference objectReference, final IRepositorySnapshotRO snapshot)
			throws EXObjectReferenceCannotBeResolved, EXNotReproducibleSnapshot {
		final IRepositoryObjectType objectType = snapshot.getTypeManager().findObjectType(objectReference.getObjectTypeID());
		final IRepositoryObject object = objectType == null ? null : snapshot.findRepositoryObject(objectType, objectReference.getObjectID());
		if (object == null) {
			throw new EXObjectReferenceCannotBeResolved(objectReference);
		}
		return object;
	}

	public static IRepositoryProperty getPropertyFromReference(final IRepositoryPropertyReference propertyReference, final IRepositorySnapshotRO snapshot)
			throws EXObjectReferenceCannotBeResolved, EXNotReproducibleSnapshot {
		final IRepositoryObject object = getObjectFromReference(propertyReference.getObjectReference(), snapshot);
		final IRepositoryAttributeSetType attributeSetType = object.getObjectType().getAttributeSetType(propertyReference.getPropertyTypeID());
		return object.getAttributeSet(attributeSetType).getProperty(attributeSetType.getPropertyType(propertyReference.getPropertyTypeID()));
	}

	public static IRepositoryAttributeSet getAttributeSetFromReference(final IRepositoryAttributeSetReference attributeSetReference, final IRepositorySnapshotRO snapshot)
			throws EXAttributeSetReferenceCannotBeResolved, EXObjectReferenceCannotBeResolved, EXNotReproducibleSnapshot {
		final IRepositoryObject object = getObjectFromReference(attributeSetReference.getObjectReference(), snapshot);
		final IRepositoryAttributeSetType attributeSetType = object.getObjectType().getAttributeSetType(attributeSetReference.getAttributeSetTypeID());
		if (attributeSetType == null) {
			throw new EXAttributeSetReferenceCannotBeResolved(attributeSetReference.getObjectReference().getObjectTypeID(), attributeSetReference.getAttributeSetTypeID(),
					attributeSetReference.getObjectReference().getObjectID());
		}
		return object.getAttributeSet(attributeSetType);
	}

	/**
	 * The relations of the referenced relation type (or its instanciable sub types) in which each role the reference
	 * gives has the given object.
	 */
	public static IRepositoryIterator_ICrossLinkRepositoryRelation getAllRelationsFromReference(final ICrossLinkRepositoryRelationsReference relationsReference,
			final IRepositorySnapshotRO snapshot) throws EXMissingCrossLinkTarget, EXNotReproducibleSnapshot {
		return new RelationIterator(findRelations(relationsReference.getRelationTypeID(), relationsReference.getRoleID2ObjectIDMap(), snapshot));
	}

	public static ICrossLinkRepositoryRelationContribution getRelationContributionFromReference(final ICrossLinkRepositoryRelationContributionReference relationContributionReference,
			final IRepositorySnapshotRO snapshot) throws EXMissingCrossLinkTarget, EXCrossLinkRelationContributionReferenceCannotBeResolved,
			EXCrossLinkRelationReferenceCannotBeResolved, EXNotReproducibleSnapshot {
		final ICrossLinkRepositoryRelationReference relationReference = relationContributionReference.getRelationReference();
		final List<ICrossLinkRepositoryRelation> relations = findRelations(relationReference.getRelationTypeID(), relationReference.getRoleID2ObjectIDMap(), snapshot);
		if (relations.isEmpty()) {
			throw new EXCrossLinkRelationReferenceCannotBeResolved(relationReference);
		}
		final ICrossLinkRepositoryRelation relation = relations.get(0);
		final IRepositoryRelationContributionRoleID roleID = relationContributionReference.getRelationContributionRoleID();
		final ICrossLinkRepositoryRelationContributionType relationContributionType = relation.getRelationType().findRelationContributionType(roleID);
		if (relationContributionType == null) {
			throw new EXCrossLinkRelationContributionReferenceCannotBeResolved(relationReference.getRelationTypeID(), roleID, relationReference.getRoleID2ObjectIDMap().getByKey(roleID));
		}
		return relation.getRelationContribution(relationContributionType);
	}

	/** The object ID of an object: the sample of its ID attribute set. */
	static IRepositoryPropertySetSample getObjectID(final IRepositoryObject object) throws EXNotReproducibleSnapshot {
		return object.getAttributeSet(object.getObjectType().getIDAttributeSetType()).sample();
	}

	/**
	 * The relations of the relation type (or its instanciable sub types) in which each given role has the given
	 * object. Fails when a given object does not exist.
	 */
	static List<ICrossLinkRepositoryRelation> findRelations(final IRepositoryRelationTypeID relationTypeID,
			final IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleID2ObjectID, final IRepositorySnapshotRO snapshot)
			throws EXMissingCrossLinkTarget, EXNotReproducibleSnapshot {
		final ICrossLinkRepositoryRelationType relationType = snapshot.getTypeManager().getCrossLinkRelationType(relationTypeID);

		final List<IRepositoryRelationContributionRoleID> roleIDs = new ArrayList<IRepositoryRelationContributionRoleID>();
		final List<IRepositoryObject> objects = new ArrayList<IRepositoryObject>();
		final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> missingObjectIDs = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		for (final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> entry : roleID2ObjectID) {
			final IRepositoryObjectType objectType = relationType.getRelationContributionType(entry.getKey()).getRelatedObjectType();
			final IRepositoryObject object = snapshot.findRepositoryObject(objectType, entry.getValue());
			if (object == null) {
				missingObjectIDs.put(entry.getKey(), entry.getValue());
			}
			roleIDs.add(entry.getKey());
			objects.add(object);
		}
		if (!missingObjectIDs.isEmpty()) {
			throw new EXMissingCrossLinkTarget(relationTypeID, missingObjectIDs);
		}

		final List<ICrossLinkRepositoryRelation> relations = new ArrayList<ICrossLinkRepositoryRelation>();
		if (roleIDs.isEmpty()) {
			return relations;
		}
		final IRepositoryObject firstObject = objects.get(0);
		for (final ICrossLinkRepositoryRelationType concreteRelationType : relationType.getAllInstanciableRelationTypesOfThisType()) {
			final ICrossLinkRepositoryRelationContributionType firstType = concreteRelationType.getRelationContributionType(roleIDs.get(0));
			final IRepositoryAttributeSet attributeSet = findAttributeSetWithRelationContributionType(firstObject, firstType);
			if (attributeSet == null) {
				continue;
			}
			final IRepositoryIterator_ICrossLinkRepositoryRelationContribution contributions = attributeSet.relationContributionIterator(firstType);
			while (contributions.hasNext()) {
				final ICrossLinkRepositoryRelation relation = contributions.nextIRepositoryRelationContribution().getRelation();
				boolean matches = true;
				for (int i = 1; i < roleIDs.size() && matches; i++) {
					final ICrossLinkRepositoryRelationContributionType type = concreteRelationType.getRelationContributionType(roleIDs.get(i));
					final IRepositoryObject relatedObject = relation.getRelationContribution(type).getAttributeSet().getObject();
					matches = IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(getObjectID(relatedObject), getObjectID(objects.get(i)));
				}
				if (matches) {
					relations.add(relation);
				}
			}
		}
		return relations;
	}

	/** The attribute set of the object whose type has the relation contribution type; null when none has. */
	private static IRepositoryAttributeSet findAttributeSetWithRelationContributionType(final IRepositoryObject object,
			final ICrossLinkRepositoryRelationContributionType relationContributionType) {
		for (final IRepositoryAttributeSetType attributeSetType : object.getObjectType().getAttributeSetTypes()) {
			for (final ICrossLinkRepositoryRelationContributionType type : attributeSetType.getCrossLinkRelationContributionTypesToConcreteRelationTypes()) {
				if (IAbstractRepositoryRelationContributionType.IS_EQUAL_IRELATION_CONTRIBUTION_HASHER.isEqual(type, relationContributionType)) {
					return object.getAttributeSet(attributeSetType);
				}
			}
		}
		return null;
	}

	/** Iterates a list of relations found before. */
	private static final class RelationIterator implements IRepositoryIterator_ICrossLinkRepositoryRelation {

		private final Iterator<ICrossLinkRepositoryRelation> iterator;

		RelationIterator(final List<ICrossLinkRepositoryRelation> relations) {
			this.iterator = relations.iterator();
		}

		@Override
		public boolean hasNext() {
			return this.iterator.hasNext();
		}

		@Override
		public ICrossLinkRepositoryRelation nextIRepositoryRelation() {
			return this.iterator.next();
		}

		@Override
		public void abortIteration() {
			// nothing held
		}
	}
}
