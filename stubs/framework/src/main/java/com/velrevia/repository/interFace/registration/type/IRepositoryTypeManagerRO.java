// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type;

import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;

/**
 * The type model of one repository. Types are single instances per type manager; IDs are looked up by their
 * canonical string. get* asserts that the type exists, find* answers null when it does not.
 */
public interface IRepositoryTypeManagerRO {

	IRepositoryInterfaceRO getRepositoryInterface();

	IRepositoryModuleType getRootModuleType();

	IList_<IRepositoryModuleType> getAllModuleTypes();

	IRepositoryModuleType getModuleType(IRepositoryModuleTypeID moduleTypeID);

	IRepositoryObjectType getObjectType(IRepositoryObjectTypeID objectTypeID);

	IRepositoryObjectType findObjectType(IRepositoryObjectTypeID objectTypeID);

	ICrossLinkRepositoryRelationType getCrossLinkRelationType(IRepositoryRelationTypeID relationTypeID);

	ICrossLinkRepositoryRelationType findCrossLinkRelationType(IRepositoryRelationTypeID relationTypeID);

	/** Listeners of this type manager, by key (the frontend type manager registers itself here). */
	ListenerManager<IRepositoryTypeManagerListener> getListenerManager();
}
