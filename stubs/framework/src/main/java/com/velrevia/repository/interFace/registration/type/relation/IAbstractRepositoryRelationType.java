// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.relation;

import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.registration.type.item.IRepositoryItemType;

/** A relation type; its relation contribution types (one per role) name the objects related. */
public interface IAbstractRepositoryRelationType extends IRepositoryItemType {

	IRepositoryRelationTypeID getRepositoryRelationTypeID();
}
