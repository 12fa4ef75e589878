// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerListener;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryObjectTypeID;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositorySnapshotTypeID;

/** The type model of one stand-in repository, made by {@link TypeModelBuilder#build()}; types are looked up by canonical ID. */
public final class StandinTypeManager implements IRepositoryTypeManagerRO {

	private final ListenerManager<IRepositoryTypeManagerListener> listenerManager = new ListenerManager<IRepositoryTypeManagerListener>();
	final ArrayList_<IRepositoryModuleType> moduleTypes = new ArrayList_<IRepositoryModuleType>();
	final Map<String, StandinObjectType> objectTypes = new LinkedHashMap<String, StandinObjectType>();
	final Map<String, StandinRelationType> relationTypes = new LinkedHashMap<String, StandinRelationType>();
	final Map<String, StandinObjectTypeCategory> categories = new LinkedHashMap<String, StandinObjectTypeCategory>();
	StandinObjectType rootObjectType;
	private StandinRepository repository;

	StandinTypeManager() {
	}

	void setRepository(final StandinRepository repository) {
		if (this.repository != null) {
			throw new IllegalStateException("The type manager belongs to a repository already");
		}
		this.repository = repository;
	}

	/** The type of the root object of the repository's object tree. */
	public StandinObjectType getRootObjectType() {
		return this.rootObjectType;
	}

	/** The platform's base object type (velrevia.base.object), the super type of all object types. */
	public StandinObjectType getBaseObjectType() {
		return this.objectTypes.get(BaseRepositoryObjectTypeID.OBJECT_TYPE_ID.toCanonicalString());
	}

	/** The platform's snapshot object type (velrevia.base.snapshot); its ID is the snapshot number. */
	public StandinObjectType getSnapshotObjectType() {
		return this.objectTypes.get(BaseRepositorySnapshotTypeID.OBJECT_TYPE_ID.toCanonicalString());
	}

	/** All object types, in the order they were built. */
	public List<StandinObjectType> getAllObjectTypes() {
		return new ArrayList<StandinObjectType>(this.objectTypes.values());
	}

	/** All cross-link relation types, in the order they were built. */
	public List<StandinRelationType> getAllRelationTypes() {
		return new ArrayList<StandinRelationType>(this.relationTypes.values());
	}

	/** The object type with the short name (as given to the builder); null when there is none. */
	public StandinObjectType findObjectTypeByShortName(final String shortName) {
		for (final StandinObjectType objectType : this.objectTypes.values()) {
			if (shortName.equals(objectType.getShortName())) {
				return objectType;
			}
		}
		return null;
	}

	/** The cross-link relation type with the short name (as given to the builder); null when there is none. */
	public StandinRelationType findRelationTypeByShortName(final String shortName) {
		for (final StandinRelationType relationType : this.relationTypes.values()) {
			if (shortName.equals(relationType.getShortName())) {
				return relationType;
			}
		}
		return null;
	}

	/** The object type category with the ID (compared by canonical string); null when there is none. */
	public StandinObjectTypeCategory findObjectTypeCategory(final IRepositoryObjectTypeCategoryID categoryID) {
		return categoryID == null ? null : this.categories.get(categoryID.toCanonicalString());
	}

	@Override
	public StandinRepository getRepositoryInterface() {
		return this.repository;
	}

	@Override
	public StandinModuleType getRootModuleType() {
		return (StandinModuleType) this.moduleTypes.get(0);
	}

	@Override
	public IList_<IRepositoryModuleType> getAllModuleTypes() {
		return this.moduleTypes;
	}

	@Override
	public StandinModuleType getModuleType(final IRepositoryModuleTypeID moduleTypeID) {
		for (final IRepositoryModuleType moduleType : this.moduleTypes) {
			if (IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.isEqual(moduleType.getRepositoryModuleTypeID(), moduleTypeID)) {
				return (StandinModuleType) moduleType;
			}
		}
		throw new IllegalArgumentException("No module type " + moduleTypeID.toCanonicalString());
	}

	@Override
	public StandinObjectType getObjectType(final IRepositoryObjectTypeID objectTypeID) {
		final StandinObjectType objectType = findObjectType(objectTypeID);
		if (objectType == null) {
			throw new IllegalArgumentException("No object type " + objectTypeID.toCanonicalString());
		}
		return objectType;
	}

	@Override
	public StandinObjectType findObjectType(final IRepositoryObjectTypeID objectTypeID) {
		return this.objectTypes.get(objectTypeID.toCanonicalString());
	}

	@Override
	public StandinRelationType getCrossLinkRelationType(final IRepositoryRelationTypeID relationTypeID) {
		final StandinRelationType relationType = findCrossLinkRelationType(relationTypeID);
		if (relationType == null) {
			throw new IllegalArgumentException("No cross-link relation type " + relationTypeID.toCanonicalString());
		}
		return relationType;
	}

	@Override
	public StandinRelationType findCrossLinkRelationType(final IRepositoryRelationTypeID relationTypeID) {
		return this.relationTypes.get(relationTypeID.toCanonicalString());
	}

	@Override
	public ListenerManager<IRepositoryTypeManagerListener> getListenerManager() {
		return this.listenerManager;
	}
}
