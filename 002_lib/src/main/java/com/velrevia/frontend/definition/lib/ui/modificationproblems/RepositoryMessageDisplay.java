/*
 * Connects repository message reporting to a shell dialog. The constructor captures the shell, the
 * type manager, the presentation context, the dialog title and message, and a consequence text.
 * Each displayRepositoryMessages call converts the given message set into modification problems
 * through RepositoryAccessModificationProblem. It then shows all of those problems together in a
 * single modification-problems dialog on the shell.
 */
package com.velrevia.frontend.definition.lib.ui.modificationproblems;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.ui.IModificationProblem;
import com.velrevia.lib.ui.window.IShell;
import com.velrevia.repository.interFace.exceptions.IMessageSet;
import com.velrevia.repository.interFace.importexport.imporT.IRepositoryMessageDisplay;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

import java.util.Collection;

public class RepositoryMessageDisplay implements IRepositoryMessageDisplay {
	
	private final IShell shell;
	private final IRepositoryTypeManagerRO repositoryTypeManager;
	private final PresentationContext presentationContext;
	private final String title;
	private final String message;
	/**
	 * Attached unchanged to every problem produced from a message set.
	 */
	private final String humanReadableDescriptionOfConsequence;
	
	
	public RepositoryMessageDisplay(final IShell shell, final IRepositoryTypeManagerRO repositoryTypeManager, final PresentationContext presentationContext, final String title, final String message, final String humanReadableDescriptionOfConsequence) {
		
		this.shell = shell;
		this.repositoryTypeManager = repositoryTypeManager;
		this.presentationContext = presentationContext;
		this.title = title;
		this.message = message;
		this.humanReadableDescriptionOfConsequence = humanReadableDescriptionOfConsequence; 
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.repository.interFace.importexport.imporT.IRepositoryMessageDisplay#displayRepositoryMessages(com.velrevia.repository.interFace.exceptions.IMessageSet)
	 */
	public void displayRepositoryMessages(final IMessageSet messages) {
		
		// Conversion happens on every call, using the presentation context fixed at construction
		// for each message text.
		final Collection<? extends IModificationProblem> modificationProblems = RepositoryAccessModificationProblem.convertIntoModificationProblems(repositoryTypeManager, messages, presentationContext, humanReadableDescriptionOfConsequence);
		
		// An empty message set still reaches the dialog, as an empty collection.
		shell.showModificationProblemsDialog(modificationProblems, title, message);
	}
	
	
}
