// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.file.IRepositoryFileID;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.data.relation.IRepositoryIterator_ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.UniquePropertyChecker;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockForObjectOperationDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.ObjectOperation;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.exceptions.EXPropertyValidation;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.AbstractRepositoryAction;
import com.velrevia.repository.interFace.transactions.IRepositoryTransaction;
import com.velrevia.repository.interFace.transactions.exceptions.EXCannotDeleteObjectPartOfRelation;
import com.velrevia.repository.interFace.transactions.exceptions.EXCannotDeleteObjectWithChildren;
import com.velrevia.repository.interFace.transactions.exceptions.EXCannotDeleteRootObject;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRCTypeCardinalityViolated;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationNotInstanciable;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRelationSampleCannotBeOfType;
import com.velrevia.repository.interFace.transactions.exceptions.EXMissingCrossLinkTarget;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectIDNotUnique;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectNotInstanciable;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectSampleCannotBeOfType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectTypeCategoryDoesNotExist;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectTypeDoesNotExist;
import com.velrevia.repository.interFace.transactions.exceptions.EXPropertyReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXPropertySampleCannotBeOfType;
import com.velrevia.repository.interFace.transactions.exceptions.EXRelationAlreadyExists;
import com.velrevia.repository.interFace.transactions.exceptions.EXRelationTypeDoesNotExist;
import com.velrevia.repository.interFace.transactions.exceptions.EXTransactionExecution;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;
import com.velrevia.repository.lib.high.genericmodifications.interFace.transactions.RSAComplexGenericModification;
import com.velrevia.repository.lib.high.genericmodifications.interFace.transactions.RepositoryObjectSampleWithParentObjectReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFile;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;

/**
 * A transaction of a stand-in repository, opened on its current data. Each appended action is applied at once to a
 * copy of the data (a refused action leaves it as it was). Closing commits the data as the new current snapshot when
 * every action succeeded and no other commit came first; the files of RDTFile values set by the transaction are made
 * permanent in the file archive.
 * <p>
 * RSAComplexGenericModification is applied in the order delete relations, delete objects, create objects, create
 * relations, change categories, modify properties; every value is checked with its data type's snapAndCheckData
 * (EXPropertyValidation), object IDs must stay unique, and the roles of the relations created or deleted must keep
 * their cardinality. Objects are deleted only when they are not the root object, have no children and are in no
 * relation; the delete-object action is also refused while an editor holds the object's modify lock.
 */
final class StandinTransaction implements IRepositoryTransaction {

	private record PropertyModification(StandinObjectData object, StandinPropertyType propertyType, IRepositoryPropertySample propertySample,
			IRepositoryPropertyReference propertyReference) {
	}

	private final StandinRepository repository;
	private final StandinData base;
	private StandinData data;
	private final List<IRepositoryFileID> files = new ArrayList<IRepositoryFileID>();
	private State state = State.OPEN;
	private boolean failed = false;
	private int actionCount = 0;

	StandinTransaction(final StandinRepository repository, final StandinData base) {
		this.repository = repository;
		this.base = base;
		this.data = base;
	}

	@Override
	public State getState() {
		return this.state;
	}

	@Override
	public void appendAction(final AbstractRepositoryAction action) throws EXTransactionExecution, EXLockDenied, EXNotReproducibleSnapshot {
		if (!this.state.canActionsBeAppended()) {
			throw new IllegalStateException("The transaction is closed");
		}
		boolean applied = false;
		try {
			if (this.repository.getCurrentData() != this.base) {
				throw new EXNotReproducibleSnapshot("The snapshot of the transaction is not the current snapshot any more");
			}
			final StandinData work = this.data.copy();
			final List<IRepositoryFileID> newFiles = new ArrayList<IRepositoryFileID>();
			new Application(work, newFiles).apply(action);
			this.data = work;
			this.files.addAll(newFiles);
			this.actionCount++;
			applied = true;
		} finally {
			this.failed |= !applied;
		}
	}

	@Override
	public void closeTransaction() {
		if (this.state == State.CLOSED) {
			return;
		}
		this.state = State.CLOSED;
		if (!this.failed && this.actionCount > 0 && this.repository.getCurrentData() == this.base) {
			for (final IRepositoryFileID fileID : this.files) {
				this.repository.getFileArchive().makePermanent(fileID);
			}
			this.repository.commit(this.base, this.data);
		}
	}

	/** The application of one action to a copy of the data, read through a snapshot of that copy. */
	private final class Application {

		private final StandinData work;
		private final List<IRepositoryFileID> newFiles;
		private final StandinSnapshot snapshot;
		/** the roles whose cardinality is checked at the end: role -> numbers of the objects */
		private final Map<StandinRelationContributionType, List<Long>> touchedRoles = new LinkedHashMap<StandinRelationContributionType, List<Long>>();

