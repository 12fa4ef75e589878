// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.repository.interFace.chassis.exceptions.EXSetupFailed;
import com.velrevia.repository.interFace.data.RepositorySamples;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManager;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactory;
import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactoryRegistration;
import com.velrevia.repository.interFace.data.module.IRepositoryModule;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactory;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactoryParameter;
import com.velrevia.repository.interFace.data.module.IRepositoryModuleFactoryRegistration;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceListener;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ILocksAndPermissionsManagerDeprecated;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.implementation.AbstractRepositoryImplementationDescription;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationExtension;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeExtension;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeID;
import com.velrevia.repository.interFace.implementation.IRepositoryImplementationTypeRegistration;
import com.velrevia.repository.interFace.implementation.workspace.IRepositoryWorkspaceRW;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.IRepositoryTransactionManager;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.manager.IGenericModificationTypeManager;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectSample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.implementation.filearchive.FileArchive;
import com.velrevia.repository.lib.high.registration.data.lib.RDTCounter64Bit;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;

/**
 * The stand-in repository: in memory, one current snapshot. It starts with the root object only (snapshot 1); each
 * commit (e.g. {@link #loadModel}) makes the next snapshot current and tells the listeners. Only the current snapshot
 * can be opened (older IDs answer EXNotReproducibleSnapshot); snapshots opened before stay readable.
 */
public final class StandinRepository implements IRepositoryInterfaceRO {

	public static final String IMPLEMENTATION_TYPES_EXTENSION_POINT_ID = "com.velrevia.repository.implementationtypes";
	public static final String IMPLEMENTATIONS_EXTENSION_POINT_ID = "com.velrevia.repository.implementations";

	private final StandinTypeManager typeManager;
	private final ListenerManager<IRepositoryInterfaceListener> listenerManager = new ListenerManager<IRepositoryInterfaceListener>();
	private final FileArchive fileArchive = new FileArchive();
	private final StandinLocksAndPermissionsManager locksAndPermissionsManager = new StandinLocksAndPermissionsManager();
	private final StandinTransactionManager transactionManager = new StandinTransactionManager(this);
	private final IRepositoryWorkspaceRW workspace = new IRepositoryWorkspaceRW() {
		@Override
		public IRepositoryTransactionManager getTransactionManager() {
			return StandinRepository.this.transactionManager;
		}
	};
	private IRepositoryModuleManager moduleManager;
	private final ArrayList_<IRepositoryModule> modules = new ArrayList_<IRepositoryModule>();

	private StandinData currentData;
	private long currentNumber;
	private IRepositoryObjectSample currentInformation;
	private IRepositoryPropertySetSample currentSnapshotID;

	private StandinRepository(final StandinTypeManager typeManager) {
		typeManager.setRepository(this);
		this.typeManager = typeManager;
		setCurrent(new StandinData(typeManager.getRootObjectType()), 1);
	}

	/**
	 * Opens a repository of the (built) type model: finds the implementation type of the description on the extension
	 * point com.velrevia.repository.implementationtypes and its module manager factory and module factories on
	 * com.velrevia.repository.implementations, creates the module manager (with the description's factory parameter)
	 * and one module per module type that has a module factory, in the order of the module types.
	 */
	public static StandinRepository open(final StandinTypeManager typeManager, final AbstractRepositoryImplementationDescription description) throws EXSetupFailed {
		final StandinRepository repository = new StandinRepository(typeManager);
		repository.setUpModules(description);
		return repository;
	}

