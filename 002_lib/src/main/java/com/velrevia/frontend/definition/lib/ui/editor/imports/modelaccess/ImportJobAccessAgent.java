/*
 * Gives an import editor read and write access to one import job, checked against a read-only
 * repository snapshot. Editor callers pass untyped elements or reference objects; each method
 * casts them to import-job types and then reads or sets import modes, import flags, to-be property
 * values, to-be object type categories and relation import state. To-be values that are unset are
 * filled in through ImportJobHelper using the snapshot. Snapshot failures of type
 * EXNotReproducibleSnapshot are rethrown as the editor's EEXNotReproducibleSnapshot. The agent
 * also owns a pair of message storages for the job, which dispose() releases.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.FrontendRepositoryProperties;
import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.frontend.definition.lib.ui.editor.general.modelaccess.RepositoryAccessAgent;
import com.velrevia.frontend.definition.lib.ui.editor.general.references.ContentReferenceAccessType;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobObjectTypeCategoryReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobPropertyReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobRelationReference;
import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.tuples.ThreeTuple;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.lib.ui.editor.exception.EEXDataValidation;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.file.IRepositoryFileID;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategory;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.exceptions.IMessageSet;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ImportJobHelper;
import com.velrevia.repository.interFace.importexport.imporT.importjob.RelationSampleWithObjectTypes;
import com.velrevia.repository.interFace.importexport.imporT.importjob.RelationSampleWithRelationCreationRequests;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IImportJobChangeListener;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IImportedObjectRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IRelationRelatedRequestRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelation;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationContributionTypeForImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationType;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportJob;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.RelationRelatedRequest;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.EXInvalidObjectTypeCategoryID;
import com.velrevia.repository.lib.high.implementation.filearchive.FileResourceForFileInFileArchive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class ImportJobAccessAgent {

	/**
	 * The job that every setter in this class writes to, and the source of its change events and
	 * relation types.
	 */
	private final IImportJob importJob;
	/**
	 * Read-only snapshot used to look up the type manager, object type categories and the
	 * effective values of unset to-be data.
	 */
	private final IRepositorySnapshotRO repositorySnapshot;
	/**
	 * Message storage for the job and snapshot; the editor storage is built on top of it.
	 */
	private final MessageStorage repositoryMessageStorage;
	private final EditorMessageStorage editorMessageStorage;

	/**
	 * The repository storage must be created first, because the editor storage constructor takes
	 * it together with the reference interpreter.
	 */
	public ImportJobAccessAgent(final IRepositorySnapshotRO repositorySnapshotRO, final IImportJob importJob, final ImportJobReferenceInterpreter contentReferenceInterpreter) {
		this.importJob = importJob;
		this.repositorySnapshot = repositorySnapshotRO;
		this.repositoryMessageStorage = new MessageStorage(importJob, repositorySnapshotRO);
		this.editorMessageStorage = new EditorMessageStorage(this.repositoryMessageStorage, contentReferenceInterpreter);
	}

	/**
	 * Only the editor message storage is disposed here; the repository storage and the job are
	 * left to their owners.
	 */
	public void dispose() {
		this.editorMessageStorage.dispose();
	}

	private IRepositoryTypeManagerRO getTypeManager() {
		return repositorySnapshot.getTypeManager();
	}

	/**
	 * Listeners are registered directly on the import job, so they get the job's own change
	 * events, keyed by the given key for later removal.
	 */
	public void addChangeListener(ListenerKey key, IImportJobChangeListener listener) {
		importJob.addChangeListener(key, listener);
	}

	public void removeChangeListener(ListenerKey key) {
		importJob.removeChangeListener(key);
	}

	/**
	 * The element must be an IImportedObject, or the cast throws ClassCastException.
	 */
	public int getImportMode(Object element) {
		IImportedObject importedObject = (IImportedObject) element;
		return importedObject.getImportMode();
	}

	/**
	 * Applies the mode to the object and, for modes 1 and 2, recursively to its children through
	 * the private overload below.
	 */
	public void setImportMode(Object object, int mode) throws EEXNotReproducibleSnapshot {
		IImportedObject importedObject = (IImportedObject) object;
		List<IImportedObjectRO> changedObjects = new ArrayList<IImportedObjectRO>();
		setImportMode(changedObjects, importedObject, mode);
	}

	public boolean getImportFlag(Object object) {
		IImportedObject importedObject = (IImportedObject) object;
		return importedObject.getImportFlag();
	}

	/**
	 * Sets the flag only on this object; unlike setImportMode, nothing is passed on to children.
	 */
	public void setImportFlag(Object object, boolean imported) throws EEXNotReproducibleSnapshot {
		IImportedObject importedObject = (IImportedObject) object;
		try {
			importedObject.setImportFlag(imported);
		} catch (EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}
	}

	/**
	 * Builds a new stream resource for the file on each call, using the type manager of the
	 * snapshot's repository interface.
	 */
	public IStreamResource getFileFromImportJob(IRepositoryFileID importedFileID) {
		return new FileResourceForFileInFileArchive(importedFileID, repositorySnapshot.getRepositoryInterface().getTypeManager());
	}

	/**
	 * Turns an editor value into repository data through the property's frontend data type, stores
	 * it as the property's to-be value and then calls validate.
	 */
	public void setPropertyValue(Object propertyReference, Object newValue) throws EEXNotReproducibleSnapshot, JvmExternalResourceInteractionException, EEXRepositoryAccessException {

		ImportJobPropertyReference reference = (ImportJobPropertyReference) propertyReference;

		IProperty property = reference.getProperty();
		IRepositoryPropertyType repositoryPropertyType = property.getRepositoryPropertyType();

		// The frontend context pairs the frontend data type and the repository data type with
		// their parameters for this property type.
		FrontendRepositoryProperties.FrontendRepositoryPropertyContext propertyContext = FrontendRepositoryProperties.getPropertyContext(repositoryPropertyType, getTypeManager().getRepositoryInterface());

		IRepositoryPropertySample propertySample = propertyContext.getFrontendDataType().getPropertySampleForEditorValue(newValue, repositoryPropertyType, propertyContext.getFrontendDataTypeParameters());
		// snapData runs before the value is stored, so if it throws, setToBeValue is never reached
		// and the property keeps its previous to-be value.
		propertyContext.getRepositoryDataType().snapData(propertySample.getValue(), propertyContext.getRepositoryDataTypeParameters());
		try {
			property.setToBeValue(propertySample.getValue());
		} catch (EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}

		validate(property);
	}

	/**
	 * Only TO_COMPARE references count as unmodified; every other access type reports the property
	 * as modified.
	 */
	public boolean propertyModified(Object reference) {
		ImportJobPropertyReference propertyReference = (ImportJobPropertyReference) reference;
		if (propertyReference.getReferenceType() == ContentReferenceAccessType.TO_COMPARE) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns the editor form of the property's to-be value, or of the effective value when no
	 * to-be value is set.
	 */
	public Object getModifiedPropertyValue(Object propertyReference) {
		Object returnVal = null;

		ImportJobPropertyReference reference = (ImportJobPropertyReference) propertyReference;

		IProperty property = reference.getProperty();
		IRepositoryPropertyType repositoryPropertyType = property.getRepositoryPropertyType();

		FrontendRepositoryProperties.FrontendRepositoryPropertyContext propertyContext = FrontendRepositoryProperties.getPropertyContext(repositoryPropertyType, getTypeManager().getRepositoryInterface());

		IRepositoryData toBeValue = property.getToBeValue();
		// With no explicit to-be value, ImportJobHelper derives the value from the property, the
		// import mode and the snapshot, so the editor still shows something to compare.
		if (toBeValue == null) {
			toBeValue = ImportJobHelper.determineEffectivePropertyValueIfToBeValueIsNullDependingOnImportMode(property, repositorySnapshot);
		}
		returnVal = propertyContext.getFrontendDataType().getCurrentValueAsEditorValue(toBeValue, propertyContext.getFrontendDataTypeParameters());

		return returnVal;
	}

	/**
	 * Resetting is the same as setting the given value; no separate undo state is kept.
	 */
	public void resetPropertyValue(Object reference, Object newValue) throws EEXNotReproducibleSnapshot, EEXRepositoryAccessException, JvmExternalResourceInteractionException {
		setPropertyValue(reference, newValue);
	}

	/**
	 * Same rule as propertyModified: only TO_COMPARE references are reported as unmodified.
	 */
	public boolean isObjectTypeCategoryModified(ImportJobObjectTypeCategoryReference objectTypeCategoryReference) {
		if (objectTypeCategoryReference.getReferenceType() == ContentReferenceAccessType.TO_COMPARE) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * For the default category key, categoryID stays null and null is stored as the to-be
	 * category. Any other key is wrapped as a category ID and must exist in the snapshot.
	 */
	public void setObjectTypeCategoryValue(ImportJobObjectTypeCategoryReference objectTypeCategoryReference, ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> key) throws EEXNotReproducibleSnapshot, EEXDataValidation {
		IImportedObject object = objectTypeCategoryReference.getObject();
		IRepositoryObjectTypeCategoryID categoryID = null;
		if (!RepositoryAccessAgent.isDefaultObjectTypeCategory(key)) {
			final ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> finalKey = key;
			// ad-hoc category ID built from the editor key
			categoryID = new IRepositoryObjectTypeCategoryID() {
				@Override
				public String toCanonicalString() {
					return finalKey.getKey();
				}
			};

			IRepositoryObjectTypeCategory objectTypeCategory = repositorySnapshot.getObjectTypeCategory(categoryID);
			// An unknown key throws EEXDataValidation before the object is touched, so an invalid
			// key never reaches the import job.
			if (objectTypeCategory == null) {
				throw new EEXDataValidation(new EXInvalidObjectTypeCategoryID(categoryID));
			}
		}

		try {
			object.setToBeRepositoryObjectTypeCategory(categoryID);
		} catch (EXNotReproducibleSnapshot eNRS) {
			throw new EEXNotReproducibleSnapshot(eNRS);
		}
	}

	/**
	 * Prefers the explicitly changed to-be category. Otherwise ImportJobHelper derives the
	 * effective category from the object and the snapshot.
	 */
	public ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> getModifiedObjectTypeCategoryValue(ImportJobObjectTypeCategoryReference objectTypeCategoryReference) {

		IImportedObject object = objectTypeCategoryReference.getObject();

		IRepositoryObjectTypeCategoryID categoryID;
		if (object.isToBeRepositoryObjectTypeCategoryChanged()) {
			categoryID = object.getToBeRepositoryObjectTypeCategory();
		} else {
			categoryID = ImportJobHelper.determineEffectiveObjectTypeCategoryValueIfToBeValueIsNotSet(object, repositorySnapshot);
		}

		// A null category ID maps to the default editor value. For example, a changed to-be
		// category of null gives the default key, not a key built from null.
		return (categoryID != null) ? new ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference>(objectTypeCategoryReference, categoryID.toCanonicalString()) : RepositoryAccessAgent.getDefaultObjectTypeCategoryAsEditorValue(objectTypeCategoryReference);
	}

	/**
	 * Resetting just sets the given key again and goes through the same existence check.
	 */
	public void resetObjectTypeCategoryValue(ImportJobObjectTypeCategoryReference objectTypeCategoryReference, ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> key) throws EEXDataValidation, EEXNotReproducibleSnapshot {
		setObjectTypeCategoryValue(objectTypeCategoryReference, key);
	}

	/**
	 * Marks a relation as wanted. Imported relations get their import flag set; a creation request
	 * gets a new request added to its contribution type.
	 */
	public void addNewRelation(ImportJobRelationReference relationRef) throws EEXNotReproducibleSnapshot {
		try {
			if (relationRef.isImportedRelation()) {
				assert relationRef.getRelationSetType() == ImportJobRelationReference.RelationSetType.MAY_CREATE_DEFAULT || relationRef.getRelationSetType() == ImportJobRelationReference.RelationSetType.MAY_CREATE_RECOMMENDED || relationRef.getRelationSetType() == ImportJobRelationReference.RelationSetType.MAY_DELETE;

				// Every relation grouped under this reference is flagged, so one editor action
				// covers all of them.
				for (Tuple<ICrossLinkRelation, IObject> importedRelation : relationRef.getRelationsAndRelatedObjects()) {
					importedRelation.getT1().setImportFlag(true);
				}
			} else if (relationRef.isRelationCreationRequest()) {
				// The request map holds one entry, from the role of the second contribution type
				// to the second object reference, keyed with the role-ID equality hasher.
				IMapRW_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference> map_role_object = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryObjectReference>(IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
				map_role_object.put(relationRef.getContributionType2().getRepositoryRelationContributionRoleID(), relationRef.getObjectReference2());
				RelationRelatedRequest relationCreationRequest = new RelationRelatedRequest(map_role_object);
				relationRef.getContributionType().addRelationCreationRequest(relationCreationRequest);
			} else {
				// Any other reference kind fails only when assertions are enabled; otherwise the
				// method returns without changes.
				assert false;
			}

		} catch (EXNotReproducibleSnapshot eNRS) {
			throw new EEXNotReproducibleSnapshot(eNRS);
		}
	}

	/**
	 * Reverses addNewRelation for imported relations. It clears their import flags and removes
	 * each listed creation request from the contribution type that holds it.
	 */
	public void addDeletedRelation(ImportJobRelationReference relationRef) throws EEXNotReproducibleSnapshot {
		try {
			if (relationRef.isImportedRelation()) {
				assert relationRef.getRelationSetType() == ImportJobRelationReference.RelationSetType.MAY_CREATE_DEFAULT || relationRef.getRelationSetType() == ImportJobRelationReference.RelationSetType.MAY_CREATE_RECOMMENDED || relationRef.getRelationSetType() == ImportJobRelationReference.RelationSetType.MAY_DELETE;

				for (Tuple<ICrossLinkRelation, IObject> importedRelation : relationRef.getRelationsAndRelatedObjects()) {
					importedRelation.getT1().setImportFlag(false);
				}

				// Each tuple pairs a request with its owning contribution type, so each request is
				// removed from the right owner.
				for (Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject> relationCreationRequest : relationRef.getRelationCreationRequests()) {
					relationCreationRequest.getT2().removeRelationCreationRequest(relationCreationRequest.getT1());
				}
			} else {
				assert false;
			}

		} catch (EXNotReproducibleSnapshot eNRS) {
			throw new EEXNotReproducibleSnapshot(eNRS);
		}
	}

	/**
	 * TO_COMPARE references are never validated; all others are passed to validate.
	 */
	public void refreshPropertyValue(Object property) throws EEXNotReproducibleSnapshot, EEXRepositoryAccessException {
		ImportJobPropertyReference propertyReference = (ImportJobPropertyReference) property;

		if (propertyReference.getReferenceType() != ContentReferenceAccessType.TO_COMPARE) {
			validate(propertyReference.getProperty());
		}
	}

	/**
	 * Builds a repository object sample for the imported object and asks the frontend type manager
	 * for its label.
	 */
	public String getLabelForImportedObject(Object element, PresentationContext presentationContext) {
		IImportedObject importedObject = (IImportedObject) element;

		IRepositoryObjectSample objectSample = ImportJobHelper.getObjectSample(importedObject, repositorySnapshot);

		IRepositoryTypeManagerRO repositoryTypeManager = getTypeManager();
		IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);

		// A null presentation context falls back to the current user locale of the virtual
		// machine.
		IExpiringFrontendLabel label = frontendTypeManager.getLabelForObject(objectSample, (presentationContext != null) ? presentationContext : PresentationContext.getVirtualMachineUserLocaleForNow());

		// A null label gives a fixed placeholder text instead of null, so callers always get a
		// string.
		return (label != null) ? label.getText() : "[Label not available]"; //$NON-NLS-1$
	}

	/**
	 * Walks the subtree depth first and appends each visited object to the list after its
	 * children, so children come before their parents.
	 */
	private List<IImportedObjectRO> setImportMode(List<IImportedObjectRO> list, IImportedObject importedObject, int mode) throws EEXNotReproducibleSnapshot {

		try {
			switch (mode) {
			// Mode 1 is pushed to every descendant with no condition.
			case 1:
				importedObject.setImportMode(1);
				for (IImportedObject child : importedObject.getChildren()) {
					setImportMode(list, child, 1);
				}
				break;

			case 2:
				// mode 2 is only passed on to children that have a matching object
				importedObject.setImportMode(2);
				for (IImportedObject child : importedObject.getChildren()) {
					if (isMergeEnabled(child)) {
						setImportMode(list, child, 2);
					}
				}
				break;

			// Any other mode sets nothing and does not recurse, but the object is still appended
			// to the list.
			default:
			}
		} catch (EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}

		list.add(importedObject);
		return list;
	}

	/**
	 * Merging is possible only for an imported object that has a matching object in the
	 * repository.
	 */
	public boolean isMergeEnabled(IImportedObject importedObject) {
		if (importedObject.getMatchingObject() != null) {
			return true;
		}
		return false;
	}

	private void validate(IProperty property) throws EEXNotReproducibleSnapshot, EEXRepositoryAccessException {
		// TODO real property validation
	}

	/**
	 * Returns the creation and deletion samples for one relation type in the job.
	 * ImportJobHelper's third result, the message set, is not passed on.
	 */
	public Tuple<ISet_<RelationSampleWithRelationCreationRequests>, ISet_<RelationSampleWithObjectTypes>> getRelationSamplesForCreationAndDeletionRequests(IRepositoryRelationTypeID relationTypeID) throws EEXNotReproducibleSnapshot {
		ICrossLinkRelationType relationTypeInImportJob = importJob.getCrossLinkRelationType(relationTypeID);

		if (relationTypeInImportJob != null) {
			try {
				ThreeTuple<ISet_<RelationSampleWithRelationCreationRequests>, ISet_<RelationSampleWithObjectTypes>, IMessageSet> result = ImportJobHelper.getRelationSamplesForCreationAndDeletionRequests(relationTypeInImportJob, importJob, repositorySnapshot);
				return new Tuple<ISet_<RelationSampleWithRelationCreationRequests>, ISet_<RelationSampleWithObjectTypes>>(result.getComponent1(), result.getComponent2());
			} catch (EXNotReproducibleSnapshot eNRS) {
				throw new EEXNotReproducibleSnapshot(eNRS);
			}
		} else {
			// If the job has no relations of this type, the result is two empty sets built with
			// the same relation-equality hasher as real results.
			return new Tuple<ISet_<RelationSampleWithRelationCreationRequests>, ISet_<RelationSampleWithObjectTypes>>(new HashSet_<RelationSampleWithRelationCreationRequests>(ICrossLinkRepositoryRelationSample.REPRESENTS_EQUAL_RELATIONS_HASHER), new HashSet_<RelationSampleWithObjectTypes>(ICrossLinkRepositoryRelationSample.REPRESENTS_EQUAL_RELATIONS_HASHER));
		}
	}

	/**
	 * Gives the relations of that type in the job, or an empty set if the job has no such type.
	 */
	public Collection<? extends ICrossLinkRelation> getImportedRelationsOfType(IRepositoryRelationTypeID relationTypeID) {
		ICrossLinkRelationType relationTypeInImportJob = importJob.getCrossLinkRelationType(relationTypeID);
		if (relationTypeInImportJob != null) {
			return relationTypeInImportJob.getRelations();
		} else {
			return new HashSet<ICrossLinkRelation>(0);
		}
	}

	/**
	 * Turns helper messages into an exception: if the message set is not empty, its first message
	 * is cast to RepositoryAccessException and thrown, and a non-matching message type fails the
	 * cast.
	 */
	public RelationSampleWithObjectTypes getRelationSampleForImportedRelation(ICrossLinkRelation importedRelation) throws RepositoryAccessException {
		Tuple<RelationSampleWithObjectTypes, IMessageSet> sampleAndMessageSet = ImportJobHelper.getRelationSampleForImportedRelation(importedRelation);

		if (!sampleAndMessageSet.getT2().isEmpty()) {
			throw (RepositoryAccessException) sampleAndMessageSet.getT2().getMessages().get(0);
		}

		return sampleAndMessageSet.getT1();
	}

	/**
	 * Exposes the editor-level storage created in the constructor; callers must not dispose it
	 * themselves, since dispose() does that.
	 */
	public EditorMessageStorage getEditorMessageStorage() {
		return editorMessageStorage;
	}

	/**
	 * Exposes the repository-level storage for the job and snapshot that backs the editor storage.
	 */
	public MessageStorage getRepositoryMessageStorage() {
		return repositoryMessageStorage;
	}
}
