// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin.imports;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.ISetRW_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.tuples.ThreeTuple;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.ILockDeprecated;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.exceptions.EXPropertyValidation;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.IMessageSet;
import com.velrevia.repository.interFace.exceptions.MessageSet;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;
import com.velrevia.repository.interFace.implementation.workspace.IRepositoryWorkspaceRW;
import com.velrevia.repository.interFace.importexport.exceptions.EXDifferentPropertyValues;
import com.velrevia.repository.interFace.importexport.exceptions.EXMergeTargetNotSet;
import com.velrevia.repository.interFace.importexport.exceptions.EXMissingObject;
import com.velrevia.repository.interFace.importexport.exceptions.EXMissingParent;
import com.velrevia.repository.interFace.importexport.exceptions.EXParentNotImported;
import com.velrevia.repository.interFace.importexport.imporT.IRepositoryMessageDisplay;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ImportJobHelper;
import com.velrevia.repository.interFace.importexport.imporT.importjob.RelationSampleWithObjectTypes;
import com.velrevia.repository.interFace.importexport.imporT.importjob.RelationSampleWithRelationCreationRequests;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IImportJobChangeListener;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelation;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportJob;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXMissingCrossLinkTarget;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectIDPropertyAlreadyInUse;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.genericmodifications.interFace.transactions.RSAComplexGenericModification;
import com.velrevia.repository.lib.high.genericmodifications.interFace.transactions.RepositoryObjectSampleWithParentObjectReference;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectSample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySetSample;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;
import com.velrevia.repository.standin.ModelFile;
import com.velrevia.repository.standin.StandinObject;
import com.velrevia.repository.standin.StandinObjectType;
import com.velrevia.repository.standin.StandinPropertyType;
import com.velrevia.repository.standin.StandinRelationType;
import com.velrevia.repository.standin.StandinRepository;
import com.velrevia.repository.standin.StandinSnapshot;

/**
 * An import job read from a model file against the current snapshot of a stand-in repository. Objects match
 * existing objects by object ID; an ID a relation line names that no object line gives is a context object.
 * isExecutable checks the job against a snapshot; execute applies it as one transaction (an RSAComplexGenericModification):
 * objects in mode 1 are created (parents first), objects in mode 2 get their to-be values and categories, and the
 * imported relations (import flag set) and the requested relations are created where they do not exist yet.
 */
public final class StandinImportJob implements IImportJob {

	private final StandinRepository repository;
	private final List<StandinImportedObject> objects = new ArrayList<StandinImportedObject>();
	private final Map<String, StandinImportedRelationType> relationTypes = new LinkedHashMap<String, StandinImportedRelationType>();
	private final MessageSet interpretationMessages = new MessageSet();
	private MessageSet lockMessages = new MessageSet();
	private final List<ILockDeprecated> locks = new ArrayList<ILockDeprecated>();
	private final ListenerManager<IImportJobChangeListener> listeners = new ListenerManager<IImportJobChangeListener>();
	/** the top objects whose parent the model file names but that neither the file nor the repository holds */
	private final List<StandinImportedObject> objectsWithMissingParent = new ArrayList<StandinImportedObject>();

	public StandinImportJob(final StandinRepository repository, final ModelFile modelFile) {
		this.repository = repository;
		final StandinSnapshot snapshot = repository.openCurrentSnapshot();
		final Map<String, StandinImportedObject> byIDText = new LinkedHashMap<String, StandinImportedObject>();
		for (final ModelFile.ObjectEntry entry : modelFile.getObjects()) {
			final StandinImportedObject object = new StandinImportedObject(this, entry, findMatchingObject(snapshot, entry.getObjectType(), entry.getObjectID()));
			this.objects.add(object);
			byIDText.putIfAbsent(entry.getIDText(), object);
		}
		for (final StandinImportedObject object : this.objects) {
			final String parentIDText = object.getParentIDText();
			if (parentIDText == null) {
				object.setImportTarget(reference(snapshot.getRepositoryRootObject()));
			} else if (byIDText.containsKey(parentIDText)) {
				object.setParent(byIDText.get(parentIDText));
			} else if (snapshot.findObjectByID(parentIDText) != null) {
				object.setImportTarget(reference(snapshot.findObjectByID(parentIDText)));
			} else {
				this.objectsWithMissingParent.add(object);
			}
		}
		final Map<String, StandinContextObject> contextObjects = new LinkedHashMap<String, StandinContextObject>();
		for (final ModelFile.RelationEntry entry : modelFile.getRelations()) {
			final StandinRelationType relationType = entry.getRelationType();
			final StandinImportedRelationType.Relation relation = getOrAddRelationType(relationType.getRepositoryRelationTypeID()).addRelation();
			int index = 0;
			for (final ICrossLinkRepositoryRelationContributionType role : relationType.getAllRelationContributionTypes()) {
				final String idText = entry.getIDTexts().get(index++);
				final StandinImportedObject imported = byIDText.get(idText);
				final IObject object;
				if (imported != null && role.getRelatedObjectType().isSuperTypeOf(imported.getObjectType().getObjectType())) {
					object = imported;
				} else {
					final StandinObjectType roleObjectType = (StandinObjectType) role.getRelatedObjectType();
					object = contextObjects.computeIfAbsent(roleObjectType.getRepositoryObjectTypeID().toCanonicalString() + " " + idText,
							key -> contextObject(snapshot, roleObjectType, idText));
				}
				relation.addRelatedObject(role.getRepositoryRelationContributionRoleID(), object);
			}
		}
	}

