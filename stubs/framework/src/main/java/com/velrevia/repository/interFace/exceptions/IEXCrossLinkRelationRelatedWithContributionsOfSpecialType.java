// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/**
 * An exception about a relation whose objects are not all given by object ID (e.g. objects of an import job): the
 * object of a role is of the class getObjectIDType says (IRepositoryPropertySetSample for an object ID).
 */
public interface IEXCrossLinkRelationRelatedWithContributionsOfSpecialType {

	IRepositoryRelationTypeID getRelationTypeID();

	ISet_<IRepositoryRelationContributionRoleID> getAffectedRelatationContributions();

	Class<?> getObjectIDType(IRepositoryRelationContributionRoleID roleID);

	Object getObjectID(IRepositoryRelationContributionRoleID roleID);
}
