/*
 * Tree node for one module type under a repository object. Its children are the attribute sets of
 * that object whose attribute-set type is defined by an item type of this module type. The parent
 * object is kept as a reference, resolved against the snapshot each query passes and cached until
 * a different snapshot arrives. If resolution fails, the object-based queries log at debug level
 * and answer false, an empty array or null. Text and icon come from the module type's frontend
 * label, not from the object.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;

import java.util.ArrayList;
import java.util.List;

public class RepositoryModuleTypeNode extends RepositoryDataItemNode {
	private final IRepositoryObjectReference parentObjectReference;
	/**
	 * Null until the first resolution, unless the object constructor filled it; valid only for the
	 * snapshot it was read from.
	 */
	private IRepositoryObject cachedParentObject;
	private final IRepositoryModuleTypeID modulTypeID;

	private static final ILogger logger = Logger.getLogger(RepositoryModuleTypeNode.class);


	public RepositoryModuleTypeNode(IRepositoryObjectReference repositoryObjectReference, IRepositoryModuleTypeID modulTypeID, ITreeViewModelAccessAgent treeViewModelAccessAgent, IRepositoryPropertySetSample snapshotID) {
		super(treeViewModelAccessAgent, snapshotID);
		this.parentObjectReference = repositoryObjectReference;
		this.modulTypeID = modulTypeID;

		this.cachedParentObject = null;
	}


	/**
	 * Wraps the object in a new reference for equality and parent navigation, and seeds the cache
	 * so a query against that object's own snapshot needs no lookup.
	 */
	public RepositoryModuleTypeNode(IRepositoryObject repositoryObject, IRepositoryModuleTypeID modulTypeID, ITreeViewModelAccessAgent treeViewModelAccessAgent, IRepositoryPropertySetSample snapshotID)
			throws EXNotReproducibleSnapshot {
		super(treeViewModelAccessAgent, snapshotID);
		this.parentObjectReference = new RepositoryObjectReference(repositoryObject);
		this.modulTypeID = modulTypeID;

		this.cachedParentObject = repositoryObject;
	}

	@Override
	public RepositoryDataItemNode getParentNode(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		// Needs no resolution: the parent is rebuilt from the stored reference, so this works even
		// when the reference cannot be resolved in the given snapshot.
		return new RepositoryObjectNode(this.parentObjectReference, getTreeViewModelAccessAgent(), this.snapshotID);
	}

	@Override
	public boolean hasChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		try {
			resolveRepositoryObjectIntoCache(repositorySnapshot);
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in hasChildNodes() )");
			return false;
		}

		// Same walk as getChildNodes but stops at the first match; types A (M1), B (M2), C (M2) on
		// a node for M2 return true at B without reading C.
		ICollection_<? extends IRepositoryAttributeSetType> attributeSetTypes = this.cachedParentObject.getObjectType().getAttributeSetTypes();
		IIterator_<? extends IRepositoryAttributeSetType> attributeSetTypeIterator = attributeSetTypes.iterator();
		while (attributeSetTypeIterator.hasNext()) {
			IRepositoryAttributeSetType type = attributeSetTypeIterator.next();
			// Each attribute-set type maps to the module type of the item type that defines it;
			// that module type ID decides whether it belongs under this node.
			IRepositoryModuleTypeID moduleTypeID = type.getDefiningItemType().getModuleType().getRepositoryModuleTypeID();
			if (IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.isEqual(moduleTypeID, this.modulTypeID)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public Object[] getChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		try {
			resolveRepositoryObjectIntoCache(repositorySnapshot);
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in getChildNodes() )");
			return new Object[] {
			};
		}

		List<Object> children = new ArrayList<Object>();

		ICollection_<? extends IRepositoryAttributeSetType> attributeSetTypes = this.cachedParentObject.getObjectType().getAttributeSetTypes();
		IIterator_<? extends IRepositoryAttributeSetType> attributeSetTypeIterator = attributeSetTypes.iterator();
		while (attributeSetTypeIterator.hasNext()) {
			IRepositoryAttributeSetType type = attributeSetTypeIterator.next();
			IRepositoryModuleTypeID moduleTypeID = type.getDefiningItemType().getModuleType().getRepositoryModuleTypeID();
			if (IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.isEqual(moduleTypeID, this.modulTypeID)) {
				// One child per matching type, in the iteration order of the object type's
				// attribute-set types, each sharing this node's agent and snapshot ID.
				children.add(new RepositoryAttributeSetNode(cachedParentObject.getAttributeSet(type), getTreeViewModelAccessAgent(), this.snapshotID));
			}
		}

		return children.toArray();
	}

	@Override
	public IStreamResource getNodeImage(IRepositorySnapshotRO repositorySnapshot)  throws EXNotReproducibleSnapshot {
		ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		// Text and icon need no resolved object, so they still answer when the parent reference
		// cannot be resolved.
		if (treeView == null) {
			return null;
		}
		IRepositoryTypeManagerRO typeManager = treeView.getRepositoryTypeManager();
		// The module type is looked up by ID in the repository type manager, then mapped to its
		// frontend counterpart, whose label supplies the 16x16 icon.
		IRepositoryModuleType moduleType = typeManager.getModuleType(modulTypeID);
		
		IFrontendTypeManager frontendTypeManager = treeView.getFrontendTypeManager();
		IFrontendLabel label = frontendTypeManager.getFrontendModuleType(moduleType).getLabel();
		return label.getIcon16x16();
	}

	@Override
	public String getNodeText(IRepositorySnapshotRO repositorySnapshot)  throws EXNotReproducibleSnapshot {
		ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}
		IRepositoryTypeManagerRO typeManager = treeView.getRepositoryTypeManager();
		IRepositoryModuleType moduleType = typeManager.getModuleType(modulTypeID);
		
		IFrontendTypeManager frontendTypeManager = treeView.getFrontendTypeManager();
		IFrontendLabel label = frontendTypeManager.getFrontendModuleType(moduleType).getLabel();
		return label.getText();
	}

	public IRepositoryModuleTypeID getModuleTypID() {
		return this.modulTypeID;
	}

	@Override
	public boolean equals(Object node) {
		if (!(node instanceof RepositoryModuleTypeNode)) {
			return false;
		}
		// Shared context first; then two nodes are equal only when they sit under the same object
		// for the same module type.
		if (!super.equals(node)) {
			return false;
		}
		
		RepositoryModuleTypeNode repositoryModuleTypeNode = (RepositoryModuleTypeNode)node;
		if (!IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.isEqual(this.parentObjectReference, repositoryModuleTypeNode.parentObjectReference)) {
			return false;
		}
		
		return IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.isEqual(this.modulTypeID, repositoryModuleTypeNode.modulTypeID);
	}

	@Override
	public int hashCode() {
		// Hashes only the module type ID: nodes for one module type under different objects
		// collide but stay unequal, which keeps this consistent with equals.
		return IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.getHashCode(this.modulTypeID);
	}

	private void resolveRepositoryObjectIntoCache(IRepositorySnapshotRO repositorySnapshot)  throws EXNotReproducibleSnapshot, EXObjectReferenceCannotBeResolved {
		// Snapshot identity (==), not equality, decides a cache hit; any other snapshot instance
		// triggers a fresh lookup.
		if ((this.cachedParentObject != null) && (this.cachedParentObject.getSnapshot() == repositorySnapshot)) {
			return;
		}

		// On failure this throws before assigning, so the previous cached object stays in place.
		this.cachedParentObject = RepositoryReferences.getObjectFromReference(this.parentObjectReference, repositorySnapshot);
	}


	@Override
	public Object getItem(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		try {
			resolveRepositoryObjectIntoCache(repositorySnapshot);
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in getItem() )");
			return null;
		}

		// A new item is built on every call, pairing the resolved object with this node's module
		// type ID.
		return new RepositoryModuleTypeItem(this.cachedParentObject, modulTypeID);
	}
}
