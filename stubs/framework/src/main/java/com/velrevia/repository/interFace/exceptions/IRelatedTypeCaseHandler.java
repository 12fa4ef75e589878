// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

/** One case per kind of data a repository access exception can relate to (see RepositoryAccessException.switchRelatedType). */
public interface IRelatedTypeCaseHandler {

	void caseObjectRelated(IEXRepositoryObjectRelated relatedMessage);

	void caseObjectsRelated(IEXRepositoryObjectsRelated relatedMessage);

	void casePropertyRelated(IEXRepositoryPropertyRelated relatedMessage);

	void casePropertiesRelated(IEXRepositoryPropertiesRelated relatedMessage);

	void caseObjectTypeCategoryRelated(IEXRepositoryObjectTypeCategoryRelated relatedMessage);

	void caseCrossLinkRelationRelated(IEXCrossLinkRelationRelated relatedMessage);

	void caseCrossLinkRelationRelatedWithContributionsOfSpecialType(IEXCrossLinkRelationRelatedWithContributionsOfSpecialType relatedMessage);

	void caseCrossLinkRelationContributionsRelated(IEXCrossLinkRelationContributionsRelated relatedMessage);

	void caseUnspecified();
}