	private static StandinContextObject contextObject(final StandinSnapshot snapshot, final StandinObjectType objectType, final String idText) {
		final StandinPropertyType idPropertyType = (StandinPropertyType) objectType.getIDAttributeSetType().getPropertyTypes().iterator().next();
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> samples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		samples.put(idPropertyType.getRepositoryPropertyTypeID(), new RepositoryPropertySample(idPropertyType.getDataType().createDataFromString(idText)));
		final IRepositoryPropertySetSample objectID = new RepositoryPropertySetSample(samples);
		return new StandinContextObject(objectType, objectID, findMatchingObject(snapshot, objectType, objectID));
	}

	private static IRepositoryObjectReference findMatchingObject(final IRepositorySnapshotRO snapshot, final StandinObjectType objectType,
			final IRepositoryPropertySetSample objectID) {
		final IRepositoryObject found;
		try {
			found = snapshot.findRepositoryObject(objectType, objectID);
		} catch (final EXNotReproducibleSnapshot e) {
			return null;
		}
		return found == null ? null : reference(found);
	}

	private static IRepositoryObjectReference reference(final IRepositoryObject object) {
		return new RepositoryObjectReference(object.getObjectType().getRepositoryObjectTypeID(), ((StandinObject) object).getObjectID());
	}

	StandinImportedRelationType getOrAddRelationType(final IRepositoryRelationTypeID relationTypeID) {
		return this.relationTypes.computeIfAbsent(relationTypeID.toCanonicalString(),
				key -> new StandinImportedRelationType(this, this.repository.getTypeManager().getCrossLinkRelationType(relationTypeID)));
	}

	/** Tells the listeners; the first EXNotReproducibleSnapshot a listener throws is thrown after all were told. */
	void fireChanged() throws EXNotReproducibleSnapshot {
		final EXNotReproducibleSnapshot[] thrown = new EXNotReproducibleSnapshot[1];
		this.listeners.callListeners(listener -> {
			try {
				listener.importJobChanged();
			} catch (final EXNotReproducibleSnapshot e) {
				if (thrown[0] == null) {
					thrown[0] = e;
				}
			}
		});
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}

	/** The imported objects in the order of the model file. */
	public List<IImportedObject> getImportedObjects() {
		return Collections.<IImportedObject> unmodifiableList(this.objects);
	}

	/** The imported object with the ID (as the model file gives it); null when there is none. */
	public IImportedObject findImportedObject(final String idText) {
		for (final StandinImportedObject object : this.objects) {
			if (object.getIDText().equals(idText)) {
				return object;
			}
		}
		return null;
	}

	@Override
	public void addChangeListener(final ListenerKey key, final IImportJobChangeListener listener) {
		this.listeners.addListener(key, listener);
	}

	@Override
	public void removeChangeListener(final ListenerKey key) {
		this.listeners.removeListener(key);
	}

	@Override
	public StandinImportedRelationType getCrossLinkRelationType(final IRepositoryRelationTypeID relationTypeID) {
		return this.relationTypes.get(relationTypeID.toCanonicalString());
	}

	/** None: the model file reader refuses what the stand-in could not interpret. */
	@Override
	public IMessageSet getInterpretationMessages() {
		return this.interpretationMessages;
	}

	@Override
	public IMessageSet getLockMessages() {
		return this.lockMessages;
	}

