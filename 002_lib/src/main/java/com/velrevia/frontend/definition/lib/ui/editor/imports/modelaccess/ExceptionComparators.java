/*
 * Holds a comparator that orders and hashes EEXRepositoryAccessException wrappers by the
 * RepositoryAccessException each carries as its cause, delegating to
 * RepositoryAccessException.COMPARATOR.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.lib.java.collections.IComparator_;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class ExceptionComparators {

	private ExceptionComparators() {
		// hide constructor of utility class
	}
	
	
	public static final IComparator_<EEXRepositoryAccessException> EEX_REPOSITORY_ACCESS_EXCEPTION_COMPARATOR = new IComparator_<EEXRepositoryAccessException>() {

		
		// Precondition: each argument's cause must be a RepositoryAccessException, or the cast
		// throws ClassCastException; a null cause is passed on as null.
		public int sgn(final EEXRepositoryAccessException object1, final EEXRepositoryAccessException object2) {
			final RepositoryAccessException rae1 = (RepositoryAccessException) object1.getCause();
			final RepositoryAccessException rae2 = (RepositoryAccessException) object2.getCause();

			return RepositoryAccessException.COMPARATOR.sgn(rae1, rae2);
		}

		
		public int getHashCode(final EEXRepositoryAccessException object) {
			final RepositoryAccessException rae = (RepositoryAccessException) object.getCause();
			return RepositoryAccessException.COMPARATOR.getHashCode(rae);				
		}

	};
}