	private void setUpModules(final AbstractRepositoryImplementationDescription description) throws EXSetupFailed {
		final IRepositoryImplementationTypeID implementationTypeID = description.getRepositoryImplementationTypeID();
		final String implementationType = implementationTypeID.toCanonicalString();
		IRepositoryImplementationTypeRegistration typeRegistration = null;
		for (final Object extension : Bundles.createExtensionObjects(IMPLEMENTATION_TYPES_EXTENSION_POINT_ID, "implementationtype", "class",
				IRepositoryImplementationTypeExtension.class)) {
			for (final IRepositoryImplementationTypeRegistration registration : ((IRepositoryImplementationTypeExtension) extension).getImplementationTypeRegistrations()) {
				if (registration.getRepositoryImplementationTypeID().toCanonicalString().equals(implementationType)) {
					typeRegistration = registration;
				}
			}
		}
		if (typeRegistration == null) {
			throw new EXSetupFailed("The implementation type " + implementationType + " is not registered on " + IMPLEMENTATION_TYPES_EXTENSION_POINT_ID);
		}
		IRepositoryModuleManagerFactory moduleManagerFactory = null;
		final Map<String, IRepositoryModuleFactory> moduleFactories = new HashMap<String, IRepositoryModuleFactory>();
		for (final Object extension : Bundles.createExtensionObjects(IMPLEMENTATIONS_EXTENSION_POINT_ID, "implementation", "class", IRepositoryImplementationExtension.class)) {
			for (final IRepositoryModuleManagerFactoryRegistration registration : ((IRepositoryImplementationExtension) extension).getModuleManagerFactoryRegistrations()) {
				if (registration.getRepositoryImplementationTypeID().toCanonicalString().equals(implementationType)) {
					moduleManagerFactory = registration.getModuleManagerFactory();
				}
			}
			for (final IRepositoryModuleFactoryRegistration registration : ((IRepositoryImplementationExtension) extension).getModuleFactoryRegistrations()) {
				if (registration.getRepositoryImplementationTypeID().toCanonicalString().equals(implementationType)) {
					moduleFactories.put(registration.getRepositoryModuleTypeID().toCanonicalString(), registration.getModuleFactory());
				}
			}
		}
		if (moduleManagerFactory == null) {
			throw new EXSetupFailed("No module manager factory of implementation type " + implementationType + " is registered on " + IMPLEMENTATIONS_EXTENSION_POINT_ID);
		}

		final IRepositoryModuleManager manager = moduleManagerFactory.createModuleManager(this.typeManager, description.getModuleManagerFactoryParameter());
		if (typeRegistration.getModuleManagerClass() != null && !typeRegistration.getModuleManagerClass().isInstance(manager)) {
			throw new EXSetupFailed("The module manager " + manager.getClass().getName() + " is no " + typeRegistration.getModuleManagerClass().getName());
		}
		final IRepositoryModuleFactoryParameter factoryParameter = manager.beginSetup();
		final IMapRW_<IRepositoryModuleType, IRepositoryModule> modulesByType = new HashMap_<IRepositoryModuleType, IRepositoryModule>(IRepositoryModuleType.EQUAL_MODULE_TYPE_ID_HASHER);
		try {
			for (final IRepositoryModuleType moduleType : this.typeManager.getAllModuleTypes()) {
				final IRepositoryModuleFactory moduleFactory = moduleFactories.get(moduleType.getRepositoryModuleTypeID().toCanonicalString());
				if (moduleFactory != null) {
					final IRepositoryModule module = moduleFactory.createModule(moduleType, factoryParameter);
					this.modules.add(module);
					modulesByType.put(moduleType, module);
				}
			}
		} catch (final RuntimeException e) {
			manager.setupFailedBeginShutdown();
			for (final IRepositoryModule module : this.modules) {
				module.shutdown();
			}
			manager.setupFailedEndShutdown();
			throw new EXSetupFailed("Creating the modules of implementation type " + implementationType + " failed: " + e, e);
		}
		manager.endSetup(this.modules, modulesByType);
		this.moduleManager = manager;
	}

	/** The module manager made by open(), e.g. the FrontendDeclarationModuleManager (the IFrontendDeclaration) for a FrontendDeclarationImplementationDescription. */
	public IRepositoryModuleManager getModuleManager() {
		return this.moduleManager;
	}

