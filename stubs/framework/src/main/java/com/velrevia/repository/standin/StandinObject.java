// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.HashMap;
import java.util.Map;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;

/** An object of a {@link StandinSnapshot}. */
public final class StandinObject implements IRepositoryObject {

	private final StandinSnapshot snapshot;
	private final StandinObjectData data;
	private final Map<String, StandinAttributeSet> attributeSets = new HashMap<String, StandinAttributeSet>();

	StandinObject(final StandinSnapshot snapshot, final StandinObjectData data) {
		this.snapshot = snapshot;
		this.data = data;
	}

	StandinObjectData getData() {
		return this.data;
	}

	/** The object ID: the sample of its ID attribute set. */
	public IRepositoryPropertySetSample getObjectID() {
		return StandinData.getObjectID(this.data);
	}

	/** The value of its only ID property as text (e.g. "S1"); null when its object ID has not exactly one property. */
	public String getIDText() {
		return StandinData.getIDText(this.data);
	}

	@Override
	public StandinSnapshot getSnapshot() {
		return this.snapshot;
	}

	@Override
	public StandinObjectType getObjectType() {
		return this.data.type;
	}

	@Override
	public StandinObjectTypeCategory getObjectTypeCategory() {
		if (this.data.categoryID == null) {
			return null;
		}
		final IRepositoryObjectTypeCategoryID categoryID = StandinID.objectTypeCategory(this.data.categoryID);
		return this.snapshot.getTypeManager().findObjectTypeCategory(categoryID);
	}

	/** The attribute set of the given type (or of the type with its ID: attribute set types of super types are taken as this type's). */
	@Override
	public synchronized StandinAttributeSet getAttributeSet(final IRepositoryAttributeSetType attributeSetType) {
		final String attributeSetTypeID = attributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString();
		StandinAttributeSet attributeSet = this.attributeSets.get(attributeSetTypeID);
		if (attributeSet == null) {
			final StandinAttributeSetType ownType = this.data.type.getAttributeSetType(attributeSetType.getRepositoryAttributeSetTypeID());
			if (ownType == null) {
				throw new IllegalArgumentException("Object type " + this.data.type + " has no attribute set type " + attributeSetTypeID);
			}
			attributeSet = new StandinAttributeSet(this, ownType);
			this.attributeSets.put(attributeSetTypeID, attributeSet);
		}
		return attributeSet;
	}

	@Override
	public StandinAttributeSet getParentAttributeSet() {
		if (this.data.parentNumber < 0) {
			return null;
		}
		final StandinObject parent = this.snapshot.getObject(this.snapshot.getData().getObject(this.data.parentNumber));
		return parent.getAttributeSet(parent.getObjectType().getAttributeSetType(StandinID.attributeSetType(this.data.parentAttributeSetTypeID)));
	}

	@Override
	public String toString() {
		return this.data.type.getShortName() + " " + getIDText();
	}
}