	/** Tries to get (for the snapshot's holder) the lock for modifying each object to merge; the denials become the lock messages. */
	@Override
	public void updateLocks(final IRepositorySnapshotRO snapshot) throws EXNotReproducibleSnapshot {
		releaseLocks();
		final MessageSet messages = new MessageSet();
		for (final StandinImportedObject object : this.objects) {
			if (object.getImportFlag() && object.getImportMode() == 2 && object.getMatchingObject() != null) {
				try {
					this.locks.add(this.repository.getLocksAndPermissionsManagerDeprecated().getLockForModifyCockpitData(
							RepositoryReferences.getObjectFromReference(object.getMatchingObject(), snapshot)));
				} catch (final EXLockDenied e) {
					messages.add(e);
				} catch (final EXObjectReferenceCannotBeResolved e) {
					// reported by isExecutable
				}
			}
		}
		this.lockMessages = messages;
	}

	private void releaseLocks() {
		for (final ILockDeprecated lock : this.locks) {
			lock.release();
		}
		this.locks.clear();
	}

	/** Releases the locks and tells the listeners that the job is gone. */
	public void dispose() {
		releaseLocks();
		this.listeners.dispose();
	}

	/**
	 * Executable when no message (nor lock message) is an error. The errors: objects to merge without merge target
	 * (or whose target is gone), objects to create whose object ID is in use, whose parent is not imported or cannot
	 * be found, values the data types refuse. The warnings: imported values of objects to merge that differ from the
	 * repository's, and imported relations and requests with objects that are not imported or not matched (they are
	 * not created).
	 */
	@Override
	public Tuple<Boolean, IMessageSet> isExecutable(final IRepositorySnapshotRO snapshot) throws EXNotReproducibleSnapshot {
		final MessageSet messages = new MessageSet();
		for (final StandinImportedObject object : this.objects) {
			if (object.getImportFlag()) {
				checkObject(object, snapshot, messages);
			}
		}
		for (final StandinImportedRelationType relationType : this.relationTypes.values()) {
			for (final ICrossLinkRelation relation : relationType.getRelations()) {
				if (relation.getImportFlag()) {
					messages.addAll(ImportJobHelper.getRelationSampleForImportedRelation(relation).getT2());
				}
			}
			messages.addAll(ImportJobHelper.getRelationSamplesForCreationAndDeletionRequests(relationType, this, snapshot).getComponent3());
		}
		final boolean executable = !hasError(messages) && !hasError(this.lockMessages);
		return new Tuple<Boolean, IMessageSet>(Boolean.valueOf(executable), messages);
	}

	private static boolean hasError(final IMessageSet messages) {
		for (final RepositoryAccessException message : messages.getMessages()) {
			if (message.getExceptionLevel() == ExceptionLevel.EXCEPTION) {
				return true;
			}
		}
		return false;
	}

	private void checkObject(final StandinImportedObject object, final IRepositorySnapshotRO snapshot, final MessageSet messages) throws EXNotReproducibleSnapshot {
		final IRepositoryObjectReference importReference = new RepositoryObjectReference(object.getObjectType().getObjectType().getRepositoryObjectTypeID(), object.getObjectID());
		if (object.getImportMode() == 2) {
			if (object.getMatchingObject() == null) {
				messages.add(new EXMergeTargetNotSet(importReference));
				return;
			}
			if (!exists(object.getMatchingObject(), snapshot)) {
				messages.add(new EXMissingObject(object.getMatchingObject()));
				return;
			}
			for (final IProperty property : object.getProperties()) {
				final StandinImportedProperty standinProperty = (StandinImportedProperty) property;
				final IRepositoryPropertyReference propertyReference = new RepositoryPropertyReference(object.getMatchingObject(),
						property.getRepositoryPropertyType().getRepositoryPropertyTypeID());
				if (property.getToBeValue() != null) {
					checkValue(standinProperty, property.getToBeValue(), propertyReference, messages);
				} else if (standinProperty.isGiven()) {
					final IRepositoryData current;
					try {
						current = RepositoryReferences.getPropertyFromReference(propertyReference, snapshot).getValue();
					} catch (final EXObjectReferenceCannotBeResolved e) {
						throw new IllegalStateException("the merge target exists", e);
					}
					if (!property.getRepositoryPropertyType().getDataType().getEqualComparator().isEqual(snapped(standinProperty.getRepositoryPropertyType(), property.getImportedValue()), current)) {
						messages.add(new EXDifferentPropertyValues(propertyReference, current));
					}
				}
			}
			return;
		}
		final IRepositoryObject existing = snapshot.findRepositoryObject(object.getObjectType().getObjectType(), object.getObjectID());
		if (existing != null) {
			final StandinPropertyType idPropertyType = (StandinPropertyType) ((StandinObjectType) object.getObjectType().getObjectType()).getIDAttributeSetType().getPropertyTypes().iterator().next();
			messages.add(new EXObjectIDPropertyAlreadyInUse(new RepositoryPropertyReference(importReference, idPropertyType.getRepositoryPropertyTypeID()), sample(existing)));
		}
		if (object.getParent() != null) {
			if (!object.getParent().getImportFlag()) {
				messages.add(new EXParentNotImported(importReference));
			}
		} else if (object.getImportTarget() == null || !exists(object.getImportTarget(), snapshot)) {
			messages.add(new EXMissingParent(importReference));
		}
		for (final IProperty property : object.getProperties()) {
			final IRepositoryData value = property.getToBeValue() != null ? property.getToBeValue() : property.getImportedValue();
			checkValue((StandinImportedProperty) property, value, new RepositoryPropertyReference(importReference, property.getRepositoryPropertyType().getRepositoryPropertyTypeID()),
					messages);
		}
	}

