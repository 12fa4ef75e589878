// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

/**
 * A problem with accessing or modifying repository data, with a level and a category. What it relates to (objects,
 * properties, relations ...) is said by the IEX*Related interface its class implements; see switchRelatedType.
 */
public class RepositoryAccessException extends RepositoryException {

	private static final long serialVersionUID = 1L;

	private final ExceptionLevel exceptionLevel;
	private final ExceptionCategory exceptionCategory;

	public RepositoryAccessException(final String message, final ExceptionLevel exceptionLevel, final ExceptionCategory exceptionCategory) {
		super(message);
		this.exceptionLevel = exceptionLevel;
		this.exceptionCategory = exceptionCategory;
	}

	public ExceptionLevel getExceptionLevel() {
		return this.exceptionLevel;
	}

	public ExceptionCategory getExceptionCategory() {
		return this.exceptionCategory;
	}

	/** Calls the case of the handler for the IEX*Related interface this exception implements, caseUnspecified for none. */
	public void switchRelatedType(final IRelatedTypeCaseHandler handler) {
		if (this instanceof IEXRepositoryPropertyRelated) {
			handler.casePropertyRelated((IEXRepositoryPropertyRelated) this);
		} else if (this instanceof IEXRepositoryPropertiesRelated) {
			handler.casePropertiesRelated((IEXRepositoryPropertiesRelated) this);
		} else if (this instanceof IEXRepositoryObjectTypeCategoryRelated) {
			handler.caseObjectTypeCategoryRelated((IEXRepositoryObjectTypeCategoryRelated) this);
		} else if (this instanceof IEXRepositoryObjectRelated) {
			handler.caseObjectRelated((IEXRepositoryObjectRelated) this);
		} else if (this instanceof IEXRepositoryObjectsRelated) {
			handler.caseObjectsRelated((IEXRepositoryObjectsRelated) this);
		} else if (this instanceof IEXCrossLinkRelationRelated) {
			handler.caseCrossLinkRelationRelated((IEXCrossLinkRelationRelated) this);
		} else if (this instanceof IEXCrossLinkRelationRelatedWithContributionsOfSpecialType) {
			handler.caseCrossLinkRelationRelatedWithContributionsOfSpecialType((IEXCrossLinkRelationRelatedWithContributionsOfSpecialType) this);
		} else if (this instanceof IEXCrossLinkRelationContributionsRelated) {
			handler.caseCrossLinkRelationContributionsRelated((IEXCrossLinkRelationContributionsRelated) this);
		} else {
			handler.caseUnspecified();
		}
	}
}
