// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.relationcontribution;

import com.velrevia.repository.interFace.data.IRepositoryDataItem;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/** The contribution of one object (through one of its attribute sets) to a relation, in one role. */
public interface ICrossLinkRepositoryRelationContribution extends IRepositoryDataItem {

	ICrossLinkRepositoryRelation getRelation();

	ICrossLinkRepositoryRelationContributionType getRelationContributionType();

	/** The attribute set of the related object that takes part in the relation. */
	IRepositoryAttributeSet getAttributeSet();
}
