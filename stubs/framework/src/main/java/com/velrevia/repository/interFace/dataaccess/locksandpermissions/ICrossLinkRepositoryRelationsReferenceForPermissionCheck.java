// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions;

import java.util.Map;

import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** The relations to create or delete, as given to a permission check. */
public interface ICrossLinkRepositoryRelationsReferenceForPermissionCheck {

	IRepositoryRelationTypeID getRelationTypeID();

	Map<IRepositoryRelationContributionRoleID, PermissionCheckRelationContribution> getRelationContributions();
}
