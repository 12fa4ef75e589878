// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.HashSet;
import java.util.Set;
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
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

/**
 * The lock table of a stand-in repository: a lock for modifying an object and a lock for creating or deleting the
 * referenced relations are held by one holder at a time (a second request is denied until release()); locks for
 * creating objects never conflict. Every permission is granted.
 */
final class StandinLocksAndPermissionsManager implements ILocksAndPermissionsManagerDeprecated {

	private final Set<String> heldLocks = new HashSet<String>();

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
	public ILockDeprecated getLockForModifyCockpitData(final IRepositoryObject object) throws EXLockDenied {
		return lock("modify object " + ((StandinObject) object).getData().number, "lock for modifying " + object);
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
	public ILockDeprecated getLockForCreateOrDeleteLink(final ICrossLinkRepositoryRelationsReference relationsReference, final IRepositorySnapshotRO snapshot) throws EXLockDenied {
		final TreeMap<String, String> objectIDs = new TreeMap<String, String>();
		for (final IEntry_<? extends IRepositoryRelationContributionRoleID, ? extends IRepositoryPropertySetSample> entry : relationsReference.getRoleID2ObjectIDMap()) {
			objectIDs.put(entry.getKey().toCanonicalString(), StandinData.getIDKey(entry.getValue()));
		}
		final String key = "link " + relationsReference.getRelationTypeID().toCanonicalString() + objectIDs;
		return lock(key, "lock for creating or deleting relations " + key);
	}

	@Override
	public boolean shallEditorsSupportViewMode() {
		return false;
	}

	private synchronized ILockDeprecated lock(final String key, final String description) throws EXLockDenied {
		if (!this.heldLocks.add(key)) {
			throw new EXLockDenied(new ConflictingLockInformation[] { new ConflictingLockInformation(System.getProperty("user.name"), "stand-in repository", description, null) });
		}
		return new ILockDeprecated() {
			private boolean released = false;

			@Override
			public void release() {
				synchronized (StandinLocksAndPermissionsManager.this) {
					if (!this.released) {
						this.released = true;
						StandinLocksAndPermissionsManager.this.heldLocks.remove(key);
					}
				}
			}
		};
	}
}
