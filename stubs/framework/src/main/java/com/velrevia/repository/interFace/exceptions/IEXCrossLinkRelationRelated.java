// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** An exception about one relation, and the roles of it that are affected. */
public interface IEXCrossLinkRelationRelated {

	ICrossLinkRepositoryRelationReference getRelationReference();

	ISet_<IRepositoryRelationContributionRoleID> getAffectedRelatationContributions();
}