	/** Shuts the modules down and tells the listeners of the repository and of its type manager (dispose()). */
	public void close() {
		if (this.moduleManager != null) {
			this.moduleManager.beginShutdown();
			for (final IRepositoryModule module : this.modules) {
				module.shutdown();
			}
			this.moduleManager.endShutdown();
		}
		this.listenerManager.dispose();
		this.typeManager.getListenerManager().dispose();
	}

	@Override
	public StandinTypeManager getTypeManager() {
		return this.typeManager;
	}

	@Override
	public ListenerManager<IRepositoryInterfaceListener> getListenerManager() {
		return this.listenerManager;
	}

	@Override
	public synchronized IRepositoryObjectSample sampleCurrentSnapshotInformation() {
		return this.currentInformation;
	}

	/** The current snapshot's information only. */
	@Override
	public synchronized IList_<IRepositoryObjectSample> getAvailableSnapshotInformations() {
		return new ArrayList_<IRepositoryObjectSample>(this.currentInformation);
	}

	@Override
	public synchronized StandinSnapshot openSnapshot(final IRepositoryPropertySetSample snapshotID) throws EXNotReproducibleSnapshot {
		if (!RepositorySamples.isEqual(snapshotID, this.currentSnapshotID)) {
			throw new EXNotReproducibleSnapshot("Snapshot " + snapshotID + " cannot be opened: the current snapshot is " + this.currentSnapshotID);
		}
		return new StandinSnapshot(this, this.currentData, this.currentInformation);
	}

	/** Opens the current snapshot. */
	public synchronized StandinSnapshot openCurrentSnapshot() {
		return new StandinSnapshot(this, this.currentData, this.currentInformation);
	}

	@Override
	public FileArchive getFileArchive() {
		return this.fileArchive;
	}

	/** The writable workspace: its transaction manager applies RSAComplexGenericModification and the delete-object action (see StandinTransaction). */
	@Override
	public IRepositoryWorkspaceRW getWorkspace() {
		return this.workspace;
	}

	@Override
	public ILocksAndPermissionsManagerDeprecated getLocksAndPermissionsManagerDeprecated() {
		return this.locksAndPermissionsManager;
	}

	StandinLocksAndPermissionsManager getLockTable() {
		return this.locksAndPermissionsManager;
	}

	// --- snapshots

	/** The data of the current snapshot (not to be changed: modify a copy() and commit it). */
	synchronized StandinData getCurrentData() {
		return this.currentData;
	}

	/** The data of the snapshot with the ID; only the current snapshot's. */
	synchronized StandinData getDataOfSnapshot(final IRepositoryPropertySetSample snapshotID) throws EXNotReproducibleSnapshot {
		if (!RepositorySamples.isEqual(snapshotID, this.currentSnapshotID)) {
			throw new EXNotReproducibleSnapshot("Snapshot " + snapshotID + " is not the current snapshot " + this.currentSnapshotID);
		}
		return this.currentData;
	}

	/** Makes the data (not to be changed any more) the data of a new current snapshot and tells the listeners. */
	void commit(final StandinData data) {
		commit(getCurrentData(), data);
	}

	/** As commit(data) when base is still the current data (the data a transaction started from); false (nothing done) otherwise. */
	boolean commit(final StandinData base, final StandinData data) {
		final IRepositoryObjectSample information;
		synchronized (this) {
			if (this.currentData != base) {
				return false;
			}
			setCurrent(data, this.currentNumber + 1);
			information = this.currentInformation;
		}
		this.listenerManager.callListeners(listener -> listener.repositoryNewCurrentSnapshot(information));
		this.listenerManager.callListeners(listener -> listener.repositorySnapshotListModified());
		return true;
	}

