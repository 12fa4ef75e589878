// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.exceptions;

import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXCrossLinkRelationsOfUnknownType extends RepositoryAccessException {

	private final IRepositoryRelationTypeID unknownRelationTypeID;

	public EXCrossLinkRelationsOfUnknownType(final IRepositoryRelationTypeID unknownRelationTypeID) {
		super("Relations of unknown type are ignored: " + unknownRelationTypeID, ExceptionLevel.WARNING, ExceptionCategory.NON_BLOCKING_INVALID_OPERATION);
		this.unknownRelationTypeID = unknownRelationTypeID;
	}

	public IRepositoryRelationTypeID getUnknownRelationTypeID() {
		return this.unknownRelationTypeID;
	}
}
