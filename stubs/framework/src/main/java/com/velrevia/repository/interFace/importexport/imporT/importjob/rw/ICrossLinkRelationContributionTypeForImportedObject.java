// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

import java.util.Collection;

import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IRelationRelatedRequestRO;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/** One relation contribution type of an imported object: the relations the user asks to create with it in that role. */
public interface ICrossLinkRelationContributionTypeForImportedObject {

	IImportedObject getImportedObject();

	ICrossLinkRepositoryRelationContributionType getRelationContributionType();

	Collection<IRelationRelatedRequestRO> getRelationCreationRequests();

	void addRelationCreationRequest(RelationRelatedRequest relationCreationRequest) throws EXNotReproducibleSnapshot;

	void removeRelationCreationRequest(IRelationRelatedRequestRO relationCreationRequest) throws EXNotReproducibleSnapshot;
}