		Application(final StandinData work, final List<IRepositoryFileID> newFiles) {
			this.work = work;
			this.newFiles = newFiles;
			this.snapshot = new StandinSnapshot(StandinTransaction.this.repository, work, StandinTransaction.this.repository.sampleCurrentSnapshotInformation());
		}

		void apply(final AbstractRepositoryAction action) throws EXTransactionExecution, EXLockDenied, EXNotReproducibleSnapshot {
			if (action instanceof StandinTransactionManager.DeleteObjectAction) {
				final StandinObjectData object = resolve(((StandinTransactionManager.DeleteObjectAction) action).objectReference);
				if (StandinTransaction.this.repository.getLockTable().isModifyLockHeld(object.number)) {
					throw new EXLockForObjectOperationDenied(StandinData.sampleObject(object), ObjectOperation.DELTE,
							StandinLocksAndPermissionsManager.conflict("lock for modifying " + this.snapshot.getObject(object)));
				}
				deleteObject(object);
			} else {
				apply((RSAComplexGenericModification) action);
			}
		}

		private void apply(final RSAComplexGenericModification modification) throws EXTransactionExecution, EXNotReproducibleSnapshot {
			for (final ICrossLinkRepositoryRelationReference relationReference : modification.getRelationsToDelete()) {
				deleteRelation(relationReference);
			}
			for (final IRepositoryObjectReference objectReference : modification.getObjectsToDelete()) {
				deleteObject(resolve(objectReference));
			}
			for (final RepositoryObjectSampleWithParentObjectReference objectToCreate : modification.getObjectsToCreate()) {
				createObject(objectToCreate.getObjectSample(), resolve(objectToCreate.getParentObjectReference()));
			}
			for (final ICrossLinkRepositoryRelationSample relationSample : modification.getRelationsToCreate()) {
				createRelation(relationSample);
			}
			for (final Tuple<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID> categoryChange : modification.getObjectTypeCategoriesToChange()) {
				final StandinObjectData object = resolve(categoryChange.getT1());
				object.categoryID = checkCategory(object.type, categoryChange.getT2());
			}
			modifyProperties(modification);
			checkCardinalities();
		}

		private StandinObjectData resolve(final IRepositoryObjectReference objectReference) throws EXObjectReferenceCannotBeResolved, EXNotReproducibleSnapshot {
			return ((StandinObject) RepositoryReferences.getObjectFromReference(objectReference, this.snapshot)).getData();
		}

		private void deleteRelation(final ICrossLinkRepositoryRelationReference relationReference) throws EXTransactionExecution, EXNotReproducibleSnapshot {
			final IRepositoryIterator_ICrossLinkRepositoryRelation relations = RepositoryReferences.getAllRelationsFromReference(relationReference, this.snapshot);
			if (!relations.hasNext()) {
				throw new EXCrossLinkRelationReferenceCannotBeResolved(relationReference);
			}
			final StandinRelationData relation = ((StandinRelation) relations.nextIRepositoryRelation()).getData();
			this.work.relations.remove(relation);
			touch(relation);
		}

		private void deleteObject(final StandinObjectData object) throws EXTransactionExecution {
			if (object.number == this.work.rootNumber) {
				throw new EXCannotDeleteRootObject();
			}
			if (!this.work.getChildren(object.number).isEmpty()) {
				throw new EXCannotDeleteObjectWithChildren(StandinData.sampleObject(object));
			}
			for (final StandinRelationData relation : this.work.relations) {
				if (relation.objectNumbers.containsValue(Long.valueOf(object.number))) {
					throw new EXCannotDeleteObjectPartOfRelation(StandinData.sampleObject(object));
				}
			}
			this.work.objects.remove(Long.valueOf(object.number));
			this.work.changed();
		}

