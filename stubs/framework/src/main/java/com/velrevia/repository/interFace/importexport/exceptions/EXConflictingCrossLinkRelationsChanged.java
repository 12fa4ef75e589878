// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IEXCrossLinkRelationRelated;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXConflictingCrossLinkRelationsChanged extends RepositoryAccessException implements IEXCrossLinkRelationRelated {

	private final ICrossLinkRepositoryRelationReference relationReference;

	public EXConflictingCrossLinkRelationsChanged(final ICrossLinkRepositoryRelationReference relationReference) {
		super("Conflicting relations were changed: " + relationReference, ExceptionLevel.WARNING, ExceptionCategory.MODIFIED_DATA);
		this.relationReference = relationReference;
	}

	@Override
	public ICrossLinkRepositoryRelationReference getRelationReference() {
		return this.relationReference;
	}

	@Override
	public ISet_<IRepositoryRelationContributionRoleID> getAffectedRelatationContributions() {
		return this.relationReference.getRoleID2ObjectIDMap().keySet();
	}
}
