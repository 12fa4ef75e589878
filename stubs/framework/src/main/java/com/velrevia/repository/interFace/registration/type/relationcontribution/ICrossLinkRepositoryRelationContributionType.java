// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.relationcontribution;

import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;

/** A role of a cross-link relation type: the (possibly abstract) type of the related object and the cardinality. */
public interface ICrossLinkRepositoryRelationContributionType extends IAbstractRepositoryRelationContributionType {

	@Override
	ICrossLinkRepositoryRelationType getRelatedRelationType();

	IRepositoryObjectType getRelatedObjectType();

	/** How many relations of the relation type an object may take part in with this role. */
	RepositoryRelationContributionTypeCardinality getCardinality();
}
