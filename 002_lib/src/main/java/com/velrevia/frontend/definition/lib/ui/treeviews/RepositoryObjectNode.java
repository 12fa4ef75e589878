/*
 * Tree node for one repository object, kept as a reference, resolved against the snapshot each
 * query passes and cached per snapshot instance. Its parent is the attribute set holding the
 * object or, when there is none, a RepositoryObjectSampleNode built from the snapshot's
 * information. Its children are one RepositoryModuleTypeNode per distinct module type among the
 * object type's attribute-set types. Text and icon come from an expiring frontend label, and each
 * read reports the label's expiry to the agent. Unresolvable references make every object-based
 * query log at debug level and return an empty answer.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RepositoryObjectNode extends RepositoryDataItemNode {
	private final IRepositoryObjectReference repositoryObjectReference;
	/**
	 * Null until the first query; replaced whenever a query brings a different snapshot instance.
	 */
	private IRepositoryObject cachedRepositoryObject;

	private static final ILogger logger = Logger.getLogger(RepositoryObjectNode.class);


	/**
	 * Only the reference is kept; unlike RepositoryModuleTypeNode's object constructor the cache
	 * starts empty, so the first query resolves the reference even for the object's own snapshot.
	 */
	public RepositoryObjectNode(IRepositoryObject repositoryObject, ITreeViewModelAccessAgent treeViewModelAccessAgent, IRepositoryPropertySetSample snapshotID)
			throws EXNotReproducibleSnapshot {
		super(treeViewModelAccessAgent, snapshotID);
		this.repositoryObjectReference = new RepositoryObjectReference(repositoryObject);
		this.cachedRepositoryObject = null;
	}


	public RepositoryObjectNode(IRepositoryObjectReference repositoryObjectReference, ITreeViewModelAccessAgent treeViewModelAccessAgent, IRepositoryPropertySetSample snapshotID) {
		super(treeViewModelAccessAgent, snapshotID);
		this.repositoryObjectReference = repositoryObjectReference;
		this.cachedRepositoryObject = null;
	}

	@Override
	public RepositoryDataItemNode getParentNode(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		try {
			resolveRepositoryObjectIntoCache(repositorySnapshot);
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in getParentNode() )");
			return null;
		}
		
		IRepositoryAttributeSet parentAttributeSet = this.cachedRepositoryObject.getParentAttributeSet();
		
		// With no parent attribute set, the sample node is built from the snapshot passed in, not
		// from the stored snapshot ID.
		if (parentAttributeSet == null) {
			return new RepositoryObjectSampleNode(repositorySnapshot.getSnapshotInformation(), getTreeViewModelAccessAgent(), this.snapshotID);
		}
		else {
			return new RepositoryAttributeSetNode(parentAttributeSet, getTreeViewModelAccessAgent(), this.snapshotID);
		}
	}


	@Override
	public boolean hasChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		try {
			resolveRepositoryObjectIntoCache(repositorySnapshot);
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in hasChildNodes() )");
			return false;
		}

		ICollection_<? extends IRepositoryAttributeSetType> attributeSetTypes = this.cachedRepositoryObject.getObjectType().getAttributeSetTypes();
		IIterator_<? extends IRepositoryAttributeSetType> attributeSetTypeIterator = attributeSetTypes.iterator();
		// True as soon as the object type declares any attribute-set type, however many module
		// types they fall into.
		return attributeSetTypeIterator.hasNext();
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

		ICollection_<? extends IRepositoryAttributeSetType> attributeSetTypes = this.cachedRepositoryObject.getObjectType().getAttributeSetTypes();
		IIterator_<? extends IRepositoryAttributeSetType> attributeSetTypeIterator = attributeSetTypes.iterator();
		while (attributeSetTypeIterator.hasNext()) {
			IRepositoryAttributeSetType type = attributeSetTypeIterator.next();
			IRepositoryModuleTypeID moduleTypeID = type.getDefiningItemType().getModuleType().getRepositoryModuleTypeID();
			// Linear dedupe by module type ID: types A (M1), B (M2), C (M1) yield two children, M1
			// then M2 in first-seen order, and C is skipped because the scan finds M1.
			boolean notFound = true;
			Iterator<Object>iterator = children.iterator();
			while (iterator.hasNext()) {
				// The cast holds because this list only ever receives RepositoryModuleTypeNode
				// instances from the add below.
				IRepositoryModuleTypeID otherModuleTypeID = ((RepositoryModuleTypeNode)iterator.next()).getModuleTypID();
				if (IRepositoryModuleTypeID.IS_EQUAL_MODULE_TYPE_ID_HASHER.isEqual(moduleTypeID, otherModuleTypeID)) {
					notFound = false;
					break;
				}
			}
			if (notFound) {
				// Children get the reference rather than the resolved object, so each resolves it
				// again against the snapshot of its own queries.
				children.add(new RepositoryModuleTypeNode(repositoryObjectReference, moduleTypeID, getTreeViewModelAccessAgent(), this.snapshotID));
			}
		}

		return children.toArray();
	}

	@Override
	public String getNodeText(IRepositorySnapshotRO repositorySnapshot)  throws EXNotReproducibleSnapshot {
		try {
			resolveRepositoryObjectIntoCache(repositorySnapshot);
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in getNodeText() )");
			// An unresolvable reference yields an empty string, while a missing agent, checked
			// after resolution, yields null.
			return "";
		}
		
		ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}

		IFrontendTypeManager frontendTypeManager = treeView.getFrontendTypeManager();
		IExpiringFrontendLabel label = frontendTypeManager.getLabelForObject(cachedRepositoryObject, treeView.getPresentationContext());
		Date expires = label.expires();
		if(expires != null) {
			// Date.getTime gives the expiry in epoch milliseconds, handed to the agent on every
			// text read; labels without an expiry report nothing.
			treeView.updateTimeOfRefresh(expires.getTime());
		}
		
		return label.getText();
	}

	@Override
	public IStreamResource getNodeImage(IRepositorySnapshotRO repositorySnapshot)  throws EXNotReproducibleSnapshot {
		try {
			resolveRepositoryObjectIntoCache(repositorySnapshot);
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved!( in getNodeImage() )");
			return null;
		}
		
		ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}

		IFrontendTypeManager frontendTypeManager = treeView.getFrontendTypeManager();
		// Repeats the label lookup done for the text, so an icon read also reports the expiry.
		IExpiringFrontendLabel label = frontendTypeManager.getLabelForObject(cachedRepositoryObject, treeView.getPresentationContext());
		Date expires = label.expires();
		if(expires != null) {
			treeView.updateTimeOfRefresh(expires.getTime());
		}
		return label.getIcon16x16();
	}


	@Override
	public boolean equals(Object node) {
		if (!(node instanceof RepositoryObjectNode)) {
			return false;
		}
		if (!super.equals(node)) {
			return false;
		}
		
		// Beyond the shared context, two object nodes are equal when the reference hasher finds
		// their references point to equal objects.
		return IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.isEqual(this.repositoryObjectReference, ((RepositoryObjectNode)node).repositoryObjectReference);
	}

	@Override
	public int hashCode() {
		// Uses the same hasher as equals, so equal references always hash alike.
		return IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER.getHashCode(this.repositoryObjectReference);
	}

	private void resolveRepositoryObjectIntoCache(IRepositorySnapshotRO repositorySnapshot)  throws EXNotReproducibleSnapshot, EXObjectReferenceCannotBeResolved {
		// Identity comparison on the snapshot: a different instance forces a lookup, and a failed
		// lookup throws before the cache is overwritten.
		if ((this.cachedRepositoryObject != null) && (this.cachedRepositoryObject.getSnapshot() == repositorySnapshot)) {
			return;
		}

		this.cachedRepositoryObject = RepositoryReferences.getObjectFromReference(this.repositoryObjectReference, repositorySnapshot);
	}

	@Override
	public Object getItem(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		try {
			resolveRepositoryObjectIntoCache(repositorySnapshot);
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in getItem() )");
			return null;
		}
		// Returns the cached object itself, the instance bound to this snapshot.
		return this.cachedRepositoryObject;
	}

	/**
	 * The stored reference, either as passed in or as built by the object constructor.
	 */
	public IRepositoryObjectReference getObjectReference() {
		return repositoryObjectReference;
	}
}