	private static boolean exists(final IRepositoryObjectReference objectReference, final IRepositorySnapshotRO snapshot) throws EXNotReproducibleSnapshot {
		try {
			RepositoryReferences.getObjectFromReference(objectReference, snapshot);
			return true;
		} catch (final EXObjectReferenceCannotBeResolved e) {
			return false;
		}
	}

	private static void checkValue(final StandinImportedProperty property, final IRepositoryData value, final IRepositoryPropertyReference propertyReference,
			final MessageSet messages) {
		try {
			property.getRepositoryPropertyType().getDataType().snapAndCheckData(copy(property.getRepositoryPropertyType(), value),
					property.getRepositoryPropertyType().getDataTypeParameters());
		} catch (final DataValidationException e) {
			messages.add(new EXPropertyValidation(propertyReference, e));
		}
	}

	/** A copy of the data (checking snaps the data it checks). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static IRepositoryData copy(final StandinPropertyType propertyType, final IRepositoryData value) {
		final AbstractRepositoryDataType dataType = propertyType.getDataType();
		return dataType.createData(dataType.dataToValue(value));
	}

	private static IRepositoryData snapped(final StandinPropertyType propertyType, final IRepositoryData value) {
		final IRepositoryData copy = copy(propertyType, value);
		propertyType.getDataType().snapData(copy, propertyType.getDataTypeParameters());
		return copy;
	}

	private static RepositoryObjectSample sample(final IRepositoryObject object) throws EXNotReproducibleSnapshot {
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> samples = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);
		for (final IRepositoryAttributeSetType attributeSetType : object.getObjectType().getAttributeSetTypes()) {
			for (final IRepositoryPropertyType propertyType : attributeSetType.getPropertyTypes()) {
				samples.put(propertyType.getRepositoryPropertyTypeID(), new RepositoryPropertySample(object.getAttributeSet(attributeSetType).getProperty(propertyType).getValue()));
			}
		}
		return new RepositoryObjectSample(object.getObjectType(), object.getObjectTypeCategory() == null ? null : object.getObjectTypeCategory().getObjectTypeCategoryID(), samples);
	}

	/**
	 * Applies the job to the current snapshot as one transaction when it is executable there; otherwise (or when the
	 * transaction refuses the modification) shows the messages on the display and changes nothing. True when applied.
	 */
	public boolean execute(final IRepositoryMessageDisplay display) throws EXNotReproducibleSnapshot {
		final StandinSnapshot snapshot = this.repository.openCurrentSnapshot();
		final Tuple<Boolean, IMessageSet> executable = isExecutable(snapshot);
		if (!executable.getT1().booleanValue()) {
			final MessageSet messages = new MessageSet();
			messages.addAll(executable.getT2());
			messages.addAll(this.lockMessages);
			display.displayRepositoryMessages(messages);
			return false;
		}
		final RSAComplexGenericModification modification = createModification(snapshot);
		try {
			((IRepositoryWorkspaceRW) this.repository.getWorkspace()).getTransactionManager().executeAsTransaction(modification);
		} catch (final RepositoryAccessException e) {
			final MessageSet messages = new MessageSet();
			messages.add(e);
			display.displayRepositoryMessages(messages);
			return false;
		}
		releaseLocks();
		return true;
	}

