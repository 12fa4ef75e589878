package com.velrevia.frontend.definition.lib.interFace.type;

import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;

/**
 * Common base of frontend types: each represents one repository declaration item and belongs to
 * one frontend type manager.
 */
public interface IAbstractFrontendType {
	/**
	 * @return The accompanied frontend type manager
	 */
	public IFrontendTypeManager getFrontendTypeManager();
	
	/**
	 * @return The repository declaration item this type represents
	 */
	public IRepositoryDeclarationItem getRepositoryDeclarationItem();
	
	public IFrontendLabel getLabel();
}
