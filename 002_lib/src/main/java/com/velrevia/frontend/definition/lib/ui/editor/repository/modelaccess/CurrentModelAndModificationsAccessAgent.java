/*
 * Connects the generic editor's model-and-modifications contract to a repository. Reads of stored
 * state go to a RepositoryAccessAgent built over the repository interface and the model access.
 * Pending edits are kept and queried through the EditorJobAccessAgent. Untyped Object parameters
 * are cast to repository reference and ID types. When a reference cannot be resolved in the
 * repository because the object is only being created, lookups fall back to what the editor job
 * recorded for that object. Relation lists, default property values and refreshes each combine the
 * repository state with the job's changes.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.FrontendRepositoryProperties;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.RepositoryAccessExceptionLabelProvider;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.frontend.definition.lib.ui.editor.general.modelaccess.RepositoryAccessAgent;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.collections.ISetRW_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.lib.ui.editor.datatype.IEditorMessageSet;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.exception.EEXDataValidation;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXObjectReferenceCannotBeResolved;
import com.velrevia.lib.ui.editor.exception.EEXRelationCardinalityViolation;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.modelaccess.agent.AbstractCurrentModelAndModificationsAccessAgent;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;
import com.velrevia.repository.interFace.data.IRepositoryPropertyOrCategoryReference;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.IIDSampleAndLockDeprecated;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationObjectType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectTypeCategoryReference;

import java.util.List;
import java.util.Map;

/**
 * Every Object-typed relation parameter is cast straight to the repository type its position
 * implies. Relation type IDs become IRepositoryRelationTypeID, role IDs become
 * IRepositoryRelationContributionRoleID, object IDs become IRepositoryPropertySetSample and
 * related items become IRepositoryObjectReference. Passing any other type fails with a
 * ClassCastException before the repository is reached.
 */
