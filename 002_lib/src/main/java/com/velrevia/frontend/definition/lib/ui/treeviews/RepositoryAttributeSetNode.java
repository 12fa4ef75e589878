/*
 * Tree node for a single repository attribute set. It stores only a reference to the set, and each
 * query first resolves that reference against the snapshot it is given. The resolved set is cached
 * until a different snapshot object is passed in. The parent is a module type node for the set's
 * owning object. Children come in a fixed order: property nodes, then child object nodes, then
 * cross-link relation nodes. Labels and icons come from the frontend type manager through the tree
 * view agent. A reference that cannot be resolved is logged at debug level and gives a neutral
 * result, while EXNotReproducibleSnapshot propagates.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSetReference;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryIterator_IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.data.relationcontribution.IRepositoryIterator_ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXAttributeSetReferenceCannotBeResolved;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.implementation.access.RepositoryAttributeSetReference;

import java.util.ArrayList;
import java.util.List;

/**
 * implementation of an repository attribute set node for a @link{TreeView} 
 */
public class RepositoryAttributeSetNode extends RepositoryDataItemNode {
	
	/**
	 * Holds a reference rather than the set itself, so one node can be resolved in any snapshot.
	 * equals and hashCode depend only on this field and on base-class equality.
	 */
	private final IRepositoryAttributeSetReference repositoryAttributesetReference;
	
	/**
	 * The most recently resolved set, valid only for the snapshot it came from. It is null until
	 * the first successful resolution.
	 */
	private IRepositoryAttributeSet cachedRepositoryAttributeSet;
	private static final ILogger logger = Logger.getLogger(RepositoryAttributeSetNode.class);
	
	
	/**
	 * constructor 
	 * @param repositoryAttributeSet  repository item (attributeset)
	 * @param treeViewModelAccessAgent    see RepositoryDataItemNode
	 * @throws EXNotReproducibleSnapshot 
	 */
	public RepositoryAttributeSetNode(final IRepositoryAttributeSet repositoryAttributeSet, final ITreeViewModelAccessAgent treeViewModelAccessAgent, final IRepositoryPropertySetSample snapshotID) throws EXNotReproducibleSnapshot {
		
		super(treeViewModelAccessAgent, snapshotID);
		
		// The set at hand is turned into a reference and then dropped.
		repositoryAttributesetReference = new RepositoryAttributeSetReference(repositoryAttributeSet);
		// The cache starts empty, so the first query resolves the reference even when it is given
		// the snapshot this set came from.
		cachedRepositoryAttributeSet = null;
	}
	
	
	/**
	 * @see RepositoryDataItemNode#getParentNode()
	 */
	@Override
	public RepositoryDataItemNode getParentNode(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		try {
			// On normal return the cache holds the set as seen in repositorySnapshot; every public
			// query except getAttributeSetReference starts this way.
			resolveRepositoryAttributeSetIntoCache(repositorySnapshot);
		} catch (EXAttributeSetReferenceCannotBeResolved e) {
			logger.debug("Attribute set reference could not be resolved! ( in getParentNode() )");
			// A parent that cannot be determined is reported as null instead of an exception.
			return null;
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in getParentNode() )");
			return null;
		}
		
