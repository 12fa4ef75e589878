// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager;

import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.listener.IDisposeListener;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.repository.interFace.data.RepositorySamples;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryIterator_IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.IIDSampleAndLockDeprecated;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ILockDeprecated;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.prefixidformat.PrefixIDFormat;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerListener;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationAttributeSetType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationObjectType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationPropertyType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationRelationType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.manager.IGenericModificationTypeManager;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySetSample;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryStringDataType;
import com.velrevia.repository.lib.high.registration.data.lib.RDTBoolean;
import com.velrevia.repository.lib.high.registration.data.lib.RDTCounter64Bit;
import com.velrevia.repository.lib.high.registration.data.lib.RDTInteger32Bit;
import com.velrevia.repository.lib.high.registration.data.lib.RDTInteger64Bit;
import com.velrevia.repository.lib.high.registration.data.lib.RDTMultipleChoice;
import com.velrevia.repository.lib.high.registration.data.lib.RDTPrefixIDFormat;
import com.velrevia.repository.standin.StandinObject;
import com.velrevia.repository.standin.StandinSnapshot;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * What generic editors may do with the types of one repository type manager (one instance per type manager, made on
 * first request and kept as a listener of the type manager):
 * <ul>
 * <li>an object type is creatable when it is instanciable and can be the child of some attribute set type (so the
 * type of the root object is not); the properties of an attribute set type are modifiable when its object type is
 * creatable in that sense; every cross-link relation type may be created and deleted;</li>
 * <li>default values: false for a boolean that must be set, the empty set for a multiple choice, the inherited
 * prefix for a prefix ID format, "not set" otherwise;</li>
 * <li>ID values: string and integer ID properties get the lowest number (1, 2, ...) that no object (in the current
 * snapshot) has as its ID and that is not reserved; other ID properties get the default value. A value allocated
 * for a new object ID is handed out again by the next getNextFreeObjectID for that property type, so the editor shows
 * the ID the object gets.</li>
 * </ul>
 */
public class GenericModificationTypeManager implements IGenericModificationTypeManager, IRepositoryTypeManagerListener {

	private static final ListenerKey LISTENER_KEY = new ListenerKey();

	public static synchronized IGenericModificationTypeManager getGenericModificationTypeManager(final IRepositoryTypeManagerRO typeManager) {
		GenericModificationTypeManager manager = (GenericModificationTypeManager) typeManager.getListenerManager().getListener(LISTENER_KEY);
		if (manager == null) {
			manager = new GenericModificationTypeManager(typeManager);
			typeManager.getListenerManager().addListener(LISTENER_KEY, manager);
		}
		return manager;
	}

	private final IRepositoryTypeManagerRO typeManager;
	private final ListenerManager<IDisposeListener> listenerManager = new ListenerManager<IDisposeListener>();
	/** property type ID -> ID values (as text) handed out and not released */
	private final Map<String, Set<String>> reservedIDValues = new HashMap<String, Set<String>>();
	/** property type ID -> ID values allocated for new object IDs, not yet handed out by getNextFreeObjectID */
	private final Map<String, Deque<IRepositoryData>> allocatedIDValues = new HashMap<String, Deque<IRepositoryData>>();

	private GenericModificationTypeManager(final IRepositoryTypeManagerRO typeManager) {
		this.typeManager = typeManager;
	}

	@Override
	public ListenerManager<IDisposeListener> getListenerManager() {
		return this.listenerManager;
	}

	@Override
	public void dispose() {
		this.listenerManager.dispose();
		this.typeManager.getListenerManager().removeListener(LISTENER_KEY);
	}

	@Override
	public IGenericModificationObjectType getGenericModificationObjectType(final IRepositoryObjectType objectType) {
		return new GenericModificationObjectType(objectType);
	}

	@Override
	public IGenericModificationAttributeSetType getGenericModificationAttributeSetType(final IRepositoryAttributeSetType attributeSetType) {
		return new IGenericModificationAttributeSetType() {
			@Override
			public IRepositoryAttributeSetType getRepositoryAttributeSetType() {
				return attributeSetType;
			}

			@Override
			public boolean arePropertiesModifiableGenerically() {
				return canBeChild(attributeSetType.getObjectType());
			}
		};
	}

