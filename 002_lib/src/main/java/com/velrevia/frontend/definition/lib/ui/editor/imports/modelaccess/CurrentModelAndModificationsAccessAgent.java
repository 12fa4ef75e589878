/*
 * Lets the editor show and edit an import job's objects, properties, object type categories and
 * cross-link relations next to the repository's current state. Current repository data is read
 * through a RepositoryAccessAgent built over the repository interface and model access. The import
 * job is read and edited through the ImportJobAccessAgent, which this agent registers with as a
 * change listener at construction and leaves again in dispose. Each import job change raises an
 * integer version stamp. The relation-set cache and every ImportJobRelationReference it creates
 * carry that stamp, so cached sets are rebuilt and stale references are refused when added.
 * Property and category lookups return current, imported or to-be values, chosen by reference type
 * and by the model's compare mode.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.frontend.definition.lib.Messages;
import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.FrontendRepositoryProperties;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.frontend.definition.lib.ui.editor.general.modelaccess.RelatedObject;
import com.velrevia.frontend.definition.lib.ui.editor.general.modelaccess.RepositoryAccessAgent;
import com.velrevia.frontend.definition.lib.ui.editor.general.references.ContentReferenceAccessType;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.IImportEditorPropertyOrCategoryReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobObjectTypeCategoryReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobPropertyReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobRelationReference;
import com.velrevia.lib.icons.Icons16x16;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.collections.ISetRW_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IEntry_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.lib.ui.dialog.imports.ICurrentModelAndModificationsAccessAgent_Import;
import com.velrevia.lib.ui.editor.datatype.IEditorMessageSet;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.exception.EEXDataValidation;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXObjectReferenceCannotBeResolved;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.modelaccess.agent.AbstractCurrentModelAndModificationsAccessAgent;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ImportJobHelper;
import com.velrevia.repository.interFace.importexport.imporT.importjob.RelationSampleWithObjectTypes;
import com.velrevia.repository.interFace.importexport.imporT.importjob.RelationSampleWithRelationCreationRequests;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IImportJobChangeListener;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IImportedObjectRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IPropertyRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IRelationRelatedRequestRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IContextObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelation;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelationContributionTypeForImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObjectTypeCategory;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectSample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Serves the import editor with four reference types (property-or-category, property, category and
 * imported object), and counts import job changes through the listener interface it implements.
 */
