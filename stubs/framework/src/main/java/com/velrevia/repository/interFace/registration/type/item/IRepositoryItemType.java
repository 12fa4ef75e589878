// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type.item;

import com.velrevia.repository.interFace.registration.type.IRepositoryDeclarationItem;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;

/** A type declared by a module type: an object type or a relation type. */
public interface IRepositoryItemType extends IRepositoryDeclarationItem {

	IRepositoryModuleType getModuleType();
}
