/*
 * Grants and tracks locks and permission checks for editing repository data, working against the
 * current snapshot supplied by the model-access agent and the lock/permission manager of the
 * read-only repository interface. Four maps record the locks held: create locks for objects not
 * yet in the snapshot, ID sample locks per property, modify locks per existing object, and
 * relation locks per relation reference. Permission checks and lock requests translate the
 * repository's EX exceptions into the editor's EEX exceptions, attaching an icon for denials.
 * refreshLocks re-obtains every held lock and turns a create lock into a modify lock once its
 * object shows up in the snapshot, while releaseAllLocks releases everything and empties the maps.
 * Any method that needs a snapshot fetches it anew from the agent and asserts it is not null.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess;

import com.velrevia.frontend.definition.lib.interFace.type.exceptions.RepositoryAccessExceptionLabelProvider;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIteratorRW_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXPermissionDenied;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.modelaccess.agent.ILockAndPermissionProvider;
import com.velrevia.repository.interFace.data.RepositoryObjectTypes;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ICrossLinkRepositoryRelationsReferenceForPermissionCheck;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.IIDSampleAndLockDeprecated;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ILockDeprecated;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ILocksAndPermissionsManagerDeprecated;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.PermissionCheckRelationContribution;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionDenied;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.RepositoryTypes;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationsReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;

import java.util.HashMap;
import java.util.Map;

/**
 * Editable elements are addressed by property references and by object-type-category references;
 * both kinds map to an owning object reference, and modify locks are kept per object.
 */
public class LockAndPermissionProvider implements ILockAndPermissionProvider<IRepositoryPropertyReference, IRepositoryObjectTypeCategoryReference> {

	/**
	 * Used to warn when a relation target is ambiguous and to log parent references that cannot be
	 * resolved before they are rethrown as runtime exceptions.
	 */
	private final static ILogger logger = Logger.getLogger(LockAndPermissionProvider.class);

	/**
	 * Supplies the snapshot used by every check and lock request, and the parent reference
	 * registered for an object that is still being created.
	 */
	private final ModelAccess repositoryAccessAgent;
	/**
	 * Source of the type manager and of the lock/permission manager that actually grants locks and
	 * decides permissions.
	 */
	private final IRepositoryInterfaceRO repositoryInterface;

	/**
	 * Keyed by the reference of an object that is not yet in the snapshot; values are
	 * ILockDeprecated instances. An entry here makes acquireModifyLockForProperty and
	 * acquireModifyLockForObjectTypeCategory skip the modify lock for that object.
	 */
	private final IMapRW_<IRepositoryObjectReference, Object> createLocks;
	/**
	 * Values are IIDSampleAndLockDeprecated objects handed in through storeSampleAndIDLock, at
	 * most one per property reference; their temporary lock is what gets released.
	 */
	private final IMapRW_<IRepositoryPropertyReference, Object> sampleAndIDLocks;
	/**
	 * Holds one ILockDeprecated per existing object, so all properties and the type category of
	 * one object share a single entry.
	 */
	private final IMapRW_<IRepositoryObjectReference, Object> modifyLocks;
	/**
	 * Keyed by the relations reference built from relation type and role-to-object map; values are
	 * ILockDeprecated instances.
	 */
	private final IMapRW_<ICrossLinkRepositoryRelationsReference, Object> relationLocks;


