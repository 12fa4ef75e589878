// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

import java.util.Collection;

import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;

/** The imported relations of one relation type. */
public interface ICrossLinkRelationType {

	ICrossLinkRepositoryRelationType getRelationType();

	Collection<ICrossLinkRelation> getRelations();

	/** The contribution types of this relation type of the imported objects (they hold the relation creation requests). */
	Collection<ICrossLinkRelationContributionTypeForImportedObject> getRelationContributionTypesForImportedObjects();
}