		// Walks from the set's type to the type of the item defining it, then to its module type.
		// The parent is identified by the owning object together with that module type id.
		final IRepositoryModuleTypeID moduleTypeID = cachedRepositoryAttributeSet.getAttributeSetType().getDefiningItemType().getModuleType().getRepositoryModuleTypeID();
		// A new parent node is built on each call and carries this node's snapshot id.
		return new RepositoryModuleTypeNode(cachedRepositoryAttributeSet.getObject(), moduleTypeID, getTreeViewModelAccessAgent(), snapshotID);
	}
	
	
	/**
	 * @see RepositoryDataItemNode#hasChildNodes()
	 */
	@Override
	public boolean hasChildNodes(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		
		try {
			resolveRepositoryAttributeSetIntoCache(repositorySnapshot);
		} catch (EXAttributeSetReferenceCannotBeResolved e) {
			logger.debug("Attribute set reference could not be resolved! ( in hasChildNodes() )");
			return false;
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in hasChildNodes() )");
			return false;
		}
		
		final IRepositoryAttributeSetType attributeSetType = cachedRepositoryAttributeSet.getAttributeSetType();
		
		final ICollection_<? extends IRepositoryPropertyType> propertyTypes = attributeSetType.getPropertyTypes();
		final IIterator_<? extends IRepositoryPropertyType> propertyTypeIterator = propertyTypes.iterator();
		// One property type is enough, because getChildNodes makes a node for every property type
		// whatever its value.
		if  (propertyTypeIterator.hasNext()) { // any property child?
			return true;
		}
		
		final ICollection_<? extends IRepositoryObjectType> childObjectTypes = attributeSetType.getChildObjectTypes();
		final IIterator_<? extends IRepositoryObjectType> childObjectTypeIterator = childObjectTypes.iterator();
		while(childObjectTypeIterator.hasNext()) {
			final IRepositoryObjectType possibleChildObjectType = childObjectTypeIterator.next();
			// Child object types only say what could exist; the set has children only if one of
			// these iterators actually yields an object.
			final IRepositoryIterator_IRepositoryObject childRCIterator =  cachedRepositoryAttributeSet.childObjectIterator(possibleChildObjectType);
			if  (childRCIterator.hasNext()) { // any object child?
				// Ends the repository iteration as soon as one child is known, instead of running
				// it to the end.
				childRCIterator.abortIteration();
				return true;
			}
		}
		
		// Cross-link relation contributions also count as children, matching the third group built
		// in getChildNodes.
		final ICollection_<? extends ICrossLinkRepositoryRelationContributionType> rcTypes = attributeSetType.getCrossLinkRelationContributionTypesToConcreteRelationTypes();
		final IIterator_<? extends ICrossLinkRepositoryRelationContributionType> rcTypeIterator = rcTypes.iterator();
		while(rcTypeIterator.hasNext()) {
			final ICrossLinkRepositoryRelationContributionType possibleRCType = rcTypeIterator.next();
			final IRepositoryIterator_ICrossLinkRepositoryRelationContribution rcIterator = cachedRepositoryAttributeSet.relationContributionIterator(possibleRCType);
			if  (rcIterator.hasNext()) { // any rc child?
				rcIterator.abortIteration();
				return true;
			}
		}
		// Reached only when there are no property types, no child object of any child type and no
		// cross-link contribution.
		return false;	// no childs at all
	}
	
	
	/**
	 * @see RepositoryDataItemNode#getChildNodes() 
	 */
	@Override
	public Object [] getChildNodes(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		// Filled in order: properties, child objects, relation contributions. Example: two
		// property types plus one child type holding three objects gives five children, the two
		// property nodes first.
		final List<RepositoryDataItemNode> children = new ArrayList<RepositoryDataItemNode>();
		
		try {
			resolveRepositoryAttributeSetIntoCache(repositorySnapshot);
		} catch (EXAttributeSetReferenceCannotBeResolved e) {
			logger.debug("Attribute set reference could not be resolved! ( in getChildNodes() )");
			// An empty array, not null, when the reference cannot be resolved.
			return new Object[0];
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in getChildNodes() )");
			return new Object[0];
		}
		final IRepositoryAttributeSetType attributeSetType = cachedRepositoryAttributeSet.getAttributeSetType();
		
		final ICollection_<? extends IRepositoryPropertyType> propertyTypes = attributeSetType.getPropertyTypes();
		final IIterator_<? extends IRepositoryPropertyType> propertyTypeIterator = propertyTypes.iterator();
		while(propertyTypeIterator.hasNext()) {
			final IRepositoryPropertyType type = propertyTypeIterator.next();
			// One property node per property type, each bound to the set's property of that type.
			children.add(new RepositoryPropertyNode( cachedRepositoryAttributeSet.getProperty(type), getTreeViewModelAccessAgent(), snapshotID));
		}
		
		final ICollection_<? extends IRepositoryObjectType> childObjectTypes = attributeSetType.getChildObjectTypes();
		final IIterator_<? extends IRepositoryObjectType> childChildTypeIterator = childObjectTypes.iterator();
		while(childChildTypeIterator.hasNext()) {
			final IRepositoryObjectType possibleChildObjectType = childChildTypeIterator.next();
			final IRepositoryIterator_IRepositoryObject childObjectIterator =  cachedRepositoryAttributeSet.childObjectIterator(possibleChildObjectType);
			// Unlike in hasChildNodes, these iterators are read to the end, so no abort is needed.
			while  (childObjectIterator.hasNext()) {
				final IRepositoryObject childObject = childObjectIterator.nextIRepositoryObject();
				children.add(new RepositoryObjectNode(childObject, getTreeViewModelAccessAgent(), snapshotID));
			}
		}
		
		final ICollection_<? extends ICrossLinkRepositoryRelationContributionType> rcTypes = attributeSetType.getCrossLinkRelationContributionTypesToConcreteRelationTypes();
		final IIterator_<? extends ICrossLinkRepositoryRelationContributionType> rcTypeIterator = rcTypes.iterator();
		while(rcTypeIterator.hasNext()) {
			final ICrossLinkRepositoryRelationContributionType possibleRCType = rcTypeIterator.next();
			final IRepositoryIterator_ICrossLinkRepositoryRelationContribution rcIterator = cachedRepositoryAttributeSet.relationContributionIterator(possibleRCType);
			while  (rcIterator.hasNext()) {
				final ICrossLinkRepositoryRelationContribution relationContribution = rcIterator.nextIRepositoryRelationContribution();
				children.add(new RepositoryCrossLinkRelationNode(relationContribution, getTreeViewModelAccessAgent(), snapshotID));
			}
		}
		
		// Returned as Object[] because the base method declares that type.
		return children.toArray();
	}
	
	
	/**
	 * @see RepositoryDataItemNode#getNodeText()
	 */
	@Override
	public String getNodeText(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		try {
			resolveRepositoryAttributeSetIntoCache(repositorySnapshot);
		} catch (EXAttributeSetReferenceCannotBeResolved e) {
			logger.debug("Attribute set reference could not be resolved! ( in getNodeText() )");
			// An unresolvable reference gives an empty string, while a missing agent below gives
			// null.
			return "";
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in getNodeText() )");
			return "";
		}
		final ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}
		// The label belongs to the set's type, not to the set, so all sets of one type share their
		// text.
		final IFrontendLabel label = treeView.getFrontendTypeManager().getFrontendAttributeSetType(cachedRepositoryAttributeSet.getAttributeSetType()).getLabel();
		return label.getText();
	}
	
	
	/**
	 * @see RepositoryDataItemNode#getNodeImage() 
	 */
	@Override
	public IStreamResource  getNodeImage(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		try {
			resolveRepositoryAttributeSetIntoCache(repositorySnapshot);
		} catch (EXAttributeSetReferenceCannotBeResolved e) {
			logger.debug("Attribute set reference could not be resolved! ( in getNodeImage() )");
			return null;
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in getNodeImage() )");
			return null;
		}
		final ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}
		// Same label lookup as getNodeText, returning the 16x16 icon instead of the text.
		final IFrontendLabel label = treeView.getFrontendTypeManager().getFrontendAttributeSetType(cachedRepositoryAttributeSet.getAttributeSetType()).getLabel();
		return label.getIcon16x16();
	}
	
	
	/**
	 * @see RepositoryDataItemNode#equals(java.lang.Object) 
	 */
	@Override
	public boolean equals(final Object node) {
		
		// Also rejects null, because null is not an instance of any class.
		if  (!(node instanceof RepositoryAttributeSetNode)) {
			return false;
		}
		
		// Base-class equality must hold in addition to referring to the same attribute set.
		if  (!super.equals(node)) {
			return false;
		}
		
		// Compares only the references through the shared hasher, so no snapshot has to be
		// resolved to test equality.
		return IRepositoryAttributeSetReference.REFERENCES_EQUAL_ATTRIBUTE_SETS_HASHER.isEqual(repositoryAttributesetReference, ((RepositoryAttributeSetNode)node).repositoryAttributesetReference);
	}
	
	
	/**
	 * @see RepositoryDataItemNode#hashCode() 
	 */
	@Override
	public int hashCode() {
		
		// Uses only the reference, through the same hasher that equals uses.
		return IRepositoryAttributeSetReference.REFERENCES_EQUAL_ATTRIBUTE_SETS_HASHER.getHashCode(repositoryAttributesetReference);
	}
	
	
	/**
	 * Callers read cachedRepositoryAttributeSet right after this returns, so it must either fill
	 * the cache for repositorySnapshot or throw.
	 */
	private void resolveRepositoryAttributeSetIntoCache(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot, EXAttributeSetReferenceCannotBeResolved, EXObjectReferenceCannotBeResolved {
		
		// Compares snapshots by identity, so a different snapshot object causes a fresh resolution
		// even if it describes the same state.
		if  ((cachedRepositoryAttributeSet != null) && (cachedRepositoryAttributeSet.getSnapshot() == repositorySnapshot)) {
			return;
		}
		
		// If resolution throws, this assignment is skipped and the cache keeps its previous set
		// and snapshot.
		cachedRepositoryAttributeSet = RepositoryReferences.getAttributeSetFromReference(repositoryAttributesetReference, repositorySnapshot);
	}
	
	
	/**
	 * @see RepositoryDataItemNode#getItem()
	 */
	@Override
	public Object getItem(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		try {
			resolveRepositoryAttributeSetIntoCache(repositorySnapshot);
		} catch (EXAttributeSetReferenceCannotBeResolved e) {
			logger.debug("Attribute set reference could not be resolved! ( in getItem() )");
			return null;
		} catch (EXObjectReferenceCannotBeResolved e) {
			logger.debug("Object reference could not be resolved! ( in getItem() )");
			return null;
		}
		// The resolved attribute set itself, as seen in repositorySnapshot.
		return cachedRepositoryAttributeSet;
	}
	
	
	public IRepositoryAttributeSetReference getAttributeSetReference() {
		
		// The same reference for the node's whole lifetime, since the field is final.
		return repositoryAttributesetReference;
	}
	
	
}