public class CurrentModelAndModificationsAccessAgent extends
		AbstractCurrentModelAndModificationsAccessAgent<IImportEditorPropertyOrCategoryReference, ImportJobPropertyReference, ImportJobObjectTypeCategoryReference, IImportedObject> implements
		ICurrentModelAndModificationsAccessAgent_Import<IImportEditorPropertyOrCategoryReference, ImportJobPropertyReference, ImportJobObjectTypeCategoryReference, IImportedObject>,
		IImportJobChangeListener {

	/**
	 * Read-only repository interface; its type manager supplies relation types, frontend labels,
	 * data types and generic-modification defaults.
	 */
	private final IRepositoryInterfaceRO repositoryInterface;

	/**
	 * Supplies the snapshot used to work out effective property values, and the compare mode that
	 * decides between current and imported values for TO_COMPARE references.
	 */
	private final ModelAccess modelAccess;

	/**
	 * Wrapper over the same repository interface and model access; current-state queries for
	 * names, icons, ancestors, value ranges and existing relations go through it.
	 */
	private final RepositoryAccessAgent repositoryAccessAgent;

	/**
	 * Provides the import job's contents and receives every edit; it also owns the editor and
	 * repository message storages, and dispose disposes it together with this agent.
	 */
	private final ImportJobAccessAgent importJobAccessAgent;

	/**
	 * Key under which this agent is registered as an import job change listener; dispose passes
	 * the same key to deregister.
	 */
	private final ListenerKey importJobChangeListenerKey;

	/**
	 * Starts at 0 and grows by one on each import job change notification and on each
	 * updateRelationChangeSetsAccordingToNewCurrentState call. It is compared with the cache stamp
	 * and with the stamps held by relation references.
	 */
	private int currentVersionStamp;


	/**
	 * The model access given here is shared with the new RepositoryAccessAgent, so both read
	 * through the same snapshot and compare mode.
	 */
	public CurrentModelAndModificationsAccessAgent(final IRepositoryInterfaceRO repositoryInterface, final ModelAccess repositoryAccess,
			final ImportJobAccessAgent importJobAccessAgent) {

		this.repositoryInterface = repositoryInterface;
		this.modelAccess = repositoryAccess;
		this.repositoryAccessAgent = new RepositoryAccessAgent(repositoryInterface, repositoryAccess);
		this.importJobAccessAgent = importJobAccessAgent;
		this.importJobChangeListenerKey = new ListenerKey();
		// From this registration on, importJobChanged can be called for every import job change
		// until dispose removes the listener.
		this.importJobAccessAgent.addChangeListener(importJobChangeListenerKey, this);

		// Zero never matches the cache, because relationSetCache_versionStamp starts at -1, so the
		// first relation query always computes the sets.
		this.currentVersionStamp = 0;

	}

	/**
	 * Builds the text for the object on the other side of a relation row. Existing relations and
	 * creation requests are named after the repository object in role 2. Imported relations prefer
	 * a label built from the first imported object among their related objects and fall back to
	 * the repository name. Unmatched imported relations take their label from the related object
	 * itself. The result is null when none of the four kinds applies, or when an unmatched related
	 * object is neither imported nor a context object.
	 */
	public String getLabelForRelation(final Object relationTypeID, final Object roleID, @SuppressWarnings("unused") final Object objectID, final Object relationRef,
			final PresentationContext presentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {

		String labelForRelation = null;

		// The cast requires references created by determineRelationSets_internal; any other type
		// fails with ClassCastException.
		final ImportJobRelationReference relationRef_ = (ImportJobRelationReference) relationRef;

		if (relationRef_.isExistingRelation() || relationRef_.isRelationCreationRequest()) {
			labelForRelation = this.repositoryAccessAgent.getObjectName(relationRef_.getObjectReference2(), presentationContext);

		} else if (relationRef_.isImportedRelation()) {
			// An imported relation can hold several relation/object pairs; only the first imported
			// object found is used for the label.
			final IImportedObject importedObject = getImportedObjectInRole2(relationRef_);
			if (importedObject != null) {
				labelForRelation = getLabelForImportedObject(importedObject, presentationContext);
			} else {
				labelForRelation = this.repositoryAccessAgent.getObjectName(relationRef_.getObjectReference2(), presentationContext);
			}

		} else if (relationRef_.isUnmatchedImportedRelation()) {
			// getT2 is the object on the other side of the single unmatched relation; only
			// imported and context objects get a label here.
			final IObject relatedObject = relationRef_.getUnmatchedRelationAndRelatedObject().getT2();
			if (relatedObject instanceof IImportedObject) {
				return getLabelForImportedObject((IImportedObject) relatedObject, presentationContext);

			} else if (relatedObject instanceof IContextObject) {
				return getLabelForUnmatchedContextObject((IContextObject) relatedObject, presentationContext);
			}
		}

		return labelForRelation;
	}

	/**
	 * Builds a repository object sample from the imported object's type, its to-be category and
	 * one property sample per property, then asks the frontend type manager for a label. The label
	 * therefore shows the values the import would write.
	 */
	private String getLabelForImportedObject(final IImportedObject importedObject, final PresentationContext presentationContext)
			throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final IRepositoryObjectType objectType = importedObject.getObjectType().getObjectType();
		final IRepositoryObjectTypeCategoryID category = importedObject.getToBeRepositoryObjectTypeCategory();
		// Keyed by property type ID with the type-ID equality hasher, so two properties of the
		// same type end up as one entry and the later one wins.
		final IMapRW_<IRepositoryPropertyTypeID, IRepositoryPropertySample> properties = new HashMap_<IRepositoryPropertyTypeID, IRepositoryPropertySample>(
				IRepositoryPropertyTypeID.IS_EQUAL_PROPERTY_TYPE_ID_HASHER);

		for (final IProperty property : importedObject.getProperties()) {

			final IRepositoryPropertyTypeID repositoryPropertyTypeID = property.getRepositoryPropertyType().getRepositoryPropertyTypeID();
			IRepositoryData toBeValue = property.getToBeValue();
			// A null to-be value does not mean an empty value: the helper works out the effective
			// value from the snapshot according to the property's import mode, and that value goes
			// into the sample.
			if (toBeValue == null) {
				toBeValue = ImportJobHelper.determineEffectivePropertyValueIfToBeValueIsNullDependingOnImportMode(property, this.modelAccess.getSnapshot());
			}
			final IRepositoryPropertySample propertySample = new RepositoryPropertySample(toBeValue);
			properties.put(repositoryPropertyTypeID, propertySample);
		}

		final IRepositoryObjectSample importedObjectSample = new RepositoryObjectSample(objectType, category, properties);

		return getLabelForObjectSample(importedObjectSample, presentationContext);
	}

	private String getLabelForUnmatchedContextObject(final IContextObject contextObject, final PresentationContext presentationContext) {
		return getLabelForObjectSample(contextObject.getObjectSample(), presentationContext);
	}

	/**
	 * Gets the frontend type manager for the repository's type manager on each call and returns
	 * the plain text of its object label.
	 */
	private String getLabelForObjectSample(final IRepositoryObjectSample importedObjectSample, final PresentationContext presentationContext) {
		final IRepositoryTypeManagerRO repositoryTypeManager = this.repositoryInterface.getTypeManager();
		final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
		final IFrontendLabel labelForObject = frontendTypeManager.getLabelForObject(importedObjectSample, presentationContext);
		return labelForObject.getText();
	}

	/**
	 * Checks the pairs in iteration order and returns the first related object that is imported,
	 * or null when there is none, in which case the caller falls back to the repository name.
	 */
	private static IImportedObject getImportedObjectInRole2(final ImportJobRelationReference relationRef_) {
		for (final Tuple<ICrossLinkRelation, IObject> importedRelation : relationRef_.getRelationsAndRelatedObjects()) {
			if (importedRelation.getT2() instanceof IImportedObject) {
				return (IImportedObject) importedRelation.getT2();
			}
		}
		return null;
	}

	/**
	 * Marks relations that the import adds. An imported relation with at least one relation/object
	 * pair, or any unmatched imported relation, gets the localized New decorator. Every other row
	 * gets null, meaning no decoration.
	 */
	public String getLabelDecorationForRelation(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object roleID,
			@SuppressWarnings("unused") final Object objectID, final Object relationRef, @SuppressWarnings("unused") final PresentationContext presentationContext)
			throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {

		final ImportJobRelationReference importJobRelationReference = (ImportJobRelationReference) relationRef;

		// An imported relation with an empty pair collection gets no decorator, even though it is
		// of the imported kind.
		if ((importJobRelationReference.isImportedRelation() && !importJobRelationReference.getRelationsAndRelatedObjects().isEmpty()) || importJobRelationReference.isUnmatchedImportedRelation()) {
			return Messages.getString("ModelAccessAgentForImport.NewDecorator"); //$NON-NLS-1$
		}
		return null;
	}

	@Override
	public IStreamResource getIconForObject16x16(final IImportedObject objectReference, final PresentationContext presentationContext) throws EEXNotReproducibleSnapshot,
			EEXSnapshotClosed {
		// Turns the imported object into an object sample against the current snapshot and lets
		// the repository agent choose the icon, so imported objects follow the same icon rules as
		// repository objects.
		return this.repositoryAccessAgent.getObjectIcon16x16(ImportJobHelper.getObjectSample(objectReference, this.modelAccess.getSnapshot()), presentationContext);

	}

	/**
	 * Uses only the imported object's type, so every imported object of one type gets the same
	 * icon.
	 */
	public IStreamResource getIconForObjectType16x16(final Object objectRef) {
		final IImportedObject objectRef_ = (IImportedObject) objectRef;
		final IRepositoryObjectType repositoryObjectType = objectRef_.getObjectType().getObjectType();
		return this.repositoryAccessAgent.getObjectTypeIcon16x16(repositoryObjectType.getRepositoryObjectTypeID());
	}

	/**
	 * Unmatched imported relations have no repository object in role 2, so their icon comes from
	 * the related object's type. The other three kinds resolve role 2 to a repository object and
	 * use that object's icon.
	 */
	public IStreamResource getIconForRelation16x16(final Object relationTypeID, final Object roleID, final Object objectID, final Object relationRef,
			final PresentationContext presentationContext) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {

		final ImportJobRelationReference relationRef_ = (ImportJobRelationReference) relationRef;

		if (relationRef_.isUnmatchedImportedRelation()) {
			final IObject relatedObject = relationRef_.getUnmatchedRelationAndRelatedObject().getT2();

			final IRepositoryObjectTypeID repositoryObjectTypeID = relatedObject.getObjectType().getObjectType().getRepositoryObjectTypeID();
			return this.repositoryAccessAgent.getObjectTypeIcon16x16(repositoryObjectTypeID);

		} else if (relationRef_.isExistingRelation() || relationRef_.isImportedRelation() || relationRef_.isRelationCreationRequest()) {
			return this.repositoryAccessAgent.getObjectIcon16x16(relationRef_.getObjectReference2(), presentationContext);

		} else {
			// Reached only when the reference is none of the four kinds. With assertions enabled
			// this fails; without them, null is returned and the row shows no icon.
			assert (false);
			return null;
		}
	}

	/**
	 * The decorator and the tooltip both come from the editor message set stored for the relation,
	 * keyed by relation type, role, object and the reference passed in the objectID2 position.
	 */
	public IStreamResource getIconDecorationForRelation7x8(final Object relationTypeID, final Object roleID, final Object objectID, final Object relationRef)
			throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {

		return getRelationMessages(relationTypeID, roleID, objectID, relationRef).getDecorator7x8();
	}

	public ITextProvider getToolTipTextForRelation(final Object relationTypeID, final Object roleID, final Object objectID, final Object relationRef)
			throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {

		return getRelationMessages(relationTypeID, roleID, objectID, relationRef).getToolTipText();
	}

	/**
	 * Every call throws UnsupportedOperationException.
	 */
	public Object getParent(@SuppressWarnings("unused") final Object relationRef) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		throw new UnsupportedOperationException();
	}

	/**
	 * True only for TO_COMPARE references, with property and category references handled alike.
	 * With assertions disabled, any other reference class leaves referenceType null and gives
	 * false.
	 */
	@Override
	public boolean isCompareModeDepending(final IImportEditorPropertyOrCategoryReference referenceAsObject) {

		assert referenceAsObject instanceof ImportJobPropertyReference || referenceAsObject instanceof ImportJobObjectTypeCategoryReference;

		ContentReferenceAccessType referenceType = null;
		if (referenceAsObject instanceof ImportJobPropertyReference) {
			referenceType = ((ImportJobPropertyReference) referenceAsObject).getReferenceType();

		} else if (referenceAsObject instanceof ImportJobObjectTypeCategoryReference) {
			referenceType = ((ImportJobObjectTypeCategoryReference) referenceAsObject).getReferenceType();

		}

		if (referenceType == ContentReferenceAccessType.TO_COMPARE) {
			return true;

		} else {
			return false;
		}
	}

	/**
	 * Tells whether the shown value depends on the import mode. This is never the case for
	 * TO_COMPARE references. For other references it holds for a property whose to-be value is
	 * null, and for a category whose to-be category was not changed.
	 */
	@Override
	public boolean isImportModeDepending(final IImportEditorPropertyOrCategoryReference referenceAsObject) {
		assert referenceAsObject instanceof ImportJobPropertyReference || referenceAsObject instanceof ImportJobObjectTypeCategoryReference;

		ContentReferenceAccessType referenceType = null;
		boolean toBeValueIsNotSet = false;

		if (referenceAsObject instanceof ImportJobPropertyReference) {
			final ImportJobPropertyReference reference = (ImportJobPropertyReference) referenceAsObject;
			referenceType = reference.getReferenceType();
			toBeValueIsNotSet = reference.getProperty().getToBeValue() == null;

		} else if (referenceAsObject instanceof ImportJobObjectTypeCategoryReference) {
			final ImportJobObjectTypeCategoryReference reference = (ImportJobObjectTypeCategoryReference) referenceAsObject;
			referenceType = reference.getReferenceType();
			// For categories, not changing the to-be category plays the role that a null to-be
			// value plays for properties.
			toBeValueIsNotSet = !reference.getObject().isToBeRepositoryObjectTypeCategoryChanged();

		}

		if (referenceType == ContentReferenceAccessType.TO_COMPARE) {
			return false;

		} else {
			return toBeValueIsNotSet;
		}
	}

	public int getMinCardinality(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object roleID) {
		throw new UnsupportedOperationException();
	}

	public int getMaxCardinality(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object roleID) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The cardinality and relation-possibility queries throw UnsupportedOperationException on
	 * every call.
	 */
	public boolean isRelationPossible(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object givenRoleID,
			@SuppressWarnings("unused") final Object givenObject, @SuppressWarnings("unused") final Object relationRef) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		throw new UnsupportedOperationException();
	}

	/**
	 * Always the empty string, so relation rows carry no location text.
	 */
	public String getRelatedItemLocation(@SuppressWarnings("unused") final Object relationRef, @SuppressWarnings("unused") final PresentationContext currentPresentationContext) {
		return "";
	}

	/**
	 * Returns a new empty set on each call, so no relation is ever required to be created.
	 * getRelationsThatMustBeDeleted does the same for deletions.
	 */
	public synchronized ISet_<? extends Object> getRelationsThatMustBeCreated(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object objectID1,
			@SuppressWarnings("unused") final Object roleID1) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		return new HashSet_<ImportJobRelationReference>(ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER);
	}

	/**
	 * Each cached getter first makes sure the cache fits the given relation type, role and object,
	 * then returns one of the cached sets. The set returned is the cache's own instance; a rebuild
	 * assigns new sets to the fields, so sets already returned keep their contents.
	 */
	public synchronized ISet_<? extends Object> getRelationsThatMayBeCreated(final Object relationTypeID, final Object objectID1, final Object roleID1,
			@SuppressWarnings("unused") final boolean relationsWithPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		// The casts require objectID1 to be an imported object and the other two arguments to be a
		// repository relation type ID and a role ID.
		determineRelationSets((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID1, (IImportedObject) objectID1);
		return this.relationSetCache_mayCreateRelations;
	}

	public synchronized ISet_<? extends Object> getRelationsThatAreRecommendedToBeCreated(final Object relationTypeID, final Object objectID1, final Object roleID1,
			@SuppressWarnings("unused") final boolean relationsWithPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		determineRelationSets((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID1, (IImportedObject) objectID1);
		return this.relationSetCache_mayCreateRecommendedRelations;
	}

	public synchronized ISet_<? extends Object> getRelationsThatMustNotBeCreated(final Object relationTypeID, final Object objectID1, final Object roleID1)
			throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		determineRelationSets((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID1, (IImportedObject) objectID1);
		// Must-not-create holds only imported relations that could not be turned into a repository
		// relation sample.
		return this.relationSetCache_mustNotCreateRelations;
	}

	public synchronized ISet_<? extends Object> getRelationsThatMustBeDeleted(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object objectID1,
			@SuppressWarnings("unused") final Object roleID1) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		return new HashSet_<ImportJobRelationReference>(ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER);
	}

	public synchronized ISet_<? extends Object> getRelationsThatMayBeDeleted(final Object relationTypeID, final Object objectID1, final Object roleID1,
			@SuppressWarnings("unused") final boolean relationsWithPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		determineRelationSets((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID1, (IImportedObject) objectID1);
		// May-delete covers related objects with a deletion request, whether they were also
		// imported, re-requested or only requested for deletion.
		return this.relationSetCache_mayDeleteRelations;
	}

	public synchronized ISet_<? extends Object> getRelationsThatMustNotBeDeleted(final Object relationTypeID, final Object objectID1, final Object roleID1)
			throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		determineRelationSets((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID1, (IImportedObject) objectID1);
		return this.relationSetCache_mustNotDeleteRelations;
	}

	public synchronized ISet_<? extends Object> getDeletedRelations(final Object relationTypeID, final Object objectID1, final Object roleID1) throws EEXSnapshotClosed,
			EEXNotReproducibleSnapshot {
		// Deleted holds imported relations with a deletion request that are unchecked, plus
		// deletion requests without an imported relation and without creation requests.
		determineRelationSets((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID1, (IImportedObject) objectID1);
		return this.relationSetCache_deletedRelations;
	}

	public synchronized ISet_<? extends Object> getCreatedRelations(final Object relationTypeID, final Object objectID1, final Object roleID1) throws EEXSnapshotClosed,
			EEXNotReproducibleSnapshot {
		determineRelationSets((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID1, (IImportedObject) objectID1);
		// Created holds checked recommended relations, plus creation requests that match no
		// imported, existing or deleted relation.
		return this.relationSetCache_newRelations;
	}

	public synchronized ISet_<? extends Object> getCreatedAndNotDeletedRelations(final Object relationTypeID, final Object objectID1, final Object roleID1, @SuppressWarnings("unused") final boolean withPermissionOnly)
			throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		determineRelationSets((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID1, (IImportedObject) objectID1);
		// Union used for display: checked imported relations (new or re-created over a deletion),
		// deletion rows that carry creation requests, and requests that only create.
		return this.relationSetCache_newAndNotDeletedRelations;
	}

	/**
	 * Stamp of the import job state the cached sets were computed for; -1 makes sure the first
	 * lookup misses.
	 */
	private int relationSetCache_versionStamp = -1;

	/**
	 * Cache key: the relation type, role and repository object ID the sets were computed for. A
	 * null in any of them forces a new computation.
	 */
	private IRepositoryRelationTypeID relationSetCache_relationTypeID = null;
	private IRepositoryRelationContributionRoleID relationSetCache_roleID1 = null;
	private IRepositoryPropertySetSample relationSetCache_objectID1 = null;

	/**
	 * Eight result sets, replaced together by clearRelationSetCache and filled by
	 * determineRelationSets_internal. Each uses the relation-reference hasher, so references that
	 * hasher counts as equal are stored once.
	 */
	private ISetRW_<ImportJobRelationReference> relationSetCache_mustNotDeleteRelations = null;
	private ISetRW_<ImportJobRelationReference> relationSetCache_mayCreateRelations = null;
	private ISetRW_<ImportJobRelationReference> relationSetCache_mayCreateRecommendedRelations = null;
	private ISetRW_<ImportJobRelationReference> relationSetCache_mustNotCreateRelations = null;
	private ISetRW_<ImportJobRelationReference> relationSetCache_mayDeleteRelations = null;
	private ISetRW_<ImportJobRelationReference> relationSetCache_newRelations = null;
	private ISetRW_<ImportJobRelationReference> relationSetCache_deletedRelations = null;
	private ISetRW_<ImportJobRelationReference> relationSetCache_newAndNotDeletedRelations = null;

	/**
	 * Resolves the imported object to its repository object ID and recomputes the sets only when
	 * the version stamp or any part of the key differs from the cached one. If the imported object
	 * has no repository match, the object part of the key is reset to null and all sets become
	 * empty, so the next call tries the lookup again.
	 */
	private void determineRelationSets(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID roleID1, final IImportedObject object1InImportJob)
			throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		try {
			// Throws RelatedObjectNotMatched when the imported object has no repository match; the
			// catch below handles it.
			final IRepositoryPropertySetSample repositoryObjectID1 = ImportJobHelper.getObjectReference(object1InImportJob).getObjectID();

			// Example: the same relation type and role with a different object ID, or an unchanged
			// key after importJobChanged raised the stamp from 3 to 4, both lead to a full
			// rebuild.
			if (this.relationSetCache_versionStamp != this.currentVersionStamp || this.relationSetCache_relationTypeID == null || this.relationSetCache_roleID1 == null
					|| this.relationSetCache_objectID1 == null
					|| !IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER.isEqual(relationTypeID, this.relationSetCache_relationTypeID)
					|| !IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(roleID1, this.relationSetCache_roleID1)
					|| !IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(repositoryObjectID1, this.relationSetCache_objectID1)) {

				determineRelationSets_internal(relationTypeID, roleID1, object1InImportJob, repositoryObjectID1);
			}

		} catch (final ImportJobHelper.RelatedObjectNotMatched eRONM) {
			// Clearing the object part of the key makes the next call rebuild instead of returning
			// these empty sets.
			this.relationSetCache_objectID1 = null;
			clearRelationSetCache();
		}
	}

	/**
	 * Assigns a new empty set to each of the eight fields instead of clearing in place, so sets
	 * handed out by earlier getter calls keep their contents.
	 */
	private void clearRelationSetCache() {
		this.relationSetCache_mustNotDeleteRelations = new HashSet_<ImportJobRelationReference>(ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER);
		this.relationSetCache_mayCreateRelations = new HashSet_<ImportJobRelationReference>(ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER);
		this.relationSetCache_mayCreateRecommendedRelations = new HashSet_<ImportJobRelationReference>(ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER);
		this.relationSetCache_mustNotCreateRelations = new HashSet_<ImportJobRelationReference>(ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER);
		this.relationSetCache_mayDeleteRelations = new HashSet_<ImportJobRelationReference>(ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER);
		this.relationSetCache_newRelations = new HashSet_<ImportJobRelationReference>(ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER);
		this.relationSetCache_deletedRelations = new HashSet_<ImportJobRelationReference>(ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER);
		this.relationSetCache_newAndNotDeletedRelations = new HashSet_<ImportJobRelationReference>(ImportJobRelationReference.REFERENCES_EQUAL_RELATION_HASHER);
	}

	/**
	 * Sorts the objects that can be related to object1 through the other role into the cached
	 * sets. It first gathers candidates, existing relations, deletion requests and creation
	 * requests, then groups imported relations by related object. It settles the groups in a fixed
	 * order: imported relations first, then remaining existing relations, then deletions, then
	 * remaining creation requests, then remaining candidates. Each step removes the objects it
	 * settles from the groups handled later.
	 */
	private void determineRelationSets_internal(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID roleID1, final IImportedObject object1InImportJob,
			final IRepositoryPropertySetSample repositoryObjectID1) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		// The key and stamp are stored before the work starts, so the check at the end can detect
		// a stamp change caused by the calls below.
		this.relationSetCache_versionStamp = this.currentVersionStamp;
		this.relationSetCache_relationTypeID = relationTypeID;
		this.relationSetCache_roleID1 = roleID1;
		this.relationSetCache_objectID1 = repositoryObjectID1;
		clearRelationSetCache();

		final ICrossLinkRepositoryRelationType relationType = this.repositoryInterface.getTypeManager().getCrossLinkRelationType(relationTypeID);
		final ISetRW_<RelatedObject> potentiallyRelatedItems;
		// Candidates not yet related are gathered only when object1 has import mode 2. For other
		// modes, only existing, imported and requested relations are listed.
		if (object1InImportJob.getImportMode() == 2) {
			potentiallyRelatedItems = new HashSet_<RelatedObject>(this.repositoryAccessAgent.getPotentialRelationContributors(relationTypeID, roleID1, repositoryObjectID1, false),
					RelatedObject.IS_EQUAL_RELATED_OBJECT_HASHER);
		} else {
			potentiallyRelatedItems = new HashSet_<RelatedObject>(RelatedObject.IS_EQUAL_RELATED_OBJECT_HASHER);
		}

		// Related objects of relations that already exist in the repository for this object,
		// relation type and role.
		final ISetRW_<RelatedObject> existingRelatedItems = new HashSet_<RelatedObject>(this.repositoryAccessAgent.getRelationContributorsOfExistingRelations(relationTypeID, roleID1, repositoryObjectID1),
				RelatedObject.IS_EQUAL_RELATED_OBJECT_HASHER);
		// Both collections are keyed by related object with the related-object hasher, so requests
		// from several subtypes for the same object merge into one key.
		final ISetRW_<RelatedObject> relatedItemsOfToBeDeletedRelations = new HashSet_<RelatedObject>(RelatedObject.IS_EQUAL_RELATED_OBJECT_HASHER);
		final IMapRW_<RelatedObject, RelationSampleWithRelationCreationRequests> relatedItemsOfToBeCreatedRelations = new HashMap_<RelatedObject, RelationSampleWithRelationCreationRequests>(
				RelatedObject.IS_EQUAL_RELATED_OBJECT_HASHER);

		// Walks every instantiable subtype of the requested relation type; contributionType2 is
		// the side opposite roleID1 in that subtype and identifies the related object.
		for (final ICrossLinkRepositoryRelationType instantiableSubRelationType : relationType.getAllInstanciableRelationTypesOfThisType()) {
			final ICrossLinkRepositoryRelationContributionType contributionType2 = RepositoryAccessAgent.getSecondContributionType(instantiableSubRelationType, roleID1);
			// T1 holds the creation-request samples and T2 the deletion-request samples, both for
			// this subtype.
			final Tuple<ISet_<RelationSampleWithRelationCreationRequests>, ISet_<RelationSampleWithObjectTypes>> creationAndDeletionRequests = this.importJobAccessAgent
					.getRelationSamplesForCreationAndDeletionRequests(instantiableSubRelationType.getRepositoryRelationTypeID());

			// Deletion requests for object1 take their related object out of the candidate and
			// existing groups, so it is later handled as a deletion.
			for (final RelationSampleWithObjectTypes deletionRequest : creationAndDeletionRequests.getT2()) {
				if (IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(repositoryObjectID1, deletionRequest.getObjectID(roleID1))) {
					final IRepositoryObjectReference objectReference2 = deletionRequest.getObjectReference(contributionType2.getRepositoryRelationContributionRoleID());
					final RelatedObject relatedObjectToBeDeleted = new RelatedObject(contributionType2, objectReference2);
					relatedItemsOfToBeDeletedRelations.add(relatedObjectToBeDeleted);
					potentiallyRelatedItems.remove(relatedObjectToBeDeleted);
					existingRelatedItems.remove(relatedObjectToBeDeleted);
				}
			}

			// Creation requests for object1 store their sample per related object, and a later
			// request for the same object replaces an earlier one. The existing group is left
			// alone, so an object with both an existing relation and a request is later treated as
			// existing and its request is dropped.
			for (final RelationSampleWithRelationCreationRequests creationRequest : creationAndDeletionRequests.getT1()) {
				if (IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(repositoryObjectID1, creationRequest.getObjectID(roleID1))) {
					final IRepositoryObjectReference objectReference2 = creationRequest.getObjectReference(contributionType2.getRepositoryRelationContributionRoleID());
					final RelatedObject relatedObjectToBeCreated = new RelatedObject(contributionType2, objectReference2);
					relatedItemsOfToBeCreatedRelations.put(relatedObjectToBeCreated, creationRequest);
					potentiallyRelatedItems.remove(relatedObjectToBeCreated);
				}
			}
		}

		// Groups imported relations by related object, because one related object can be reached
		// through several imported relations. Each entry keeps the relation together with its
		// import-side related object.
		final IMapRW_<RelatedObject, Collection<Tuple<ICrossLinkRelation, IObject>>> relatedItemsInImportedRelations = new HashMap_<RelatedObject, Collection<Tuple<ICrossLinkRelation, IObject>>>(
				RelatedObject.IS_EQUAL_RELATED_OBJECT_HASHER);
		for (final ICrossLinkRepositoryRelationType instantiableSubRelationType : relationType.getAllInstanciableRelationTypesOfThisType()) {
			final ICrossLinkRepositoryRelationContributionType contributionType2 = RepositoryAccessAgent.getSecondContributionType(instantiableSubRelationType, roleID1);

			for (final ICrossLinkRelation importedRelation : this.importJobAccessAgent.getImportedRelationsOfType(instantiableSubRelationType.getRepositoryRelationTypeID())) {
				try {
					// Only imported relations whose roleID1 side matches the same repository
					// object as object1 count. A side that cannot be matched raises
					// RelatedObjectNotMatched, and the relation is skipped.
					if (IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(ImportJobHelper.getObjectReference(importedRelation.getRelationContribution(roleID1).getRelatedObject())
							.getObjectID(), repositoryObjectID1)) {
						try {
							// Turning the imported relation into a repository sample may fail with
							// RepositoryAccessException. Such a relation goes to must-not-create
							// with its import-side related object and is left out of the grouping.
							final RelationSampleWithObjectTypes sample = this.importJobAccessAgent.getRelationSampleForImportedRelation(importedRelation);
							final IRepositoryObjectReference objectReference2 = sample.getObjectReference(contributionType2.getRepositoryRelationContributionRoleID());
							final RelatedObject relatedObjectInImportedRelation = new RelatedObject(contributionType2, objectReference2);
							Collection<Tuple<ICrossLinkRelation, IObject>> importedRelations = relatedItemsInImportedRelations.getByKey(relatedObjectInImportedRelation);
							if (importedRelations == null) {
								importedRelations = new ArrayList<Tuple<ICrossLinkRelation, IObject>>();
								relatedItemsInImportedRelations.put(relatedObjectInImportedRelation, importedRelations);
							}
							// Stores the import-side object in role 2 next to the relation;
							// getLabelForRelation and getIconForRelation16x16 later read these
							// pairs.
							importedRelations.add(new Tuple<ICrossLinkRelation, IObject>(importedRelation, importedRelation.getRelationContribution(contributionType2
									.getRepositoryRelationContributionRoleID()).getRelatedObject()));
							potentiallyRelatedItems.remove(relatedObjectInImportedRelation);

						} catch (@SuppressWarnings("unused") final RepositoryAccessException raE) {
							this.relationSetCache_mustNotCreateRelations.add(new ImportJobRelationReference(importedRelation,
									importedRelation.getRelationContribution(contributionType2.getRepositoryRelationContributionRoleID()).getRelatedObject(), this.currentVersionStamp));
						}
					}
				} catch (@SuppressWarnings("unused") final ImportJobHelper.RelatedObjectNotMatched relatedObjectNotMatched) {
					// no matching object => not related
				}
			}
		}

		// Each group of imported relations becomes one reference. If the related object already
		// has a relation in the repository, the row is must-not-delete. Otherwise the row is
		// checked when a creation request exists or any of its imported relations has the import
		// flag. With a deletion request the row goes to may-delete, then to deleted if unchecked
		// or to new-and-not-deleted if checked. Without one it is recommended, and it joins new
		// and new-and-not-deleted only when checked.
		for (final IEntry_<? extends RelatedObject, ? extends Collection<Tuple<ICrossLinkRelation, IObject>>> entry : relatedItemsInImportedRelations) {
			if (existingRelatedItems.contains(entry.getKey())) {
				this.relationSetCache_mustNotDeleteRelations.add(new ImportJobRelationReference(entry.getKey(), this.currentVersionStamp));

			} else {
				final Collection<Tuple<ICrossLinkRelation, IObject>> importedRelations = entry.getValue();
				final RelationSampleWithRelationCreationRequests sampleWithRelationCreationRequests = relatedItemsOfToBeCreatedRelations.getByKey(entry.getKey());
				// A missing sample or a null request list becomes an empty list, so the reference
				// and the checked test never see null.
				final Collection<Tuple<IRelationRelatedRequestRO, ICrossLinkRelationContributionTypeForImportedObject>> relationCreationRequests = sampleWithRelationCreationRequests != null
						&& sampleWithRelationCreationRequests.getRelationCreationRequests() != null ? sampleWithRelationCreationRequests.getRelationCreationRequests() : Collections.emptyList();
				// Example: two imported relations with flags false and true and no creation
				// request give checked true through the second flag.
				final boolean checked = !relationCreationRequests.isEmpty() || containsAnyRelationWithImportFlagSet(importedRelations);
				if (relatedItemsOfToBeDeletedRelations.contains(entry.getKey())) {
					final ImportJobRelationReference importJobRelationReference = new ImportJobRelationReference(entry.getValue(), relationCreationRequests, entry.getKey(),
							ImportJobRelationReference.RelationSetType.MAY_DELETE, this.currentVersionStamp);
					this.relationSetCache_mayDeleteRelations.add(importJobRelationReference);
					if (!checked) {
						this.relationSetCache_deletedRelations.add(importJobRelationReference);

					} else {
						this.relationSetCache_newAndNotDeletedRelations.add(importJobRelationReference);
					}

				} else {
					final ImportJobRelationReference importJobRelationReference = new ImportJobRelationReference(entry.getValue(), relationCreationRequests, entry.getKey(),
							ImportJobRelationReference.RelationSetType.MAY_CREATE_RECOMMENDED, this.currentVersionStamp);
					this.relationSetCache_mayCreateRecommendedRelations.add(importJobRelationReference);
					this.relationSetCache_mayCreateRelations.add(importJobRelationReference);
					if (checked) {
						this.relationSetCache_newRelations.add(importJobRelationReference);
						this.relationSetCache_newAndNotDeletedRelations.add(importJobRelationReference);
					}
				}
			}
			// Removing the key from the remaining groups keeps the later loops from adding a
			// second reference for the same related object.
			relatedItemsOfToBeCreatedRelations.removeAsEntry(entry.getKey());
			relatedItemsOfToBeDeletedRelations.remove(entry.getKey());
			existingRelatedItems.remove(entry.getKey());
		}

		// Existing relations without an imported counterpart stay as must-not-delete, and any
		// creation request for them is dropped because the relation already exists.
		for (final RelatedObject existingRelatedItem : existingRelatedItems) {
			this.relationSetCache_mustNotDeleteRelations.add(new ImportJobRelationReference(existingRelatedItem, this.currentVersionStamp));
			relatedItemsOfToBeCreatedRelations.removeAsEntry(existingRelatedItem);
		}
		// Handles deletion requests without an imported counterpart. With non-empty creation
		// requests the row is re-created and goes to new-and-not-deleted. Otherwise it is built
		// from object1's contribution type for the subtype and goes to deleted. Either way it is
		// listed in may-delete, and its creation entry is removed.
		for (final RelatedObject relatedItemOfToBeDeletedRelation : relatedItemsOfToBeDeletedRelations) {
			final RelationSampleWithRelationCreationRequests relationSampleWithCreationRequests = relatedItemsOfToBeCreatedRelations.getByKey(relatedItemOfToBeDeletedRelation);
			ImportJobRelationReference importJobRelationReference = null;
			if(relationSampleWithCreationRequests != null && relationSampleWithCreationRequests.getRelationCreationRequests() != null && !relationSampleWithCreationRequests.getRelationCreationRequests().isEmpty()){
				importJobRelationReference = new ImportJobRelationReference(Collections.emptySet(), relationSampleWithCreationRequests.getRelationCreationRequests(), relatedItemOfToBeDeletedRelation,
						ImportJobRelationReference.RelationSetType.MAY_DELETE, this.currentVersionStamp);
				this.relationSetCache_newAndNotDeletedRelations.add(importJobRelationReference);
			}
			else{
				// The subtype comes from the related object's contribution type, so the reference
				// uses object1's contribution type for exactly that subtype.
				final IRepositoryRelationTypeID instantiableRelationTypeID = relatedItemOfToBeDeletedRelation.getContributionType().getRelatedRelationType().getRepositoryRelationTypeID();
				importJobRelationReference = new ImportJobRelationReference(object1InImportJob.getCrossLinkRelationContributionType(instantiableRelationTypeID, roleID1),
						relatedItemOfToBeDeletedRelation, ImportJobRelationReference.RelationSetType.MAY_DELETE, this.currentVersionStamp);
				this.relationSetCache_deletedRelations.add(importJobRelationReference);
			}
			this.relationSetCache_mayDeleteRelations.add(importJobRelationReference);
			relatedItemsOfToBeCreatedRelations.removeAsEntry(relatedItemOfToBeDeletedRelation);
		}
		// Remaining creation requests match no imported, existing or deleted relation; they become
		// default creations and are listed in may-create, new and new-and-not-deleted.
		for (final IEntry_<? extends RelatedObject, ? extends RelationSampleWithRelationCreationRequests> relatedItemOfToBeCreatedRelation : relatedItemsOfToBeCreatedRelations) {
			final ImportJobRelationReference importJobRelationReference = new ImportJobRelationReference(Collections.emptySet(), relatedItemOfToBeCreatedRelation.getValue()
					.getRelationCreationRequests(), relatedItemOfToBeCreatedRelation.getKey(), ImportJobRelationReference.RelationSetType.MAY_CREATE_DEFAULT, this.currentVersionStamp);
			this.relationSetCache_mayCreateRelations.add(importJobRelationReference);
			this.relationSetCache_newRelations.add(importJobRelationReference);
			this.relationSetCache_newAndNotDeletedRelations.add(importJobRelationReference);
		}
		// Candidates still left are offered only as default choices in may-create; they are never
		// counted as new.
		for (final RelatedObject potentiallyRelatedItem : potentiallyRelatedItems) {
			final IRepositoryRelationTypeID instantiableRelationTypeID = potentiallyRelatedItem.getContributionType().getRelatedRelationType().getRepositoryRelationTypeID();
			final ImportJobRelationReference importJobRelationReference = new ImportJobRelationReference(object1InImportJob.getCrossLinkRelationContributionType(instantiableRelationTypeID, roleID1),
					potentiallyRelatedItem, ImportJobRelationReference.RelationSetType.MAY_CREATE_DEFAULT, this.currentVersionStamp);
			this.relationSetCache_mayCreateRelations.add(importJobRelationReference);
		}

		// Each extra pass starts over with empty sets, and the passes repeat until one finishes
		// without a stamp change.
		if (this.relationSetCache_versionStamp != this.currentVersionStamp) {
			// one of the calls above changed the current version stamp,
			// so the sets must be recalculated
			determineRelationSets_internal(relationTypeID, roleID1, object1InImportJob, repositoryObjectID1);
		}
	}

	/**
	 * Returns true at the first imported relation whose import flag is set; an empty collection
	 * gives false.
	 */
	private static boolean containsAnyRelationWithImportFlagSet(final Collection<Tuple<ICrossLinkRelation, IObject>> importedRelations) {
		for (final Tuple<ICrossLinkRelation, IObject> importedRelation : importedRelations) {
			if (importedRelation.getT1().getImportFlag()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Forwards the sample unchanged to the repository agent.
	 */
	public boolean relationExists(final Object relationSample) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		return this.repositoryAccessAgent.relationExists(relationSample);
	}

	/**
	 * Nearest ancestor value: the first element of the list computed with parentOnly true, or null
	 * when the list is empty.
	 */
	@Override
	public Object getParentsValueForProperty(final ImportJobPropertyReference propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final List<Object> ancestorValues = getAncestorsValuesForProperty(propertyReference, true);
		if (!ancestorValues.isEmpty()) {
			return ancestorValues.get(0);
		} else {
			return null;
		}
	}

	@Override
	public List<Object> getAncestorsValuesForProperty(final ImportJobPropertyReference propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		return getAncestorsValuesForProperty(propertyReference, false);
	}

	/**
	 * Picks where ancestor values come from. A TO_COMPARE reference in compare mode 1 walks the
	 * imported parents, starting at the parent of the property's owner. In other compare modes it
	 * reads the repository ancestors of the matching object. Other references collect the to-be
	 * values the import would produce. parentOnly becomes a step limit of 1, and false becomes 0,
	 * meaning no limit.
	 */
	private List<Object> getAncestorsValuesForProperty(final ImportJobPropertyReference propertyReference, final boolean parentOnly) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {

		if (propertyReference.getReferenceType() == ContentReferenceAccessType.TO_COMPARE) {
			// compare mode 1: compare with the imported values
			if (this.modelAccess.getCompareMode() == 1) {
				final IImportedObject parent = propertyReference.getProperty().getObject().getParent();
				if (parent != null) {
					return getImportedAncestorsValuesForProperty(parent, propertyReference.getProperty().getObject().getObjectType().getObjectType().getRepositoryObjectTypeID(),
							propertyReference.getProperty().getRepositoryPropertyType().getRepositoryPropertyTypeID(), parentOnly ? 1 : 0);
				} else {
					// A top-level imported object has no parent, so there are no ancestor values
					// to compare with.
					return Collections.emptyList();
				}
			} else {
				return getAncestorsCurrentValuesForProperty(propertyReference.getProperty(), parentOnly);
			}
		} else {
			final List<Object> ancestorsToBePropertyValues = new ArrayList<Object>();
			addAncestorsToBePropertyValues(propertyReference.getProperty(), parentOnly, ancestorsToBePropertyValues);
			return ancestorsToBePropertyValues;
		}
	}

	/**
	 * Walks up the imported parent chain from object, adding the imported value of the property at
	 * each object whose type defines it. A limit of 0 walks to the root, and 1 visits only object
	 * itself. Example: with limit 1 and an object whose type lacks the property, the list stays
	 * empty even if a higher ancestor has it.
	 */
	private final List<Object> getImportedAncestorsValuesForProperty(final IImportedObject object, final IRepositoryObjectTypeID propertyOwningObjectTypeID,
			final IRepositoryPropertyTypeID propertyTypeID, final int maximumNumberOfSteps) {

		final List<Object> ancestorsValues = new ArrayList<Object>();
		int step = 0;
		IImportedObject currentObject = object;
		do {
			// The step counter rises before the test in the loop condition, so with a limit of 1
			// the loop ends after the first object.
			step++;
			if (this.repositoryAccessAgent.isPropertyDefinedForObject(currentObject.getObjectType().getObjectType().getRepositoryObjectTypeID(), propertyOwningObjectTypeID, propertyTypeID)) {
				final IPropertyRO property = currentObject.getProperty(propertyTypeID);
				ancestorsValues.add(getImportedValueForProperty(property, this.repositoryInterface));
			}
			currentObject = currentObject.getParent();
		} while (currentObject != null && (maximumNumberOfSteps == 0 || step < maximumNumberOfSteps));
		return ancestorsValues;

	}

	/**
	 * Resolves the imported object's matching repository object, then asks the repository agent
	 * for values along the repository parent chain, starting at that object's parent. A root
	 * object gives an empty list.
	 */
	private final List<Object> getAncestorsCurrentValuesForProperty(final IPropertyRO property, final boolean parentOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {

		try {
			final IRepositoryObjectReference matchingObjectReference = property.getObject().getMatchingObject();
			final IRepositoryObjectReference parentObjectReference = this.repositoryAccessAgent.getParent(matchingObjectReference);
			if (parentObjectReference != null) {
				return this.repositoryAccessAgent.getAncestorsCurrentValuesForProperty(parentObjectReference, matchingObjectReference.getObjectTypeID(), property
						.getRepositoryPropertyType().getRepositoryPropertyTypeID(), parentOnly ? 1 : 0);
			} else {
				return Collections.emptyList();
			}
		} catch (@SuppressWarnings("unused") final EEXObjectReferenceCannotBeResolved eORCNBR) {
			// A matching object that cannot be resolved is not expected here. With assertions
			// enabled this fails; without them the result is empty.
			assert (false);
			return Collections.emptyList();
		}
	}

	/**
	 * Collects to-be ancestor values by the owning object's import mode, appending to the given
	 * list. Mode 1 with an import target adds the repository ancestor values, with the target
	 * passed as the start. Mode 1 without a target adds the to-be value of the given property
	 * itself, then recurses into the same property type on the imported parent. Mode 2 adds the
	 * repository ancestors of the matching object. Any other mode adds nothing.
	 */
	private final void addAncestorsToBePropertyValues(final IPropertyRO importedProperty, final boolean parentOnly, final List<Object> ancestorsToBePropertyValues)
			throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final IImportedObjectRO importedObject = importedProperty.getObject();
		if (importedObject.getImportMode() == 1) {
			if (importedObject.getImportTarget() != null) {
				ancestorsToBePropertyValues.addAll(this.repositoryAccessAgent.getAncestorsCurrentValuesForProperty(importedObject.getImportTarget(), importedProperty.getObject()
						.getObjectType().getObjectType().getRepositoryObjectTypeID(), importedProperty.getRepositoryPropertyType().getRepositoryPropertyTypeID(), parentOnly ? 1 : 0));
			} else {
				ancestorsToBePropertyValues.add(getToBeValueForProperty(importedProperty, this.repositoryInterface));
				final IImportedObjectRO parent = importedProperty.getObject().getParent();
				assert (parent != null);
				// Without this check a missing parent would throw when assertions are off; with
				// it, the recursion simply stops.
				if (parent != null) {
					addAncestorsToBePropertyValues(parent.getProperty(importedProperty.getRepositoryPropertyType().getRepositoryPropertyTypeID()), parentOnly, ancestorsToBePropertyValues);
				}
			}
		} else if (importedObject.getImportMode() == 2) {
			ancestorsToBePropertyValues.addAll(getAncestorsCurrentValuesForProperty(importedProperty, parentOnly));
		}
	}

	public boolean relationContributorExists(@SuppressWarnings("unused") final Object roleID, @SuppressWarnings("unused") final Object objectID,
			@SuppressWarnings("unused") final Object relationSample) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		throw new UnsupportedOperationException();
	}

	/**
	 * Removes the listener first, so no change notification reaches this agent afterwards, then
	 * disposes the import job agent as well.
	 */
	public void dispose() {
		this.importJobAccessAgent.removeChangeListener(this.importJobChangeListenerKey);
		this.importJobAccessAgent.dispose();
	}

	/**
	 * Listener callback: any import job change makes the relation-set cache outdated and every
	 * relation reference handed out so far stale.
	 */
	public void importJobChanged() throws EXNotReproducibleSnapshot {
		this.currentVersionStamp++;
	}

	/**
	 * Forwards the reference only if it was built under the current stamp, so a reference obtained
	 * before a later import job change is never applied. With assertions enabled, a stale
	 * reference fails.
	 */
	public void addDeletedRelation(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object editedObjectRoleID,
			@SuppressWarnings("unused") final Object editedObject, final Object relationReference) throws EEXNotReproducibleSnapshot {
		final ImportJobRelationReference relationReference_ = (ImportJobRelationReference) relationReference;

		if (relationReference_.getVersionStamp() == this.currentVersionStamp) {
			this.importJobAccessAgent.addDeletedRelation(relationReference_);
		} else {
			assert (false);
		}
	}

	/**
	 * Applies the same stamp check as addDeletedRelation before passing the reference to the
	 * import job agent.
	 */
	public void addNewRelation(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object editedObjectRoleID,
			@SuppressWarnings("unused") final Object editedObject, final Object relationReference) throws EEXNotReproducibleSnapshot {
		final ImportJobRelationReference relationReference_ = (ImportJobRelationReference) relationReference;

		if (relationReference_.getVersionStamp() == this.currentVersionStamp) {
			this.importJobAccessAgent.addNewRelation((ImportJobRelationReference) relationReference);
		} else {
			assert (false);
		}
	}

	/**
	 * Adding a relation from a sample and adding objects throw UnsupportedOperationException.
	 */
	public void addNewRelation(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object newRelationSample) {
		throw new UnsupportedOperationException();
	}

	public void addObject(@SuppressWarnings("unused") final Object objectReference, @SuppressWarnings("unused") final Object parentObjectReference) {
		throw new UnsupportedOperationException();
	}

	public int getImportMode(final Object element) {
		return this.importJobAccessAgent.getImportMode(element);
	}

	@Override
	public EditorMessageStorage getEditorMessageStorage() {
		return this.importJobAccessAgent.getEditorMessageStorage();
	}

	public MessageStorage getRepositoryMessageStorage() {
		return this.importJobAccessAgent.getRepositoryMessageStorage();
	}

	public String getLabelForImportedObject(final Object element, final PresentationContext presentationContext) {
		return this.importJobAccessAgent.getLabelForImportedObject(element, presentationContext);
	}

	@Override
	public IImportedObject getParentObjectReferenceForNewObject(@SuppressWarnings("unused") final IImportedObject newObjectReference) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Reports a modification when either the created or the deleted set for this relation type,
	 * object and role is non-empty. Both lookups use the same key, so the second one finds the
	 * cache filled by the first.
	 */
	public boolean relationModified(final Object relationTypeID, final Object editedObjectRoleID,
			final Object editedObjectID) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		if (getCreatedRelations(relationTypeID, editedObjectID, editedObjectRoleID).isEmpty() && getDeletedRelations(relationTypeID, editedObjectID, editedObjectRoleID).isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Relation cardinality is not checked for imports; the call has no effect.
	 */
	public void checkRelationCardinality(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object editedObjectRoleID,
			@SuppressWarnings("unused") final Object object) {
		// do nothing
	}

	/**
	 * Raises the stamp without any job change, which forces the next relation query to recompute
	 * and makes references returned earlier stale.
	 */
	public void updateRelationChangeSetsAccordingToNewCurrentState(@SuppressWarnings("unused") final Object relationTypeID, @SuppressWarnings("unused") final Object editedObjectRoleID,
			@SuppressWarnings("unused") final Object editedObjectID) {
		this.currentVersionStamp++;
	}

	public void setImportFlag(final Object object, final boolean imported) throws EEXNotReproducibleSnapshot {
		this.importJobAccessAgent.setImportFlag(object, imported);
	}

	public boolean getImportFlag(final Object element) {
		return this.importJobAccessAgent.getImportFlag(element);
	}

	public void setImportMode(final Object object, final int mode) throws EEXNotReproducibleSnapshot {
		this.importJobAccessAgent.setImportMode(object, mode);
	}

	public boolean isMergeEnabled(final IImportedObject importedObject) {
		return this.importJobAccessAgent.isMergeEnabled(importedObject);
	}

	/**
	 * Takes the default repository value from the generic-modification view of the property type,
	 * then converts it to an editor value with the frontend data type and the property type's data
	 * type parameters.
	 */
	@Override
	public Object getDefaultValueForProperty(final ImportJobPropertyReference importJobPropertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied {

		final IRepositoryPropertyType repositoryPropertyType = importJobPropertyReference.getProperty().getRepositoryPropertyType();
		Object editorValue = null;

		final IRepositoryTypeManagerRO typeManager = this.repositoryInterface.getTypeManager();

		final IRepositoryData data = GenericModificationTypeManager.getGenericModificationTypeManager(typeManager).getGenericModificationPropertyType(repositoryPropertyType).getDefaultValue();

		final IRepositoryDataType repositoryDataType = repositoryPropertyType.getDataType();
		final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(typeManager);
		final IFrontendDataType frontendDataType = frontendTypeManager.getFrontendDataType(repositoryDataType);
		final IFrontendPropertyType frontendPropertyType = frontendTypeManager.getFrontendPropertyType(repositoryPropertyType);
		final IFrontendDataTypeParameters parameters = frontendPropertyType.getFrontendDataTypeParameters();
		editorValue = frontendDataType.getCurrentValueAsEditorValue(data, parameters);

		return editorValue;
	}

	/**
	 * Both value-range methods read the repository property type only, so imported data does not
	 * widen the range.
	 */
	@Override
	public ISortedSet_<String> getValueRangeKeysForPropertyAsEditorValue(final ImportJobPropertyReference reference) {
		return this.repositoryAccessAgent.getValueRangeKeysForPropertyAsEditorValue(reference.getProperty().getRepositoryPropertyType());
	}

	@Override
	public Map<String, String> getValueRangeForPropertyAsEditorValue(final ImportJobPropertyReference reference) {
		return this.repositoryAccessAgent.getValueRangeForPropertyAsEditorValue(reference.getProperty().getRepositoryPropertyType());
	}

	/**
	 * The choice between repository value and imported value is made by
	 * getCurrentValueForPropertyOrObjectTypeCategory, using the property retriever below.
	 */
	@Override
	public Object getCurrentValueForProperty(final ImportJobPropertyReference reference) throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		return getCurrentValueForPropertyOrObjectTypeCategory(this.propertyValueRetriever, reference);
	}

	/**
	 * Property retriever: the current value reads the matched repository property, the imported
	 * value converts the raw imported data to an editor value, and the reference type is read from
	 * the reference.
	 */
	private final IValueRetriever<ImportJobPropertyReference, Object> propertyValueRetriever = new IValueRetriever<ImportJobPropertyReference, Object>() {
		@Override
		public Object getCurrentValue(final ImportJobPropertyReference propertyReference) throws EEXObjectReferenceCannotBeResolved, EEXSnapshotClosed, EEXNotReproducibleSnapshot {
			final IProperty property = propertyReference.getProperty();
			try {
				final IRepositoryPropertyReference currentValue = ImportJobHelper.getPropertyReference(property);
				return CurrentModelAndModificationsAccessAgent.this.repositoryAccessAgent.getCurrentValueForProperty(currentValue);

			} catch (final ImportJobHelper.RelatedObjectNotMatched ronmE) {
				throw new EEXObjectReferenceCannotBeResolved(ronmE, Icons16x16.ERROR);
			}
		}

		@Override
		public Object getImportedValue(final ImportJobPropertyReference propertyReference) {
			final IProperty property = propertyReference.getProperty();
			return getImportedValueForProperty(property, CurrentModelAndModificationsAccessAgent.this.repositoryInterface);
		}

		@Override
		public ContentReferenceAccessType getReferenceType(final ImportJobPropertyReference reference) {
			return reference.getReferenceType();
		}
	};

	/**
	 * Both converters look up the frontend data type and its parameters for the property type and
	 * turn raw data into an editor value; they differ only in reading the imported value or the
	 * to-be value.
	 */
	private static final Object getImportedValueForProperty(final IPropertyRO property, final IRepositoryInterfaceRO repositoryInterface) {
		final FrontendRepositoryProperties.FrontendRepositoryPropertyContext propertyContext = FrontendRepositoryProperties.getPropertyContext(property.getRepositoryPropertyType(), repositoryInterface);
		return propertyContext.getFrontendDataType().getCurrentValueAsEditorValue(property.getImportedValue(), propertyContext.getFrontendDataTypeParameters());
	}

	private static final Object getToBeValueForProperty(final IPropertyRO property, final IRepositoryInterfaceRO repositoryInterface) {
		final FrontendRepositoryProperties.FrontendRepositoryPropertyContext propertyContext = FrontendRepositoryProperties.getPropertyContext(property.getRepositoryPropertyType(), repositoryInterface);
		return propertyContext.getFrontendDataType().getCurrentValueAsEditorValue(property.getToBeValue(), propertyContext.getFrontendDataTypeParameters());
	}

	@Override
	public Object getModifiedPropertyValue(final ImportJobPropertyReference propertyReference) {
		return this.importJobAccessAgent.getModifiedPropertyValue(propertyReference);
	}

	@Override
	public boolean isPropertyModified(final ImportJobPropertyReference reference) {
		return this.importJobAccessAgent.propertyModified(reference);
	}

	@Override
	public void refreshPropertyValue(final ImportJobPropertyReference property) throws EEXNotReproducibleSnapshot, EEXRepositoryAccessException, EEXSnapshotClosed {
		this.importJobAccessAgent.refreshPropertyValue(property);
	}

	@Override
	public void setPropertyValue(final ImportJobPropertyReference propertyReference, final Object newValue) throws EEXNotReproducibleSnapshot, JvmExternalResourceInteractionException, EEXSnapshotClosed,
			EEXRepositoryAccessException, EEXDataValidation {
		this.importJobAccessAgent.setPropertyValue(propertyReference, newValue);
	}

	@Override
	public void resetPropertyValue(final ImportJobPropertyReference reference, final Object newValue) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXRepositoryAccessException,
			EEXDataValidation, JvmExternalResourceInteractionException {
		this.importJobAccessAgent.resetPropertyValue(reference, newValue);
	}

	/**
	 * The cast requires the property's data type parameters to be RDTDateUTC64Bitmsec parameters;
	 * for any other data type it throws ClassCastException.
	 */
	@Override
	public boolean isDatePropertyWithTimeComponent(final ImportJobPropertyReference propertyReference) {
		final IProperty property = propertyReference.getProperty();
		final IRepositoryPropertyType repositoryPropertyType = property.getRepositoryPropertyType();
		final boolean isWithTimeComponent = ((RDTDateUTC64Bitmsec.Parameters) repositoryPropertyType.getDataTypeParameters()).isWithTimeComponent();
		return isWithTimeComponent;
	}

	/**
	 * The default category key comes from the repository agent's static helper for this reference,
	 * without reading the import job.
	 */
	@Override
	public ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> getDefaultValueForObjectTypeCategory(
			final ImportJobObjectTypeCategoryReference objectTypeCategoryReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXLockDenied {
		return RepositoryAccessAgent.getDefaultObjectTypeCategoryAsEditorValue(objectTypeCategoryReference);
	}

	@Override
	public ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> getCurrentValueForObjectTypeCategory(
			final ImportJobObjectTypeCategoryReference reference) throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		return getCurrentValueForPropertyOrObjectTypeCategory(this.objectTypeCategoryValueRetriever, reference);
	}

	/**
	 * Category retriever: the current value is the category of the matched repository object; the
	 * imported value is the canonical ID of the imported category, or the default category key
	 * when the object has none.
	 */
	private final IValueRetriever<ImportJobObjectTypeCategoryReference, ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference>> objectTypeCategoryValueRetriever = new IValueRetriever<ImportJobObjectTypeCategoryReference, ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference>>() {
		@Override
		public ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> getCurrentValue(
				final ImportJobObjectTypeCategoryReference objectTypeCategoryReference)
				throws EEXObjectReferenceCannotBeResolved, EEXSnapshotClosed, EEXNotReproducibleSnapshot {
			final IImportedObject object = objectTypeCategoryReference.getObject();
			try {
				final IRepositoryObjectTypeCategoryReference repositoryObjectTypeCategoryReference = ImportJobHelper.getObjectTypeCategoryReference(object);
				return CurrentModelAndModificationsAccessAgent.this.repositoryAccessAgent.getCurrentValueForObjectTypeCategory(repositoryObjectTypeCategoryReference,
						objectTypeCategoryReference);

			} catch (final ImportJobHelper.RelatedObjectNotMatched ronmE) {
				throw new EEXObjectReferenceCannotBeResolved(ronmE, Icons16x16.ERROR);
			}
		}

		@Override
		public ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> getImportedValue(
				final ImportJobObjectTypeCategoryReference objectTypeCategoryReference) {
			final IImportedObject object = objectTypeCategoryReference.getObject();
			final IImportedObjectTypeCategory importedObjectTypeCategory = object.getImportedObjectTypeCategory();
			final ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> catgeoryKey = importedObjectTypeCategory != null ? new ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference>(
					objectTypeCategoryReference, importedObjectTypeCategory.getImportedObjectTypeCategory().getObjectTypeCategoryID().toCanonicalString())
					: RepositoryAccessAgent.getDefaultObjectTypeCategoryAsEditorValue(objectTypeCategoryReference);
			return catgeoryKey;

		}

		@Override
		public ContentReferenceAccessType getReferenceType(final ImportJobObjectTypeCategoryReference reference) {

			return reference.getReferenceType();
		}
	};

	/**
	 * Reading, setting and resetting category values goes straight to the import job agent.
	 */
	@Override
	public boolean isObjectTypeCategoryModified(final ImportJobObjectTypeCategoryReference objectTypeCategoryReference) {

		return this.importJobAccessAgent.isObjectTypeCategoryModified(objectTypeCategoryReference);
	}

	@Override
	public ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> getModifiedObjectTypeCategoryValue(
			final ImportJobObjectTypeCategoryReference objectTypeCategoryReference) {

		return this.importJobAccessAgent.getModifiedObjectTypeCategoryValue(objectTypeCategoryReference);
	}

	@Override
	public void setObjectTypeCategoryValue(final ImportJobObjectTypeCategoryReference objectTypeCategoryReference,
			final ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> newValue)
			throws EEXDataValidation, EEXNotReproducibleSnapshot {
		this.importJobAccessAgent.setObjectTypeCategoryValue(objectTypeCategoryReference, newValue);
	}

	@Override
	public void resetObjectTypeCategoryValue(final ImportJobObjectTypeCategoryReference objectTypeCategoryReference,
			final ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> newValue)
			throws EEXDataValidation, EEXNotReproducibleSnapshot {
		this.importJobAccessAgent.resetObjectTypeCategoryValue(objectTypeCategoryReference, newValue);
	}

	/**
	 * In compare mode 1, a TO_COMPARE reference offers a single choice: the imported category, or
	 * the default when none was imported. Otherwise the range is the repository's category range
	 * for the matched object, and a missing match becomes EEXObjectReferenceCannotBeResolved.
	 */
	@Override
	public IList_<ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference>> getValueRangeKeysOfObjectTypeCategoryAsEditorValue(
			final ImportJobObjectTypeCategoryReference objectTypeCategoryReference) throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// compare mode 1: compare with the imported values
		if (objectTypeCategoryReference.getReferenceType() == ContentReferenceAccessType.TO_COMPARE && this.modelAccess.getCompareMode() == 1) {
			final IImportedObjectTypeCategory importedObjectTypeCategory = objectTypeCategoryReference.getObject().getImportedObjectTypeCategory();
			final ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> importedCategoryKey;
			if (importedObjectTypeCategory == null) {
				importedCategoryKey = RepositoryAccessAgent.getDefaultObjectTypeCategoryAsEditorValue(objectTypeCategoryReference);
			} else {
				final String importedCategoryID = importedObjectTypeCategory.getImportedObjectTypeCategory().getObjectTypeCategoryID().toCanonicalString();
				importedCategoryKey = new ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference>(objectTypeCategoryReference, importedCategoryID);
			}
			return new ArrayList_<ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference>>(importedCategoryKey);
		} else {
			try {
				final IImportedObject object = objectTypeCategoryReference.getObject();
				final IRepositoryObjectTypeCategoryReference repositoryObjectTypeCategoryReference = ImportJobHelper.getObjectTypeCategoryReference(object);
				return this.repositoryAccessAgent.getValueRangeKeysOfObjectTypeCategoryAsEditorValue(repositoryObjectTypeCategoryReference, objectTypeCategoryReference);

			} catch (final ImportJobHelper.RelatedObjectNotMatched ronmE) {
				throw new EEXObjectReferenceCannotBeResolved(ronmE, Icons16x16.ERROR);
			}
		}
	}

	/**
	 * Goes through the same current-or-imported selection, so TO_COMPARE keys in any compare mode
	 * other than 0 get their label from the import job.
	 */
	public ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryLabelForEditor getLabelForObjectTypeCategory(
			final ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> key)
			throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		return getCurrentValueForPropertyOrObjectTypeCategory(this.objectTypeCategoryLabelRetriever, key);
	}

	/**
	 * Label retriever: current labels come from the repository for the object's type. Imported
	 * labels use the imported category's display name and the icon file stored in the import job,
	 * or the repository's default-category label when no category was imported.
	 */
	private final IValueRetriever<ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference>, ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryLabelForEditor> objectTypeCategoryLabelRetriever = new IValueRetriever<ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference>, ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryLabelForEditor>() {

		@Override
		public ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryLabelForEditor getCurrentValue(
				final ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> key) throws EEXObjectReferenceCannotBeResolved,
				EEXSnapshotClosed, EEXNotReproducibleSnapshot {
			return CurrentModelAndModificationsAccessAgent.this.repositoryAccessAgent.getLabelForObjectTypeCategory(key, key.getObjectTypeCategoryReference().getObject().getObjectType().getObjectType()
					.getRepositoryObjectTypeID());
		}

		@Override
		public ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryLabelForEditor getImportedValue(
				final ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> key) {
			final IImportedObjectTypeCategory importedObjectTypeCategory = key.getObjectTypeCategoryReference().getObject().getImportedObjectTypeCategory();

			if (importedObjectTypeCategory == null) {
				// A key without an imported category has to be the default category, as produced
				// by the category retriever's imported-value branch.
				assert (RepositoryAccessAgent.isDefaultObjectTypeCategory(key));
				return CurrentModelAndModificationsAccessAgent.this.repositoryAccessAgent.getLabelForDefaultObjectTypeCategory(key.getObjectTypeCategoryReference().getObject().getObjectType()
						.getObjectType().getRepositoryObjectTypeID());

			} else {
				final String importedCategoryID = importedObjectTypeCategory.getImportedObjectTypeCategory().getObjectTypeCategoryID().toCanonicalString();
				// The key has to carry the same canonical ID that the category retriever's
				// imported-value branch produced.
				assert (importedCategoryID.equals(key.getKey()));
				final IStreamResource importedIconFile = CurrentModelAndModificationsAccessAgent.this.importJobAccessAgent.getFileFromImportJob(importedObjectTypeCategory
						.getImportedObjectTypeCategory().getIconFileID());
				return new ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryLabelForEditor(importedObjectTypeCategory.getImportedObjectTypeCategory().getDisplayName(), importedIconFile);
			}
		}

		@Override
		public ContentReferenceAccessType getReferenceType(final ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> key) {
			return key.getObjectTypeCategoryReference().getReferenceType();
		}
	};

	/**
	 * Category values are not refreshed here; the call has no effect.
	 */
	@Override
	public void refreshObjectTypeCategoryValue(@SuppressWarnings("unused") final ImportJobObjectTypeCategoryReference objectTypeCategoryReference) throws EEXNotReproducibleSnapshot,
			EEXRepositoryAccessException, EEXSnapshotClosed, JvmExternalResourceInteractionException, EEXDataValidation {
		// do nothing
	}

	/**
	 * For object types with categories, visibility depends on the to-be category, read through a
	 * new TO_BE reference to the same object. Types without categories show every property.
	 */
	@Override
	public boolean isPropertyVisibleForCurrentCategory(final ImportJobPropertyReference propertyReference) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot, EEXObjectReferenceCannotBeResolved {
		if (this.repositoryAccessAgent.isObjectTypeSupportingObjectTypeCategories(propertyReference.getProperty().getObject().getObjectType().getObjectType().getRepositoryObjectTypeID())) {
			final ImportJobObjectTypeCategoryReference objectTypeCategoryReference = new ImportJobObjectTypeCategoryReference(propertyReference.getProperty().getObject(),
					ContentReferenceAccessType.TO_BE);
			final ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor<ImportJobObjectTypeCategoryReference> toBeValueForObjectTypeCategory = getToBeObjectTypeCategoryValue(objectTypeCategoryReference);
			return this.repositoryAccessAgent.isPropertyVisibleForCategory(propertyReference.getProperty().getObject().getObjectType().getObjectType().getRepositoryObjectTypeID(),
					propertyReference.getProperty().getRepositoryPropertyType().getRepositoryPropertyTypeID(), toBeValueForObjectTypeCategory);
		} else {
			return true;
		}
	}

	/**
	 * Shared selection for all three retrievers: TO_COMPARE references read the imported value in
	 * every compare mode other than 0, and all other reference types read the current value.
	 * Example: a TO_BE property reference yields the repository value whatever the compare mode.
	 */
	private <REFERENCE_TYPE, VALUE_TYPE> VALUE_TYPE getCurrentValueForPropertyOrObjectTypeCategory(final IValueRetriever<REFERENCE_TYPE, VALUE_TYPE> valueRetriever, final REFERENCE_TYPE reference)
			throws EEXObjectReferenceCannotBeResolved, EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		if (valueRetriever.getReferenceType(reference) == ContentReferenceAccessType.TO_COMPARE) {

			// compare mode 0: compare with the current repository values
			if (this.modelAccess.getCompareMode() == 0) {
				return valueRetriever.getCurrentValue(reference);
			} else {
				return valueRetriever.getImportedValue(reference);
			}
		} else {
			return valueRetriever.getCurrentValue(reference);

		}

	}

	/**
	 * Messages for properties, categories, relation contributions and relations all come from the
	 * import job agent's editor message storage.
	 */
	@Override
	public IEditorMessageSet getPropertyMessages(final ImportJobPropertyReference propertyReference) throws EEXNotReproducibleSnapshot {
		return this.importJobAccessAgent.getEditorMessageStorage().getMessageSetForProperty(propertyReference);
	}

	@Override
	public IEditorMessageSet getObjectTypeCategoryMessages(final ImportJobObjectTypeCategoryReference propertyReference) throws EEXNotReproducibleSnapshot {
		return this.importJobAccessAgent.getEditorMessageStorage().getMessageSetForObjectTypeCategory(propertyReference);
	}

	public IEditorMessageSet getRelationContributionMessages(final Object relationTypeID, final Object roleID1, final Object objectID1) throws EEXNotReproducibleSnapshot {
		return this.importJobAccessAgent.getEditorMessageStorage().getMessageSetForRelationContribution(relationTypeID, roleID1, objectID1);
	}

	public IEditorMessageSet getRelationMessages(final Object relationTypeID, final Object roleID1, final Object objectID1, final Object objectID2) throws EEXNotReproducibleSnapshot {
		return this.importJobAccessAgent.getEditorMessageStorage().getMessageSetForRelation(relationTypeID, roleID1, objectID1, objectID2);
	}

	/**
	 * Strategy used by getCurrentValueForPropertyOrObjectTypeCategory: a current value from the
	 * repository that may fail to resolve, an imported value from the job that throws no checked
	 * exception, and the reference type that drives the choice between them.
	 */
	private interface IValueRetriever<REFERENCE_TYPE, VALUE_TYPE> {
		VALUE_TYPE getCurrentValue(REFERENCE_TYPE reference) throws EEXObjectReferenceCannotBeResolved, EEXSnapshotClosed, EEXNotReproducibleSnapshot;

		VALUE_TYPE getImportedValue(REFERENCE_TYPE reference);

		ContentReferenceAccessType getReferenceType(REFERENCE_TYPE reference);
	}

}
