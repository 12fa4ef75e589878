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
import com.velrevia.lib.codec.data.lib.generic.AbstractCollectionDataType;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.RepositoryInterfaces;
import com.velrevia.repository.interFace.manager.EXCannotSerializeRepositoryInterfaces;

/**
 * Collections of extended object references (object references with their repository interface, of any
 * repository); the repository interface is encoded by the data type of the registered repository interface
 * manager. Decoded as an ArrayList_.
 */
public class DTCollection_ExtendedRepositoryObjectReference extends AbstractCollectionDataType {

	private static final IKey ROLE_REPOSITORY_INTERFACE = Key.getCanonicalKeyInstance("repositoryinterface");

	private static DTCollection_ExtendedRepositoryObjectReference instance;

	public static synchronized DTCollection_ExtendedRepositoryObjectReference getInstance() throws EXCannotSerializeRepositoryInterfaces {
		if (instance == null) {
			instance = new DTCollection_ExtendedRepositoryObjectReference(RepositoryInterfaces.getDataTypeForSerialization());
		}
		return instance;
	}

	private DTCollection_ExtendedRepositoryObjectReference(final IDataType repositoryInterfaceType) {
		super(new DTExtendedObjectReference(repositoryInterfaceType));
	}

	/**
	 * An extended object reference: the repository interface first, then the object reference as in
	 * DTRepositoryObjectReference, looked up in the type manager of that repository interface.
	 */
	private static final class DTExtendedObjectReference extends AbstractStructuredDataType {

		DTExtendedObjectReference(final IDataType repositoryInterfaceType) {
			this.addPropertyType(ROLE_REPOSITORY_INTERFACE, repositoryInterfaceType, PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
			this.addPropertyType(DTRepositoryObjectReference.ROLE_OBJECT_TYPE_ID, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
			this.addChildrenType(DTRepositoryObjectReference.ROLE_ID_PROPERTY, DTRepositoryObjectReference.ID_PROPERTY_TYPE, PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		}

		@Override
		public Object getProperty(final Object data, final IKey role) {
			final ExtendedObjectReference reference = (ExtendedObjectReference) data;
			return IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_REPOSITORY_INTERFACE) ? reference.getRepositoryInterface() : reference.getObjectTypeID().toCanonicalString();
		}

		@Override
		public boolean isSet(final Object data, final IKey role) {
			throw new IllegalArgumentException();
		}

		@Override
		public IList_<Object> getChildren(final Object data, final IKey role) {
			return DTRepositoryObjectReference.encodeObjectID(((ExtendedObjectReference) data).getObjectID());
		}

		@Override
		public AbstractStructuredDataFactory createStructuredDataFactory() {
			return new AbstractStructuredDataFactory() {

				private IRepositoryInterfaceRO repositoryInterface;
				private String objectTypeID;
				private final List<String[]> idProperties = new ArrayList<String[]>();

				@Override
				public void setFlag(final IKey role) {
					throw new IllegalArgumentException();
				}

				@Override
				public void addPropertyOrChild(final IKey role, final Object propertyOrChild) {
					if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_REPOSITORY_INTERFACE)) {
						this.repositoryInterface = (IRepositoryInterfaceRO) propertyOrChild;
					} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTRepositoryObjectReference.ROLE_OBJECT_TYPE_ID)) {
						this.objectTypeID = (String) propertyOrChild;
					} else {
						this.idProperties.add((String[]) propertyOrChild);
					}
				}

				@Override
				public Object createDataElement() throws EXDataCreationFailed {
					return new ExtendedObjectReference(
							DTRepositoryObjectReference.createObjectReference(this.repositoryInterface.getTypeManager(), this.objectTypeID, this.idProperties), this.repositoryInterface);
				}

				@Override
				public boolean isErroneousFlagOrPropertyOrChildToIgnore(final IKey role, final EXDataLoadingException exception) {
					return false;
				}
			};
		}
	}
}