	/**
	 * Only stores the collaborators and creates four empty maps; no lock is requested until an
	 * acquire method is called.
	 */
	@SuppressWarnings("unchecked")
	public LockAndPermissionProvider(final IRepositoryInterfaceRO repositoryInterface, final ModelAccess repositoryAccessAgent) {
		this.repositoryInterface = repositoryInterface;
		this.repositoryAccessAgent = repositoryAccessAgent;

		// Each map is given the hasher of its key type, so lookups go through that hasher;
		// reference instances it treats as equal share one entry.
		this.createLocks = new HashMap_<IRepositoryObjectReference, Object>(IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
		this.sampleAndIDLocks = new HashMap_<IRepositoryPropertyReference, Object>(IRepositoryPropertyReference.REFERENCES_EQUAL_PROPERTY_HASHER);
		this.modifyLocks = new HashMap_<IRepositoryObjectReference, Object>(IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
		this.relationLocks = new HashMap_<ICrossLinkRepositoryRelationsReference, Object>(ICrossLinkRepositoryRelationsReference.REFERECING_EQUAL_SET_OF_RELATIONS_HASHER);
	}

	@Override
	public void checkPermissionForModifyProperty(final IRepositoryPropertyReference propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied {

		// The snapshot is fetched on every call, so the check always runs against whatever
		// snapshot the agent holds at that moment.
		final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
				.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		try {
			// If the reference cannot be resolved in the snapshot, the empty catch below lets the
			// method return normally, so the caller treats the property as allowed.
			final IRepositoryProperty property = RepositoryReferences.getPropertyFromReference(
					propertyReference, snapshot);
			final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
					.getLocksAndPermissionsManagerDeprecated();
			locksAndPermissionsMgr.checkPermissionForModifyCockpitDataProperty(property);
		} catch (final EXNotReproducibleSnapshot e) {
			// Repository-level exceptions are rethrown as their editor-level counterparts, so
			// callers only deal with EEX types.
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXObjectReferenceCannotBeResolved e) {
			// nothing
		} catch (final EXPermissionDenied e) {
			// The icon shown for the denial is derived from the original exception and carried by
			// the wrapper.
			throw new EEXPermissionDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}
	}

	/**
	 * Same flow as the property check, but resolves the object that owns the type category; an
	 * unresolvable object again ends the check without error.
	 */
	@Override
	public void checkPermissionForModifyObjectTypeCategory(final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied {

		final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
				.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		try {
			// The category itself is not looked up; the permission decision is made on its owning
			// object.
			final IRepositoryObject object = RepositoryReferences.getObjectFromReference(
					objectTypeCategoryReference.getObjectReference(), snapshot);
			final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
					.getLocksAndPermissionsManagerDeprecated();
			locksAndPermissionsMgr.checkPermissionForModifyCockpitDataObjectTypeCategory(object);
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXObjectReferenceCannotBeResolved e) {
			// nothing
		} catch (final EXPermissionDenied e) {
			throw new EEXPermissionDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}
	}

	/**
	 * Checks create/delete permission when only the first side of a relation is known. The
	 * abstract relation type is expanded into its instanciable concrete types and each is checked;
	 * the call fails only if every one is denied. Example: with 3 concrete types where the first
	 * two are denied and the third is allowed, the counter ends at 2, which differs from 3, so
	 * nothing is thrown; if all three are denied the third denial brings the counter to 3 and that
	 * last exception is rethrown. With no concrete types the loop never runs and the check passes.
	 */
	public void checkPermissionForCreateOrDeleteRelation(final Object relationTypeID, final Object roleID, final Object objectID1) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied {

		// The Object parameters are cast to repository ID types here and below, so arguments of
		// any other type fail with a ClassCastException.
		final IRepositoryTypeManagerRO typeManager = this.repositoryInterface.getTypeManager();
		final ICrossLinkRepositoryRelationType relationType = typeManager
				.getCrossLinkRelationType((IRepositoryRelationTypeID) relationTypeID);
		final ICrossLinkRepositoryRelationContributionType relationContributionType = relationType
				.getRelationContributionType((IRepositoryRelationContributionRoleID) roleID);
		final IRepositoryObjectType objectType = relationContributionType.getRelatedObjectType();

		final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
				.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		// check if the object is already an edit object => is then contained
		// in the snapshot
		try {
			// The related object type of the given role is used to look up the first object in the
			// snapshot.
			final IRepositoryObject object = snapshot.findRepositoryObject(objectType,
					(IRepositoryPropertySetSample) objectID1);
			// A null result means the object is not in the snapshot, so it counts as new and the
			// method returns without asking the manager.
			if (object == null) {
				return; // is a new object => no creates for free possible
			}
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}

		// try all possible relation contribution entries and check permissions for each
		final ICollection_<? extends ICrossLinkRepositoryRelationType> concreteRelationTypes = relationType
				.getAllInstanciableRelationTypesOfThisType();
		// Counts denials so that a single allowed concrete relation type is enough for the whole
		// check to pass.
		int exceptionCounter = 0;
		final int numberOfConcreteRelationTypes = concreteRelationTypes.size();
		for (final IIterator_<? extends ICrossLinkRepositoryRelationType> it = concreteRelationTypes
				.iterator(); it.hasNext();) {
			final ICrossLinkRepositoryRelationType concreteRelationType = it.next();

			// With a null second object the reference binds only the given role to objectID1.
			final ICrossLinkRepositoryRelationsReference relationsReference = this
					.getRelationsReference(concreteRelationType.getRepositoryRelationTypeID(),
							(IRepositoryRelationContributionRoleID) roleID,
							(IRepositoryPropertySetSample) objectID1, null);

			// The conversion adds parent information for objects that are still being created,
			// which the manager needs to judge them.
			final ICrossLinkRepositoryRelationsReferenceForPermissionCheck relationsReferenceForPermissionCheck = this
					.toRelationsReferenceForPermissionCheck(relationsReference);

			final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
					.getLocksAndPermissionsManagerDeprecated();
			try {
				locksAndPermissionsMgr.checkPermissionForCreateOrDeleteLink(
						relationsReferenceForPermissionCheck, snapshot);
			} catch (final EXNotReproducibleSnapshot e) {
				throw new EEXNotReproducibleSnapshot(e);
			} catch (final EXPermissionDenied e) {
				++exceptionCounter;
				// Only the denial that completes the count is rethrown; earlier denials are
				// discarded.
				if (exceptionCounter == numberOfConcreteRelationTypes) { // all relations are denied
					throw new EEXPermissionDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
				}
			}

		}
	}

	/**
	 * Checks create/delete permission when both sides are known: the second object comes from a
	 * repository object reference, and its type is used to narrow the abstract relation to one
	 * concrete relation type before the single check.
	 */
	@Override
	public void checkPermissionForCreateOrDeleteRelation(final Object relationTypeID, final Object roleID, final Object objectID1, final Object objectReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXPermissionDenied {

		final IRepositoryTypeManagerRO typeManager = this.repositoryInterface.getTypeManager();
		final ICrossLinkRepositoryRelationType relationType = typeManager
				.getCrossLinkRelationType((IRepositoryRelationTypeID) relationTypeID);
		final ICrossLinkRepositoryRelationContributionType relationContributionType = relationType
				.getRelationContributionType((IRepositoryRelationContributionRoleID) roleID);

		final IRepositoryPropertySetSample firstObjectObjectID = (IRepositoryPropertySetSample) objectID1;
		// The second object's ID and type ID are both read from the passed reference; its object
		// type is then resolved through the type manager.
		final IRepositoryPropertySetSample secondObjectObjectID = ((IRepositoryObjectReference) objectReference)
				.getObjectID();
		final IRepositoryObjectType firstObjectObjectType = relationContributionType
				.getRelatedObjectType();
		final IRepositoryObjectType secondObjectObjectType = typeManager
				.getObjectType(((IRepositoryObjectReference) objectReference).getObjectTypeID());

		final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
				.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		// check if the object is already an edit object => is then contained
		// in the snapshot
		try {
			// As in the three-argument overload, a first object missing from the snapshot counts
			// as new and the method returns without a check.
			final IRepositoryObject object = snapshot.findRepositoryObject(firstObjectObjectType,
					firstObjectObjectID);
			if (object == null) {
				return; // is a new object => no creates for free possible
			}
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}

		// find concrete relation
		final IList_<ICrossLinkRepositoryRelationContributionType> possibleRelationContributionTypes = RepositoryTypes
				.findPossibleRelationContributionTypes(relationContributionType,
						secondObjectObjectType);
		// Assert.checkArgument rejects an empty candidate list, so the second object's type must
		// fit at least one contribution type of the relation.
		Assert.checkArgument(possibleRelationContributionTypes.size() > 0);
		// With several candidates only a warning is logged and the first one in the list is used.
		if (possibleRelationContributionTypes.size() > 1) {
			LockAndPermissionProvider.logger
					.warn("There were more than one possible relation contribution types found");
		}

		// The chosen contribution type leads to its concrete relation type, whose ID replaces the
		// abstract one in the reference built below.
		final ICrossLinkRepositoryRelationContributionType choosenRelationContributionType = possibleRelationContributionTypes
				.get(0);
		final ICrossLinkRepositoryRelationType concreteRelationType = choosenRelationContributionType
				.getRelatedRelationType();
		final IRepositoryRelationTypeID concreteRelationTypeID = concreteRelationType
				.getRepositoryRelationTypeID();

		// The reference maps the given role to the first object and every other role of the
		// concrete type to the second object.
		final ICrossLinkRepositoryRelationsReference relationsReference = this.getRelationsReference(
				concreteRelationTypeID, (IRepositoryRelationContributionRoleID) roleID,
				firstObjectObjectID, secondObjectObjectID);

		final ICrossLinkRepositoryRelationsReferenceForPermissionCheck relationsReferenceForPermissionCheck = this
				.toRelationsReferenceForPermissionCheck(relationsReference);

		final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
				.getLocksAndPermissionsManagerDeprecated();
		try {
			locksAndPermissionsMgr.checkPermissionForCreateOrDeleteLink(
					relationsReferenceForPermissionCheck, snapshot);
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXPermissionDenied e) {
			// Unlike the three-argument overload, a single denial here is rethrown directly
			// because only one concrete relation is checked.
			throw new EEXPermissionDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}
	}

	/**
	 * Builds the manager's permission-check view of a relations reference. For each role the
	 * object ID is probed against every instanciable concrete type of the role's related type
	 * until the agent reports a parent; the parent chain is then followed upward. Example: new
	 * object C with registered parent B, and B with registered parent A, where A has none: the
	 * first probe gives B, the loop then records type and ID of B and finds A, records type and ID
	 * of A and finds nothing, so the contribution carries A's type and ID together with C's ID.
	 */
	private ICrossLinkRepositoryRelationsReferenceForPermissionCheck toRelationsReferenceForPermissionCheck(final ICrossLinkRepositoryRelationsReference relationsReference) {
		final IMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleID2ObjectIDMap = relationsReference
				.getRoleID2ObjectIDMap();
		final IRepositoryRelationTypeID relationTypeID = relationsReference.getRelationTypeID();

		// Presized to the number of roles because exactly one entry per role is put below.
		final Map<IRepositoryRelationContributionRoleID, PermissionCheckRelationContribution> relationContributionsForPermissionsCheck = new HashMap<IRepositoryRelationContributionRoleID, PermissionCheckRelationContribution>(
				roleID2ObjectIDMap.size());

		// The relation type is resolved once and reused for every role's related object type.
		final ICrossLinkRepositoryRelationType relationType = this.repositoryInterface.getTypeManager()
				.getCrossLinkRelationType(relationTypeID);

		for (final IIterator_<IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample>> i = roleID2ObjectIDMap
				.iterator(); i.hasNext();) {
			final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> roleID2ObjectID = i
					.next();
			final IRepositoryRelationContributionRoleID roleID = roleID2ObjectID.getKey();
			IRepositoryObjectType concreteParentObjectType = null;
			IRepositoryPropertySetSample objectID = roleID2ObjectID.getValue();
			IRepositoryObjectReference parentObjectReference = null;

			final IRepositoryObjectType abstractObjectType = relationType
					.getRelationContributionType(roleID).getRelatedObjectType();
			IRepositoryObjectType concreteObjectType = null;
			// The loop condition stops at the first concrete type for which a parent reference is
			// found; if none yields one, parentObjectReference stays null.
			for (final IIterator_<? extends IRepositoryObjectType> j = abstractObjectType
					.getAllInstanciableObjectTypesOfThisType().iterator(); (parentObjectReference == null)
							&& j.hasNext();) {
				concreteObjectType = j.next();
				parentObjectReference = this
						.findParentObjectReferenceViaListOfObjectsToCreate(objectID,
								concreteObjectType);

			}

			// Ends up holding the ID of the last parent reached, the first ancestor for which the
			// agent reports no further parent.
			IRepositoryPropertySetSample permissionOperandParentObjectID = null;
			// Each step resolves the parent's object type through the type manager and asks the
			// agent for that parent's own parent.
			while (parentObjectReference != null) {
				concreteParentObjectType = this.repositoryInterface.getTypeManager().getObjectType(
						parentObjectReference.getObjectTypeID());
				permissionOperandParentObjectID = parentObjectReference.getObjectID();

				parentObjectReference = this
						.findParentObjectReferenceViaListOfObjectsToCreate(
								permissionOperandParentObjectID, concreteParentObjectType);
			}

			PermissionCheckRelationContribution permissionCheckRelationContribution;
			// A null type means no parent was found at all, so the contribution carries only the
			// object's own ID.
			if (concreteParentObjectType == null) {
				permissionCheckRelationContribution = new PermissionCheckRelationContribution(
						objectID);
			} else {
				permissionCheckRelationContribution = new PermissionCheckRelationContribution(
						concreteParentObjectType.getRepositoryObjectTypeID(),
						permissionOperandParentObjectID, objectID);
			}

			// One entry per role, so the result has as many contributions as the input role map.
			relationContributionsForPermissionsCheck.put(roleID,
					permissionCheckRelationContribution);
		}

		// The anonymous view returns the captured relation type ID and the map built above, which
		// is the same mutable instance rather than a copy.
		final ICrossLinkRepositoryRelationsReferenceForPermissionCheck relationsReferenceForPermissionCheck = new ICrossLinkRepositoryRelationsReferenceForPermissionCheck() {

			@Override
			public IRepositoryRelationTypeID getRelationTypeID() {
				return relationTypeID;
			}

			@Override
			public Map<IRepositoryRelationContributionRoleID, PermissionCheckRelationContribution> getRelationContributions() {
				return relationContributionsForPermissionsCheck;
			}
		};

		return relationsReferenceForPermissionCheck;
	}

	/**
	 * Builds a reference from the concrete type ID and the object ID and asks the agent for the
	 * parent registered for it; callers treat null as "no parent".
	 */
	private IRepositoryObjectReference findParentObjectReferenceViaListOfObjectsToCreate(
			final IRepositoryPropertySetSample objectID, final IRepositoryObjectType concreteObjectType) {
		final IRepositoryObjectReference objectReference = new RepositoryObjectReference(
				concreteObjectType.getRepositoryObjectTypeID(), objectID);

		final IRepositoryObjectReference parentObjectReference = this.repositoryAccessAgent
				.getParentObjectReferenceForNewObject(objectReference);
		return parentObjectReference;
	}

	/**
	 * Resolves the object in the current snapshot, obtains its modify lock from the manager and
	 * stores it, replacing any entry for the same reference. Used by both acquire methods,
	 * turnCreateLockToEditLock and refreshLocks; an unresolvable reference is rethrown unchecked.
	 */
	private void acquireModifyLockForObject(final IRepositoryObjectReference reference) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed {

		final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
				.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		try {
			final IRepositoryObject repositoryObject = RepositoryReferences.getObjectFromReference(
					reference, snapshot);

			final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
					.getLocksAndPermissionsManagerDeprecated();
			final ILockDeprecated lock = locksAndPermissionsMgr
					.getLockForModifyCockpitData(repositoryObject);

			// The map is only updated after the manager grants the lock, so a denial leaves
			// modifyLocks unchanged.
			this.modifyLocks.put(reference, lock);
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXObjectReferenceCannotBeResolved e) {
			throw new RuntimeException(e);
		} catch (final EXLockDenied e) {
			throw new EEXLockDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}
	}

	/**
	 * For an object still under a create lock no modify lock is needed, except that an ID property
	 * may only be edited if an ID sample lock was stored for it first. For other objects a modify
	 * lock is requested once and reused by later calls for any property of that object.
	 */
	@Override
	public void acquireModifyLockForProperty(final IRepositoryPropertyReference propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied {
		final IRepositoryObjectReference objectReference = propertyReference.getObjectReference();
		// A null value counts as absent, so only a stored lock marks the object as newly created.
		if (this.createLocks.getByKey(objectReference) != null) {
			final IRepositoryTypeManagerRO typeManager = this.repositoryInterface.getTypeManager();
			final IRepositoryPropertyTypeID propertyTypeID = propertyReference.getPropertyTypeID();
			final IRepositoryObjectTypeID objectTypeID = propertyReference.getObjectReference()
					.getObjectTypeID();

			final IRepositoryObjectType objectType = typeManager.getObjectType(objectTypeID);

			// The property type is looked up on the object type to find out whether this property
			// is an ID.
			final IRepositoryPropertyType repositoryPropertyType = RepositoryObjectTypes
					.getPropertyType(objectType, propertyTypeID);

			if (repositoryPropertyType.getIDType().isID()) {
				if (!this.sampleAndIDLocks.containsKey(propertyReference)) {
					// Built locally with an empty detail array because no manager call produced
					// the denial.
					final EXLockDenied e = new EXLockDenied(new String[0]);
					throw new EEXLockDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
				}
			}
			// Non-ID properties of a create-locked object need no further lock.
			return; // no edit lock necessary
		}

		// Skips the manager when the object already has a modify lock, so repeated calls for the
		// same object do not request another one.
		if (this.modifyLocks.getByKey(objectReference) == null) {
			this.acquireModifyLockForObject(objectReference);
		}
	}

	/**
	 * Same as the property variant but without the ID-property rule: a create-locked object needs
	 * nothing, otherwise a modify lock is obtained once per object.
	 */
	@Override
	public void acquireModifyLockForObjectTypeCategory(final IRepositoryObjectTypeCategoryReference reference) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed {
		final IRepositoryObjectReference objectReference = reference.getObjectReference();
		if (this.createLocks.getByKey(objectReference) != null) {
			return; // no edit lock necessary
		}

		if (this.modifyLocks.getByKey(objectReference) == null) {
			this.acquireModifyLockForObject(objectReference);
		}
	}

	/**
	 * Returns the stored sample-and-lock for the property, or null when none was stored; the value
	 * is cast back from Object.
	 */
	public IIDSampleAndLockDeprecated getSampleAndIDLockForProperty(
			final IRepositoryPropertyReference propertyReference) {
		return (IIDSampleAndLockDeprecated) this.sampleAndIDLocks.getByKey(propertyReference);
	}

	/**
	 * Assert.checkState rejects a second store for the same property reference; an entry is only
	 * removed by releaseAllLocks or by turnCreateLockToEditLock.
	 */
	public void storeSampleAndIDLock(final IRepositoryPropertyReference propertyReference,
			final IIDSampleAndLockDeprecated sampleAndLock) {
		Assert.checkState(
				!this.sampleAndIDLocks.containsKey(propertyReference),
				new StringBuilder("PropertyReference ").append(propertyReference.toString())
						.append(" has already stored a idLock!").toString());
		this.sampleAndIDLocks.put(propertyReference, sampleAndLock);
	}

	/**
	 * Obtains a create lock from the manager for a new object of the given type under an existing
	 * parent, and records it under a reference built from the type ID and the object ID. The
	 * parent must resolve in the current snapshot or a runtime exception follows.
	 */
	public void acquireCreateLockForObject(
			final IRepositoryObjectReference parentObjectReference,
			final IRepositoryObjectTypeID objectTypeID, final IRepositoryPropertySetSample objectID)
					throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed {

		final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
				.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		try {
			final IRepositoryObject parentObject = RepositoryReferences.getObjectFromReference(
					parentObjectReference, snapshot);

			final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
					.getLocksAndPermissionsManagerDeprecated();
			final ILockDeprecated lock = locksAndPermissionsMgr.getLockForCreateCockpitData(
					parentObject, this.repositoryInterface.getTypeManager().getObjectType(
							objectTypeID));

			// The key is the new object's reference, not the parent's, so later lookups by that
			// object's reference find the create lock.
			final IRepositoryObjectReference objectReference = new RepositoryObjectReference(
					objectTypeID, objectID);
			this.createLocks.put(objectReference, lock);
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXObjectReferenceCannotBeResolved e) {
			LockAndPermissionProvider.logger.error("EXObjectReferenceCannotBeResolved", e);
			throw new RuntimeException(e);
		} catch (final EXLockDenied e) {
			throw new EEXLockDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}
	}

	/**
	 * Like acquireCreateLockForObject but finds the parent through the agent and returns the lock
	 * without storing it; refreshLocks stores or discards it.
	 */
	private ILockDeprecated getCreateLockForObject(final IRepositoryObjectReference objectReference)
			throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed {

		final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
				.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		try {
			final IRepositoryObjectReference parentObjectRefrence = this.repositoryAccessAgent
					.getParentObjectReferenceForNewObject(objectReference);
			final IRepositoryObject parentObject = RepositoryReferences.getObjectFromReference(
					parentObjectRefrence, snapshot);

			final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
					.getLocksAndPermissionsManagerDeprecated();
			final ILockDeprecated lock = locksAndPermissionsMgr.getLockForCreateCockpitData(
					parentObject, this.repositoryInterface.getTypeManager().getObjectType(
							objectReference.getObjectTypeID()));
			return lock;
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXObjectReferenceCannotBeResolved e) {
			LockAndPermissionProvider.logger.error("EXObjectReferenceCannotBeResolved", e);
			throw new RuntimeException(e);
		} catch (final EXLockDenied e) {
			throw new EEXLockDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}
	}

	/**
	 * Acquires a relation lock for the relation given by type, role and first object, plus an
	 * optional second object reference. A null second reference yields a reference with only the
	 * given role bound. The lock is requested once per relations reference and kept until
	 * released.
	 */
	public void acquireLockForCreateOrDeleteRelation(final Object relationTypeID,
			final Object roleID, final Object objectID1, final Object objectReference)
					throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied {

		IRepositoryPropertySetSample objectID2 = null;
		if (objectReference != null) {
			objectID2 = ((IRepositoryObjectReference) objectReference).getObjectID();
		}

		final ICrossLinkRepositoryRelationsReference relationsReference = this
				.getRelationsReference((IRepositoryRelationTypeID) relationTypeID,
						(IRepositoryRelationContributionRoleID) roleID,
						(IRepositoryPropertySetSample) objectID1, objectID2);

		// Already holding the lock makes the call a no-op, so repeated requests do not stack
		// locks.
		if (this.relationLocks.containsKey(relationsReference)) {
			// already has a relation lock
			return;
		}

		final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
				.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		// No permission-view conversion is done here; the plain relations reference goes to the
		// manager.
		try {
			final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
					.getLocksAndPermissionsManagerDeprecated();
			final ILockDeprecated lock = locksAndPermissionsMgr.getLockForCreateOrDeleteLink(
					relationsReference, snapshot);
			this.relationLocks.put(relationsReference, lock);
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXLockDenied e) {
			throw new EEXLockDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}
	}

	/**
	 * Variant for an existing relation sample: the reference takes the sample's relation type and
	 * its full role-to-object map instead of being derived from a role and two IDs.
	 */
	public void acquireLockForCreateOrDeleteRelation(final Object relationSample)
			throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied {

		final ICrossLinkRepositoryRelationSample repositoryRelationSample = (ICrossLinkRepositoryRelationSample) relationSample;
		final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
				.getLocksAndPermissionsManagerDeprecated();

		final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
				.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		final ICrossLinkRepositoryRelationsReference relationsReference = new CrossLinkRepositoryRelationsReference(
				repositoryRelationSample.getRelationTypeID(),
				repositoryRelationSample.getRoleID2ObjectIDMap());

		// An existing lock is detected through the relations hasher, so a reference built by the
		// other overload is matched only if that hasher treats the two as equal.
		if (this.relationLocks.containsKey(relationsReference)) {
			// already has a relation lock
			return;
		}

		try {
			final ILockDeprecated lock = locksAndPermissionsMgr.getLockForCreateOrDeleteLink(
					relationsReference, snapshot);
			this.relationLocks.put(relationsReference, lock);
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXLockDenied e) {
			throw new EEXLockDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}
	}

	/**
	 * Returns a fresh relation lock without storing it and lets EXLockDenied through unwrapped, so
	 * refreshLocks can catch the denial and drop the entry.
	 */
	private ILockDeprecated getLockForCreateOrDeleteRelation(
			final ICrossLinkRepositoryRelationsReference relationsReference)
					throws EEXNotReproducibleSnapshot, EXLockDenied, EEXSnapshotClosed {

		final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
				.getLocksAndPermissionsManagerDeprecated();

		final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
				.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);
		try {
			final ILockDeprecated lock = locksAndPermissionsMgr.getLockForCreateOrDeleteLink(
					relationsReference, snapshot);
			return lock;
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}
	}

	/**
	 * Releases every non-null lock held in the four maps and then empties them. The maps are
	 * cleared only after all release loops, so every entry stays reachable while its lock is
	 * released.
	 */
	public void releaseAllLocks() {
		for (final IIteratorRW_ modifyLocksIterator = this.modifyLocks.iterator(); modifyLocksIterator
				.hasNext();) {
			final ILockDeprecated lock = (ILockDeprecated) ((IEntry_) modifyLocksIterator.next()).getValue();
			if (lock != null) {
				lock.release();
			}
		}

		for (final IIteratorRW_ createLocksIterator = this.createLocks.iterator(); createLocksIterator
				.hasNext();) {
			final ILockDeprecated lock = (ILockDeprecated) ((IEntry_) createLocksIterator.next()).getValue();
			if (lock != null) {
				lock.release();
			}
		}

		for (final IIteratorRW_ relationLocksIterator = this.relationLocks.iterator(); relationLocksIterator
				.hasNext();) {
			final ILockDeprecated lock = (ILockDeprecated) ((IEntry_) relationLocksIterator.next()).getValue();
			if (lock != null) {
				lock.release();
			}
		}

		// For ID entries the lock released is the temporary lock held inside the stored
		// sample-and-lock.
		for (final IIteratorRW_ sampleAndIDLocksIterator = this.sampleAndIDLocks.iterator(); sampleAndIDLocksIterator
				.hasNext();) {
			final IIDSampleAndLockDeprecated sampleAndLock = (IIDSampleAndLockDeprecated) ((IEntry_) sampleAndIDLocksIterator
					.next()).getValue();
			final ILockDeprecated lock = sampleAndLock.getTemporaryLock();
			if (lock != null) {
				lock.release();
			}
		}

		// After clearing, any object or relation needs a new acquire call before it is locked
		// again.
		this.modifyLocks.clear();
		this.createLocks.clear();
		this.relationLocks.clear();
		this.sampleAndIDLocks.clear();
	}

	/**
	 * Releases and removes the modify lock of one object if held; an object without an entry,
	 * including one under a create lock, is left untouched.
	 */
	private void releaseModifyLockForObject(final Object reference) {
		if (this.modifyLocks.getByKey((IRepositoryObjectReference) reference) != null) {
			final ILockDeprecated lock = (ILockDeprecated) this.modifyLocks
					.getByKey((IRepositoryObjectReference) reference);

			lock.release();

			this.modifyLocks.removeAsEntry((IRepositoryObjectReference) reference);
		}
	}

	/**
	 * Because modify locks are kept per object, releasing for one property also releases the lock
	 * for every other property and the type category of the same object.
	 */
	@Override
	public void releaseModifyLockForProperty(final IRepositoryPropertyReference propertyReference) {
		final IRepositoryObjectReference objectReference = propertyReference.getObjectReference();
		this.releaseModifyLockForObject(objectReference);
	}

	/**
	 * Shares the per-object modify lock with the property variant, so this also ends the lock for
	 * that object's properties.
	 */
	@Override
	public void releaseModifyLockForObjectTypeCategory(final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference) {
		final IRepositoryObjectReference objectReference = objectTypeCategoryReference
				.getObjectReference();
		this.releaseModifyLockForObject(objectReference);
	}

	/**
	 * Rebuilds the relations reference exactly as acquireLockForCreateOrDeleteRelation does, so
	 * the same arguments find the lock acquired with them; a missing entry makes the call a no-op.
	 */
	public void releaseRelationLock(final Object relationTypeID, final Object roleID,
			final Object objectID1, final Object objectReference) {

		IRepositoryPropertySetSample objectID2 = null;
		if (objectReference != null) {
			objectID2 = ((IRepositoryObjectReference) objectReference).getObjectID();
		}

		final ICrossLinkRepositoryRelationsReference relationsReference = this
				.getRelationsReference((IRepositoryRelationTypeID) relationTypeID,
						(IRepositoryRelationContributionRoleID) roleID,
						(IRepositoryPropertySetSample) objectID1, objectID2);

		ILockDeprecated lock = null;
		if (this.relationLocks.containsKey(relationsReference)) {
			lock = (ILockDeprecated) this.relationLocks.getByKey(relationsReference);
		}

		if (lock != null) {
			lock.release();
			this.relationLocks.removeAsEntry(relationsReference);
		}
	}

	/**
	 * Counterpart of the sample-based acquire: the key comes from the sample's relation type and
	 * full role map.
	 */
	public void releaseRelationLock(final Object relationSample) {
		final ICrossLinkRepositoryRelationSample repositoryRelationSample = (ICrossLinkRepositoryRelationSample) relationSample;

		final ICrossLinkRepositoryRelationsReference relationsReference = new CrossLinkRepositoryRelationsReference(
				repositoryRelationSample.getRelationTypeID(),
				repositoryRelationSample.getRoleID2ObjectIDMap());

		ILockDeprecated lock = null;
		if (this.relationLocks.containsKey(relationsReference)) {
			lock = (ILockDeprecated) this.relationLocks.getByKey(relationsReference);
		}

		if (lock != null) {
			lock.release();
			this.relationLocks.removeAsEntry(relationsReference);
		}
	}

	/**
	 * Builds the role-to-object map for a relation. Example: for a relation type with roles A, B
	 * and C, called with role A, id1 and id2, the map is A to id1, B to id2 and C to id2; with id2
	 * null it is only A to id1.
	 */
	private ICrossLinkRepositoryRelationsReference getRelationsReference(
			final IRepositoryRelationTypeID relationTypeID,
			final IRepositoryRelationContributionRoleID roleID,
			final IRepositoryPropertySetSample objectID1,
			final IRepositoryPropertySetSample objectID2) {

		// The map compares role IDs through the role hasher, matching the comparison used for
		// skipping the given role below.
		final HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> roleID2ObjectID = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(
				IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		roleID2ObjectID.put(roleID, objectID1);

		// if the second parameter is invalid for create relation, its ok to handle the treatment for
		// delete relations also, because the second parameter is only necessary for the create lock
		if (objectID2 != null) {
			final ICrossLinkRepositoryRelationType relationType = this.repositoryInterface
					.getTypeManager().getCrossLinkRelationType(relationTypeID);
			final ICollection_<? extends ICrossLinkRepositoryRelationContributionType> relationContributionTypes = relationType
					.getAllRelationContributionTypes();
			for (final IIterator_<? extends ICrossLinkRepositoryRelationContributionType> it = relationContributionTypes
					.iterator(); it.hasNext();) {
				final ICrossLinkRepositoryRelationContributionType relationContributionType = it
						.next();
				final IRepositoryRelationContributionRoleID secondRelationContributionRoleID = relationContributionType
						.getRepositoryRelationContributionRoleID();

				// Every role other than the given one receives the second object, so relation
				// types with more than two roles map all of them to objectID2.
				if (!IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER
						.isEqual(roleID, secondRelationContributionRoleID)) {
					roleID2ObjectID.put(secondRelationContributionRoleID, objectID2);
				}
			}
		}

		final ICrossLinkRepositoryRelationsReference relationsReference = new CrossLinkRepositoryRelationsReference(
				relationTypeID, roleID2ObjectID);
		return relationsReference;
	}

	/**
	 * Converts a create lock into a modify lock once the object exists in the snapshot: the create
	 * lock is released and removed, a modify lock is acquired, and every ID sample lock belonging
	 * to that object is released and removed. If the modify lock is denied, the exception
	 * propagates after the create lock is already gone.
	 */
	private void turnCreateLockToEditLock(
			final IRepositoryObjectReference repositoryObjectReference)
					throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed {
		final ILockDeprecated lock = (ILockDeprecated) this.createLocks
				.getByKey(repositoryObjectReference);
		lock.release();
		this.createLocks.removeAsEntry(repositoryObjectReference);

		this.acquireModifyLockForObject(repositoryObjectReference);

		for (final IIterator_<IRepositoryPropertyReference> it = this.sampleAndIDLocks.keySet()
				.iterator(); it.hasNext();) {
			final IRepositoryPropertyReference propertyReference = it.next();
			// ID locks are matched to this object by comparing each property's owning object
			// reference through the object hasher.
			if (IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.isEqual(
					propertyReference.getObjectReference(), repositoryObjectReference)) {
				final IIDSampleAndLockDeprecated sampleAndIDLock = (IIDSampleAndLockDeprecated) this.sampleAndIDLocks
						.getByKey(propertyReference);
				final ILockDeprecated idLock = sampleAndIDLock.getTemporaryLock();
				idLock.release();

				this.sampleAndIDLocks.removeAsEntry(propertyReference);
			}
		}
	}

	/**
	 * Delegates directly to the manager; no state of this provider is involved.
	 */
	public boolean shallEditorsSupportViewMode() {
		final ILocksAndPermissionsManagerDeprecated locksAndPermissionsMgr = this.repositoryInterface
				.getLocksAndPermissionsManagerDeprecated();
		return locksAndPermissionsMgr.shallEditorsSupportViewMode();
	}

	/**
	 * Re-obtains every held lock in three passes: create locks, then modify locks, then relation
	 * locks. Create locks whose object is still missing from the snapshot are renewed or dropped
	 * on denial, and those whose object now exists are turned into modify locks. Modify locks are
	 * removed and reacquired, and relation locks are renewed or dropped on denial.
	 */
	@SuppressWarnings("unchecked")
	public void refreshLocks()
			throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied {
		final ISet_<IRepositoryObjectReference> modifyLocksKeySet = this.modifyLocks.keySet();
		final ISet_<IRepositoryObjectReference> createLocksKeySet = this.createLocks.keySet();

		for (final IIterator_<IRepositoryObjectReference> createLocksIterator = createLocksKeySet
				.iterator(); createLocksIterator.hasNext();) {
			final IRepositoryObjectReference objectReference = createLocksIterator.next();

			try {
				final IRepositorySnapshotRO snapshot = this.repositoryAccessAgent
						.getSnapshot();
				Assert.checkArgumentBeeingNotNull(snapshot);
				final IRepositoryObject object = snapshot.findRepositoryObject(
						this.repositoryInterface.getTypeManager().getObjectType(
								objectReference.getObjectTypeID()), objectReference.getObjectID());
				// A null lookup means the object is still only being created, so its create lock
				// is renewed rather than converted.
				if (object == null) {
					// => is a new object
					final ILockDeprecated oldLock = (ILockDeprecated) this.createLocks
							.getByKey(objectReference);
					try {
						// The new lock is obtained before the old one is released, so the entry is
						// replaced only once the renewal has been granted.
						final ILockDeprecated newLock = this
								.getCreateLockForObject(objectReference);
						oldLock.release();
						this.createLocks.put(objectReference, newLock);
					} catch (final EEXLockDenied e) {
						// close locked object
						oldLock.release();
						this.createLocks.removeAsEntry(objectReference);
					}
				} else {
					// is not a new object anymore, but an edit lock
					// turn the create lock to edit lock and also all refering id locks
					this.turnCreateLockToEditLock(objectReference);
				}
			} catch (final EXNotReproducibleSnapshot e) {
				throw new EEXNotReproducibleSnapshot(e);
			}
		}

		for (final IIterator_<IRepositoryObjectReference> modifyLocksIterator = modifyLocksKeySet
				.iterator(); modifyLocksIterator.hasNext();) {
			final IRepositoryObjectReference objectReference = modifyLocksIterator.next();

			final ILockDeprecated oldLock = (ILockDeprecated) this.modifyLocks
					.getByKey(objectReference);

			try {
				// The entry is removed first and re-put by acquireModifyLockForObject on success;
				// the old lock is released in the finally block whether or not reacquisition
				// succeeds, and a lock denial still propagates after that release.
				this.modifyLocks.removeAsEntry(objectReference);
				this.acquireModifyLockForObject(objectReference);
			} catch (final RuntimeException e) {
				// do nothing: close is done in finally
			} finally {
				oldLock.release();
			}
		}

		final ISet_<ICrossLinkRepositoryRelationsReference> relationLocksKeySet = this.relationLocks
				.keySet();

		for (final IIterator_<ICrossLinkRepositoryRelationsReference> relationLocksIterator = relationLocksKeySet
				.iterator(); relationLocksIterator.hasNext();) {
			final ICrossLinkRepositoryRelationsReference relationsReference = relationLocksIterator
					.next();

			final ILockDeprecated oldLock = (ILockDeprecated) this.relationLocks
					.getByKey(relationsReference);
			try {
				// The new relation lock is obtained before the old one is released; on denial the
				// old lock is released and the relation is dropped from the map.
				final ILockDeprecated newLock = this
						.getLockForCreateOrDeleteRelation(relationsReference);
				oldLock.release();
				this.relationLocks.put(relationsReference, newLock);
			} catch (final EXLockDenied e) {
				// close locked relation
				oldLock.release();
				this.relationLocks.removeAsEntry(relationsReference);
			}
		}
	}

}
