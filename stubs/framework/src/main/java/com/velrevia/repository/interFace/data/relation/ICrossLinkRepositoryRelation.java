// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.relation;

import com.velrevia.repository.interFace.data.IRepositoryDataItem;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/** A cross-link relation of a snapshot; one contribution per role. */
public interface ICrossLinkRepositoryRelation extends IRepositoryDataItem {

	ICrossLinkRepositoryRelationType getRelationType();

	ICrossLinkRepositoryRelationContribution getRelationContribution(ICrossLinkRepositoryRelationContributionType relationContributionType);
}
