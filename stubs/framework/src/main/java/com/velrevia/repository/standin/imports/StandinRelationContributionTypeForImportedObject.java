// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin.imports;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IRelationRelatedRequestRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationContributionTypeForImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.RelationRelatedRequest;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

/** The relations the user asks to create from an imported object in one role (besides the imported relations). */
final class StandinRelationContributionTypeForImportedObject implements ICrossLinkRelationContributionTypeForImportedObject {

	private final StandinImportedObject importedObject;
	private final ICrossLinkRepositoryRelationContributionType relationContributionType;
	private final List<IRelationRelatedRequestRO> requests = new ArrayList<IRelationRelatedRequestRO>();

	StandinRelationContributionTypeForImportedObject(final StandinImportedObject importedObject, final ICrossLinkRepositoryRelationContributionType relationContributionType) {
		this.importedObject = importedObject;
		this.relationContributionType = relationContributionType;
	}

	@Override
	public StandinImportedObject getImportedObject() {
		return this.importedObject;
	}

	@Override
	public ICrossLinkRepositoryRelationContributionType getRelationContributionType() {
		return this.relationContributionType;
	}

	@Override
	public Collection<IRelationRelatedRequestRO> getRelationCreationRequests() {
		return new ArrayList<IRelationRelatedRequestRO>(this.requests);
	}

	@Override
	public void addRelationCreationRequest(final RelationRelatedRequest relationCreationRequest) throws EXNotReproducibleSnapshot {
		this.requests.add(relationCreationRequest);
		this.importedObject.getJob().fireChanged();
	}

	@Override
	public void removeRelationCreationRequest(final IRelationRelatedRequestRO relationCreationRequest) throws EXNotReproducibleSnapshot {
		this.requests.remove(relationCreationRequest);
		this.importedObject.getJob().fireChanged();
	}
}