	private void setCurrent(final StandinData data, final long number) {
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> samples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		samples.put(TypeModelBuilder.SNAPSHOT_NUMBER_PROPERTY_TYPE_ID, new RepositoryPropertySample(RDTCounter64Bit.getInstance().createData(Long.valueOf(number))));
		this.currentData = data;
		this.currentNumber = number;
		this.currentInformation = new RepositoryObjectSample(this.typeManager.getSnapshotObjectType(), null, samples);
		this.currentSnapshotID = RepositorySamples.getSnapshotID(this.currentInformation, this.typeManager);
	}

	// --- model files

	/**
	 * Adds the objects and relations of the model file to the current data and commits them as one new snapshot.
	 * Properties a line does not give get the default value (see GenericModificationTypeManager); every value is
	 * checked with its data type's snapAndCheckData. Object IDs must be new (among the objects whose type has the same
	 * ID attribute set type); a parent (by ID text, see {@link StandinSnapshot#findObjectByID}; none: the root object)
	 * must have an attribute set type that takes children of the object's type; relations must relate objects of the
	 * roles' types, not exist yet and keep the roles' maximum cardinality. Nothing is committed when a line fails.
	 */
	public void loadModel(final ModelFile modelFile) throws EXModelFileInvalid {
		final StandinData data = getCurrentData().copy();
		final IGenericModificationTypeManager genericModificationTypeManager = GenericModificationTypeManager.getGenericModificationTypeManager(this.typeManager);
		final Map<ModelFile.ObjectEntry, StandinObjectData> madeObjects = new LinkedHashMap<ModelFile.ObjectEntry, StandinObjectData>();
		for (final ModelFile.ObjectEntry entry : modelFile.getObjects()) {
			final StandinObjectType objectType = entry.getObjectType();
			for (final StandinObjectData existing : data.findObjects(entry.getObjectID())) {
				if (existing.type.getIDAttributeSetType().getDeclaration() == objectType.getIDAttributeSetType().getDeclaration()) {
					throw new EXModelFileInvalid(entry.getLineNumber(), describe(existing) + " exists already");
				}
			}
			final StandinObjectData object = data.addObject(objectType);
			object.categoryID = entry.getCategoryID() == null ? null : entry.getCategoryID().toCanonicalString();
			for (final IRepositoryAttributeSetType attributeSetType : objectType.getAttributeSetTypes()) {
				for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
					IRepositoryData value = entry.getValues().get(propertyType);
					if (value == null) {
						value = genericModificationTypeManager.getGenericModificationPropertyType(propertyType).getDefaultValue();
					}
					try {
						propertyType.getDataType().snapAndCheckData(value, propertyType.getDataTypeParameters());
					} catch (final DataValidationException e) {
						throw new EXModelFileInvalid(entry.getLineNumber(), "the value of property '" + ((StandinPropertyType) propertyType).getShortName() + "' of "
								+ objectType.getShortName() + " " + entry.getIDText() + " is invalid (" + e.getClass().getSimpleName() + (e.getMessage() == null ? "" : ": " + e.getMessage()) + ")");
					}
					object.values.put(propertyType.getRepositoryPropertyTypeID().toCanonicalString(), value);
				}
			}
			data.changed();
			madeObjects.put(entry, object);
		}
		for (final Map.Entry<ModelFile.ObjectEntry, StandinObjectData> made : madeObjects.entrySet()) {
			placeObject(data, made.getValue(), made.getKey().getParentIDText(), made.getKey().getLineNumber());
		}
		data.changed();
		for (final ModelFile.RelationEntry entry : modelFile.getRelations()) {
			addRelation(data, entry);
		}
		commit(data);
	}

	private static void placeObject(final StandinData data, final StandinObjectData object, final String parentIDText, final int lineNumber) throws EXModelFileInvalid {
		final StandinObjectData parent = parentIDText == null ? data.getObject(data.rootNumber) : findObject(data, parentIDText, lineNumber);
		IRepositoryAttributeSetType parentAttributeSetType = null;
		for (final IRepositoryAttributeSetType attributeSetType : parent.type.getAttributeSetTypes()) {
			for (final IRepositoryObjectType childObjectType : attributeSetType.getChildObjectTypes()) {
				if (parentAttributeSetType == null && childObjectType.isSuperTypeOf(object.type)) {
					parentAttributeSetType = attributeSetType;
				}
			}
		}
		if (parentAttributeSetType == null) {
			throw new EXModelFileInvalid(lineNumber, describe(object) + " cannot be a child of " + (parentIDText == null ? "the root object" : describe(parent)));
		}
		for (StandinObjectData ancestor = parent; ancestor != null; ancestor = ancestor.parentNumber < 0 ? null : data.getObject(ancestor.parentNumber)) {
			if (ancestor == object) {
				throw new EXModelFileInvalid(lineNumber, describe(object) + " cannot be a child of " + describe(parent) + ": the parents would make a cycle");
			}
		}
		object.parentNumber = parent.number;
		object.parentAttributeSetTypeID = parentAttributeSetType.getRepositoryAttributeSetTypeID().toCanonicalString();
	}

	private static void addRelation(final StandinData data, final ModelFile.RelationEntry entry) throws EXModelFileInvalid {
		final StandinRelationType relationType = entry.getRelationType();
		final Map<String, Long> objectNumbers = new LinkedHashMap<String, Long>();
		int index = 0;
		for (final ICrossLinkRepositoryRelationContributionType role : relationType.getAllRelationContributionTypes()) {
			final StandinObjectData object = findObject(data, entry.getIDTexts().get(index++), entry.getLineNumber());
			if (!role.getRelatedObjectType().isSuperTypeOf(object.type)) {
				throw new EXModelFileInvalid(entry.getLineNumber(), describe(object) + " cannot take role " + role.getRepositoryRelationContributionRoleID().toCanonicalString()
						+ " of relation type '" + relationType.getShortName() + "' (it relates objects of type " + describe(role.getRelatedObjectType()) + ")");
			}
			final String roleID = role.getRepositoryRelationContributionRoleID().toCanonicalString();
			final RepositoryRelationContributionTypeCardinality cardinality = role.getCardinality();
			int count = 0;
			for (final StandinRelationData relation : data.relations) {
				if (relation.type == relationType && Long.valueOf(object.number).equals(relation.objectNumbers.get(roleID))) {
					count++;
				}
			}
			if (!cardinality.isMaximumInfinite() && count >= cardinality.getMaximum()) {
				throw new EXModelFileInvalid(entry.getLineNumber(), describe(object) + " has role " + roleID + " in " + count + " relation(s) of type '" + relationType.getShortName()
						+ "' already (cardinality " + cardinality + ")");
			}
			objectNumbers.put(roleID, Long.valueOf(object.number));
		}
		for (final StandinRelationData relation : data.relations) {
			if (relation.type == relationType && relation.objectNumbers.equals(objectNumbers)) {
				throw new EXModelFileInvalid(entry.getLineNumber(), "the relation exists already");
			}
		}
		data.relations.add(new StandinRelationData(relationType, objectNumbers));
	}

	private static StandinObjectData findObject(final StandinData data, final String idText, final int lineNumber) throws EXModelFileInvalid {
		final List<StandinObjectData> found = data.findObjectsByIDText(idText);
		if (found.size() != 1) {
			throw new EXModelFileInvalid(lineNumber, found.isEmpty() ? "no object has the ID " + idText : "several objects have the ID " + idText);
		}
		return found.get(0);
	}

	private static String describe(final IRepositoryObjectType objectType) {
		final String shortName = ((StandinObjectType) objectType).getShortName();
		return shortName != null ? shortName : objectType.toString();
	}

	private static String describe(final StandinObjectData object) {
		return object.type.getShortName() + " " + StandinData.getIDText(object);
	}
}
