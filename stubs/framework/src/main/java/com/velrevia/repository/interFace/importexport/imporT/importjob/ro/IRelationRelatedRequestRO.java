// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.ro;

import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** A request to create a relation from an imported object: the objects of the other roles. */
public interface IRelationRelatedRequestRO {

	IMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> getRoleID2ObjectReference();
}