		/** A new object of the sample's type and category under the parent, with the sample's values (default values for the properties it lacks). */
		private void createObject(final IRepositoryObjectSample objectSample, final StandinObjectData parent) throws EXTransactionExecution {
			final StandinTypeManager typeManager = StandinTransaction.this.repository.getTypeManager();
			final StandinObjectType objectType = typeManager.findObjectType(objectSample.getObjectTypeID());
			if (objectType == null) {
				throw new EXObjectTypeDoesNotExist(objectSample.getObjectTypeID());
			}
			if (!objectType.isInstanciable()) {
				throw new EXObjectNotInstanciable(objectSample.getObjectTypeID());
			}
			IRepositoryAttributeSetType parentAttributeSetType = null;
			for (final IRepositoryAttributeSetType attributeSetType : parent.type.getAttributeSetTypes()) {
				for (final IRepositoryObjectType childObjectType : attributeSetType.getChildObjectTypes()) {
					if (parentAttributeSetType == null && childObjectType.isSuperTypeOf(objectType)) {
						parentAttributeSetType = attributeSetType;
					}
				}
			}
			if (parentAttributeSetType == null) {
				throw new EXObjectSampleCannotBeOfType(objectSample, objectSample.getObjectTypeID());
			}
			final IRepositoryPropertySetSample objectID = objectSample.getObjectID(typeManager);
			for (final StandinObjectData existing : this.work.findObjects(objectID)) {
				if (existing.type.getIDAttributeSetType().getDeclaration() == objectType.getIDAttributeSetType().getDeclaration()) {
					throw new EXObjectIDNotUnique(StandinData.sampleObject(existing), objectID);
				}
			}
			final String categoryID = checkCategory(objectType, objectSample.getObjectTypeCategoryID());
			final IRepositoryPropertySetSample values = objectSample.getPropertySetSample();
			for (final IRepositoryPropertyTypeID propertyTypeID : values.getPropertyTypeIDs()) {
				if (objectType.getAttributeSetType(propertyTypeID) == null) {
					throw new EXPropertySampleCannotBeOfType(objectSample.getObjectTypeID(), propertyTypeID);
				}
			}
			final StandinObjectData object = this.work.addObject(objectType);
			object.categoryID = categoryID;
			object.parentNumber = parent.number;
			object.parentAttributeSetTypeID = parentAttributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString();
			final IRepositoryObjectReference objectReference = new RepositoryObjectReference(objectType.getRepositoryObjectTypeID(), objectID);
			for (final IRepositoryAttributeSetType attributeSetType : objectType.getAttributeSetTypes()) {
				for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
					final IRepositoryPropertySample propertySample = values.getPropertySample(propertyType.getRepositoryPropertyTypeID());
					final IRepositoryData value = propertySample != null ? propertySample.getValue()
							: GenericModificationTypeManager.getGenericModificationTypeManager(typeManager).getGenericModificationPropertyType(propertyType).getDefaultValue();
					setValue(object, propertyType, value, new RepositoryPropertyReference(objectReference, propertyType.getRepositoryPropertyTypeID()));
				}
			}
			this.work.changed();
		}

		/** The canonical string of the category ID (null: the default category); the category must be one of the object type's. */
		private String checkCategory(final StandinObjectType objectType, final IRepositoryObjectTypeCategoryID categoryID) throws EXObjectTypeCategoryDoesNotExist {
			if (categoryID == null) {
				return null;
			}
			for (final StandinObjectTypeCategory category : objectType.getObjectTypeCategories()) {
				if (category.getObjectTypeCategoryID().toCanonicalString().equals(categoryID.toCanonicalString())) {
					return categoryID.toCanonicalString();
				}
			}
			throw new EXObjectTypeCategoryDoesNotExist(objectType.getRepositoryObjectTypeID(), categoryID.toCanonicalString());
		}

