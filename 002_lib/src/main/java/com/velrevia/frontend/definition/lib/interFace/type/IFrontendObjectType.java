/*
 * Frontend view of a repository object type. On top of the item-type accessors, it resolves
 * frontend attribute set types for this object type and supplies two layout specifications, one
 * for form editing and one for sequential presentation.
 */
package com.velrevia.frontend.definition.lib.interFace.type;

import com.velrevia.lib.ui.editor.specification.editor.Editor;
import com.velrevia.lib.ui.editor.specification.sequential.Sequence;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.item.IRepositoryItemType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

public interface IFrontendObjectType extends IFrontendItemType {

	/**
	 * @return The repository item this type represents
	 */
	@Deprecated
	public IRepositoryItemType getRepositoryItemType();

	/**
	 * @return The repository object this type represents
	 */
	public IRepositoryObjectType getRepositoryObjectType();

	/**
	 * Maps a repository attribute set type to its frontend form in the context of this object
	 * type.
	 */
	public IFrontendAttributeSetType getFrontendAttributeSetType(
			IRepositoryAttributeSetType repositoryAttributeSetType);

	/**
	 * Each of the two layout getters returns its own specification type, Editor here and Sequence
	 * below.
	 */
	public Editor getFormEditorLayoutSpecification();

	public Sequence getSequentialLayoutSpecification();

}
