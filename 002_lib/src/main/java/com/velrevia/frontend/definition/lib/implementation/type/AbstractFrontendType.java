/*
 * Base for frontend types that pair a repository declaration item with a display label and a link
 * back to the FrontendTypeManager. The constructor seeds the label with the item's canonical ID
 * string, so a type has some text before any declaration is loaded. Subclasses then call
 * loadAbstractDeclaration to merge declared labels. BestMatchingFrontendLabel accepts or rejects
 * each declared label by inheritance level and locale.
 */
package com.velrevia.frontend.definition.lib.implementation.type;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.declaration.AbstractFrontendTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IAbstractFrontendType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

import java.util.Locale;

public abstract class AbstractFrontendType implements IAbstractFrontendType {
	private final FrontendTypeManager frontendTypeManager;
	private final IRepositoryDeclarationItem declarationItem;
	private final BestMatchingFrontendLabel label;
	
	public AbstractFrontendType(final FrontendTypeManager frontendTypeManager, final IRepositoryDeclarationItem declarationItem) {
		// Only the manager is checked here; its repository locale becomes the locale the label
		// tries to match.
		Assert.checkArgumentBeeingNotNull(frontendTypeManager);
		this.frontendTypeManager = frontendTypeManager;
		this.declarationItem = declarationItem;
		
		label = new BestMatchingFrontendLabel(frontendTypeManager.getRepositoryLocale());
		
		// Seeds the label with a null locale at Integer.MAX_VALUE. A null current locale always
		// yields to the next label that has text, so any later declaration with non-null text
		// replaces this ID text.
		this.label.updateLabel(
				null, 
				new FrontendLabel(declarationItem.getRepositoryDeclarationItemID().toCanonicalString(), null),
				Integer.MAX_VALUE
		);
	}

	public IRepositoryDeclarationItem getRepositoryDeclarationItem() {
		return this.declarationItem;
	}

	public FrontendTypeManager getFrontendTypeManagerImplementation() {
		return frontendTypeManager;
	}
	/**
	 * @see com.velrevia.frontend.definition.lib.interFace.type.IAbstractFrontendType#getFrontendTypeManager()
	 */
	public IFrontendTypeManager getFrontendTypeManager() {
		return getFrontendTypeManagerImplementation();
	}

	public BestMatchingFrontendLabel getLabelImplementation() {
		return label;
	}
	/**
	 * @see com.velrevia.frontend.definition.lib.interFace.type.IAbstractFrontendType#getLabel()
	 */
	public IFrontendLabel getLabel() {
		return getLabelImplementation();
	}

	/**
	 * Merges the declaration's label into this type's label, where a lower inheritanceLevel beats
	 * a label already merged at a higher one.
	 */
	protected void loadAbstractDeclaration(final Locale declarationLocale, final AbstractFrontendTypeDeclaration declaration, final int inheritanceLevel) {
		getLabelImplementation().updateLabel(declarationLocale, declaration.getLabelDeclaration(), inheritanceLevel);
	}	
	
	/**
	 * Reaches the repository type manager through the frontend manager's interface instead of
	 * keeping its own reference.
	 */
	public IRepositoryTypeManagerRO getRepositoryTypeManager() {
		return getFrontendTypeManager().getRepositoryTypeManager();
	}

}
