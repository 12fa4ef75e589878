// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;

/** A relation of the import; created when its import flag is set. */
public interface ICrossLinkRelation {

	ICrossLinkRelationType getRelationType();

	ICrossLinkRelationContribution getRelationContribution(IRepositoryRelationContributionRoleID roleID);

	boolean getImportFlag();

	void setImportFlag(boolean importFlag) throws EXNotReproducibleSnapshot;
}