		private void createRelation(final ICrossLinkRepositoryRelationSample relationSample) throws EXTransactionExecution, EXNotReproducibleSnapshot {
			final StandinRelationType relationType = StandinTransaction.this.repository.getTypeManager().findCrossLinkRelationType(relationSample.getRelationTypeID());
			if (relationType == null) {
				throw new EXRelationTypeDoesNotExist(relationSample.getRelationTypeID());
			}
			if (!relationType.isInstanciable()) {
				throw new EXCrossLinkRelationNotInstanciable(relationSample.getRelationTypeID());
			}
			if (relationSample.getRoleID2ObjectIDMap().size() != relationType.getAllRelationContributionTypes().size()) {
				throw new EXCrossLinkRelationSampleCannotBeOfType(relationSample.getRelationTypeID());
			}
			final Map<String, Long> objectNumbers = new LinkedHashMap<String, Long>();
			final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> missing = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(
					IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
			for (final ICrossLinkRepositoryRelationContributionType role : relationType.getAllRelationContributionTypes()) {
				final IRepositoryPropertySetSample objectID = relationSample.getObjectID(role.getRepositoryRelationContributionRoleID());
				if (objectID == null) {
					throw new EXCrossLinkRelationSampleCannotBeOfType(relationSample.getRelationTypeID());
				}
				final StandinObject object = this.snapshot.findRepositoryObject(role.getRelatedObjectType(), objectID);
				if (object == null) {
					missing.put(role.getRepositoryRelationContributionRoleID(), objectID);
				} else {
					objectNumbers.put(role.getRepositoryRelationContributionRoleID().toCanonicalString(), Long.valueOf(object.getData().number));
				}
			}
			if (!missing.isEmpty()) {
				throw new EXMissingCrossLinkTarget(relationSample.getRelationTypeID(), missing);
			}
			for (final StandinRelationData relation : this.work.relations) {
				if (relation.type == relationType && relation.objectNumbers.equals(objectNumbers)) {
					throw new EXRelationAlreadyExists(relationSample);
				}
			}
			final StandinRelationData relation = new StandinRelationData(relationType, objectNumbers);
			this.work.relations.add(relation);
			touch(relation);
		}

		private void touch(final StandinRelationData relation) {
			for (final Map.Entry<String, Long> entry : relation.objectNumbers.entrySet()) {
				this.touchedRoles.computeIfAbsent(relation.type.getRelationContributionType(StandinID.role(entry.getKey())), key -> new ArrayList<Long>()).add(entry.getValue());
			}
		}

		/** Each object of a created or deleted relation (that still exists) takes part in as many relations of the type with its role as the role's cardinality allows. */
		private void checkCardinalities() throws EXCrossLinkRCTypeCardinalityViolated {
			for (final Map.Entry<StandinRelationContributionType, List<Long>> entry : this.touchedRoles.entrySet()) {
				final StandinRelationContributionType role = entry.getKey();
				final String roleID = role.getRepositoryRelationContributionRoleID().toCanonicalString();
				final RepositoryRelationContributionTypeCardinality cardinality = role.getCardinality();
				for (final Long number : entry.getValue()) {
					final StandinObjectData object = this.work.getObject(number.longValue());
					if (object == null) {
						continue;
					}
					int count = 0;
					for (final StandinRelationData relation : this.work.relations) {
						if (relation.type == role.getRelatedRelationType() && number.equals(relation.objectNumbers.get(roleID))) {
							count++;
						}
					}
					if (count < cardinality.getMinimum() || !cardinality.isMaximumInfinite() && count > cardinality.getMaximum()) {
						throw new EXCrossLinkRCTypeCardinalityViolated(role.getRelatedRelationType(), role.getRepositoryRelationContributionRoleID(), StandinData.getObjectID(object),
								cardinality);
					}
				}
			}
		}

		/** All references are resolved first (a modified ID property changes the object's ID); an ID value must not be another object's. */
		private void modifyProperties(final RSAComplexGenericModification genericModification) throws EXTransactionExecution, EXNotReproducibleSnapshot {
			final List<PropertyModification> modifications = new ArrayList<PropertyModification>();
			for (final IEntry_<? extends IRepositoryPropertyReference, ? extends IRepositoryPropertySample> entry : genericModification.getPropertiesToModify()) {
				final IRepositoryPropertyReference propertyReference = entry.getKey();
				final StandinObjectData object = resolve(propertyReference.getObjectReference());
				final StandinAttributeSetType attributeSetType = object.type.getAttributeSetType(propertyReference.getPropertyTypeID());
				if (attributeSetType == null) {
					throw new EXPropertyReferenceCannotBeResolved(propertyReference);
				}
				modifications.add(new PropertyModification(object, attributeSetType.getPropertyType(propertyReference.getPropertyTypeID()), entry.getValue(), propertyReference));
			}
			for (final PropertyModification modification : modifications) {
				if (modification.propertyType().getIDType().isID()) {
					UniquePropertyChecker.checkForExistingObjectsWithProperty(modification.propertySample(), modification.propertyType(), this.snapshot.getObject(modification.object()),
							this.snapshot);
				}
				setValue(modification.object(), modification.propertyType(), modification.propertySample().getValue(), modification.propertyReference());
				this.work.changed();
			}
		}

		private void setValue(final StandinObjectData object, final IRepositoryPropertyType propertyType, final IRepositoryData value,
				final IRepositoryPropertyReference propertyReference) throws EXTransactionExecution {
			if (value.getDataType() != propertyType.getDataType()) {
				throw new EXPropertySampleCannotBeOfType(object.type.getRepositoryObjectTypeID(), propertyType.getRepositoryPropertyTypeID());
			}
			try {
				propertyType.getDataType().snapAndCheckData(value, propertyType.getDataTypeParameters());
			} catch (final DataValidationException e) {
				throw new EXPropertyValidation(propertyReference, e);
			}
			object.values.put(propertyType.getRepositoryPropertyTypeID().toCanonicalString(), value);
			if (value.getDataType() == RDTFile.getInstance() && RDTFile.getInstance().dataToFileID(value) != null) {
				this.newFiles.add(RDTFile.getInstance().dataToFileID(value));
			}
		}
	}
}
