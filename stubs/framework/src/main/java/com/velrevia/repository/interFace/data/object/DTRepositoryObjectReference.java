// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.object;

import java.util.ArrayList;
import java.util.List;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTString;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.IListRW_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySetSample;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;

/**
 * Object references of the repository of a type manager: the object type ID and each property of the object ID
 * (property type ID and value as text). Decoding looks the types up in the type manager.
 */
public class DTRepositoryObjectReference extends AbstractStructuredDataType {

	static final IKey ROLE_OBJECT_TYPE_ID = Key.getCanonicalKeyInstance("objecttypeid");
	static final IKey ROLE_ID_PROPERTY = Key.getCanonicalKeyInstance("idproperty");
	private static final IKey ROLE_PROPERTY_TYPE_ID = Key.getCanonicalKeyInstance("propertytypeid");
	private static final IKey ROLE_VALUE = Key.getCanonicalKeyInstance("value");

	/** A property of an object ID as text: String[] { property type ID, value }. */
	static final IDataType ID_PROPERTY_TYPE = new DTIDProperty();

	private final IRepositoryTypeManagerRO typeManager;

	public static DTRepositoryObjectReference getInstance(final IRepositoryTypeManagerRO typeManager) {
		return new DTRepositoryObjectReference(typeManager);
	}

	private DTRepositoryObjectReference(final IRepositoryTypeManagerRO typeManager) {
		this.typeManager = typeManager;
		this.addPropertyType(ROLE_OBJECT_TYPE_ID, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		this.addChildrenType(ROLE_ID_PROPERTY, ID_PROPERTY_TYPE, PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
	}

	@Override
	public Object getProperty(final Object data, final IKey role) {
		return ((IRepositoryObjectReference) data).getObjectTypeID().toCanonicalString();
	}

	@Override
	public boolean isSet(final Object data, final IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public IList_<Object> getChildren(final Object data, final IKey role) {
		return encodeObjectID(((IRepositoryObjectReference) data).getObjectID());
	}

	@Override
	public AbstractStructuredDataFactory createStructuredDataFactory() {
		return new DataFactory();
	}

	/** The properties of the object ID as String[] { property type ID, value }. */
	static IList_<Object> encodeObjectID(final IRepositoryPropertySetSample objectID) {
		final IListRW_<Object> properties = new ArrayList_<Object>();
		for (final IRepositoryPropertyTypeID propertyTypeID : objectID.getPropertyTypeIDs()) {
			final IRepositoryPropertySample propertySample = objectID.getPropertySample(propertyTypeID);
			final AbstractRepositoryDataType<?> dataType = (AbstractRepositoryDataType<?>) propertySample.getValue().getDataType();
			properties.add(new String[] { propertyTypeID.toCanonicalString(), dataType.dataToString(propertySample.getValue()) });
		}
		return properties;
	}

	/** The reference from the object type ID and the object ID's properties as text, looked up in the type manager. */
	static IRepositoryObjectReference createObjectReference(final IRepositoryTypeManagerRO typeManager, final String objectTypeIDText, final List<String[]> idProperties)
			throws EXDataCreationFailed {
		final IRepositoryObjectTypeID objectTypeIDToFind = () -> objectTypeIDText;
		final IRepositoryObjectType objectType = typeManager.findObjectType(objectTypeIDToFind);
		if (objectType == null) {
			throw new EXDataCreationFailed("Unknown object type " + objectTypeIDText);
		}
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> propertySamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		for (final String[] idProperty : idProperties) {
			final IRepositoryPropertyTypeID propertyTypeIDToFind = () -> idProperty[0];
			final IRepositoryPropertyType propertyType = objectType.getIDAttributeSetType().findPropertyType(propertyTypeIDToFind);
			if (propertyType == null) {
				throw new EXDataCreationFailed("Unknown ID property type " + idProperty[0] + " of " + objectTypeIDText);
			}
			try {
				propertySamples.put(propertyType.getRepositoryPropertyTypeID(),
						new RepositoryPropertySample(((AbstractRepositoryDataType<?>) propertyType.getDataType()).createDataFromString(idProperty[1])));
			} catch (final IllegalArgumentException e) {
				throw new EXDataCreationFailed(e);
			}
		}
		return new RepositoryObjectReference(objectType.getRepositoryObjectTypeID(), new RepositoryPropertySetSample(propertySamples));
	}

	private class DataFactory extends AbstractStructuredDataFactory {

		private String objectTypeID;
		private final List<String[]> idProperties = new ArrayList<String[]>();

		@Override
		public void setFlag(final IKey role) {
			throw new IllegalArgumentException();
		}

		@Override
		public void addPropertyOrChild(final IKey role, final Object propertyOrChild) {
			if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_OBJECT_TYPE_ID)) {
				this.objectTypeID = (String) propertyOrChild;
			} else {
				this.idProperties.add((String[]) propertyOrChild);
			}
		}

		@Override
		public Object createDataElement() throws EXDataCreationFailed {
			return createObjectReference(DTRepositoryObjectReference.this.typeManager, this.objectTypeID, this.idProperties);
		}

		@Override
		public boolean isErroneousFlagOrPropertyOrChildToIgnore(final IKey role, final EXDataLoadingException exception) {
			return false;
		}
	}

	/** A property of an object ID as text: String[] { property type ID, value (null: not set) }. */
	private static final class DTIDProperty extends AbstractStructuredDataType {

		DTIDProperty() {
			this.addPropertyType(ROLE_PROPERTY_TYPE_ID, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
			this.addPropertyType(ROLE_VALUE, DTString.getInstance(), PropertyOrChildrenConstraint.OPTIONAL);
		}

		@Override
		public Object getProperty(final Object data, final IKey role) {
			return ((String[]) data)[IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROPERTY_TYPE_ID) ? 0 : 1];
		}

		@Override
		public boolean isSet(final Object data, final IKey role) {
			throw new IllegalArgumentException();
		}

		@Override
		public IList_<Object> getChildren(final Object data, final IKey role) {
			throw new IllegalArgumentException();
		}

		@Override
		public AbstractStructuredDataFactory createStructuredDataFactory() {
			final String[] idProperty = new String[2];
			return new AbstractStructuredDataFactory() {

				@Override
				public void setFlag(final IKey role) {
					throw new IllegalArgumentException();
				}

				@Override
				public void addPropertyOrChild(final IKey role, final Object propertyOrChild) {
					idProperty[IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROPERTY_TYPE_ID) ? 0 : 1] = (String) propertyOrChild;
				}

				@Override
				public Object createDataElement() {
					return idProperty;
				}

				@Override
				public boolean isErroneousFlagOrPropertyOrChildToIgnore(final IKey role, final EXDataLoadingException exception) {
					return false;
				}
			};
		}
	}
}
