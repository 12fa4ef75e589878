/*
 * Holds a repository object and a module type ID together, both fixed at construction;
 * RepositoryModuleTypeNode.getItem returns one of these as the item behind a module-type tree
 * node.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;

public class RepositoryModuleTypeItem {
	private final IRepositoryObject parentObject;
	private final IRepositoryModuleTypeID modulTypeID;

	public RepositoryModuleTypeItem(IRepositoryObject parentObject, IRepositoryModuleTypeID modulTypeID) {
		this.parentObject = parentObject;
		this.modulTypeID = modulTypeID;
	}

	public IRepositoryModuleTypeID getModuleTypeID() {
		return this.modulTypeID;
	}

	public IRepositoryObject getParentObject() {
		return this.parentObject;
	}
}
