/*
 * Adapts a repository exception of one concrete class into an IFrontendException whose message is
 * built later, for a given presentation context. A subclass names its class through
 * getConcreteRepositoryExceptionType and formats text in getExceptionMessage. getFrontendException
 * wraps the throwable in an inner object that calls back into that formatter on demand, using the
 * type manager held here.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.exceptions.RepositoryException;

public abstract class AbstractFrontendRepositoryExceptionType<T extends RepositoryException> implements IFrontendExceptionType {

	private final IFrontendTypeManager frontendTypeManager;

	protected AbstractFrontendRepositoryExceptionType(final IFrontendTypeManager frontendTypeManager) {
		this.frontendTypeManager = frontendTypeManager;
	}

	protected IFrontendTypeManager getFrontendTypeManager() {
		return this.frontendTypeManager;
	}

	@Override
	public Class<T> getRepositoryExceptionType() {
		return getConcreteRepositoryExceptionType();
	}

	@Override
	public final IFrontendException getFrontendException(final Throwable exception) {
		// The cast is unchecked because T is erased, so the throwable must already be an instance
		// of the class reported by getRepositoryExceptionType.
		return new FrontendException((T) exception);
	}

	protected abstract Class<T> getConcreteRepositoryExceptionType();

	private class FrontendException implements IFrontendException {

		private final T exception;

		public FrontendException(final T exception) {
			this.exception = exception;
		}

		@Override
		public String getExceptionMessage(final PresentationContext presentationContext) {
			return AbstractFrontendRepositoryExceptionType.this.getExceptionMessage(presentationContext, this.exception);
		}
	}

	protected abstract String getExceptionMessage(PresentationContext presentationContext, T exception);
}