	@Override
	public IGenericModificationPropertyType getGenericModificationPropertyType(final IRepositoryPropertyType propertyType) {
		return new IGenericModificationPropertyType() {
			@Override
			public IRepositoryPropertyType getRepositoryPropertyType() {
				return propertyType;
			}

			@Override
			public IRepositoryData getDefaultValue() {
				return GenericModificationTypeManager.getDefaultValue(propertyType);
			}
		};
	}

	@Override
	public IGenericModificationRelationType getGenericModificationRelationType(final ICrossLinkRepositoryRelationType relationType) {
		return new IGenericModificationRelationType() {
			@Override
			public ICrossLinkRepositoryRelationType getRepositoryRelationType() {
				return relationType;
			}

			@Override
			public boolean isCreatableAndDeletableGenerically() {
				return true;
			}
		};
	}

	/** True when some attribute set type may have children of the object type. */
	private boolean canBeChild(final IRepositoryObjectType objectType) {
		for (final IRepositoryModuleType moduleType : this.typeManager.getAllModuleTypes()) {
			for (final IRepositoryObjectType parentType : moduleType.getAllObjectTypes()) {
				for (final IRepositoryAttributeSetType attributeSetType : parentType.getAttributeSetTypes()) {
					for (final IRepositoryObjectType childType : attributeSetType.getChildObjectTypes()) {
						if (childType.isSuperTypeOf(objectType)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	private static IRepositoryData getDefaultValue(final IRepositoryPropertyType propertyType) {
		final AbstractRepositoryDataType<?> dataType = (AbstractRepositoryDataType<?>) propertyType.getDataType();
		if (dataType == RDTBoolean.getInstance() && ((AbstractRepositoryDataType.AbstractParameters) propertyType.getDataTypeParameters()).isSetAlways()) {
			return RDTBoolean.getInstance().createData(Boolean.FALSE);
		}
		if (dataType == RDTMultipleChoice.getInstance()) {
			return RDTMultipleChoice.getInstance().createData(new TreeSet<String>());
		}
		if (dataType == RDTPrefixIDFormat.getInstance()) {
			try {
				return RDTPrefixIDFormat.getInstance().createData(PrefixIDFormat.createInheritedIDPrefix());
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return dataType.createData(null);
	}

	/** The lowest free number as a value of the ID property's data type (the default value for other data types). */
	private synchronized IRepositoryData allocateIDValue(final IRepositoryPropertyType idPropertyType) throws EXNotReproducibleSnapshot {
		final AbstractRepositoryDataType<?> dataType = (AbstractRepositoryDataType<?>) idPropertyType.getDataType();
		if (!(dataType instanceof AbstractRepositoryStringDataType || dataType == RDTInteger32Bit.getInstance() || dataType == RDTInteger64Bit.getInstance()
				|| dataType == RDTCounter64Bit.getInstance())) {
			return getDefaultValue(idPropertyType);
		}
		final Set<String> usedValues = getExistingValues(idPropertyType);
		final Set<String> reservedValues = getReservedValues(idPropertyType.getRepositoryPropertyTypeID());
		for (final Set<String> reservedValuesOfAPropertyType : this.reservedIDValues.values()) {
			usedValues.addAll(reservedValuesOfAPropertyType);
		}
		long number = 1;
		while (usedValues.contains(String.valueOf(number))) {
			number++;
		}
		reservedValues.add(String.valueOf(number));
		return dataType.createDataFromString(String.valueOf(number));
	}

	private Set<String> getReservedValues(final IRepositoryPropertyTypeID propertyTypeID) {
		return this.reservedIDValues.computeIfAbsent(propertyTypeID.toCanonicalString(), key -> new HashSet<String>());
	}

	/** The values (as text) the objects of the current snapshot have for the property, and the IDs (as text) of all its objects. */
	private Set<String> getExistingValues(final IRepositoryPropertyType propertyType) throws EXNotReproducibleSnapshot {
		final Set<String> values = new HashSet<String>();
		final IRepositoryPropertyTypeID propertyTypeID = propertyType.getRepositoryPropertyTypeID();
		final AbstractRepositoryDataType<?> dataType = (AbstractRepositoryDataType<?>) propertyType.getDataType();
		final IRepositoryInterfaceRO repositoryInterface = this.typeManager.getRepositoryInterface();
		final IRepositorySnapshotRO snapshot = repositoryInterface.openSnapshot(RepositorySamples.getSnapshotID(repositoryInterface.sampleCurrentSnapshotInformation(), this.typeManager));
		try {
			final IRepositoryIterator_IRepositoryObject objects = snapshot.findAllObjectOfType((IRepositoryObjectType) propertyType.getAttributeSetType().getDefiningItemType());
			while (objects.hasNext()) {
				final IRepositoryObject object = objects.nextIRepositoryObject();
				final IRepositoryAttributeSetType attributeSetType = object.getObjectType().getAttributeSetType(propertyTypeID);
				final String value = dataType.dataToString(object.getAttributeSet(attributeSetType).getProperty(attributeSetType.getPropertyType(propertyTypeID)).getValue());
				if (value != null) {
					values.add(value);
				}
			}
			for (final StandinObject object : ((StandinSnapshot) snapshot).getAllObjects()) {
				values.add(object.getIDText());
			}
		} finally {
			snapshot.closeSnapshot();
		}
		return values;
	}

	private final class GenericModificationObjectType implements IGenericModificationObjectType {

		private final IRepositoryObjectType objectType;

		GenericModificationObjectType(final IRepositoryObjectType objectType) {
			this.objectType = objectType;
		}

		@Override
		public IRepositoryObjectType getRepositoryObjectType() {
			return this.objectType;
		}

		@Override
		public IGenericModificationTypeManager getGenericModificationTypeManager() {
			return GenericModificationTypeManager.this;
		}

		@Override
		public IGenericModificationAttributeSetType getGenericModificationAttributeSetType(final IRepositoryAttributeSetType attributeSetType) {
			return GenericModificationTypeManager.this.getGenericModificationAttributeSetType(attributeSetType);
		}

		@Override
		public boolean isCreatableGenerically() {
			return this.objectType.isInstanciable() && canBeChild(this.objectType);
		}

		@Override
		public IRepositoryPropertySetSample allocateNewObjectID() {
			final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> idSamples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
					IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
			synchronized (GenericModificationTypeManager.this) {
				for (final IRepositoryPropertyType idPropertyType : this.objectType.getIDAttributeSetType().getPropertyTypes()) {
					final IRepositoryData value;
					try {
						value = allocateIDValue(idPropertyType);
					} catch (final EXNotReproducibleSnapshot e) {
						throw new IllegalStateException(e);
					}
					GenericModificationTypeManager.this.allocatedIDValues.computeIfAbsent(idPropertyType.getRepositoryPropertyTypeID().toCanonicalString(),
							key -> new ArrayDeque<IRepositoryData>()).add(value);
					idSamples.put(idPropertyType.getRepositoryPropertyTypeID(), new RepositoryPropertySample(value));
				}
			}
			return new RepositoryPropertySetSample(idSamples);
		}

		@Override
		public IIDSampleAndLockDeprecated getNextFreeObjectID(final IRepositoryPropertyType idPropertyType, final IRepositoryObject parentObject) throws EXNotReproducibleSnapshot {
			final IRepositoryData value;
			synchronized (GenericModificationTypeManager.this) {
				final Deque<IRepositoryData> allocated = GenericModificationTypeManager.this.allocatedIDValues.get(idPropertyType.getRepositoryPropertyTypeID().toCanonicalString());
				value = allocated != null && !allocated.isEmpty() ? allocated.poll() : allocateIDValue(idPropertyType);
			}
			final String valueText = ((AbstractRepositoryDataType<?>) idPropertyType.getDataType()).dataToString(value);
			final ILockDeprecated lock = new ILockDeprecated() {
				@Override
				public void release() {
					synchronized (GenericModificationTypeManager.this) {
						getReservedValues(idPropertyType.getRepositoryPropertyTypeID()).remove(valueText);
					}
				}
			};
			return new IIDSampleAndLockDeprecated() {
				@Override
				public IRepositoryData getIDSample() {
					return value;
				}

				@Override
				public ILockDeprecated getTemporaryLock() {
					return lock;
				}
			};
		}
	}
}
