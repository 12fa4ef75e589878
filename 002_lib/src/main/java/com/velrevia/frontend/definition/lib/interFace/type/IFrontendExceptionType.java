/*
 * Links a repository exception class to a way of turning a thrown instance into a frontend
 * exception whose message can be rendered per presentation context.
 */
package com.velrevia.frontend.definition.lib.interFace.type;

import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;

public interface IFrontendExceptionType	 {
	
	public Class<? extends Exception> getRepositoryExceptionType();
	
	public IFrontendException getFrontendException(Throwable throwable);
}
