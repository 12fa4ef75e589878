// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;

/** A module type of the stand-in's type model (made by {@link TypeModelBuilder}). */
public final class StandinModuleType implements IRepositoryModuleType {

	private final StandinTypeManager typeManager;
	private final IRepositoryModuleTypeID moduleTypeID;
	final ArrayList_<IRepositoryObjectType> objectTypes = new ArrayList_<IRepositoryObjectType>();
	final ArrayList_<ICrossLinkRepositoryRelationType> relationTypes = new ArrayList_<ICrossLinkRepositoryRelationType>();

	StandinModuleType(final StandinTypeManager typeManager, final IRepositoryModuleTypeID moduleTypeID) {
		this.typeManager = typeManager;
		this.moduleTypeID = moduleTypeID;
	}

	@Override
	public IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		return this.moduleTypeID;
	}

	@Override
	public IRepositoryModuleTypeID getRepositoryModuleTypeID() {
		return this.moduleTypeID;
	}

	@Override
	public StandinTypeManager getRepositoryTypeManagerRO() {
		return this.typeManager;
	}

	@Override
	public ICollection_<IRepositoryObjectType> getAllObjectTypes() {
		return this.objectTypes;
	}

	@Override
	public ICollection_<ICrossLinkRepositoryRelationType> getAllCrossLinkRelationTypes() {
		return this.relationTypes;
	}

	@Override
	public String toString() {
		return this.moduleTypeID.toCanonicalString();
	}
}
