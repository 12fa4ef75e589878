// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data;

import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryDataTypeEnumeration;

/** Helpers on properties. */
public final class RepositoryProperties {

	/** A property type with its data type and data type parameters. */
	public static final class RepositoryPropertyContext {

		private final IRepositoryPropertyType repositoryPropertyType;

		public RepositoryPropertyContext(final IRepositoryPropertyType repositoryPropertyType) {
			this.repositoryPropertyType = repositoryPropertyType;
		}

		public IRepositoryPropertyType getRepositoryPropertyType() {
			return this.repositoryPropertyType;
		}

		public IRepositoryDataType getRepositoryDataType() {
			return this.repositoryPropertyType.getDataType();
		}

		public IRepositoryDataTypeParameters getRepositoryDataTypeParameters() {
			return this.repositoryPropertyType.getDataTypeParameters();
		}
	}

	private RepositoryProperties() {
	}

	public static RepositoryPropertyContext getPropertyContext(final IRepositoryPropertyReference propertyReference, final IRepositoryInterfaceRO repositoryInterface) {
		return getPropertyContext(RepositoryObjectTypes.getPropertyType(repositoryInterface.getTypeManager().getObjectType(propertyReference.getObjectReference().getObjectTypeID()),
				propertyReference.getPropertyTypeID()));
	}

	public static RepositoryPropertyContext getPropertyContext(final IRepositoryPropertyType propertyType) {
		return new RepositoryPropertyContext(propertyType);
	}

	/** The keys of the values an enumeration property may take; null when the property is no enumeration. */
	public static ISortedSet_<String> getValueRangeKeysForEnumerationProperty(final RepositoryPropertyContext propertyContext) {
		final Object parameters = propertyContext.getRepositoryDataTypeParameters();
		if (parameters instanceof AbstractRepositoryDataTypeEnumeration.EnumerationParameters) {
			return ((AbstractRepositoryDataTypeEnumeration.EnumerationParameters) parameters).getValues();
		}
		return null;
	}
}
