// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.genericmodifications.interFace.type;

import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;

/** How the properties of an attribute set type may be modified by generic editors. */
public interface IGenericModificationAttributeSetType {

	IRepositoryAttributeSetType getRepositoryAttributeSetType();

	boolean arePropertiesModifiableGenerically();
}
