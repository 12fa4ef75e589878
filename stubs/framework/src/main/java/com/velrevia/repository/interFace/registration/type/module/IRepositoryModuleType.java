// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.module;

import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;

/** A module type: declares object types and cross-link relation types. */
public interface IRepositoryModuleType extends IRepositoryDeclarationItem {

	/** Module types are equal when their IDs are. */
	IHasher_<IRepositoryModuleType> EQUAL_MODULE_TYPE_ID_HASHER = new IHasher_<IRepositoryModuleType>() {

		@Override
		public boolean isEqual(final IRepositoryModuleType type1, final IRepositoryModuleType type2) {
			return type1 == type2 || (type1 != null && type2 != null
					&& IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.isEqual(type1.getRepositoryModuleTypeID(), type2.getRepositoryModuleTypeID()));
		}

		@Override
		public int getHashCode(final IRepositoryModuleType type) {
			return type == null ? 0 : IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.getHashCode(type.getRepositoryModuleTypeID());
		}
	};

	IRepositoryModuleTypeID getRepositoryModuleTypeID();

	IRepositoryTypeManagerRO getRepositoryTypeManagerRO();

	ICollection_<IRepositoryObjectType> getAllObjectTypes();

	ICollection_<ICrossLinkRepositoryRelationType> getAllCrossLinkRelationTypes();
}
