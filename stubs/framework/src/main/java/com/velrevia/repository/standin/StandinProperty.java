// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;

/** A property of a {@link StandinObject}; a value that is not set is a data holding null. */
public final class StandinProperty implements IRepositoryProperty {

	private final StandinAttributeSet attributeSet;
	private final StandinPropertyType propertyType;

	StandinProperty(final StandinAttributeSet attributeSet, final StandinPropertyType propertyType) {
		this.attributeSet = attributeSet;
		this.propertyType = propertyType;
	}

	@Override
	public StandinSnapshot getSnapshot() {
		return this.attributeSet.getSnapshot();
	}

	@Override
	public StandinAttributeSet getAttributeSet() {
		return this.attributeSet;
	}

	@Override
	public StandinPropertyType getPropertyType() {
		return this.propertyType;
	}

	@Override
	public IRepositoryData getValue() {
		return this.attributeSet.getObject().getData().getValue(this.propertyType);
	}

	/** The value as text (see AbstractRepositoryDataType.dataToString); null when it is not set. */
	public String getValueText() {
		return this.propertyType.getDataType().dataToString(getValue());
	}

	@Override
	public String toString() {
		return this.attributeSet.getObject() + "." + this.propertyType.getShortName() + "=" + getValueText();
	}
}
