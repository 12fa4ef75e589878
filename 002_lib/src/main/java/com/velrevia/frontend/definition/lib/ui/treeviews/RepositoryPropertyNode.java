/*
 * A leaf tree node for one repository property that keeps only a reference to it and resolves that
 * reference against whichever snapshot the view passes in. The resolved property is cached until a
 * different snapshot instance arrives. Parent, text, icon and item all resolve first. If the
 * reference cannot be resolved they log at debug level and return null, or an empty string for the
 * text. Text and icon come from the frontend data type and property type that match the property's
 * repository type. Equality and hash both use the shared property-reference hasher.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;

public class RepositoryPropertyNode extends RepositoryDataItemNode {
	
	/**
	 * Last fallback icon, loaded from a file next to this class, used when no label supplies one.
	 */
	private static final IStreamResource DEFAULT_ICON_16x16 =  new FileResourceInPackage(RepositoryPropertyNode.class, "green_p.gif"); 
	
	/**
	 * A reference rather than the property, so the node outlives any single snapshot and can be
	 * re-resolved.
	 */
	private final IRepositoryPropertyReference repositoryPropertyReference;
	
	/**
	 * Last resolved property; valid only for the snapshot it reports via getSnapshot(), and null
	 * until first resolved.
	 */
	private IRepositoryProperty cachedRepositoryProperty;
	
	private static final ILogger logger = Logger.getLogger(RepositoryPropertyNode.class);
	
	/**
	 * Wraps the given property in a reference at once; the cache starts empty, so the first query
	 * resolves again.
	 */
	public RepositoryPropertyNode(IRepositoryProperty repositoryProperty, ITreeViewModelAccessAgent treeViewModelAccessAgent, IRepositoryPropertySetSample snapshotID) throws EXNotReproducibleSnapshot{
		super(treeViewModelAccessAgent, snapshotID);
		repositoryPropertyReference = new RepositoryPropertyReference(repositoryProperty);
		cachedRepositoryProperty = null;
	}
	
	
	
	/**
	 * Builds the parent as a fresh attribute set node from the resolved property's attribute set,
	 * reusing this node's agent and snapshot ID.
	 */
	@Override
	public RepositoryDataItemNode getParentNode(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		
		try{
			resolveRepositoryPropertyIntoCache(repositorySnapshot);
		}catch(EXObjectReferenceCannotBeResolved e){
			logger.debug("Object reference could not be resolved! ( in getParentNode() )");
			return null;
		}
		
		return new RepositoryAttributeSetNode(cachedRepositoryProperty.getAttributeSet(), getTreeViewModelAccessAgent(), snapshotID);
	}



	/**
	 * Properties are always leaves.
	 */
	@Override
	public boolean hasChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot{
		return false;
	}


	/**
	 * Returns null rather than an empty array; callers are expected to check hasChildNodes first.
	 */
	@Override
	public Object[] getChildNodes(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot{
		return null;
	}
	
	
	
	/**
	 * Resolution runs before the agent check, so the cache is refreshed even when null is returned
	 * for a missing agent, while a failed resolution yields "" instead.
	 */
	@Override
	public String getNodeText(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot{
		
		try{
			resolveRepositoryPropertyIntoCache(repositorySnapshot);
		}catch(EXObjectReferenceCannotBeResolved e){
			logger.debug("Object reference could not be resolved! ( in getNodeText() )");
			return "";
		}
		
		
		IRepositoryPropertyType repositoryPropertyType = cachedRepositoryProperty.getPropertyType();
		
		ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}
		IFrontendTypeManager frontendTypeManager = treeView.getFrontendTypeManager();
		
		
		IFrontendDataType frontendDataType = frontendTypeManager.getFrontendDataType(repositoryPropertyType.getDataType());
		
		IFrontendPropertyType frontendPropertyType = frontendTypeManager.getFrontendPropertyType(repositoryPropertyType);
		
		// The value label needs both the repository data type parameters and the frontend ones
		// taken from the frontend property type.
		IFrontendLabel valueLabel = frontendDataType.getLabelForValue(cachedRepositoryProperty.getValue(), repositoryPropertyType.getDataTypeParameters(), frontendPropertyType.getFrontendDataTypeParameters(), treeView.getPresentationContext());
		IFrontendLabel typeLabel = frontendDataType.getLabel( treeView.getPresentationContext().getLocale());
		IFrontendLabel label = frontendPropertyType.getLabel();
		
		// Joins property label, value label and data type label; texts "Name", "Alice" and
		// "String" give "Name: Alice (String)".
		return label.getText() + ": " + valueLabel.getText() + " (" + typeLabel.getText() + ")";
	}
	
	
	/**
	 * Builds the same value label as getNodeText, then picks an icon from the labels of value,
	 * property type and data type.
	 */
	@Override
	public IStreamResource getNodeImage(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		try{
			resolveRepositoryPropertyIntoCache(repositorySnapshot);
		}catch(EXObjectReferenceCannotBeResolved e){
			logger.debug("Object reference could not be resolved!" + "( in getNodeImage() )");
			return null;
		}
		
		IRepositoryPropertyType repositoryPropertyType = cachedRepositoryProperty.getPropertyType();
		
		ITreeViewModelAccessAgent treeView = getTreeViewModelAccessAgent();
		if (treeView == null) {
			return null;
		}
		IFrontendTypeManager frontendTypeManager = treeView.getFrontendTypeManager();
		
		IFrontendDataType frontendDataType = frontendTypeManager.getFrontendDataType(repositoryPropertyType.getDataType());
		IFrontendPropertyType frontendPropertyType = frontendTypeManager.getFrontendPropertyType(repositoryPropertyType);

		IFrontendLabel valueLabel = frontendDataType.getLabelForValue(cachedRepositoryProperty.getValue(), repositoryPropertyType.getDataTypeParameters(), frontendPropertyType.getFrontendDataTypeParameters(), treeView.getPresentationContext());
		
		IStreamResource icon;
		
		// Fallback order runs from most to least specific: value label, property type label, data
		// type label in the current locale, then the packaged default, so a resolved property with
		// an agent never returns a null icon.
		icon = valueLabel.getIcon16x16();
		if (icon == null) {
			icon = frontendPropertyType.getLabel().getIcon16x16();
		}
		if (icon == null) {
			icon = frontendDataType.getLabel( treeView.getPresentationContext().getLocale()).getIcon16x16();
		}
		if (icon == null) {
			icon = DEFAULT_ICON_16x16;
		}
		
		return icon;
	}
	
	
	/**
	 * Requires a node of this class that the superclass also accepts, then compares the two
	 * property references with the shared hasher rather than by object identity.
	 */
	@Override
	public boolean equals(Object node) {
		if (!(node instanceof RepositoryPropertyNode)){
			return false;
		}
		if (! super.equals(node)){
			return false;
		}
		return IRepositoryPropertyReference.REFERENCES_EQUAL_PROPERTY_HASHER.isEqual(repositoryPropertyReference, ((RepositoryPropertyNode)node).repositoryPropertyReference);
	}
	
	
	/**
	 * Uses the same hasher as equals, keeping hash and equality consistent for references to the
	 * same property.
	 */
	@Override
	public int hashCode() {
		return IRepositoryPropertyReference.REFERENCES_EQUAL_PROPERTY_HASHER.getHashCode(repositoryPropertyReference);
	}
	
	
	/**
	 * Re-resolves only when nothing is cached or the cached property belongs to a different
	 * snapshot object; the check is by identity, so an equal but separate snapshot instance still
	 * forces a lookup.
	 */
	private void resolveRepositoryPropertyIntoCache(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot, EXObjectReferenceCannotBeResolved {
		if (cachedRepositoryProperty==null || cachedRepositoryProperty.getSnapshot()!=repositorySnapshot){
			cachedRepositoryProperty = RepositoryReferences.getPropertyFromReference(repositoryPropertyReference, repositorySnapshot);			
		}
	}

	/**
	 * Returns the resolved property for the given snapshot, or null when the reference no longer
	 * resolves in it.
	 */
	@Override
	public Object getItem(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
		
		try{
			resolveRepositoryPropertyIntoCache(repositorySnapshot);
		}catch(EXObjectReferenceCannotBeResolved e){
			logger.debug("Object reference could not be resolved! ( in getItem() )");
			return null;
		}
		
		return cachedRepositoryProperty;
	}

}
