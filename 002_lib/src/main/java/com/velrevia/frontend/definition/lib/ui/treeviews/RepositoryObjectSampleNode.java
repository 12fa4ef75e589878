/*
 * A tree node that shows one repository object sample, taking its text and 16x16 icon from the
 * label the frontend type manager gives for that sample in the agent's presentation context. The
 * node has no parent. Its children are always a single node: a node for the current snapshot's
 * repository root object when this node's snapshot ID matches the current one and a root exists,
 * otherwise an empty-repository placeholder. Equality defers to the superclass and then compares
 * snapshot IDs through the agent. The hash is built by XOR-ing the hashes of the values in the
 * object type's ID attribute set.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.RepositorySamples;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataHasher;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

public class RepositoryObjectSampleNode extends RepositoryDataItemNode {

	
	/**
	 * The sample this node labels and hashes; it is not compared in equals, which relies on the
	 * superclass and the snapshot IDs.
	 */
	private final IRepositoryObjectSample repositoryObjectSample;
	

	public RepositoryObjectSampleNode(IRepositoryObjectSample repositoryObjectSample, ITreeViewModelAccessAgent treeViewModelAccessAgent, IRepositoryPropertySetSample snapshotID){
		super(treeViewModelAccessAgent, snapshotID);
		this.repositoryObjectSample = repositoryObjectSample;
	}
	
	
	/**
	 * Reports children only when the object type of the sample declares at least one attribute set
	 * type, checking just whether the first iterator step exists.
	 */
	@Override
	public boolean hasChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot{
		IRepositoryTypeManagerRO repositoryTypeManager = repositorySnapshot.getTypeManager();
		IRepositoryObjectType repositoryObjectType = repositoryTypeManager.getObjectType(repositoryObjectSample.getObjectTypeID());
		return repositoryObjectType.getAttributeSetTypes().iterator().hasNext();
	}
	

	/**
	 * Always returns a one-element array, so the view gets either the root object node or an
	 * empty-repository placeholder and never an empty list.
	 */
	@Override
	public Object[] getChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot{
		
		ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		
		Object[] children;
		
		// A missing agent or a snapshot ID that differs from the agent's current one both lead to
		// the placeholder, since the root object is read only from the current snapshot.
		if (treeView!=null && treeView.areEqualSnapshotIDs(snapshotID, treeView.getCurrentSnapshotID())){
			IRepositorySnapshotRO currentSnapshot = treeView.getCurrentSnapshot();
			IRepositoryObject rootObject = currentSnapshot.getRepositoryRootObject();
			if (rootObject!=null){
				children = new RepositoryObjectNode[1];
				children[0] = new RepositoryObjectNode(rootObject, treeView, snapshotID);
			}
			else{
				children = new EmptyRepositoryNode[1];
				children[0] = new EmptyRepositoryNode(treeView, snapshotID);
			}
		}
		else{
			children = new EmptyRepositoryNode[1];
			children[0] = new EmptyRepositoryNode(treeView, snapshotID);
		}
		
		return children;
	}
	
	
	/**
	 * Null parent makes this node a top of the tree.
	 */
	@Override
	public RepositoryDataItemNode getParentNode(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot{
		return null;
	}


	/**
	 * Returns null when the agent is gone; otherwise the text of the label looked up for the
	 * sample, ignoring the snapshot argument.
	 */
	@Override
	public String getNodeText(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}
		
		IFrontendTypeManager frontendTypeManager = treeView.getFrontendTypeManager();
		IFrontendLabel label = frontendTypeManager.getLabelForObject(repositoryObjectSample, treeView.getPresentationContext());

		return label.getText();
	}
	
	
	/**
	 * Same label lookup as getNodeText, but returns the label's 16x16 icon, or null when there is
	 * no agent.
	 */
	@Override
	public IStreamResource getNodeImage(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}
		
		IFrontendTypeManager frontendTypeManager = treeView.getFrontendTypeManager();
		IFrontendLabel label = frontendTypeManager.getLabelForObject(repositoryObjectSample, treeView.getPresentationContext());

		return label.getIcon16x16();
	}
	
	/**
	 * Needs a node of this class that the superclass also accepts, a live agent on this side, and
	 * snapshot IDs the agent judges equal; with no agent the result is false even for the same
	 * instance.
	 */
	@Override
	public boolean equals(Object node) {
		
		if (!(node instanceof RepositoryObjectSampleNode)){
			return false;
		}
		if (! super.equals(node)){
			return false;
		}
		ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		if (treeView==null){
			return false;
		}
		return treeView.areEqualSnapshotIDs(snapshotID, ((RepositoryObjectSampleNode)node).snapshotID);
	}
	
	
	/**
	 * Walks the property types of the object type's ID attribute set and XORs the hasher result of
	 * each property value, so order does not matter: hashes 5 and 3 give 5 ^ 3 = 6, and an ID set
	 * with no property types gives 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		IRepositoryObjectTypeID repositoryObjectTypeID = repositoryObjectSample.getObjectTypeID();
		IRepositoryObjectType repositoryObjectType = getTreeViewModelAccessAgent().getRepositoryTypeManager().getObjectType(repositoryObjectTypeID);
		IRepositoryAttributeSetType repositoryAttributeSetType = repositoryObjectType.getIDAttributeSetType();
		IRepositoryPropertySetSample repositoryAttributeSetSample = RepositorySamples.getPropertySetSampleForAttributeSet(repositoryObjectSample, repositoryAttributeSetType);
		
		ICollection_<? extends IRepositoryPropertyType> repositoryPropertyTypes = repositoryAttributeSetType.getPropertyTypes();
		IIterator_<? extends IRepositoryPropertyType> repositoryPropertyTypeIterator = repositoryPropertyTypes.iterator();
		while(repositoryPropertyTypeIterator.hasNext()){
			IRepositoryPropertyType repositoryPropertyType = repositoryPropertyTypeIterator.next();
			IRepositoryPropertyTypeID repositoryPropertyTypeID = repositoryPropertyType.getRepositoryPropertyTypeID();
			
			IRepositoryData repositoryData = repositoryAttributeSetSample.getPropertySample(repositoryPropertyTypeID).getValue();
			
			IRepositoryDataType repositoryDataType = repositoryPropertyType.getDataType();
			IRepositoryDataHasher hasher = repositoryDataType.getHasher();
			// Every ID property's data type must supply a hasher, or hashing stops with
			// IllegalArgumentException.
			if (hasher==null){
				throw new IllegalArgumentException("Data type " + repositoryDataType + " in ID attribute set is not hashable.");
			}
			hash ^= hasher.getHashCode(repositoryData);
		}		
		
		return hash;
	}
	
	/**
	 * Hands back the snapshot argument itself rather than the sample.
	 */
	@Override
	public Object getItem(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		return repositorySnapshot;
	}

}
