// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ICrossLinkRepositoryRelationsReferenceForPermissionCheck;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ILockDeprecated;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ILocksAndPermissionsManagerDeprecated;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.AbstractEXLockDenied.ConflictingLockInformation;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockForCrossLinkRelationDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockForObjectOperationDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.ObjectOperation;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

/**
 * The lock table of a stand-in repository. A lock for modifying an object and a lock for creating or deleting the
 * referenced relations have one holder at a time: the snapshot the request came with (each editor opens a snapshot of
 * its own). A request of another holder is denied until the lock is released or its holder's snapshot is closed; a
 * request of the same holder, or of a holder whose old snapshot was closed meanwhile (an editor moving to a new
 * snapshot acquires the new lock before it releases the old one), takes the lock over; releasing a lock that was
 * taken over does nothing. Locks for creating objects never conflict. Every permission is granted.
 */
final class StandinLocksAndPermissionsManager implements ILocksAndPermissionsManagerDeprecated {

	private final class Lock implements ILockDeprecated {
		final String key;
		final IRepositorySnapshotRO holder;

		Lock(final String key, final IRepositorySnapshotRO holder) {
			this.key = key;
			this.holder = holder;
		}

		@Override
		public void release() {
			synchronized (StandinLocksAndPermissionsManager.this) {
				if (StandinLocksAndPermissionsManager.this.heldLocks.get(this.key) == this) {
					StandinLocksAndPermissionsManager.this.heldLocks.remove(this.key);
				}
			}
		}
	}

	private final Map<String, Lock> heldLocks = new HashMap<String, Lock>();

	@Override
	public void checkPermissionForModifyCockpitDataProperty(final IRepositoryProperty property) {
		// granted
	}

	@Override
	public void checkPermissionForModifyCockpitDataObjectTypeCategory(final IRepositoryObject object) {
		// granted
	}

	@Override
	public void checkPermissionForCreateOrDeleteLink(final ICrossLinkRepositoryRelationsReferenceForPermissionCheck relationsReference, final IRepositorySnapshotRO snapshot) {
		// granted
	}

	@Override
	public synchronized ILockDeprecated getLockForModifyCockpitData(final IRepositoryObject object) throws EXLockDenied {
		final StandinObject standinObject = (StandinObject) object;
		final String key = modifyKey(standinObject.getData().number);
		if (isHeldByOther(key, standinObject.getSnapshot())) {
			throw new EXLockForObjectOperationDenied(StandinData.sampleObject(standinObject.getData()), ObjectOperation.MODIFY, conflict("lock for modifying " + object));
		}
		return lock(key, standinObject.getSnapshot());
	}

	@Override
	public ILockDeprecated getLockForCreateCockpitData(final IRepositoryObject parentObject, final IRepositoryObjectType objectType) {
		return new ILockDeprecated() {
			@Override
			public void release() {
				// nothing held
			}
		};
	}

	@Override
	public synchronized ILockDeprecated getLockForCreateOrDeleteLink(final ICrossLinkRepositoryRelationsReference relationsReference, final IRepositorySnapshotRO snapshot)
			throws EXLockDenied {
		final TreeMap<String, String> objectIDs = new TreeMap<String, String>();
		for (final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> entry : relationsReference.getRoleID2ObjectIDMap()) {
			objectIDs.put(entry.getKey().toCanonicalString(), StandinData.getIDKey(entry.getValue()));
		}
		final String key = "link " + relationsReference.getRelationTypeID().toCanonicalString() + objectIDs;
		if (isHeldByOther(key, snapshot)) {
			throw new EXLockForCrossLinkRelationDenied(conflict("lock for creating or deleting relations " + key));
		}
		return lock(key, snapshot);
	}

	@Override
	public boolean shallEditorsSupportViewMode() {
		return false;
	}

	/** True when a holder whose snapshot is still open holds the lock for modifying the object (e.g. an editor). */
	synchronized boolean isModifyLockHeld(final long objectNumber) {
		return isHeldByOther(modifyKey(objectNumber), null);
	}

	/** The information of the lock that denies a request, for the EXLockDenied. */
	static ConflictingLockInformation[] conflict(final String lockDescription) {
		return new ConflictingLockInformation[] { new ConflictingLockInformation(System.getProperty("user.name"), "stand-in repository", lockDescription, null) };
	}

	private static String modifyKey(final long objectNumber) {
		return "modify object " + objectNumber;
	}

	private boolean isHeldByOther(final String key, final IRepositorySnapshotRO holder) {
		final Lock held = this.heldLocks.get(key);
		return held != null && held.holder != holder && held.holder.isOpen();
	}

	private ILockDeprecated lock(final String key, final IRepositorySnapshotRO holder) {
		final Lock lock = new Lock(key, holder);
		this.heldLocks.put(key, lock);
		return lock;
	}
}
