// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSetReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;

public class RepositoryAttributeSetReference implements IRepositoryAttributeSetReference {

	private final IRepositoryObjectReference objectReference;
	private final IRepositoryAttributeSetTypeID attributeSetTypeID;

	public RepositoryAttributeSetReference(final IRepositoryAttributeSet attributeSet) throws EXNotReproducibleSnapshot {
		this.objectReference = new RepositoryObjectReference(attributeSet.getObject());
		this.attributeSetTypeID = attributeSet.getAttributeSetType().getRepositoryAttributeSetTypeID();
	}

	@Override
	public IRepositoryObjectReference getObjectReference() {
		return this.objectReference;
	}

	@Override
	public IRepositoryAttributeSetTypeID getAttributeSetTypeID() {
		return this.attributeSetTypeID;
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof IRepositoryAttributeSetReference && REFERENCES_EQUAL_ATTRIBUTE_SETS_HASHER.isEqual(this, (IRepositoryAttributeSetReference) object);
	}

	@Override
	public int hashCode() {
		return REFERENCES_EQUAL_ATTRIBUTE_SETS_HASHER.getHashCode(this);
	}
}
