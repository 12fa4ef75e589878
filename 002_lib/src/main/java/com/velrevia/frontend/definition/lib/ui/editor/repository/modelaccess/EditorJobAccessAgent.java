/*
 * Turns editor edits into pending changes on an EditorJob: property values, object type category
 * changes, and cross-link relations to be created or deleted. Editor values arrive as plain
 * Objects and are cast to repository reference, ID and sample types before use. Reads use the
 * snapshot supplied by the ModelAccess. The four-argument relation methods also acquire a relation
 * lock through its lock and permission provider before recording a change, and release it when
 * they cancel one. Validation and cardinality checks combine the snapshot's stored state with the
 * job's pending new and deleted relations.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess;

import com.velrevia.frontend.definition.lib.interFace.FrontendRepositoryProperties;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.RepositoryAccessExceptionLabelProvider;
import com.velrevia.frontend.definition.lib.ui.editor.general.modelaccess.RepositoryAccessAgent;
import com.velrevia.frontend.definition.lib.ui.editor.repository.EditorJob;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.collections.ISetRW_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.lib.ui.editor.exception.EEXDataValidation;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXRelationCardinalityViolation;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategory;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.data.relation.IRepositoryIterator_ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.UniquePropertyChecker;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.RepositoryTypes;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXCrossLinkRCTypeCardinalityViolated;
import com.velrevia.repository.interFace.transactions.exceptions.EXMissingCrossLinkTarget;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXUniqueObjectPropertyAlreadyInUse;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationReference;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationSample;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationsReference;
import com.velrevia.repository.lib.high.implementation.access.EXInvalidObjectTypeCategoryID;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;

import java.util.ArrayList;
import java.util.List;

public class EditorJobAccessAgent
{
	private static final ILogger logger = Logger.getLogger(EditorJobAccessAgent.class);

	/**
	 * Holds the pending modifications that this agent records, removes and queries; every change
	 * method below writes to it.
	 */
	private final EditorJob job;
	/**
	 * Supplies the snapshot for lookups, the lock and permission provider, and the combined
	 * current-model view that answers relationExists and relationContributorExists.
	 */
	private final ModelAccess repositoryAccessAgent;
	/**
	 * Source of the type manager for relation and object types, and of the property contexts used
	 * to convert editor values.
	 */
	private final IRepositoryInterfaceRO repositoryInterface;

	/**
	 * Stores the collaborators as given; nothing is checked or fetched here, so a null argument
	 * only surfaces when a method first uses it.
	 */
	public EditorJobAccessAgent(final IRepositoryInterfaceRO repositoryInterface, final ModelAccess repositoryAccesAgent, final EditorJob editorJob)
	{
		this.repositoryInterface = repositoryInterface;
		this.repositoryAccessAgent = repositoryAccesAgent;
		this.job = editorJob;
	}

	/**
	 * Casts both editor values to object references and registers the new object under its parent
	 * in the job; a value of another type fails with ClassCastException before the job is touched.
	 */
	public void addObject(final Object objectReference, final Object parentObjectReference)
	{
		final IRepositoryObjectReference newObject = (IRepositoryObjectReference)objectReference;
		final IRepositoryObjectReference parentObject = (IRepositoryObjectReference)parentObjectReference;

		job.addObject(newObject, parentObject);
	}

	/**
	 * Returns the parent the job recorded for a new object; setPropertyValue uses the same lookup
	 * to check uniqueness for objects the snapshot cannot resolve.
	 */
	public IRepositoryObjectReference getParentObjectReferenceForNewObject(final IRepositoryObjectReference newObject)
	{
		return job.getParentObjectReferenceForNewObject(newObject);
	}

	// ******* Modified Properties *******

	public void setPropertyValue(final Object propertyReference, final Object newValue, final boolean checkOnly) throws EEXNotReproducibleSnapshot,
			EEXSnapshotClosed, JvmExternalResourceInteractionException, EEXRepositoryAccessException, EEXDataValidation
	{
		// Flow: convert the editor value to a sample, check uniqueness against the snapshot,
		// record the sample in the job unless checkOnly is set, validate the value with the
		// property's data type, and only then report a uniqueness conflict. Because the conflict
		// is held back, a data validation error wins when both occur, and in both cases the sample
		// has already been recorded.
		final IRepositoryPropertyReference typedReference = (IRepositoryPropertyReference)propertyReference;

		// The context bundles the property type, the data type and its parameters; the same
		// context drives sample conversion, the uniqueness check and validation below.
		final FrontendRepositoryProperties.FrontendRepositoryPropertyContext propertyContext = FrontendRepositoryProperties.getPropertyContext(typedReference, repositoryInterface);

		final IRepositoryObjectReference objectReference = typedReference.getObjectReference();
		IRepositorySnapshotRO snapshot;
		snapshot = repositoryAccessAgent.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		EXUniqueObjectPropertyAlreadyInUse uniquePropertyException = null;

		// Built once before any lookup, so the uniqueness check, the job entry and the validation
		// all see the same sample.
		final IRepositoryPropertySample propertySample = FrontendRepositoryProperties.getPropertySampleForEditorValue(propertyContext, newValue);

		try {
			try {
				// If the object cannot be resolved in the snapshot, the catch branch below checks
				// uniqueness through the parent the job recorded for it instead.
				final IRepositoryObject repositoryObject = RepositoryReferences.getObjectFromReference(objectReference, snapshot);

				UniquePropertyChecker.checkForExistingObjectsWithProperty(propertySample, propertyContext.getRepositoryPropertyType(), repositoryObject, snapshot);
			} catch (final EXObjectReferenceCannotBeResolved eXObjectReferenceCannotBeResolved) {
				try {
					// When the job knows no parent for the object (null), no uniqueness check is
					// made at all and the method carries on.
					final IRepositoryObjectReference parentRepositoryObjectReferenceForNewObject = job.getParentObjectReferenceForNewObject(objectReference);
					if (parentRepositoryObjectReferenceForNewObject != null) {
						final IRepositoryObject parentRepositoryObject = RepositoryReferences.getObjectFromReference(parentRepositoryObjectReferenceForNewObject, snapshot);

						// This overload takes the unresolved reference and the resolved parent
						// separately, since the object itself cannot be read from the snapshot.
						UniquePropertyChecker.checkForExistingObjectsWithProperty(propertySample, propertyContext.getRepositoryPropertyType(), objectReference,
								parentRepositoryObject, snapshot);
					}

				} catch (final EXObjectReferenceCannotBeResolved exObjectReferenceCannotBeResolved) {
					// An unresolvable parent is not one of this method's declared exceptions, so
					// it is logged and rethrown unchecked.
					logger.error("EXObjectReferenceCannotBeResolved", exObjectReferenceCannotBeResolved); //$NON-NLS-1$
					throw new RuntimeException(exObjectReferenceCannotBeResolved);
				}
			}
		} catch (final EXUniqueObjectPropertyAlreadyInUse e) {
			// Deferred so that the property is still recorded and data-validated before the
			// conflict is reported.
			uniquePropertyException = e;
		} catch (final EXNotReproducibleSnapshot e) {
			// Snapshot reproducibility failures are wrapped in the editor exception and end the
			// method before the job is changed.
			throw new EEXNotReproducibleSnapshot(e);
		}

		// With checkOnly the job stays unchanged, but the validation steps below still run, so
		// callers get the same errors in both modes.
		if (!checkOnly) {
			job.addProperty(propertyReference, propertySample);
		}

		try {
			// Validates the sample's value against the data type and its parameters; when this
			// throws, the sample recorded above stays in the job.
			propertyContext.getRepositoryDataType().snapAndCheckData(propertySample.getValue(), propertyContext.getRepositoryDataTypeParameters());
		} catch (final com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException e1) {
			throw new EEXDataValidation(e1);
		}

		// Reached only when data validation passed, so a value with both problems reports the data
		// validation error.
		if (uniquePropertyException != null) {
			throw new EEXRepositoryAccessException(uniquePropertyException,
					RepositoryAccessExceptionLabelProvider.getIconForException(uniquePropertyException));
		}
	}

	/**
	 * A property counts as modified while the job's map holds an entry for its reference;
	 * resetPropertyValue removes that entry.
	 */
	public boolean isPropertyModified(final Object propertyReference)
	{
		return job.getModifiedProperties().containsKey((IRepositoryPropertyReference)propertyReference);
	}

	/**
	 * Converts the recorded sample back into the editor's value form, using the same property
	 * context as setPropertyValue.
	 */
	public Object getModifiedPropertyValue(final IRepositoryPropertyReference propertyReference)
	{
		final IRepositoryPropertySample propertySampleOfModifiedProperty = job.getModifiedProperties().getByKey(propertyReference);
		return FrontendRepositoryProperties.getEditorValueForPropertySample(
				FrontendRepositoryProperties.getPropertyContext(propertyReference, repositoryInterface), propertySampleOfModifiedProperty);
	}

	public void resetPropertyValue(final IRepositoryPropertyReference propertyReference, final Object newValue) throws EEXDataValidation,
			JvmExternalResourceInteractionException
	{
		// The job entry is dropped first, so a newValue that fails the following check still
		// leaves the property reset.
		job.removeProperty(propertyReference);
		// Only validates newValue; the converted result is discarded and nothing is stored.
		FrontendRepositoryProperties.checkAndSnapEditorValue(FrontendRepositoryProperties.getPropertyContext(propertyReference, repositoryInterface), newValue);
	}

	// ******* Modified Object Type Categories *******

	public boolean isObjectTypeCategoryModified(final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference)
	{
		// Category changes are keyed by the owning object's reference, not by the category
		// reference itself.
		return job.getObjectTypeCategoriesToBeChanged().containsKey(objectTypeCategoryReference.getObjectReference());
	}

	/**
	 * Returns the pending category in editor form: a stored real ID becomes a key holding its
	 * canonical string, and the default marker becomes the default category value.
	 */
	public ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> getModifiedObjectTypeCategoryValue(
			final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference)
	{
		final IRepositoryObjectTypeCategoryID currentCategoryID = job.getObjectTypeCategoriesToBeChanged().getByKey(objectTypeCategoryReference.getObjectReference());

		// Compared by reference, which works because retrieveAndCheckObjectTypeCategoryValue hands
		// out the marker instance itself for null or default editor values.
		if (currentCategoryID != EditorJob.MARKER_FOR_DEFAULT_CATEGORY) {
			return new ObjectTypeCategoryKeyForEditor<>(objectTypeCategoryReference, currentCategoryID.toCanonicalString());
		} else {
			return RepositoryAccessAgent.getDefaultObjectTypeCategoryAsEditorValue(objectTypeCategoryReference);
		}
	}

	/**
	 * Validation runs even with checkOnly, so an unknown category key fails in both modes; only
	 * the job update depends on the flag.
	 */
	public void setObjectTypeCategoryValue(final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference,
			final ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> newValue, final boolean checkOnly) throws EEXDataValidation,
			EEXSnapshotClosed
	{
		final IRepositoryObjectTypeCategoryID categoryID = retrieveAndCheckObjectTypeCategoryValue(newValue);

		if (!checkOnly) {
			final IRepositoryObjectReference objectReference = objectTypeCategoryReference.getObjectReference();
			job.changeCategory(objectReference, categoryID);
		}
	}

	public void resetObjectTypeCategoryValue(final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference,
			final ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> newValue) throws EEXDataValidation, EEXSnapshotClosed
	{
		// The validated ID is discarded; the call only makes an invalid newValue throw before the
		// job's category change is removed.
		retrieveAndCheckObjectTypeCategoryValue(newValue);
		final IRepositoryObjectReference objectReference = objectTypeCategoryReference.getObjectReference();
		job.removeCategory(objectReference);
	}

	/**
	 * Maps an editor category value to a category ID. A null or default value gives the shared
	 * default marker; any other key is wrapped as an ID whose canonical string is that key and
	 * must name a category in the snapshot. Example: a key with no category in the snapshot throws
	 * EEXDataValidation, so the caller changes nothing.
	 */
	private IRepositoryObjectTypeCategoryID retrieveAndCheckObjectTypeCategoryValue(
			final ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> newValue) throws EEXSnapshotClosed, EEXDataValidation
	{
		final IRepositorySnapshotRO snapshot = repositoryAccessAgent.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		IRepositoryObjectTypeCategoryID categoryID = EditorJob.MARKER_FOR_DEFAULT_CATEGORY;

		if (newValue != null && !RepositoryAccessAgent.isDefaultObjectTypeCategory(newValue)) {
			// An anonymous ID exposing only the editor key as its canonical string, built anew on
			// each call.
			categoryID = new IRepositoryObjectTypeCategoryID() {
				public String toCanonicalString()
				{
					return newValue.getKey();
				}
			};

			final IRepositoryObjectTypeCategory objectTypeCategory = snapshot.getObjectTypeCategory(categoryID);

			if (objectTypeCategory == null) {
				throw new EEXDataValidation(new EXInvalidObjectTypeCategoryID(categoryID));
			}
		}
		return categoryID;
	}

	// ******* Modified Relations *******

	public void addNewRelation(final Object relationTypeID, final Object newRelationSample)
	{
		// Adds the sample straight to the job, without the lock handling and duplicate checks of
		// the four-argument overload.
		job.addNewRelation(((IRepositoryRelationTypeID)relationTypeID), ((ICrossLinkRepositoryRelationSample)newRelationSample));
	}

	/**
	 * Records a relation between the first object (role and ID) and the second object as to be
	 * created, after reconciling it with the job and the current model. Decision: neither pending
	 * nor existing leads to lock then add; pending and existing leads to removal from the new list
	 * and lock release; one of the two leaves it as is. The lock is taken before the job changes,
	 * so EEXLockDenied leaves the job untouched.
	 */
	public void addNewRelation(final Object relationTypeID, final Object roleID1, final Object objectID, final Object objectReference) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed
	{
		final IRepositoryRelationTypeID repositoryRelationTypeID = (IRepositoryRelationTypeID)relationTypeID;
		final IRepositoryRelationContributionRoleID firstObjectRoleID = (IRepositoryRelationContributionRoleID)roleID1;
		final IRepositoryPropertySetSample firstObjectID = (IRepositoryPropertySetSample)objectID;
		final IRepositoryObjectReference secondObjectReference = (IRepositoryObjectReference)objectReference;

		ICollection_<ICrossLinkRepositoryRelationReference> relationsToBeDeleted;
		ICollection_<ICrossLinkRepositoryRelationSample> relationsToBeAdded;
		boolean existsInPlayground;
		boolean exists;

		// get the relationSample
		final ICrossLinkRepositoryRelationSample newRelationSample = getRelationSampleForEditorValue(repositoryRelationTypeID, firstObjectRoleID, firstObjectID,
				secondObjectReference);

		// 1st step: check whether the new element is in RemoveList
		relationsToBeDeleted = job.getDeletedRelations(repositoryRelationTypeID);
		// A pending delete of the same relation is cancelled and its lock released. Each deleted
		// reference is rebuilt as a sample with the passed type ID so both sides compare through
		// the relation-equality hasher.
		for (final ICrossLinkRepositoryRelationReference deletedRelation : relationsToBeDeleted)
		{
			final CrossLinkRepositoryRelationSample relationSample = new CrossLinkRepositoryRelationSample((IRepositoryRelationTypeID)relationTypeID,
					deletedRelation.getRoleID2ObjectIDMap());

			if(equalRelationSamples(relationSample, newRelationSample)) {
				// remove the relation from removeList (modification pending)
				removeDeletedRelation(repositoryRelationTypeID, newRelationSample);

				// release the lock
				repositoryAccessAgent.getLockAndPermissionProvider().releaseRelationLock((newRelationSample));

				// At most one pending delete is cancelled; the loop stops right after the job's
				// list was changed.
				break;
			}
		}

		// 2nd step: check whether already exists in the playground
		existsInPlayground = false;
		relationsToBeAdded = job.getNewRelations(repositoryRelationTypeID);
		// Scans the whole list; one match is enough to mark the relation as already pending
		// creation.
		for(final ICrossLinkRepositoryRelationSample existingRelationSample : relationsToBeAdded) {

			if(equalRelationSamples(newRelationSample, existingRelationSample)) {
				existsInPlayground = true;
			}
		}

		// 3rd step: check whether relation currently exists
		exists = repositoryAccessAgent.getCurrentModelAndModificationsAccessAgent().relationExists(newRelationSample);

		// modification not in Playground and not currently exists
		if(!existsInPlayground && !exists) {
			// acquire the lock and put the element into the CreateList
			repositoryAccessAgent.getLockAndPermissionProvider().acquireLockForCreateOrDeleteRelation(newRelationSample);
			// Recorded only after the lock was granted.
			job.addNewRelation(repositoryRelationTypeID, newRelationSample);

		} else if(existsInPlayground && exists) {
			// remove from modifications list
			job.removeNewRelation(repositoryRelationTypeID, newRelationSample);

			// release lock
			repositoryAccessAgent.getLockAndPermissionProvider().releaseRelationLock((newRelationSample));
		}
	}


	/**
	 * Collects the objects in the other roles of the job's pending new relations of this type,
	 * resolved in the snapshot. For each sample and each contribution type whose role differs from
	 * roleID1, the object ID in that role is taken unless it equals objectID1. IDs the snapshot
	 * cannot find are skipped, and a missing type list or snapshot failure surfaces as an
	 * exception.
	 */
	public ISet_<? extends IRepositoryObjectReference> getNewRelations(final IRepositoryRelationTypeID relationTypeID,
			final IRepositoryRelationContributionRoleID roleID1, final IRepositoryPropertySetSample objectID1) throws EEXNotReproducibleSnapshot,
			EEXSnapshotClosed
	{
		final ICollection_<ICrossLinkRepositoryRelationSample> allCreatedRelations = job.getNewRelations(relationTypeID);
		// Deduplicates by referenced object, so two pending relations to the same counterpart
		// yield one entry.
		final ISetRW_<IRepositoryObjectReference> createdRelations = new HashSet_<>(IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);

		try {
			final IRepositorySnapshotRO snapshot = repositoryAccessAgent.getSnapshot();
			Assert.checkArgumentBeeingNotNull(snapshot);

			for (final ICrossLinkRepositoryRelationSample relationSample : allCreatedRelations)
			{
				// Looked up per sample although relationTypeID is fixed, so every sample is walked
				// with the same contribution types.
				final ICrossLinkRepositoryRelationType relationType = repositoryInterface.getTypeManager().getCrossLinkRelationType(relationTypeID);
				final ICollection_<? extends ICrossLinkRepositoryRelationContributionType> relationContributionTypes = relationType.getAllRelationContributionTypes();

				for (final ICrossLinkRepositoryRelationContributionType relationContributionType : relationContributionTypes)
				{
					final IRepositoryRelationContributionRoleID secondContributionRoleID = relationContributionType.getRepositoryRelationContributionRoleID();

					if (!equalRelationControbutionRoleIDs((roleID1), secondContributionRoleID))
					{
						final IRepositoryPropertySetSample repositoryObjectID = relationSample.getObjectID(secondContributionRoleID);

						if (!equalPropertySetSamples(objectID1, repositoryObjectID)) {
							final IRepositoryObjectType objectType = relationContributionType.getRelatedObjectType();
							// Needs both the contribution's related object type and the object ID;
							// null means no such object in this snapshot, and it is left out.
							final IRepositoryObject object = snapshot.findRepositoryObject(objectType, repositoryObjectID);
							if (object != null) {
								createdRelations.add(new RepositoryObjectReference(object));
							}
						}
					}
				}
			}
			return createdRelations;
		} catch (final EXNotReproducibleSnapshot e) {
			logger.error("EXNotReproducibleSnapshot", e); //$NON-NLS-1$
			throw new EEXNotReproducibleSnapshot(e);
		}
	}

	/**
	 * Marks the relation between the first object and the second object for deletion, mirroring
	 * addNewRelation. A pending creation of the same relation is cancelled first. Then: in the
	 * deleted list but no longer existing leads to removal from that list and lock release; not in
	 * the list but existing leads to lock then add; otherwise nothing changes. Locks here are
	 * addressed by type, role, ID and second reference rather than by sample.
	 */
	public void addDeletedRelation(final Object relationTypeID, final Object roleID, final Object objectID, final Object objectReference) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed
	{
		final IRepositoryRelationTypeID repositoryRelationTypeID = (IRepositoryRelationTypeID)relationTypeID;
		final IRepositoryRelationContributionRoleID firstObjectRoleID = (IRepositoryRelationContributionRoleID)roleID;
		final IRepositoryPropertySetSample firstObjectID = (IRepositoryPropertySetSample)objectID;
		final IRepositoryObjectReference secondObjectReference = (IRepositoryObjectReference)objectReference;

		ICollection_<ICrossLinkRepositoryRelationSample> relationsToBeAdded;
		ICollection_<ICrossLinkRepositoryRelationReference> relationsToBeDeleted;
		boolean existsInPlayground;
		boolean exists;

		// get the samples of the relation
		final ICrossLinkRepositoryRelationSample newRelationSample = getRelationSampleForEditorValue(repositoryRelationTypeID, firstObjectRoleID, firstObjectID,
				secondObjectReference);

		// 1st step: check whether the element to be added was marked as "new" in the model
		relationsToBeAdded = job.getNewRelations(repositoryRelationTypeID);
		// Compared by sample equality; the first match is removed, its lock released, and the loop
		// stops.
		for (final ICrossLinkRepositoryRelationSample relationSampleToCompare : relationsToBeAdded)
		{
			if(equalRelationSamples(newRelationSample, relationSampleToCompare)) {
				// remove the relation from "new" relations (modification pending)
				removeNewRelation(repositoryRelationTypeID, relationSampleToCompare);

				// release the lock
				repositoryAccessAgent.getLockAndPermissionProvider().releaseRelationLock(repositoryRelationTypeID, firstObjectRoleID, firstObjectID, secondObjectReference);

				// update done
				break;
			}
		}

		// 2nd step: check whether this relation already exists in the "deleted list"
		existsInPlayground = false;
		relationsToBeDeleted = job.getDeletedRelations(repositoryRelationTypeID);
		for (final ICrossLinkRepositoryRelationReference existingRelation : relationsToBeDeleted) {

			// Does not depend on the loop variable; the same reference is rebuilt each pass and
			// compared by reference equality.
			final ICrossLinkRepositoryRelationReference newRelation = getRelationReferenceForRelationSample(newRelationSample);

			if (equalRelationReferences(existingRelation, newRelation)) {
				existsInPlayground = true;
			}
		}

		// 3rd step: check whether relation currently exists
		exists = repositoryAccessAgent.getCurrentModelAndModificationsAccessAgent().relationExists(newRelationSample);

		// Example: an entry already in the deleted list that the current model no longer reports
		// gives existsInPlayground true and exists false, so the entry and its lock are dropped.
		if (existsInPlayground && !exists) {
			// the "relation to be deleted" must be removed from the list of changes
			ICrossLinkRepositoryRelationReference relationReference = new CrossLinkRepositoryRelationReference(newRelationSample.getRelationTypeID(), newRelationSample.getRoleID2ObjectIDMap());
			// The reference is built from the sample's own type ID and role map, while the job
			// list is addressed by the passed type ID.
			job.removeDeletedRelation(repositoryRelationTypeID, relationReference);

			repositoryAccessAgent.getLockAndPermissionProvider().releaseRelationLock(repositoryRelationTypeID, firstObjectRoleID, firstObjectID, secondObjectReference);

		} else if (!existsInPlayground && exists) {
			// acquire Lock for the relation that should be deleted
			repositoryAccessAgent.getLockAndPermissionProvider().acquireLockForCreateOrDeleteRelation(repositoryRelationTypeID, firstObjectRoleID, firstObjectID, secondObjectReference);

			// the "relation to be deleted" must be put into the list of changes
			ICrossLinkRepositoryRelationReference relationReference = new CrossLinkRepositoryRelationReference(newRelationSample.getRelationTypeID(), newRelationSample.getRoleID2ObjectIDMap());
			// Recorded only after the lock was granted, so EEXLockDenied leaves the deleted list
			// unchanged.
			job.addDeletedRelation(repositoryRelationTypeID, relationReference);
		}
	}

	/**
	 * This method determines the other (not selected) contributors of the relations marked for deletion.
	 *
	 * @param relationTypeID the ID of the relation type
	 * @param roleID1 the RoleID of the selected contributor
	 * @param objectID1 the ObjectID of the selected contributor
	 *
	 * @return a set of all objects that share a deleted relation with the selected object
	 * @throws EEXNotReproducibleSnapshot
	 * @throws EEXSnapshotClosed
	 */
	public ISet_<? extends IRepositoryObjectReference> getDeletedRelations(final IRepositoryRelationTypeID relationTypeID,
			final IRepositoryRelationContributionRoleID roleID1, final IRepositoryPropertySetSample objectID1)
			throws EEXNotReproducibleSnapshot, EEXSnapshotClosed
	{

		// Same collection pattern as getNewRelations, but over the job's deleted relation
		// references, with the same deduplicating hasher.
		final ISetRW_<IRepositoryObjectReference> deletedRelations = new HashSet_<>(IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
		final ICollection_<ICrossLinkRepositoryRelationReference> allDeletedRelations = job.getDeletedRelations(relationTypeID);

		try {
			final IRepositorySnapshotRO snapshot = repositoryAccessAgent.getSnapshot();
			Assert.checkArgumentBeeingNotNull(snapshot);

			// Both branches return the same set; it is empty when the job has no list for this
			// type.
			if (allDeletedRelations != null) {
				for (final ICrossLinkRepositoryRelationReference deletedRelation : allDeletedRelations)
				{
					final ICrossLinkRepositoryRelationType relationType = repositoryInterface.getTypeManager().getCrossLinkRelationType(relationTypeID);
					final ICollection_<? extends ICrossLinkRepositoryRelationContributionType> relationContributionTypes = relationType.getAllRelationContributionTypes();

					for (final ICrossLinkRepositoryRelationContributionType relationContributionType : relationContributionTypes)
					{
						final IRepositoryRelationContributionRoleID secondObjectRoleID = relationContributionType.getRepositoryRelationContributionRoleID();
						if ( !equalRelationControbutionRoleIDs(relationContributionType.getRepositoryRelationContributionRoleID(), roleID1))
						{
							final IRepositoryPropertySetSample repositoryObjectID = deletedRelation.getObjectID(secondObjectRoleID);

							if (!equalPropertySetSamples(objectID1, repositoryObjectID))
							{
								final IRepositoryObjectType objectType = relationContributionType.getRelatedObjectType();
								final IRepositoryObject object = snapshot.findRepositoryObject(objectType, repositoryObjectID);
								if (object != null) {
									deletedRelations.add(new RepositoryObjectReference(object));
								}
							}
						}
					}
				}
				return deletedRelations;
			} else {
				return deletedRelations;
			}

		} catch (final EXNotReproducibleSnapshot e) {
			logger.error("EXNotReproducibleSnapshot", e); //$NON-NLS-1$
			throw new EEXNotReproducibleSnapshot(e);
		}
	}

	/**
	 * True as soon as any pending new or deleted relation of this type has objectID in roleID.
	 * Only the job's lists are checked, not the snapshot, so entries removed by
	 * updateRelationChangeSetsAccordingToNewCurrentState no longer count.
	 */
	public boolean relationModified(final Object relationTypeID, final Object roleID, final Object objectID)
	{
		final IRepositoryRelationTypeID repositoryRelationTypeID = (IRepositoryRelationTypeID)relationTypeID;
		final IRepositoryRelationContributionRoleID firstObjectRoleID = (IRepositoryRelationContributionRoleID)roleID;
		final IRepositoryPropertySetSample firstObjectID = (IRepositoryPropertySetSample)objectID;

		final ICollection_<ICrossLinkRepositoryRelationSample> createdRelations = job.getNewRelations(repositoryRelationTypeID);
		final ICollection_<ICrossLinkRepositoryRelationReference> deletedRelations = job.getDeletedRelations(repositoryRelationTypeID);

		for (final ICrossLinkRepositoryRelationSample relation : createdRelations) {
			// Reads the object ID the relation assigns to the given role, using the role map's own
			// key matching.
			final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> roleIDentry = relation.getRoleID2ObjectIDMap().getEntryByKey(firstObjectRoleID);
			final IRepositoryPropertySetSample relationContributionObjectID = roleIDentry.getValue();

			if (equalPropertySetSamples(relationContributionObjectID, firstObjectID)) {
				return true;
			}
		}

		for (final ICrossLinkRepositoryRelationReference relation : deletedRelations) {
			final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> roleIDentry = relation.getRoleID2ObjectIDMap().getEntryByKey(firstObjectRoleID);
			final IRepositoryPropertySetSample relationContributionObjectID = roleIDentry.getValue();

			if (equalPropertySetSamples(relationContributionObjectID, firstObjectID))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts the relations the object would have in the given role after the job's changes and
	 * checks the count against that role's cardinality. Count = relations in the snapshot +
	 * pending new ones with the object in that role − pending deleted ones. Example: C1_1 with one
	 * stored relation, one deleted and one new gives 1 and passes; without the delete it gives 2
	 * and throws.
	 */
	public void checkRelationCardinality(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID roleID, final IRepositoryPropertySetSample objectID)
			throws EEXRelationCardinalityViolation, EEXNotReproducibleSnapshot, EEXSnapshotClosed
	{
		final ICrossLinkRepositoryRelationType relationType = repositoryInterface.getTypeManager().getCrossLinkRelationType(relationTypeID);
		final RepositoryRelationContributionTypeCardinality rcTypeCardinality = relationType.getRelationContributionType(roleID).getCardinality();

		try {
			int relationsCounter = 0;

			try {
				// A relations reference fixed on this role and object only, so the iterator yields
				// the stored relations of the type that have the object in that role.
				final ICrossLinkRepositoryRelationsReference relationsReference = CrossLinkRepositoryRelationsReference.createWithOnlyOneContribution(relationTypeID, roleID, objectID);
				final IRepositoryIterator_ICrossLinkRepositoryRelation existingRelations = RepositoryReferences.getAllRelationsFromReference(relationsReference,
						repositoryAccessAgent.getSnapshot());

				// Only counts; the relations returned are not used.
				while (existingRelations.hasNext())
				{
					relationsCounter++;
					existingRelations.nextIRepositoryRelation();
				}
			} catch (final EXMissingCrossLinkTarget e) {
				// ignore situations where the target object does not exist. Objects in this state are ignored.
			}

			// If a missing target interrupted iteration, the relations counted before it are kept.
			final ICollection_<ICrossLinkRepositoryRelationSample> newRelations = job.getNewRelations(relationTypeID);

			for (final ICrossLinkRepositoryRelationSample newRelation : newRelations)
			{
				// Matched by property-set equality on the object ID in the checked role.
				if (IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(newRelation.getObjectID(roleID), objectID)) {
					relationsCounter++;
				}
			}

			final ICollection_<ICrossLinkRepositoryRelationReference> deletedRelations = job.getDeletedRelations(relationTypeID);

			for (final ICrossLinkRepositoryRelationReference deletedRelation : deletedRelations)
			{
				if (IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(deletedRelation.getObjectID(roleID), objectID)) {
					relationsCounter--;
				}
			}

			boolean checkFailed = false;

			// Only C0_1, C1_1 and C1_n are tested; any other cardinality value leaves checkFailed
			// false.
			if (rcTypeCardinality == RepositoryRelationContributionTypeCardinality.C0_1)
			{
				if (relationsCounter > 1) {
					checkFailed = true;
				}
			} else if (rcTypeCardinality == RepositoryRelationContributionTypeCardinality.C1_1) {
				if (relationsCounter != 1) {
					checkFailed = true;
				}
			} else if (rcTypeCardinality == RepositoryRelationContributionTypeCardinality.C1_n) {
				if (relationsCounter < 1) {
					checkFailed = true;
				}
			}

			if (checkFailed)
			{
				// The repository-level violation is wrapped with an icon chosen for it, as
				// setPropertyValue does for uniqueness conflicts.
				final EXCrossLinkRCTypeCardinalityViolated e = new EXCrossLinkRCTypeCardinalityViolated(relationType, roleID, objectID, rcTypeCardinality);
				throw new EEXRelationCardinalityViolation(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
			}
		} catch (final EXNotReproducibleSnapshot eNRS) {
			throw new EEXNotReproducibleSnapshot(eNRS);
		}
	}

	/**
	 * Removes pending relation changes that no longer fit the current state, in the order of the
	 * numbered notes below: step 2, then 1, then 3. Each step first gathers matches into a list
	 * and removes them afterwards, so the job's collections are not changed while they are
	 * iterated. No locks are released here.
	 */
	public void updateRelationChangeSetsAccordingToNewCurrentState(final Object relationTypeID, final Object roleID, final Object objectID)
			throws EEXNotReproducibleSnapshot, EEXSnapshotClosed
	{

		final IRepositoryRelationTypeID repositoryRelationTypeID = (IRepositoryRelationTypeID)relationTypeID;
		final IRepositoryRelationContributionRoleID firstObjectRoleID = (IRepositoryRelationContributionRoleID)roleID;
		final IRepositoryPropertySetSample firstObjectID = (IRepositoryPropertySetSample)objectID;

		// Relations to be maintained/updated:
		// 1.) element exists in "delete me list" but does not exist in the actual model anymore → those entries need to be removed from "delete me list" as they do not exist anymore in the model
		// 2.) element exists in "new relation list" but exists in the model already → those relations need to be removed from "new relation list"
		// 3.) element exists in "new relation list" but not the annotator-object is not involved in the relation → they serve no use and are removed from the "new relation list"

		ICollection_<ICrossLinkRepositoryRelationSample> relationsToBeAdded;
		ICollection_<ICrossLinkRepositoryRelationReference> relationsToBeDeleted;
		List<ICrossLinkRepositoryRelationSample> relationSamples;

		// 2.) element exists in "new relation list" but exists in the model already → those relations need to be removed from "new relation list"
		relationsToBeAdded = job.getNewRelations(repositoryRelationTypeID);
		// Both lists are fetched once; step 3 iterates relationsToBeAdded again after step 2 has
		// removed entries through the job.
		relationsToBeDeleted = job.getDeletedRelations(repositoryRelationTypeID);
		relationSamples = new ArrayList<>();

		for (final ICrossLinkRepositoryRelationSample relationSample : relationsToBeAdded)
		{
			final boolean exists = repositoryAccessAgent.getCurrentModelAndModificationsAccessAgent().relationExists(relationSample);
			if (exists) {
				relationSamples.add(relationSample);
			}
		}

		for (int i=0; i<relationSamples.size(); i++) {
			removeNewRelation(repositoryRelationTypeID, relationSamples.get(i));
		}

		// 1.) element exists in "delete me list" but does not exist in the actual model anymore → those entries need to be removed from "delete me list"
		relationSamples.clear();
		for (final ICrossLinkRepositoryRelationReference relationReference : relationsToBeDeleted)
		{
			// Deleted entries are references; each is turned into a sample so relationExists can
			// be asked, and removeDeletedRelation converts it back.
			final CrossLinkRepositoryRelationSample relationSample = new CrossLinkRepositoryRelationSample(repositoryRelationTypeID,
					relationReference.getRoleID2ObjectIDMap());
			final boolean exists = repositoryAccessAgent.getCurrentModelAndModificationsAccessAgent().relationExists(relationSample);

			if (!exists){
				relationSamples.add(relationSample);
			}
		}

		for (int i=0; i<relationSamples.size(); i++) {
			removeDeletedRelation(repositoryRelationTypeID, relationSamples.get(i));
		}

		// 3.) element exists in "new relation list" but not the annotator-object is not involved in the relation → they serve no use and are removed from the "new relation list"
		relationSamples.clear();
		for (final ICrossLinkRepositoryRelationSample relationSample : relationsToBeAdded)
		{
			// Asks whether objectID in roleID takes part in the sample; samples without that
			// contributor are dropped.
			final boolean exists = repositoryAccessAgent.getCurrentModelAndModificationsAccessAgent().relationContributorExists(firstObjectRoleID, firstObjectID, relationSample);

			if (!exists){
				relationSamples.add(relationSample);
			}
		}

		for (int i=0; i<relationSamples.size(); i++) {
			removeNewRelation(repositoryRelationTypeID, relationSamples.get(i));
		}
	}

	/**
	 * Removes a sample from the job's new-relation list; unlike the four-argument methods, it
	 * releases no lock.
	 */
	private void removeNewRelation(final IRepositoryRelationTypeID relationTypeID, final ICrossLinkRepositoryRelationSample newRelationSample)
	{
		job.removeNewRelation(relationTypeID, newRelationSample);
	}

	/**
	 * The deleted list holds references, so the sample is converted first with
	 * getRelationReferenceForRelationSample.
	 */
	private void removeDeletedRelation(final IRepositoryRelationTypeID relationTypeID, final ICrossLinkRepositoryRelationSample relationSample)
	{
		final ICrossLinkRepositoryRelationReference relationReference = getRelationReferenceForRelationSample(relationSample);
		job.removeDeletedRelation(relationTypeID, relationReference);
	}

	/**
	 * Builds the sample linking the first object (role and ID) to the second object (reference).
	 * The second object's role comes from the contribution types that can pair with the first
	 * contribution type for the second object's type; the first candidate wins, with a warning
	 * when there are several. The sample maps each role to its object ID and uses the relation
	 * type of the chosen contribution type.
	 */
	private ICrossLinkRepositoryRelationSample getRelationSampleForEditorValue(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID firstObjectRoleID,
			final IRepositoryPropertySetSample firstObjectID, final IRepositoryObjectReference secondObjectReference)
	{
		ICrossLinkRepositoryRelationSample relationSample = null;
		final IRepositoryTypeManagerRO typeManager = repositoryInterface.getTypeManager();

		final IRepositoryRelationContributionRoleID firstObjectRelationContributionRoleID = firstObjectRoleID;
		final IRepositoryPropertySetSample firstObjectObjectID = firstObjectID;

		final IRepositoryPropertySetSample secondObjectObjectID = secondObjectReference.getObjectID();

		final ICrossLinkRepositoryRelationType relationType = typeManager.getCrossLinkRelationType(relationTypeID);
		final ICrossLinkRepositoryRelationContributionType firstRelationContributionType = relationType.getRelationContributionType(firstObjectRelationContributionRoleID);

		final IRepositoryObjectTypeID secondObjectObjectTypeID = secondObjectReference.getObjectTypeID();

		final IRepositoryObjectType secondObjectObjectType = typeManager.getObjectType(secondObjectObjectTypeID);

		final IList_<ICrossLinkRepositoryRelationContributionType> possibleRelationContributionTypes = RepositoryTypes
		.findPossibleRelationContributionTypes(firstRelationContributionType, secondObjectObjectType);

		// With no candidate the two objects cannot be related under this type; the assertion stops
		// here rather than at get(0).
		Assert.checkArgument(possibleRelationContributionTypes.size() > 0);

		if (possibleRelationContributionTypes.size() > 1)
		{
			logger.warn("There were more than one possible relation contribution types found"); //$NON-NLS-1$
		}

		final ICrossLinkRepositoryRelationContributionType choosenRelationContributionType = possibleRelationContributionTypes.get(0);
		final ICrossLinkRepositoryRelationType concreteRelationType = choosenRelationContributionType.getRelatedRelationType();

		final IRepositoryRelationContributionRoleID secondObjectRelationContributionRoleID = choosenRelationContributionType.getRepositoryRelationContributionRoleID();

		// Role IDs are matched with the role-ID hasher; if both roles compare equal, the second
		// put replaces the first object's ID.
		final IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> newRelationContribution = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		newRelationContribution.put(firstObjectRelationContributionRoleID, firstObjectObjectID);
		newRelationContribution.put(secondObjectRelationContributionRoleID, secondObjectObjectID);

		relationSample = new CrossLinkRepositoryRelationSample(concreteRelationType.getRepositoryRelationTypeID(), newRelationContribution);

		return relationSample;
	}

	/**
	 * Gets a relation reference for a relation sample.
	 *
	 * @param relationSample the relation sample
	 *
	 * @return the relation reference
	 */
	private static ICrossLinkRepositoryRelationReference getRelationReferenceForRelationSample(final ICrossLinkRepositoryRelationSample relationSample)
	{
		ICrossLinkRepositoryRelationReference relationReference = null;

		// Uses the sample's own type ID and role map, so sample and reference describe the same
		// relation for the equality checks below.
		relationReference = new CrossLinkRepositoryRelationReference(relationSample.getRelationTypeID(), relationSample.getRoleID2ObjectIDMap());

		return relationReference;
	}

	/**
	 * Equality is decided by the repository hashers rather than equals, so distinct instances
	 * describing the same relation compare equal.
	 */
	private static boolean equalRelationSamples(final ICrossLinkRepositoryRelationSample relationSample1, final ICrossLinkRepositoryRelationSample relationSample2)
	{
		return ICrossLinkRepositoryRelationSample.REPRESENTS_EQUAL_RELATIONS_HASHER.isEqual(relationSample1, relationSample2);
	}

	/**
	 * Role IDs compare through the same hasher that keys the role maps built in
	 * getRelationSampleForEditorValue.
	 */
	private static boolean equalRelationControbutionRoleIDs(final IRepositoryRelationContributionRoleID roleID1, final IRepositoryRelationContributionRoleID roleID2)
	{
		return IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(roleID1, roleID2);
	}

	/**
	 * Used only for deleted-list entries, which are held as references rather than samples.
	 */
	private static boolean equalRelationReferences(final ICrossLinkRepositoryRelationReference reference1, final ICrossLinkRepositoryRelationReference reference2)
	{
		return ICrossLinkRepositoryRelationReference.REFERENCING_EQUAL_RELATIONS_HASHER.isEqual(reference1, reference2);
	}

	/**
	 * Used wherever object IDs are compared, including the filter against objectID1 in the
	 * collectors and the role lookups in relationModified.
	 */
	private static boolean equalPropertySetSamples(final IRepositoryPropertySetSample sample1, final IRepositoryPropertySetSample sample2)
	{
		return IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(sample1, sample2);
	}
}
