// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.relation;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** A relations reference that gives the object of one role only. */
public interface ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution extends ICrossLinkRepositoryRelationsReference {

	IRepositoryRelationContributionRoleID getRoleID();

	IRepositoryPropertySetSample getObjectID();
}
