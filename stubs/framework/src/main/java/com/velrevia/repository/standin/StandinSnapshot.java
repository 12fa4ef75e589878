// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryIterator_IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategory;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

/**
 * A snapshot of a stand-in repository: reads one committed {@link StandinData}, which stays readable after newer
 * snapshots were made. The objects, relations etc. it hands out are one instance each per snapshot.
 */
public final class StandinSnapshot implements IRepositorySnapshotRO {

	private final StandinRepository repository;
	private final StandinData data;
	private final IRepositoryObjectSample snapshotInformation;
	private volatile boolean open = true;
	private final Map<Long, StandinObject> objects = new HashMap<Long, StandinObject>();
	private final Map<StandinRelationData, StandinRelation> relations = new IdentityHashMap<StandinRelationData, StandinRelation>();

	StandinSnapshot(final StandinRepository repository, final StandinData data, final IRepositoryObjectSample snapshotInformation) {
		this.repository = repository;
		this.data = data;
		this.snapshotInformation = snapshotInformation;
	}

	StandinData getData() {
		return this.data;
	}

	synchronized StandinObject getObject(final StandinObjectData objectData) {
		return this.objects.computeIfAbsent(Long.valueOf(objectData.number), key -> new StandinObject(this, objectData));
	}

	synchronized StandinRelation getRelation(final StandinRelationData relationData) {
		return this.relations.computeIfAbsent(relationData, key -> new StandinRelation(this, relationData));
	}

	/**
	 * The object whose object ID has one property whose value as text is the given one (e.g. "S1", see
	 * AbstractRepositoryDataType.dataToString); null when there is none. Fails when several objects have that ID.
	 */
	public StandinObject findObjectByID(final String idText) {
		final List<StandinObjectData> found = this.data.findObjectsByIDText(idText);
		if (found.size() > 1) {
			throw new IllegalArgumentException("Several objects have the ID " + idText);
		}
		return found.isEmpty() ? null : getObject(found.get(0));
	}

	/** All objects of the snapshot (the root object first), in the order they were made. */
	public List<StandinObject> getAllObjects() {
		final List<StandinObject> all = new ArrayList<StandinObject>();
		for (final StandinObjectData objectData : this.data.objects.values()) {
			all.add(getObject(objectData));
		}
		return all;
	}

	@Override
	public StandinRepository getRepositoryInterface() {
		return this.repository;
	}

	@Override
	public StandinTypeManager getTypeManager() {
		return this.repository.getTypeManager();
	}

	@Override
	public IRepositoryObjectSample getSnapshotInformation() {
		return this.snapshotInformation;
	}

	@Override
	public boolean isOpen() {
		return this.open;
	}

	@Override
	public void closeSnapshot() {
		this.open = false;
	}

	@Override
	public StandinObject getRepositoryRootObject() {
		return getObject(this.data.getObject(this.data.rootNumber));
	}

	@Override
	public StandinObject findRepositoryObject(final IRepositoryObjectType objectType, final IRepositoryPropertySetSample objectID) {
		for (final StandinObjectData objectData : this.data.findObjects(objectID)) {
			if (objectType.isSuperTypeOf(objectData.type)) {
				return getObject(objectData);
			}
		}
		return null;
	}

	@Override
	public IRepositoryIterator_IRepositoryObject findAllObjectOfType(final IRepositoryObjectType objectType) {
		final List<IRepositoryObject> found = new ArrayList<IRepositoryObject>();
		for (final StandinObjectData objectData : this.data.objects.values()) {
			if (objectType.isSuperTypeOf(objectData.type)) {
				found.add(getObject(objectData));
			}
		}
		return new StandinObjectIterator(found);
	}

	@Override
	public StandinObjectTypeCategory getObjectTypeCategory(final IRepositoryObjectTypeCategoryID objectTypeCategoryID) {
		return getTypeManager().findObjectTypeCategory(objectTypeCategoryID);
	}

	@Override
	public IList_<IRepositoryObjectTypeCategory> getAllObjectTypeCategoriesForObjectType(final IRepositoryObjectType objectType) {
		final ArrayList_<IRepositoryObjectTypeCategory> categories = new ArrayList_<IRepositoryObjectTypeCategory>();
		for (final StandinObjectTypeCategory category : ((StandinObjectType) objectType).getObjectTypeCategories()) {
			categories.add(category);
		}
		return categories;
	}

	@Override
	public String toString() {
		return "snapshot " + this.snapshotInformation.getPropertySetSample();
	}
}
