// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.exceptions;

import com.velrevia.lib.java.collections.IComparator_;
import com.velrevia.lib.java.collections.IHasher_;

/**
 * A problem with accessing or modifying repository data, with a level and a category. What it relates to (objects,
 * properties, relations ...) is said by the IEX*Related interface its class implements; see switchRelatedType.
 */
public class RepositoryAccessException extends RepositoryException {

	private static final long serialVersionUID = 1L;

	/** Gravest level first, then category and message text; distinct exceptions are never equal. */
	public static final IComparator_<RepositoryAccessException> COMPARATOR = new IComparator_<RepositoryAccessException>() {

		@Override
		public int sgn(final RepositoryAccessException exception1, final RepositoryAccessException exception2) {
			int sgn = exception2.getExceptionLevel().compareTo(exception1.getExceptionLevel());
			if (sgn == 0) {
				sgn = exception1.getExceptionCategory().compareTo(exception2.getExceptionCategory());
			}
			if (sgn == 0) {
				sgn = String.valueOf(exception1.getMessage()).compareTo(String.valueOf(exception2.getMessage()));
			}
			if (sgn == 0) {
				sgn = Integer.compare(System.identityHashCode(exception1), System.identityHashCode(exception2));
			}
			return Integer.signum(sgn);
		}

		@Override
		public int getHashCode(final RepositoryAccessException exception) {
			return System.identityHashCode(exception);
		}
	};

	/** The same exception. */
	public static final IHasher_<RepositoryAccessException> HASHER = new IHasher_<RepositoryAccessException>() {

		@Override
		public boolean isEqual(final RepositoryAccessException exception1, final RepositoryAccessException exception2) {
			return exception1 == exception2;
		}

		@Override
		public int getHashCode(final RepositoryAccessException exception) {
			return System.identityHashCode(exception);
		}
	};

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

	/** The IEX*Related interface this exception implements (as switchRelatedType picks it); null for none. */
	public Class<?> getRelatedType() {
		final Class<?>[] relatedTypes = {IEXRepositoryPropertyRelated.class, IEXRepositoryPropertiesRelated.class, IEXRepositoryObjectTypeCategoryRelated.class,
			IEXRepositoryObjectRelated.class, IEXRepositoryObjectsRelated.class, IEXCrossLinkRelationRelated.class,
			IEXCrossLinkRelationRelatedWithContributionsOfSpecialType.class, IEXCrossLinkRelationContributionsRelated.class};
		for (final Class<?> relatedType : relatedTypes) {
			if (relatedType.isInstance(this)) {
				return relatedType;
			}
		}
		return null;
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
