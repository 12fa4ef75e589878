// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import com.velrevia.repository.interFace.declaration.type.IRepositoryDeclarationItemID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;

/** A property type of one attribute set type instance (see {@link StandinAttributeSetType}). */
public final class StandinPropertyType implements IRepositoryPropertyType {

	private final StandinAttributeSetType attributeSetType;
	private final IRepositoryPropertyTypeID propertyTypeID;
	private final String shortName;
	private final AbstractRepositoryDataType<?> dataType;
	private final IRepositoryDataTypeParameters dataTypeParameters;
	private final EnumIDType idType;
	private final boolean categoryIndependentlyFix;

	StandinPropertyType(final StandinAttributeSetType attributeSetType, final IRepositoryPropertyTypeID propertyTypeID, final String shortName,
			final AbstractRepositoryDataType<?> dataType, final IRepositoryDataTypeParameters dataTypeParameters, final EnumIDType idType,
			final boolean categoryIndependentlyFix) {
		this.attributeSetType = attributeSetType;
		this.propertyTypeID = propertyTypeID;
		this.shortName = shortName;
		this.dataType = dataType;
		this.dataTypeParameters = dataTypeParameters;
		this.idType = idType;
		this.categoryIndependentlyFix = categoryIndependentlyFix;
	}

	StandinPropertyType copyFor(final StandinAttributeSetType otherAttributeSetType) {
		return new StandinPropertyType(otherAttributeSetType, this.propertyTypeID, this.shortName, this.dataType, this.dataTypeParameters, this.idType,
				this.categoryIndependentlyFix);
	}

	/** The name model files use for this property; null for the platform's base properties. */
	public String getShortName() {
		return this.shortName;
	}

	@Override
	public IRepositoryDeclarationItemID getRepositoryDeclarationItemID() {
		return this.propertyTypeID;
	}

	@Override
	public IRepositoryPropertyTypeID getRepositoryPropertyTypeID() {
		return this.propertyTypeID;
	}

	@Override
	public StandinTypeManager getRepositoryTypeManagerRO() {
		return this.attributeSetType.getObjectType().getRepositoryTypeManagerRO();
	}

	@Override
	public StandinAttributeSetType getAttributeSetType() {
		return this.attributeSetType;
	}

	@Override
	public AbstractRepositoryDataType<?> getDataType() {
		return this.dataType;
	}

	@Override
	public IRepositoryDataTypeParameters getDataTypeParameters() {
		return this.dataTypeParameters;
	}

	@Override
	public EnumIDType getIDType() {
		return this.idType;
	}

	@Override
	public boolean isCategoryIndependentlyFixProperty() {
		return this.categoryIndependentlyFix;
	}

	@Override
	public String toString() {
		return this.propertyTypeID.toCanonicalString();
	}
}