public class CurrentModelAndModificationsAccessAgent
	extends
		AbstractCurrentModelAndModificationsAccessAgent<IRepositoryPropertyOrCategoryReference, IRepositoryPropertyReference, IRepositoryObjectTypeCategoryReference, IRepositoryObjectReference> {

	private final static ILogger logger = Logger
		.getLogger(CurrentModelAndModificationsAccessAgent.class);

	/**
	 * Used directly only for its type manager, in the default-value, refresh and constructor
	 * paths.
	 */
	private final IRepositoryInterfaceRO repositoryInterface;
	/**
	 * Built in the constructor from the same repository interface and model access, so repository
	 * reads and snapshot access in this class see the same model.
	 */
	private final RepositoryAccessAgent repositoryAccessAgent;
	/**
	 * Holds the editor job's pending changes: new objects and their intended parents, new and
	 * deleted relations, and modified property and category values.
	 */
	private final EditorJobAccessAgent editorJobAccessAgent;

	/**
	 * Supplies the snapshot and the lock-and-permission provider used when reserving ID values for
	 * new objects.
	 */
	private final ModelAccess modelAccess;

	public CurrentModelAndModificationsAccessAgent(final IRepositoryInterfaceRO repositoryInterface, final EditorJobAccessAgent editorJobAccessAgent, final ModelAccess modelAccess) {
		this.repositoryInterface = repositoryInterface;
		// The read agent is created here rather than injected, so each instance has its own agent
		// tied to the given model access.
		this.repositoryAccessAgent = new RepositoryAccessAgent(repositoryInterface, modelAccess);
		this.editorJobAccessAgent = editorJobAccessAgent;
		this.modelAccess = modelAccess;
	}

	// OBJECT ACCESS

	@Override
	public IRepositoryObjectReference getParentObjectReferenceForNewObject(final IRepositoryObjectReference newObject) {
		// Reports the parent recorded by the editor job when the object was added, which is how
		// parents of objects not yet stored are found.
		return editorJobAccessAgent.getParentObjectReferenceForNewObject(newObject);
	}

	public void addObject(final Object objectReference, final Object parentObjectReference) {
		// Records the pairing that getParentObjectReferenceForNewObject later returns; call it
		// before parent or ancestor lookups on the new object, or those fall back to whatever the
		// job knows.
		this.editorJobAccessAgent.addObject(objectReference, parentObjectReference);
	}

	@Override
	public Object getParent(final Object reference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// The untyped reference must be an IRepositoryObjectReference; anything else fails on this
		// cast.
		final IRepositoryObjectReference objectReference = (IRepositoryObjectReference) reference;
		return getParent(objectReference);
	}

	/**
	 * Resolves a parent first from the repository and, if the object is not stored there, from the
	 * editor job, so property inheritance works for objects that are still being created.
	 */
	private IRepositoryObjectReference getParent(final IRepositoryObjectReference objectReference)
		throws EEXSnapshotClosed,
		EEXNotReproducibleSnapshot {
		IRepositoryObjectReference parentObjectReference;
		try {
			parentObjectReference = this.repositoryAccessAgent.getParent(objectReference);
		} catch (final EEXObjectReferenceCannotBeResolved e) {
			// An unresolvable reference means the object exists only in the editor job, so the
			// parent it was added under is used instead; this may be null if the job has no record
			// either.
			parentObjectReference = getParentObjectReferenceForNewObject(objectReference);
		}

		return parentObjectReference;
	}

	@Override
	public ISet_<? extends Object> getRelationsThatMustBeCreated(final Object relationTypeID, final Object objectID, final Object roleID) {
		// Each empty set is built with the referencing-equal hasher, so a caller adding references
		// to it compares them the same way as the other relation sets here.
		return new HashSet_<IRepositoryObjectReference>(
			IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
	}

	@Override
	public ISet_<? extends Object> getRelationsThatMayBeCreated(final Object relationTypeID, final Object objectID, final Object roleID, final boolean relationsWithPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		// Candidate targets come from the repository; relationsWithPermissionOnly is forwarded so
		// the agent can restrict them to relations the user may create.
		return this.repositoryAccessAgent.getPotentialRelationContributors((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID, (IRepositoryPropertySetSample) objectID, relationsWithPermissionOnly);
	}

	@Override
	public ISet_<? extends Object> getRelationsThatAreRecommendedToBeCreated(final Object relationTypeID, final Object objectID, final Object roleID, final boolean relationsWithPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		return new HashSet_<IRepositoryObjectReference>(
			IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
	}

	@Override
	public ISet_<? extends Object> getRelationsThatMustNotBeCreated(final Object relationTypeID, final Object objectID, final Object roleID) {
		return new HashSet_<IRepositoryObjectReference>(
			IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
	}

	@Override
	public ISet_<? extends Object> getRelationsThatMustBeDeleted(final Object relationTypeID, final Object objectID, final Object roleID) {
		return new HashSet_<IRepositoryObjectReference>(
			IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
	}

	@Override
	public ISet_<? extends Object> getRelationsThatMayBeDeleted(final Object relationTypeID, final Object objectID, final Object roleID, final boolean relationsWithPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		// The relations that may be deleted are the contributors of relations that already exist
		// in the repository for this type, role and object.
		return this.repositoryAccessAgent.getRelationContributorsOfExistingRelations((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID, (IRepositoryPropertySetSample) objectID);
	}

	@Override
	public ISet_<? extends Object> getRelationsThatMustNotBeDeleted(final Object relationTypeID, final Object objectID, final Object roleID) {
		return new HashSet_<IRepositoryObjectReference>(
			IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
	}

	@Override
	public ISet_<? extends Object> getCreatedRelations(final Object relationTypeID, final Object objectID, final Object roleID) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		// Only relations added in the current editor job are returned, not those already stored.
		return this.editorJobAccessAgent.getNewRelations((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID, (IRepositoryPropertySetSample) objectID);
	}

	@Override
	public ISet_<? extends Object> getDeletedRelations(final Object relationTypeID, final Object objectID, final Object roleID) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		// Only relations removed in the current editor job are returned; they still exist in the
		// repository until the job is committed.
		return this.editorJobAccessAgent.getDeletedRelations((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID, (IRepositoryPropertySetSample) objectID);
	}

	@Override
	public ISet_<? extends Object> getCreatedAndNotDeletedRelations(final Object relationTypeID, final Object objectID, final Object roleID, final boolean withPermissionOnly) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		// The referencing-equal hasher makes the removal below match references that point to the
		// same object even if they are different instances.
		final ISetRW_<IRepositoryObjectReference> relations = new HashSet_<IRepositoryObjectReference>(
			IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
		// Starting from the stored relations, then removing deletions and adding creations, yields
		// the state the editor shows. For example stored {A, B}, deleted {B} and created {C} give
		// {A, C}.
		relations.addAll(getRelationsThatMayBeDeleted(relationTypeID, objectID, roleID, withPermissionOnly));
		relations.removeAll(getDeletedRelations(relationTypeID, objectID, roleID));
		// Created relations are added after deletions are removed, so a relation that was deleted
		// and then re-added in the same job stays in the result.
		relations.addAll(getCreatedRelations(relationTypeID, objectID, roleID));
		return relations;
	}

	// PROPERTY ACCESS

	@Override
	public Object getParentsValueForProperty(final IRepositoryPropertyReference propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {

		// The search begins at the parent, not at the object itself, so the object's own value
		// never counts as the inherited one.
		IRepositoryObjectReference parentObjectReference = propertyReference.getObjectReference();
		parentObjectReference = getParent(parentObjectReference);

		// The property's own object type and property type ID select which value to read on the
		// ancestors, while the walk starts at the parent found above.
		final List<Object> parentsCurrentValueForProperty_asList = this.repositoryAccessAgent.getAncestorsCurrentValuesForProperty(
			parentObjectReference,
			propertyReference.getObjectReference().getObjectTypeID(),
			propertyReference.getPropertyTypeID(), 1);
		// An empty list means no ancestor supplies a value, which is reported as null.
		if (!parentsCurrentValueForProperty_asList.isEmpty()) {
			return parentsCurrentValueForProperty_asList.get(0);
		}
		return null;
	}

	@Override
	public List<Object> getAncestorsValuesForProperty(final IRepositoryPropertyReference propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {

		// As in getParentsValueForProperty, the walk starts at the parent, which may be taken from
		// the editor job for a new object.
		IRepositoryObjectReference parentObjectReference = propertyReference.getObjectReference();
		parentObjectReference = getParent(parentObjectReference);

		// Same query as the single-parent lookup but with 0 as its last argument instead of 1, and
		// the whole list is returned instead of only its first element.
		return this.repositoryAccessAgent.getAncestorsCurrentValuesForProperty(
			parentObjectReference,
			propertyReference.getObjectReference().getObjectTypeID(),
			propertyReference.getPropertyTypeID(), 0);
	}

	@Override
	public boolean isRelationPossible(final Object relationTypeID, final Object roleID1, final Object objectID, final Object objectReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// roleID1 is the role the given object plays; objectReference is the candidate on the
		// other side of the relation.
		return this.repositoryAccessAgent.isRelationPossible((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID1, (IRepositoryPropertySetSample) objectID, (IRepositoryObjectReference) objectReference);
	}

	@Override
	public int getMinCardinality(final Object relationTypeID, final Object roleID) {
		// The minimum comes unchanged from the repository's cardinality for this relation type and
		// role.
		return getCardinality(relationTypeID, roleID).getMinimum();
	}

	@Override
	public int getMaxCardinality(final Object relationTypeID, final Object roleID) {
		final int maximum = getCardinality(relationTypeID, roleID).getMaximum();
		// A negative repository maximum is mapped to Integer.MAX_VALUE, so callers can compare
		// counts without special cases. For example a maximum of -1 becomes 2147483647, while 3
		// stays 3.
		return maximum < 0 ? Integer.MAX_VALUE : maximum;
	}

	private RepositoryRelationContributionTypeCardinality getCardinality(final Object relationTypeID, final Object roleID) {
		return this.repositoryAccessAgent.getCardinality((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID);
	}

	@Override
	public String getRelatedItemLocation(final Object relationRef, final PresentationContext currentPresentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// The location text is the path the read agent builds for the related object in the given
		// presentation context.
		return this.repositoryAccessAgent.getObjectPath((IRepositoryObjectReference) relationRef, currentPresentationContext);
	}

	@Override
	public String getLabelForRelation(final Object relationTypeID, final Object roleID, final Object objectID, final Object relationRef, final PresentationContext presentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final IRepositoryObjectReference objectReference = (IRepositoryObjectReference) relationRef;
		// The parent path has the form "/A/B/" with a leading and trailing slash. It is empty when
		// the object or an ancestor cannot be resolved, and "/" when the parent is the root.
		final String parentPath = getParentPath(objectReference, presentationContext);
		// Only paths longer than two characters yield a suffix, so a root-level parent ("/") or an
		// empty path adds nothing. For "/A/B/" the substring from 1 to length - 1 drops both outer
		// slashes, giving " (A/B)".
		final String parentPathPostfix = parentPath.length() > 2 ? " ("
			+ parentPath.substring(1, parentPath.length() - 1) + ")" : "";
		// The label is the object's own name followed by the parent suffix, such as "Item (A/B)".
		return this.repositoryAccessAgent.getObjectName(objectReference, presentationContext) + parentPathPostfix;
	}

	/**
	 * Together with getParentPath this recurses up the parent chain, each level appending its name
	 * and a slash. The root, which has no parent, yields "/". An object under the root gives "/" +
	 * name + "/".
	 */
	private String getPath(final IRepositoryObjectReference objectReference, final PresentationContext presentationContext)
		throws EEXNotReproducibleSnapshot,
		EEXSnapshotClosed {
		String path;
		try {
			final IRepositoryObjectReference parentObjectReference = this.repositoryAccessAgent.getParent(objectReference);

			if (parentObjectReference != null) {
				// The parent path is computed from this same object again; getParentPath asks the
				// agent for the parent a second time and recurses through getPath on it.
				final String parentPath = getParentPath(objectReference, presentationContext);
				final String objectName = this.repositoryAccessAgent.getObjectName(objectReference, presentationContext);
				path = parentPath + objectName + "/";
			} else {
				path = "/";
			}
		} catch (final EEXObjectReferenceCannotBeResolved e) {
			// An object missing from the repository has no stored path, so it is given an empty
			// one rather than a failure.
			path = "";
		}
		return path;
	}

	/**
	 * Yields the full path of the object's parent, or an empty string when there is no parent or
	 * the object cannot be resolved.
	 */
	private String getParentPath(final IRepositoryObjectReference objectReference, final PresentationContext presentationContext)
		throws EEXNotReproducibleSnapshot,
		EEXSnapshotClosed {
		String parentPath;
		try {
			final IRepositoryObjectReference parentObjectReference = this.repositoryAccessAgent.getParent(objectReference);

			if (parentObjectReference != null) {
				// Recursion ends at the object whose parent is null, which getPath turns into "/";
				// a cycle in the parent links would not terminate.
				parentPath = getPath(parentObjectReference, presentationContext);
			} else {
				parentPath = "";
			}
		} catch (final EEXObjectReferenceCannotBeResolved e) {
			parentPath = "";
		}
		return parentPath;
	}

	@Override
	public String getLabelDecorationForRelation(final Object relationTypeID, final Object roleID, final Object objectID, final Object relationRef, final PresentationContext presentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// Relations carry no extra label decoration, which callers receive as null.
		return null;
	}

	@Override
	public IStreamResource getIconForObject16x16(final IRepositoryObjectReference objectReference, final PresentationContext presentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// The icon is looked up by the object's type ID and object ID, so it can differ between
		// objects of the same type.
		return this.repositoryAccessAgent.getObjectIcon16x16(objectReference.getObjectTypeID(), objectReference.getObjectID(), presentationContext);
	}

	@Override
	public IStreamResource getIconForObjectType16x16(final Object objectRef) {
		// Unlike getIconForObject16x16 this depends only on the object's type, so no presentation
		// context or snapshot checks are needed.
		return this.repositoryAccessAgent.getObjectTypeIcon16x16((IRepositoryObjectReference) objectRef);
	}

	@Override
	public IStreamResource getIconForRelation16x16(final Object relationTypeID, final Object roleID, final Object objectID, final Object relationRef, final PresentationContext presentationContext) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot {
		final IRepositoryObjectReference relatedObjectReference = (IRepositoryObjectReference) relationRef;
		// The related item is treated as an object reference, so a relation shows the same icon as
		// the object it points to.
		return this.repositoryAccessAgent.getObjectIcon16x16(relatedObjectReference.getObjectTypeID(), relatedObjectReference.getObjectID(), presentationContext);
	}

	@Override
	public IStreamResource getIconDecorationForRelation7x8(final Object relationTypeID, final Object roleID, final Object objectID, final Object relationRef) {
		return null;
	}

	@Override
	public ITextProvider getToolTipTextForRelation(final Object relationTypeID, final Object roleID, final Object objectID, final Object relationRef) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		return null;
	}

	@Override
	public boolean relationExists(final Object relationSample) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// The sample is passed through uncast; the read agent decides what it accepts.
		return this.repositoryAccessAgent.relationExists(relationSample);
	}

	@Override
	public boolean relationContributorExists(final Object roleID, final Object objectID, final Object relationSample) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// relationSample must be an ICrossLinkRepositoryRelationSample; other types fail on the
		// cast.
		return this.repositoryAccessAgent.relationContributorExists((IRepositoryRelationContributionRoleID) roleID, (IRepositoryPropertySetSample) objectID, (ICrossLinkRepositoryRelationSample) relationSample);
	}

	// EDITING

	@Override
	public void addDeletedRelation(final Object relationTypeID, final Object roleID, final Object objectID, final Object objectReference) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed {
		// Records the deletion in the editor job only; the repository is unchanged until the job
		// is committed, and a lock may be refused with EEXLockDenied.
		this.editorJobAccessAgent.addDeletedRelation(relationTypeID, roleID, objectID, objectReference);
	}

	@Override
	public void addNewRelation(final Object relationTypeID, final Object roleID1, final Object objectID, final Object objectReference) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed {
		// Records a new relation in the editor job; getCreatedRelations and
		// getCreatedAndNotDeletedRelations will include it afterwards.
		this.editorJobAccessAgent.addNewRelation(relationTypeID, roleID1, objectID, objectReference);
	}

	@Override
	public void addNewRelation(final Object relationTypeID, final Object newRelationSample) {
		// This variant takes a ready-made relation sample instead of the role, object and target
		// parts.
		this.editorJobAccessAgent.addNewRelation(relationTypeID, newRelationSample);
	}

	@Override
	public void checkRelationCardinality(final Object relationTypeID, final Object roleID, final Object objectID) throws EEXRelationCardinalityViolation, EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// Checks the job's view of the relation against its cardinality and reports a violation by
		// throwing EEXRelationCardinalityViolation.
		this.editorJobAccessAgent.checkRelationCardinality((IRepositoryRelationTypeID) relationTypeID, (IRepositoryRelationContributionRoleID) roleID, (IRepositoryPropertySetSample) objectID);
	}

	@Override
	public void updateRelationChangeSetsAccordingToNewCurrentState(final Object relationTypeID, final Object roleID, final Object objectID) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// Lets the job re-sort its new and deleted relation sets against the current repository
		// state after that state has changed.
		this.editorJobAccessAgent.updateRelationChangeSetsAccordingToNewCurrentState(relationTypeID, roleID, objectID);
	}

	@Override
	public boolean relationModified(final Object relationTypeID, final Object roleID, final Object objectID) {
		// Answers from the job alone, without consulting the repository.
		return this.editorJobAccessAgent.relationModified(relationTypeID, roleID, objectID);
	}

	// Property Editing

	@Override
	public Object getDefaultValueForProperty(final IRepositoryPropertyReference propertyReference) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot, EEXLockDenied {
		// Reads the property's type and, for ID properties, reserves an ID for it, then converts
		// the repository value into an editor value with the property's frontend parameters. Other
		// properties, or ID properties without a sample, fall back to the generic default.
		Object editorValue = null;

		final IRepositoryTypeManagerRO typeManager = this.repositoryInterface.getTypeManager();

		final IRepositoryPropertyTypeID propertyTypeID = propertyReference.getPropertyTypeID();
		final IRepositoryObjectTypeID objectTypeID = propertyReference.getObjectReference().getObjectTypeID();

		final IRepositoryObjectType objectType = typeManager.getObjectType(objectTypeID);

		// The property type is found through the attribute set type that the object type assigns
		// to this property ID.
		final IRepositoryAttributeSetType repositoryAttributeSetType = objectType.getAttributeSetType(propertyTypeID);
		final IRepositoryPropertyType repositoryPropertyType = repositoryAttributeSetType.getPropertyType(propertyTypeID);

		IRepositoryData data = null;

		// ID-typed properties need a unique value under the object's parent, so their default is
		// reserved through the lock provider rather than taken from the type.
		if (repositoryPropertyType.getIDType().isID()) {

			final IGenericModificationObjectType genericModificationObjectType = GenericModificationTypeManager.getGenericModificationTypeManager(
				typeManager).getGenericModificationObjectType(objectType);

			try {
				// The snapshot must be present; a null snapshot fails the assertion before any
				// lookup.
				final IRepositorySnapshotRO snapshot = this.modelAccess.getSnapshot();
				Assert.checkArgumentBeeingNotNull(snapshot);

				IRepositoryObject parentObject = null;
				try {
					// If the object is already stored, its parent is read from the snapshot; a new
					// object throws here and takes the path below.
					final IRepositoryObject repositoryObject = RepositoryReferences.getObjectFromReference(
						propertyReference.getObjectReference(), snapshot);

					parentObject = this.repositoryAccessAgent.getParent(repositoryObject);
				} catch (final EXObjectReferenceCannotBeResolved e) {
					// object not yet created

					final IRepositoryObjectReference parentObjectReference = getParentObjectReferenceForNewObject(propertyReference.getObjectReference());
					if (parentObjectReference == null) {
						return null;
					}
					try {
						// The recorded parent must itself be in the snapshot; if not, the failure
						// is logged and rethrown unchecked, since no exception declared by this
						// method fits it.
						parentObject = RepositoryReferences.getObjectFromReference(parentObjectReference, snapshot);
					} catch (final EXObjectReferenceCannotBeResolved e1) {
						logger.error("EXObjectReferenceCannotBeResolved", e1);
						throw new RuntimeException(e1);
					}
				}

				// A sample stored earlier for this property is reused, so repeated calls return
				// the same reserved ID instead of reserving a new one each time.
				IIDSampleAndLockDeprecated sampleAndLock = this.modelAccess.getLockAndPermissionProvider().getSampleAndIDLockForProperty(
					propertyReference);

				if (sampleAndLock == null) {
					// Only when no sample is stored is the next free ID under the parent reserved,
					// and it is stored at once so later calls find it.
					sampleAndLock = genericModificationObjectType.getNextFreeObjectID(
						repositoryPropertyType, parentObject);
					this.modelAccess.getLockAndPermissionProvider().storeSampleAndIDLock(propertyReference, sampleAndLock);
				}

				data = sampleAndLock.getIDSample();
			} catch (final EXNotReproducibleSnapshot e) {
				// Repository exceptions are translated into the editor's exception types declared
				// by this method; the lock denial also carries an icon chosen for the exception.
				throw new EEXNotReproducibleSnapshot(e);
			} catch (final EXLockDenied e) {
				throw new EEXLockDenied(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
			}

		}

		// Reached for non-ID properties and for ID properties whose sample holds no data; both use
		// the generic modification type's default value.
		if (data == null) {
			data = GenericModificationTypeManager.getGenericModificationTypeManager(typeManager).getGenericModificationPropertyType(repositoryPropertyType).getDefaultValue();
		}

		final IRepositoryDataType repositoryDataType = repositoryPropertyType.getDataType();
		final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(typeManager);
		final IFrontendDataType frontendDataType = frontendTypeManager.getFrontendDataType(repositoryDataType);
		final IFrontendPropertyType frontendPropertyType = frontendTypeManager.getFrontendPropertyType(repositoryPropertyType);
		final IFrontendDataTypeParameters parameters = frontendPropertyType.getFrontendDataTypeParameters();

		// The repository data is turned into the editor's form using the frontend data type and
		// the property's own parameters, so two properties of one data type can render
		// differently.
		editorValue = frontendDataType.getCurrentValueAsEditorValue(data, parameters);

		return editorValue;
	}

	@Override
	public Object getModifiedPropertyValue(final IRepositoryPropertyReference reference) {
		// Returns the value held in the editor job, independent of what the repository stores.
		return this.editorJobAccessAgent.getModifiedPropertyValue(reference);
	}

	@Override
	public boolean isPropertyModified(final IRepositoryPropertyReference propertyReference) {
		return this.editorJobAccessAgent.isPropertyModified(propertyReference);
	}

	@Override
	public void refreshPropertyValue(final IRepositoryPropertyReference propertyReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, JvmExternalResourceInteractionException, EEXRepositoryAccessException, EEXDataValidation {
		// Only properties modified in the job are reconciled; unmodified ones need no work because
		// they already show the repository value.
		if (this.editorJobAccessAgent.isPropertyModified(propertyReference)) {
			final Object newValue = getModifiedPropertyValue(propertyReference);

			try {
				// The modified value is compared with the value now in the repository, which may
				// have changed since the edit was made.
				final Object currentValue = this.repositoryAccessAgent.getCurrentValueForProperty(propertyReference);

				// The comparison uses the property type's own hasher rather than equals, so values
				// equal for that property type are treated as the same.
				final IHasher_<Object> propertyValueHasher = FrontendRepositoryProperties.getPropertyValueHasher(
					this.repositoryInterface.getTypeManager(),
					propertyReference);

				if (propertyValueHasher.isEqual(newValue, currentValue)) {
					// If the repository now holds the edited value, the edit is no longer a change
					// and the property is reset to it, dropping the modification.
					this.editorJobAccessAgent.resetPropertyValue(propertyReference, newValue);
				} else {
					// Otherwise the edit is kept; the job is called with true here, whereas the
					// public setPropertyValue passes false.
					this.editorJobAccessAgent.setPropertyValue(propertyReference, newValue, true);
				}
			} catch (final EEXObjectReferenceCannotBeResolved exVCNBR) {
				// A new object has no stored value to compare against, so its edit is always kept
				// as a modification.
				this.editorJobAccessAgent.setPropertyValue(propertyReference, newValue, true);
			}
		}
	}

	@Override
	public void resetPropertyValue(final IRepositoryPropertyReference propertyReference, final Object newValue) throws EEXDataValidation, JvmExternalResourceInteractionException {
		this.editorJobAccessAgent.resetPropertyValue(propertyReference, newValue);
	}

	@Override
	public void setPropertyValue(final IRepositoryPropertyReference propertyReference, final Object newValue) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, JvmExternalResourceInteractionException, EEXRepositoryAccessException, EEXDataValidation {
		// Passes false as the flag, unlike the refresh path, which passes true.
		this.editorJobAccessAgent.setPropertyValue(propertyReference, newValue, false);
	}

	@Override
	public Object getCurrentValueForProperty(final IRepositoryPropertyReference reference) throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed {

		// Throws EEXObjectReferenceCannotBeResolved for objects that are not yet in the
		// repository; callers such as refreshPropertyValue rely on this.
		return this.repositoryAccessAgent.getCurrentValueForProperty(reference);

	}

	@Override
	public Map<String, String> getValueRangeForPropertyAsEditorValue(final IRepositoryPropertyReference reference) {
		// The map and the sorted key set below both come from the read agent for the same
		// property.
		return this.repositoryAccessAgent.getValueRangeForPropertyAsEditorValue(reference);
	}

	@Override
	public ISortedSet_<String> getValueRangeKeysForPropertyAsEditorValue(
		final IRepositoryPropertyReference reference) {
		return this.repositoryAccessAgent.getValueRangeKeysForPropertyAsEditorValue(reference);
	}

	@Override
	public boolean isDatePropertyWithTimeComponent(final IRepositoryPropertyReference propertyReference) {
		// Decided by the read agent from the property's data type; the editor can use it to choose
		// a date or date-time control.
		return this.repositoryAccessAgent.isDatePropertyWithTimeComponent(propertyReference);
	}

	// OBJECT TYPE CATEGORY ACCESS

	@Override
	public ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> getDefaultValueForObjectTypeCategory(
		final IRepositoryObjectTypeCategoryReference reference) throws EEXSnapshotClosed,
		EEXNotReproducibleSnapshot,
		EEXLockDenied {
		// Static and independent of the snapshot, although the signature allows snapshot and lock
		// exceptions.
		return RepositoryAccessAgent.getDefaultObjectTypeCategoryAsEditorValue(reference);
	}

	@Override
	public ObjectTypeCategoryLabelForEditor getLabelForObjectTypeCategory(
		final ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> key) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// The label is resolved against the object type of the object that owns the category
		// reference.
		return this.repositoryAccessAgent.getLabelForObjectTypeCategory(key, key.getObjectTypeCategoryReference().getObjectReference().getObjectTypeID());
	}

	@Override
	public IList_<ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference>> getValueRangeKeysOfObjectTypeCategoryAsEditorValue(
		final IRepositoryObjectTypeCategoryReference reference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// The same reference is passed twice; the agent's second argument is also derived from
		// this reference.
		return this.repositoryAccessAgent.getValueRangeKeysOfObjectTypeCategoryAsEditorValue(reference, reference);
	}

	@Override
	public boolean isObjectTypeCategoryModified(final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference) {
		// Answers from the job alone, like isPropertyModified.
		return this.editorJobAccessAgent.isObjectTypeCategoryModified(objectTypeCategoryReference);
	}

	@Override
	public ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> getCurrentValueForObjectTypeCategory(
		final IRepositoryObjectTypeCategoryReference reference) throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot, EEXSnapshotClosed {

		// Like getCurrentValueForProperty, this throws for objects that are not yet stored.
		return this.repositoryAccessAgent.getCurrentValueForObjectTypeCategory(reference, reference);

	}

	@Override
	public ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> getModifiedObjectTypeCategoryValue(
		final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference) {

		// Returns the job's pending category, which may be null.
		return this.editorJobAccessAgent.getModifiedObjectTypeCategoryValue(objectTypeCategoryReference);

	}

	@Override
	public void setObjectTypeCategoryValue(
		final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference,
		final ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> newValue) throws EEXNotReproducibleSnapshot,
		JvmExternalResourceInteractionException,
		EEXDataValidation,
		EEXSnapshotClosed,
		EEXRepositoryAccessException {
		// Passes false as the flag, unlike refreshObjectTypeCategoryValue, which passes true.
		this.editorJobAccessAgent.setObjectTypeCategoryValue(objectTypeCategoryReference, newValue, false);
	}

	@Override
	public void resetObjectTypeCategoryValue(
		final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference,
		final ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> newValue) throws EEXNotReproducibleSnapshot,
		JvmExternalResourceInteractionException,
		EEXDataValidation,
		EEXSnapshotClosed,
		EEXRepositoryAccessException {
		// Replaces the job's entry with the given value, as in the property variant.
		this.editorJobAccessAgent.resetObjectTypeCategoryValue(objectTypeCategoryReference, newValue);
	}

	@Override
	public void refreshObjectTypeCategoryValue(final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed,
	EEXDataValidation {
		// Mirrors refreshPropertyValue for object type categories: a pending category equal to the
		// stored one is reset, any other is kept.
		if (this.editorJobAccessAgent.isObjectTypeCategoryModified(objectTypeCategoryReference)) {
			final ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> newValue = this.editorJobAccessAgent.getModifiedObjectTypeCategoryValue(objectTypeCategoryReference);

			try {
				final ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> currentValue = this.repositoryAccessAgent.getCurrentValueForObjectTypeCategory(objectTypeCategoryReference, objectTypeCategoryReference);

				// Compares null-safely with equals: both null counts as equal, and a null new
				// value never reaches equals.
				if ((newValue == null) && (currentValue == null)
					|| (newValue != null) && newValue.equals(currentValue)) {
					this.editorJobAccessAgent.resetObjectTypeCategoryValue(objectTypeCategoryReference, newValue);
				} else {
					this.editorJobAccessAgent.setObjectTypeCategoryValue(objectTypeCategoryReference, newValue, true);
				}
			} catch (final EEXObjectReferenceCannotBeResolved exVCNBR) {
				// For an object that is not stored yet the pending category is always kept as a
				// modification.
				this.editorJobAccessAgent.setObjectTypeCategoryValue(objectTypeCategoryReference, newValue, true);
			}
		}

	}

	@Override
	public boolean isPropertyVisibleForCurrentCategory(final IRepositoryPropertyReference propertyReference) throws EEXSnapshotClosed, EEXNotReproducibleSnapshot, EEXObjectReferenceCannotBeResolved {
		// Object types without categories show every property, so the category lookup is skipped
		// for them.
		if (this.repositoryAccessAgent.isObjectTypeSupportingObjectTypeCategories(propertyReference.getObjectReference().getObjectTypeID())) {
			// The category used is the to-be value for the owning object, taken from the inherited
			// getToBeObjectTypeCategoryValue, rather than only the stored one.
			final ObjectTypeCategoryKeyForEditor<IRepositoryObjectTypeCategoryReference> toBeValueForObjectTypeCategory = getToBeObjectTypeCategoryValue(new RepositoryObjectTypeCategoryReference(propertyReference.getObjectReference()));
			return this.repositoryAccessAgent.isPropertyVisibleForCategory(propertyReference, toBeValueForObjectTypeCategory);
		}
		return true;
	}

	// MESSAGES

	@Override
	public IEditorMessageSet getPropertyMessages(final IRepositoryPropertyReference propertyReference) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IEditorMessageSet getObjectTypeCategoryMessages(
		final IRepositoryObjectTypeCategoryReference propertyReference) throws EEXNotReproducibleSnapshot {
		throw new UnsupportedOperationException();
	}

	public IEditorMessageSet getRelationContributionMessages(final Object relationTypeID, final Object roleID1, final Object objectID1) throws EEXNotReproducibleSnapshot {
		throw new UnsupportedOperationException();
	}

	public IEditorMessageSet getRelationMessages(final Object relationTypeID, final Object roleID1, final Object objectID1, final Object objectID2) throws EEXNotReproducibleSnapshot {
		throw new UnsupportedOperationException();
	}

}
