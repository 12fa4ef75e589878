// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategory;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

/** An object type category of an object type (made by {@link TypeModelBuilder}); the same in every snapshot. */
public final class StandinObjectTypeCategory implements IRepositoryObjectTypeCategory {

	private final StandinObjectType objectType;
	private final IRepositoryObjectTypeCategoryID categoryID;
	private final String displayName;
	private final IStreamResource icon;
	private final HashSet_<IRepositoryPropertyTypeID> visibleProperties = new HashSet_<IRepositoryPropertyTypeID>(IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);

	StandinObjectTypeCategory(final StandinObjectType objectType, final IRepositoryObjectTypeCategoryID categoryID, final String displayName, final IStreamResource icon,
			final IRepositoryPropertyTypeID... visiblePropertyTypeIDs) {
		this.objectType = objectType;
		this.categoryID = categoryID;
		this.displayName = displayName;
		this.icon = icon;
		for (final IRepositoryPropertyTypeID propertyTypeID : visiblePropertyTypeIDs) {
			this.visibleProperties.add(propertyTypeID);
		}
	}

	/** The object type whose objects (and those of its sub types) may have this category. */
	public StandinObjectType getObjectType() {
		return this.objectType;
	}

	@Override
	public IRepositoryObjectTypeCategoryID getObjectTypeCategoryID() {
		return this.categoryID;
	}

	@Override
	public String getDisplayName() {
		return this.displayName;
	}

	@Override
	public IStreamResource getIcon() {
		return this.icon;
	}

	@Override
	public ICollection_<IRepositoryPropertyTypeID> getVisibleProperties() {
		return this.visibleProperties;
	}

	@Override
	public String toString() {
		return this.categoryID.toCanonicalString();
	}
}