	private RSAComplexGenericModification createModification(final IRepositorySnapshotRO snapshot) throws EXNotReproducibleSnapshot {
		final ArrayList_<RepositoryObjectSampleWithParentObjectReference> objectsToCreate = new ArrayList_<RepositoryObjectSampleWithParentObjectReference>();
		final List<Tuple<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID>> categoriesToChange = new ArrayList<Tuple<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID>>();
		final IMapRW_<IRepositoryPropertyReference, IRepositoryPropertySample> propertiesToModify = new HashMap_<IRepositoryPropertyReference, IRepositoryPropertySample>(
				IRepositoryPropertyReference.REFERENCES_EQUAL_PROPERTY_HASHER);
		for (final StandinImportedObject object : this.objects) {
			if (object.getParent() == null) {
				addModifications(object, snapshot, objectsToCreate, categoriesToChange, propertiesToModify);
			}
		}
		final ISetRW_<ICrossLinkRepositoryRelationSample> relationsToCreate = new HashSet_<ICrossLinkRepositoryRelationSample>(ICrossLinkRepositoryRelationSample.REPRESENTS_EQUAL_RELATIONS_HASHER);
		for (final StandinImportedRelationType relationType : this.relationTypes.values()) {
			for (final ICrossLinkRelation relation : relationType.getRelations()) {
				if (relation.getImportFlag()) {
					final Tuple<RelationSampleWithObjectTypes, IMessageSet> sample = ImportJobHelper.getRelationSampleForImportedRelation(relation);
					if (sample.getT2().isEmpty()) {
						addIfNew(sample.getT1(), snapshot, relationsToCreate);
					}
				}
			}
			final ThreeTuple<ISet_<RelationSampleWithRelationCreationRequests>, ISet_<RelationSampleWithObjectTypes>, IMessageSet> requests = ImportJobHelper
					.getRelationSamplesForCreationAndDeletionRequests(relationType, this, snapshot);
			for (final RelationSampleWithRelationCreationRequests request : requests.getComponent1()) {
				addIfNew(request, snapshot, relationsToCreate);
			}
		}
		return new RSAComplexGenericModification(null, null, objectsToCreate, relationsToCreate, categoriesToChange, propertiesToModify, null, null);
	}

	/** The modifications of the object and (after it: parents are created first) of its imported children. */
	private void addModifications(final StandinImportedObject object, final IRepositorySnapshotRO snapshot,
			final ArrayList_<RepositoryObjectSampleWithParentObjectReference> objectsToCreate, final List<Tuple<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID>> categoriesToChange,
			final IMapRW_<IRepositoryPropertyReference, IRepositoryPropertySample> propertiesToModify) throws EXNotReproducibleSnapshot {
		if (!object.getImportFlag()) {
			return;
		}
		if (object.getImportMode() == 1) {
			final IRepositoryObjectReference parentReference;
			try {
				parentReference = object.getParent() != null ? ImportJobHelper.getObjectReference(object.getParent()) : object.getImportTarget();
			} catch (final ImportJobHelper.RelatedObjectNotMatched e) {
				throw new IllegalStateException("an executable job has no unmatched parent", e);
			}
			objectsToCreate.add(new RepositoryObjectSampleWithParentObjectReference(ImportJobHelper.getObjectSample(object, snapshot), parentReference));
		} else {
			for (final IProperty property : object.getProperties()) {
				if (property.getToBeValue() != null) {
					propertiesToModify.put(new RepositoryPropertyReference(object.getMatchingObject(), property.getRepositoryPropertyType().getRepositoryPropertyTypeID()),
							new RepositoryPropertySample(property.getToBeValue()));
				}
			}
			if (object.isToBeRepositoryObjectTypeCategoryChanged()) {
				categoriesToChange.add(new Tuple<IRepositoryObjectReference, IRepositoryObjectTypeCategoryID>(object.getMatchingObject(), object.getToBeRepositoryObjectTypeCategory()));
			}
		}
		for (final IImportedObject child : object.getChildren()) {
			addModifications((StandinImportedObject) child, snapshot, objectsToCreate, categoriesToChange, propertiesToModify);
		}
	}

	private static void addIfNew(final ICrossLinkRepositoryRelationSample sample, final IRepositorySnapshotRO snapshot, final ISetRW_<ICrossLinkRepositoryRelationSample> relationsToCreate)
			throws EXNotReproducibleSnapshot {
		try {
			if (RepositoryReferences.getAllRelationsFromReference(new CrossLinkRepositoryRelationReference(sample.getRelationTypeID(), sample.getRoleID2ObjectIDMap()), snapshot).hasNext()) {
				return;
			}
		} catch (final EXMissingCrossLinkTarget e) {
			// an object is created by the job: the relation is new
		}
		relationsToCreate.add(sample);
	}
}
