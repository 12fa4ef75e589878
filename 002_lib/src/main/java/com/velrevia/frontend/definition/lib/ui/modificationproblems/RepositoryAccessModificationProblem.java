/*
 * Turns the messages of a repository message set into UI modification problems. The static
 * converter walks the set's exceptions and builds one problem per exception. Each problem looks up
 * the frontend exception through the frontend type manager for the given repository type manager.
 * It takes that exception's localized message as the cause, maps the exception level onto an
 * integer severity, and keeps the caller's consequence text as given. All three values are fixed
 * in the constructor, and the getters only return them.
 */
package com.velrevia.frontend.definition.lib.ui.modificationproblems;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.ui.IModificationProblem;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IMessageSet;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

import java.util.ArrayList;
import java.util.Collection;

public class RepositoryAccessModificationProblem implements IModificationProblem {
	
	
	/**
	 * The returned list keeps the iteration order of the sorted message set, and every problem
	 * shares the same consequence text. An empty message set yields an empty list.
	 */
	public static Collection<RepositoryAccessModificationProblem> convertIntoModificationProblems(final IRepositoryTypeManagerRO repositoryTypeManager, final IMessageSet messages, final PresentationContext presentationContext, final String humanReadableDescriptionOfConsequence) {
		
		final ISortedSet_<RepositoryAccessException> repositoryAccessExceptions = messages.getMessages();
		// Sized to the exception count because exactly one problem is added per exception.
		final Collection<RepositoryAccessModificationProblem> modificationProblems = new ArrayList<RepositoryAccessModificationProblem>(repositoryAccessExceptions.size());
		
		for (RepositoryAccessException repositoryAccessException : repositoryAccessExceptions) {
			modificationProblems.add(new RepositoryAccessModificationProblem(repositoryTypeManager, repositoryAccessException, presentationContext, humanReadableDescriptionOfConsequence));
		}
		
		return modificationProblems;
	}
	
	
	
	private final String humanReadableDescriptionOfCause;
	private final String humanReadableDescriptionOfConsequence;
	private final int severity;
	
	/**
	 * The cause text is rendered once, here, so a later change to the presentation context does
	 * not alter an existing problem.
	 */
	public RepositoryAccessModificationProblem(final IRepositoryTypeManagerRO repositoryTypeManager, final RepositoryAccessException repositoryAccessException, final PresentationContext presentationContext, final String humanReadableDescriptionOfConsequence) {
		
		// The frontend type manager is fetched again for every constructed problem and is used
		// only to find the frontend counterpart of this exception.
		final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
		final IFrontendException frontendException = frontendTypeManager.getFrontendException(repositoryAccessException);
		// This must not be null: switching on a null enum value throws NullPointerException.
		final ExceptionLevel exceptionLevel = repositoryAccessException.getExceptionLevel();
		// map the exception level onto the modification problem severity
		switch(exceptionLevel) {
			// Example: an EXCEPTION-level message gets severity 2, WARNING gets 3 and INFORMATION
			// gets 4.
			case EXCEPTION:
				severity = 2; 
				break;
			case WARNING:
				severity = 3; 
				break;
			case INFORMATION:
				severity = 4; 
				break;
			// Any other level falls back to 2, the same value as EXCEPTION.
			default:
				severity = 2;
		}
		
		// The cause is the frontend exception's message in the language and format of
		// presentationContext.
		humanReadableDescriptionOfCause = frontendException.getExceptionMessage(presentationContext);
		this.humanReadableDescriptionOfConsequence = humanReadableDescriptionOfConsequence; 
		
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.IModificationProblem#getHumanReadableDescriptionOfCause()
	 */
	@Override
	public String getHumanReadableDescriptionOfCause() {
		
		return humanReadableDescriptionOfCause;
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.IModificationProblem#getHumanReadableDescriptionOfConsequence()
	 */
	@Override
	public String getHumanReadableDescriptionOfConsequence() {
		
		return humanReadableDescriptionOfConsequence;
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.lib.ui.IModificationProblem#getSeverity()
	 */
	@Override
	public int getSeverity() {
		
		return severity;
	}
	
	
}
