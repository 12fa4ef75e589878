/*
 * Bridges an editor's model access to a read-only repository: each query takes the snapshot
 * currently held by the model access, resolves object, property or relation references against it,
 * and turns the results into editor-facing values, labels, icons and key lists. Type information
 * comes from the repository interface's type manager and, for labels and icons, from the frontend
 * type manager built on top of it. Object type categories reach the editor as string keys, with a
 * sentinel category ID standing for an object that has no category. Repository-level snapshot and
 * reference exceptions are rethrown as their editor counterparts, while several lookups turn a
 * missing cross-link target or an unresolved reference into a null, empty or negative answer. The
 * relation queries list the objects already linked to a given object and the objects that could
 * still be linked, filtered by cardinality and optionally by permission.
 */
package com.velrevia.frontend.definition.lib.ui.editor.general.modelaccess;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.FrontendRepositoryProperties;
import com.velrevia.frontend.definition.lib.interFace.FrontendRepositoryProperties.FrontendRepositoryPropertyContext;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.RepositoryAccessExceptionLabelProvider;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.frontend.definition.lib.ui.widgetAdapter.IPrefixIDFormatPropertyTypeInformation;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.IListRW_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.lib.java.collections.ISetRW_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.editor.ObjectTypeCategoryLabels;
import com.velrevia.lib.ui.editor.datatype.IEditorModelAccess;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXObjectReferenceCannotBeResolved;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.editor.playground.IPropertyTypeInformation;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryKeyForEditor;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent.ObjectTypeCategoryLabelForEditor;
import com.velrevia.repository.interFace.data.RepositoryObjectTypes;
import com.velrevia.repository.interFace.data.RepositoryObjects;
import com.velrevia.repository.interFace.data.RepositoryProperties;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.RepositoryRelations;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryIterator_IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategory;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.data.relation.IRepositoryIterator_ICrossLinkRepositoryRelation;
import com.velrevia.repository.interFace.data.relationcontribution.ICrossLinkRepositoryRelationContribution;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.RepositoryTypes;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.IAbstractRepositoryRelationContributionType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXMissingCrossLinkTarget;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationSample;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationsReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec;
import com.velrevia.repository.lib.high.registration.data.lib.RDTPrefixIDFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * provides repository-specific access to the data
 */
public class RepositoryAccessAgent {

	/**
	 * Shared logger; used to record snapshot failures just before they are rethrown as editor
	 * exceptions.
	 */
	private final static ILogger LOGGER = Logger.getLogger(RepositoryAccessAgent.class);

	/**
	 * Sentinel category ID that marks "no category" inside editor keys, so the default category
	 * can be offered and selected like a real one. Only its canonical string is ever used: keys
	 * are built from it and compared against it as strings, never by object identity.
	 */
	private static final IRepositoryObjectTypeCategoryID DEFAULT_OBJECT_TYPE_CATEGORY_ID = new IRepositoryObjectTypeCategoryID() {
		public String toCanonicalString() {
			return "__StringRepresentingTheDefaultObjectTypeCatgeoryIDInsteadOfNull__";
		}
	};

	/**
	 * Source of the repository snapshot and of the lock and permission provider. The snapshot is
	 * fetched again on every call rather than cached, so each query sees whatever snapshot the
	 * model access holds at that moment.
	 */
	private final IEditorModelAccess<?, ?, ?, ?> modelAccess;
	/**
	 * Supplies the repository type manager and is passed to the property helpers that build
	 * property contexts.
	 */
	private final IRepositoryInterfaceRO repositoryInterface;

	/**
	 * Stores both collaborators as given; neither is checked for null here, so a null surfaces
	 * only when a query first uses it.
	 */
	public RepositoryAccessAgent(
			final IRepositoryInterfaceRO repositoryInterface,
			final IEditorModelAccess<?, ?, ?, ?> modelAccess) {
		this.repositoryInterface = repositoryInterface;
		this.modelAccess = modelAccess;
	}

	/**
	 * @return the current value of the property referenced by the given property reference
	 */
	public Object getCurrentValueForProperty(
			final IRepositoryPropertyReference propertyReference)
	throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot,
		EEXSnapshotClosed {
		Object returnVal = null;
		IRepositoryData value = null;
		// The snapshot is cast to the repository's read-only snapshot type, which presumes the
		// model access is backed by this repository; the null check rejects a call made while no
		// snapshot is available.
		final IRepositorySnapshotRO snapshot  = (IRepositorySnapshotRO) modelAccess.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);
		try {
			// Resolving the reference fails if the owning object cannot be found in this snapshot;
			// that repository exception is wrapped together with an icon chosen for it, so the
			// editor can display the failure.
			final IRepositoryProperty property = RepositoryReferences.getPropertyFromReference(propertyReference, snapshot);
			value = property.getValue();
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXObjectReferenceCannotBeResolved e) {
			throw new EEXObjectReferenceCannotBeResolved(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}
		// The property context depends only on the reference and the type information, not on the
		// snapshot. It supplies the frontend data type and its parameters, which convert the raw
		// repository data into the value form the editor widgets work with.
		final FrontendRepositoryPropertyContext propertyContext =
			FrontendRepositoryProperties.getPropertyContext(propertyReference, repositoryInterface);

		returnVal = propertyContext.getFrontendDataType().getCurrentValueAsEditorValue(value, propertyContext.getFrontendDataTypeParameters());

		return returnVal;
	}


	/**
	 * Builds the key for the default category. The caller's reference is carried through unchanged
	 * so the key still identifies which editor field it belongs to; only the key string marks it
	 * as the default.
	 */
	public static <OBJECT_TYPE_CATEGORY_REFERENCE> ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> getDefaultObjectTypeCategoryAsEditorValue(
			final OBJECT_TYPE_CATEGORY_REFERENCE objectTypeCategoryReference) {
		return new ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE>(objectTypeCategoryReference, DEFAULT_OBJECT_TYPE_CATEGORY_ID.toCanonicalString());
	}

	/**
	 * True when the key string equals the sentinel's canonical string; the reference carried in
	 * the key plays no part. A null editorValue throws a NullPointerException.
	 */
	public static boolean isDefaultObjectTypeCategory(final ObjectTypeCategoryKeyForEditor<?> editorValue) {
		return DEFAULT_OBJECT_TYPE_CATEGORY_ID.toCanonicalString().equals(editorValue.getKey());
	}

	/**
	 * Only the YES value of the category-support enumeration counts; every other value of it
	 * yields false.
	 */
	public boolean isObjectTypeSupportingObjectTypeCategories(final IRepositoryObjectTypeID objectTypeID) {
		final IRepositoryObjectType objectType = repositoryInterface.getTypeManager().getObjectType(objectTypeID);
		if (objectType.canBeSpecialisedByCategories() == IRepositoryObjectType.EnumCategorySupportType.YES) {
			return true;
		}
		return false;
	}

	/**
	 * Resolves the object behind the category reference and reads its current category. A null
	 * category becomes the default key, so the editor always receives a key and never null; for
	 * example an object without a category yields the sentinel key, while one in a category yields
	 * that category's canonical ID as key.
	 */
	public <OBJECT_TYPE_CATEGORY_REFERENCE> ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> getCurrentValueForObjectTypeCategory(
			final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference,
			final OBJECT_TYPE_CATEGORY_REFERENCE referenceForKey)
	throws EEXObjectReferenceCannotBeResolved, EEXNotReproducibleSnapshot,
		EEXSnapshotClosed {
		final IRepositorySnapshotRO snapshot  = (IRepositorySnapshotRO) modelAccess.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);
		try {
			final IRepositoryObject object = RepositoryReferences.getObjectFromReference(objectTypeCategoryReference.getObjectReference(), snapshot);
			final IRepositoryObjectTypeCategory objectTypeCategory = object.getObjectTypeCategory();

			final ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> categoryIDAsEditorValue =
				objectTypeCategory != null ?
					new ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE>(referenceForKey, objectTypeCategory.getObjectTypeCategoryID().toCanonicalString()) :
					getDefaultObjectTypeCategoryAsEditorValue(referenceForKey);

			return categoryIDAsEditorValue;
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXObjectReferenceCannotBeResolved e) {
			throw new EEXObjectReferenceCannotBeResolved(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}
	}

	/**
	 * Real keys are resolved against the snapshot to the category's display name and icon. The
	 * default key gets a fixed label with the object type's icon, and objectTypeID is used only in
	 * that branch.
	 */
	public ObjectTypeCategoryLabelForEditor getLabelForObjectTypeCategory(final ObjectTypeCategoryKeyForEditor<?> key, final IRepositoryObjectTypeID objectTypeID)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		if (!isDefaultObjectTypeCategory(key)) {
			final IRepositorySnapshotRO snapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();
			// The key string is wrapped in an ID object so the snapshot can look the category up;
			// only toCanonicalString is implemented, carrying the key back unchanged.
			final IRepositoryObjectTypeCategory category = snapshot.getObjectTypeCategory(new IRepositoryObjectTypeCategoryID() {
				public String toCanonicalString() {
					return key.getKey();
				}
			} );
			try {
				return new ObjectTypeCategoryLabelForEditor(category.getDisplayName(), category.getIcon());
			} catch (com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot eNRS) {
				throw new EEXNotReproducibleSnapshot(eNRS);
			}
		} else {
			return getLabelForDefaultObjectTypeCategory(objectTypeID);
		}
	}

	/**
	 * Uses only type information, never the snapshot, so it throws no snapshot exceptions and
	 * works even while no snapshot is available.
	 */
	public ObjectTypeCategoryLabelForEditor getLabelForDefaultObjectTypeCategory(final IRepositoryObjectTypeID objectTypeID) {
		return new ObjectTypeCategoryLabelForEditor(ObjectTypeCategoryLabels.LABEL_DEFAULTCATEGORY, getObjectTypeIcon16x16(objectTypeID));
	}

	/**
	 * The object behind the reference is never resolved; only its object type ID is used to list
	 * the categories the snapshot holds for that type.
	 */
	public <OBJECT_TYPE_CATEGORY_REFERENCE> IList_<ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE>> getValueRangeKeysOfObjectTypeCategoryAsEditorValue(
			final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference,
			final OBJECT_TYPE_CATEGORY_REFERENCE referenceForKeys)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final IRepositorySnapshotRO snapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();
		final IRepositoryObjectTypeID objectTypeID = objectTypeCategoryReference.getObjectReference().getObjectTypeID();
		final IRepositoryObjectType objectType = repositoryInterface.getTypeManager().getObjectType(objectTypeID);
		final IList_<IRepositoryObjectTypeCategory> allObjectTypeCategoriesForObjectType = snapshot.getAllObjectTypeCategoriesForObjectType(objectType);

		final IListRW_<ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE>> keys = new ArrayList_<ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE>>();

		// The default key always comes first. For example, a type with categories A and B yields
		// three keys in the order default, A, B; a type without categories yields only the default
		// key.
		keys.add(getDefaultObjectTypeCategoryAsEditorValue(referenceForKeys));

		for (final IRepositoryObjectTypeCategory category : allObjectTypeCategoriesForObjectType) {
			keys.add(new ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE>(referenceForKeys,  category.getObjectTypeCategoryID().toCanonicalString()));
		}

		return keys;
	}

	/**
	 * Delegates with the object type ID and property type ID taken from the reference; the object
	 * itself is never resolved.
	 */
	public <OBJECT_TYPE_CATEGORY_REFERENCE> boolean isPropertyVisibleForCategory(
			final IRepositoryPropertyReference propertyReference,
			final ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> objectTypeCategory)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		return isPropertyVisibleForCategory(propertyReference.getObjectReference().getObjectTypeID(), propertyReference.getPropertyTypeID(), objectTypeCategory);
	}

	/**
	 * Visibility is decided in a fixed order: a category-independent fixed property is always
	 * visible, the default category shows every property, and only otherwise does the selected
	 * category's own list of visible properties decide. So a fixed property stays visible even
	 * under a category that does not list it.
	 */
	public <OBJECT_TYPE_CATEGORY_REFERENCE> boolean isPropertyVisibleForCategory(
			final IRepositoryObjectTypeID objectTypeID,
			final IRepositoryPropertyTypeID propertyTypeID,
			final ObjectTypeCategoryKeyForEditor<OBJECT_TYPE_CATEGORY_REFERENCE> objectTypeCategory)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final IRepositorySnapshotRO snapshot  = (IRepositorySnapshotRO) modelAccess.getSnapshot();
		final IRepositoryObjectType objectType = repositoryInterface.getTypeManager().getObjectType(objectTypeID);
		final IRepositoryPropertyType propertyType =  RepositoryObjectTypes.getPropertyType(objectType, propertyTypeID);

		if (propertyType.isCategoryIndependentlyFixProperty()) {
			return true;
		} else {
			if (isDefaultObjectTypeCategory(objectTypeCategory)) {
				return true;
			}
			// The key string is wrapped as a category ID, the same way as when building category
			// labels, so the snapshot can return the category.
			final IRepositoryObjectTypeCategory category = snapshot.getObjectTypeCategory(new IRepositoryObjectTypeCategoryID() {
				public String toCanonicalString() {
					return objectTypeCategory.getKey();
				}
			} );

			return category.getVisibleProperties().contains(propertyTypeID);
		}
	}

	/**
	 * @return the 16x16-icon for this object
	 */
	public final IStreamResource getObjectIcon16x16(
			final IRepositoryObjectReference repositoryObjectReference,
			final PresentationContext presentationContext)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// Splits the reference into object type ID and ID sample and delegates to the ID-based
		// overload below.
		return getObjectIcon16x16(
				repositoryObjectReference.getObjectTypeID(),
				repositoryObjectReference.getObjectID(),
				presentationContext);
	}

	/**
	 * @return the 16x16-icon for this object
	 */
	public final IStreamResource getObjectIcon16x16(
			final IRepositoryObjectTypeID repositoryObjectTypeID,
			final IRepositoryPropertySetSample repositoryObjectID,
			final PresentationContext presentationContext)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// The frontend object type is resolved before the snapshot lookup so its type icon is
		// ready as a fallback.
		final IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager();

		final IRepositoryObjectType repositoryObjectType = repositoryTypeManager.getObjectType(repositoryObjectTypeID);
		final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
		IFrontendObjectType frontendObjectType;
		frontendObjectType = frontendTypeManager.getFrontendObjectType(repositoryObjectType);

		// One-element holder for the result, filled inside the try block and read after it.
		final IStreamResource[] objectIcon = new IStreamResource[1];
		final IRepositorySnapshotRO repositorySnapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();
		Assert.checkArgumentBeeingNotNull(repositorySnapshot);

		try {
			// The per-object label icon is tried first; when the object is absent from the
			// snapshot or its label has no icon, the type's icon is used instead.
			final IRepositoryObject repositoryObject = repositorySnapshot.findRepositoryObject(repositoryObjectType, repositoryObjectID);
			if (repositoryObject != null) {
				objectIcon[0] = frontendTypeManager.getLabelForObject(repositoryObject, presentationContext).getIcon16x16();
			}
			if (objectIcon[0] == null) {
				objectIcon[0] = frontendObjectType.getLabel().getIcon16x16();
			}
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}

		return objectIcon[0];
	}

	/**
	 * The icon comes from the frontend label computed for the sample itself, without looking the
	 * object up in the snapshot; unlike the ID-based overload no fallback to the type icon is
	 * applied.
	 */
	public final IStreamResource getObjectIcon16x16(final IRepositoryObjectSample repositoryObjectSample, final PresentationContext presentationContext)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager();
		final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);

		final IRepositorySnapshotRO repositorySnapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();
		Assert.checkArgumentBeeingNotNull(repositorySnapshot);

		return frontendTypeManager.getLabelForObject(repositoryObjectSample, presentationContext).getIcon16x16();
	}

	/**
	 * @return the 16x16-icon for an object of this type
	 */
	public final IStreamResource getObjectTypeIcon16x16(final IRepositoryObjectReference repositoryObjectReference) {
		// Uses only the type ID of the reference, so the object need not exist in any snapshot.
		return getObjectTypeIcon16x16(repositoryObjectReference.getObjectTypeID());
	}


	/**
	 * @return the 16x16-icon for an object of this type
	 */
	public final IStreamResource getObjectTypeIcon16x16(final IRepositoryObjectTypeID repositoryObjectTypeID) {
		// Resolves repository type to frontend type and returns the icon of its label; no snapshot
		// is involved, so nothing here is declared to throw.
		final IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager();

		final IRepositoryObjectType repositoryObjectType = repositoryTypeManager.getObjectType(repositoryObjectTypeID);
		final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
		IFrontendObjectType frontendObjectType;
		frontendObjectType = frontendTypeManager.getFrontendObjectType(repositoryObjectType);

		return frontendObjectType.getLabel().getIcon16x16();
	}

	/**
	 * @return the label text of the object, or the label text of its type if the object has none
	 */
	public String getObjectName(
			final IRepositoryObjectReference objectReference,
			final PresentationContext presentationContext)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		// Follows the same steps as the ID-based icon lookup: resolve the frontend type first,
		// look the object up, and fall back to the type's label text when the object is missing or
		// its label text is null.
		final IRepositoryObjectTypeID repositoryObjectTypeID = objectReference.getObjectTypeID();
		final IRepositoryPropertySetSample repositoryObjectID = objectReference.getObjectID();
		final IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager();

		final IRepositoryObjectType repositoryObjectType = repositoryTypeManager.getObjectType(repositoryObjectTypeID);
		final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
		IFrontendObjectType frontendObjectType;
		frontendObjectType = frontendTypeManager.getFrontendObjectType(repositoryObjectType);

		final String[] objectName = new String[1];
		final IRepositorySnapshotRO repositorySnapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();
		Assert.checkArgumentBeeingNotNull(repositorySnapshot);

		try {
			final IRepositoryObject repositoryObject = repositorySnapshot.findRepositoryObject(repositoryObjectType, repositoryObjectID);
			if (repositoryObject != null) {
				objectName[0] = frontendTypeManager.getLabelForObject(repositoryObject, presentationContext).getText();
			}
			if (objectName[0] == null) {
				objectName[0] = frontendObjectType.getLabel().getText();
			}
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}
		return objectName[0];
	}

	/**
	 * Resolves the reference, asks the repository for the parent object and wraps it in a fresh
	 * reference. Returns null when the object has no parent; an unresolvable reference is rethrown
	 * as an editor exception with a matching icon.
	 */
	public IRepositoryObjectReference getParent(final IRepositoryObjectReference objectReference)
	throws EEXNotReproducibleSnapshot,
	EEXSnapshotClosed, EEXObjectReferenceCannotBeResolved {
		IRepositoryObjectReference returnVal = null;

		try {
			final IRepositorySnapshotRO snapshot  = (IRepositorySnapshotRO) modelAccess.getSnapshot();
			Assert.checkArgumentBeeingNotNull(snapshot);

			IRepositoryObject parentObject=null;

			final IRepositoryObject repositoryObject = RepositoryReferences.getObjectFromReference(objectReference, snapshot);

			parentObject = getParent(repositoryObject);

			if (parentObject != null) {
				returnVal  = new RepositoryObjectReference(parentObject);
			}
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXObjectReferenceCannotBeResolved e) {
			throw new EEXObjectReferenceCannotBeResolved(e, RepositoryAccessExceptionLabelProvider.getIconForException(e));
		}

		return returnVal;
	}



	/**
	 * Collects the current value of one property for the object and then each ancestor, nearest
	 * first, skipping objects whose type does not define that property. maximumNumberOfSteps
	 * limits how many objects are visited, counting the object itself, and 0 means no limit.
	 */
	public final List<Object> getAncestorsCurrentValuesForProperty(final IRepositoryObjectReference objectReference, final IRepositoryObjectTypeID propertyOwningObjectTypeID, final IRepositoryPropertyTypeID propertyTypeID, final int maximumNumberOfSteps) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		try {
			final List<Object> ancestorsValues  = new ArrayList<Object>();
			int step = 0;
			IRepositoryObjectReference currentObjectReference = objectReference;
			// Trace with maximumNumberOfSteps 2: step becomes 1 and the object is checked, the
			// loop continues since 1 < 2; step becomes 2 and the parent is checked, then 2 < 2
			// fails and the loop ends. With 1 only the object itself is visited.
			do {
				step ++;
				// A type-level test on the object's type, not a check on the object, so no
				// snapshot access happens for types that lack the property.
				if (isPropertyDefinedForObject(currentObjectReference.getObjectTypeID(), propertyOwningObjectTypeID, propertyTypeID)) {
					final Object propertyValue = getCurrentValueForProperty(new RepositoryPropertyReference(currentObjectReference, propertyTypeID));
					ancestorsValues.add(propertyValue);
				}
				// Moving to the parent resolves the current reference again; reaching an object
				// without parent yields null and ends the loop.
				currentObjectReference = getParent(currentObjectReference);

			} while (currentObjectReference != null && (maximumNumberOfSteps == 0 || step < maximumNumberOfSteps));
			return ancestorsValues;
		} catch (final EEXObjectReferenceCannotBeResolved eORCNBR) {
			// should not happen
			assert false;
			// With assertions disabled, values gathered before the failure are dropped and an
			// immutable empty list is returned.
			return Collections.emptyList();
		}
	}

	/**
	 * Builds a root-first path of object names joined by " / ". For object C whose parent is B,
	 * whose parent is A, the result is "A / B / C". Names come from getObjectName, so an object
	 * without its own label text shows its type's label text. An unresolvable reference anywhere
	 * in the chain yields null instead of an exception.
	 */
	public String getObjectPath(final IRepositoryObjectReference objectReference, final PresentationContext currentPresentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		try {
			final StringBuffer buffer= new StringBuffer();
			buffer.append(getObjectName(objectReference, currentPresentationContext));
			IRepositoryObjectReference parent = getParent(objectReference);
			while (parent != null) {
				// Inserting at position 0 prepends each ancestor in turn, which reverses the
				// bottom-up walk into root-first order.
				buffer.insert(0, getObjectName(parent, currentPresentationContext) + " / ");
				parent = getParent(parent);
			}
			return buffer.toString();
		} catch (final EEXObjectReferenceCannotBeResolved eORCBR) {
			return null;
		}
	}


	/**
	 * Finds the common super object type of the two types and tests whether that type declares the
	 * property; a null property type is taken as not declared. The answer therefore depends on
	 * what findCommonSuperObjectType returns for the pair, not on the object type in question
	 * alone.
	 */
	public boolean isPropertyDefinedForObject(final IRepositoryObjectTypeID objectTypeInQuestion, final IRepositoryObjectTypeID propertyOwningObjectTypeID, final IRepositoryPropertyTypeID propertyTypeID) {
		final IRepositoryObjectType objectTypeOfPropertyOwner  = repositoryInterface.getTypeManager().getObjectType(propertyOwningObjectTypeID);
		final IRepositoryObjectType objectTypeOfObjectInQuestion = repositoryInterface.getTypeManager().getObjectType(objectTypeInQuestion);
		final IRepositoryObjectType commonSuperObjectType = RepositoryObjectTypes.findCommonSuperObjectType(objectTypeOfPropertyOwner, objectTypeOfObjectInQuestion);
		if (RepositoryObjectTypes.getPropertyType(commonSuperObjectType, propertyTypeID) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Walks up the parent chain to the nearest ancestor whose object type ID matches the
	 * property's object type and returns a reference to the same property on that ancestor.
	 * Returns null when no snapshot exists, when the reference cannot be resolved, or when no
	 * ancestor of that type is found. For example, a folder inside a folder gets the outer
	 * folder's property, while a top folder under an object of another type gets null.
	 */
	public IRepositoryPropertyReference getParentsPropertyReference(final IRepositoryPropertyReference propertyReference)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		IRepositoryPropertyReference returnVal = null;

		final IRepositoryPropertyTypeID propertyTypeID = propertyReference.getPropertyTypeID();
		final IRepositoryObjectReference objectReference = propertyReference.getObjectReference();
		final IRepositoryObjectTypeID objectTypeID = objectReference.getObjectTypeID();

		// Object types are compared through the object-type-ID equality hasher rather than by
		// reference identity.
		final IHasher_<IRepositoryObjectTypeID> hasher = IRepositoryObjectTypeID.IS_EQUAL_OBJECT_TYPE_ID_HASHER;

		try {
			final IRepositorySnapshotRO snapshot  = (IRepositorySnapshotRO) modelAccess.getSnapshot();
			// Unlike most queries here, a missing snapshot is tolerated and answered with null
			// instead of failing the not-null check.
			if (snapshot == null) {
				// there's no repository snapshot at the moment
				return null;
			}

			IRepositoryObject parentObject=null;

			try {
				final IRepositoryObject repositoryObject = RepositoryReferences.getObjectFromReference(objectReference, snapshot);

				// The search starts at the parent, so the object itself is never a candidate.
				parentObject = getParent(repositoryObject);
			} catch (final EXObjectReferenceCannotBeResolved e) {
				return null;
			}

			// Ancestors whose type differs are skipped, not treated as the end of the search; the
			// walk stops only at a matching type or at the top of the hierarchy.
			while(parentObject != null && hasher.isEqual(objectTypeID, parentObject.getObjectType().getRepositoryObjectTypeID()) == false) {
				parentObject = getParent(parentObject);
			}

			if (parentObject == null) {
				return returnVal;
			} else {
				// Attribute set type and property type are taken from the original object's type;
				// because the ancestor's type ID matched, the same attribute set type applies to
				// it.
				final IRepositoryTypeManagerRO typeManager = repositoryInterface.getTypeManager();
				final IRepositoryObjectType objectType = typeManager.getObjectType(objectTypeID);
				final IRepositoryAttributeSetType repositoryAttributeSetType = objectType.getAttributeSetType(propertyTypeID);
				final IRepositoryPropertyType repositoryPropertyType = repositoryAttributeSetType.getPropertyType(propertyTypeID);

				final IRepositoryProperty property= parentObject.getAttributeSet(repositoryAttributeSetType).getProperty(repositoryPropertyType);
				returnVal = new RepositoryPropertyReference(property);
			}
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			// Logged before wrapping, so the failure is recorded even if a caller discards the
			// editor exception.
			LOGGER.error("EXNotReproducibleSnapshot", e);
			throw new EEXNotReproducibleSnapshot(e);
		}
		return returnVal;
	}

	/**
	 * For each instantiable relation type under the given one, finds every relation in which
	 * objectID1 plays roleID1 and collects the object on the other side together with that side's
	 * contribution type. The set uses the related-object hasher, so entries equal under it are
	 * kept once even when found through several relation types.
	 */
	public ISet_<RelatedObject> getRelationContributorsOfExistingRelations(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID roleID1, final IRepositoryPropertySetSample objectID1)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final ISetRW_<RelatedObject> existingRelations = new HashSet_<RelatedObject>(RelatedObject.IS_EQUAL_RELATED_OBJECT_HASHER);

		try {
			final IRepositorySnapshotRO snapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();
			Assert.checkArgumentBeeingNotNull(snapshot);

			// get the relation type
			final ICrossLinkRepositoryRelationType relationType = (ICrossLinkRepositoryRelationType)repositoryInterface.getTypeManager().getCrossLinkRelationType(relationTypeID);
			// The given relation type is expanded into all instantiable relation types of it, and
			// each is queried separately.
			final Iterable<ICrossLinkRepositoryRelationType> instantiableRelationTypes = relationType.getAllInstanciableRelationTypesOfThisType();
			for (final ICrossLinkRepositoryRelationType instantiableRelationType: instantiableRelationTypes) {
				/*
				 * Cannot use IRepositoryReferences.getRelationFromReference()
				 * here, because we must define a reference with only one contribution. At
				 * least one core component that contributes to a relation must be
				 * defined (instantiable relation types have at best one other core
				 * component, ie, may only have one more contribution). The other may
				 * or may not be defined.
				 */
				final ICrossLinkRepositoryRelationsReference relationsReference =
					CrossLinkRepositoryRelationsReference.createWithOnlyOneContribution(
							instantiableRelationType.getRepositoryRelationTypeID(), roleID1, objectID1);

				final IRepositoryIterator_ICrossLinkRepositoryRelation relations =
					RepositoryReferences.getAllRelationsFromReference(relationsReference, snapshot);

				// The partner side is the first contribution type whose role differs from roleID1.
				final ICrossLinkRepositoryRelationContributionType contributionType2 = getSecondContributionType(instantiableRelationType, roleID1);

				while (relations.hasNext()) {
					final ICrossLinkRepositoryRelation relation = relations.nextIRepositoryRelation();
					final ICrossLinkRepositoryRelationContribution relationContribution = relation.getRelationContribution(contributionType2);
					// The contribution's attribute set leads back to its owning object, which is
					// wrapped in a fresh reference for the result.
					final IRepositoryObject object = relationContribution.getAttributeSet().getObject();
					existingRelations.add(new RelatedObject(contributionType2, new RepositoryObjectReference(object)));
				}
			}

			return existingRelations;
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXMissingCrossLinkTarget ex) {
			// A missing cross-link target ends the whole search and returns the objects collected
			// up to that point instead of failing.
			return existingRelations;
		}
	}

	/**
	 * Lists objects that could still be linked to objectID1 through the given relation type: every
	 * object of the partner's related type, except objectID1 itself and objects already linked,
	 * filtered by the partner's maximum cardinality and, when relationsWithPermissionOnly is set,
	 * by the permission provider.
	 */
	public ISet_<RelatedObject> getPotentialRelationContributors(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID roleID1, final IRepositoryPropertySetSample objectID1, final boolean relationsWithPermissionOnly)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final ISetRW_<RelatedObject> potentialRelationContributors = new HashSet_<RelatedObject>(RelatedObject.IS_EQUAL_RELATED_OBJECT_HASHER);

		try {
			final IRepositorySnapshotRO snapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();
			Assert.checkArgumentBeeingNotNull(snapshot);

			// get the relation type
			final ICrossLinkRepositoryRelationType relationType = (ICrossLinkRepositoryRelationType)repositoryInterface.getTypeManager().getCrossLinkRelationType(relationTypeID);


			// Existing partners are computed once up front; candidates are later tested against
			// this set with the same related-object hasher the result set uses.
			final ISet_<RelatedObject> relationContributorsOfExistingRelations = getRelationContributorsOfExistingRelations(relationTypeID, roleID1, objectID1);

			final Iterable<ICrossLinkRepositoryRelationType> instantiableRelationTypes = relationType.getAllInstanciableRelationTypesOfThisType();
			for (final ICrossLinkRepositoryRelationType instantiableRelationType: instantiableRelationTypes) {
				// find the other object that will be connected
				ICrossLinkRepositoryRelationContributionType contributionType2 = null;
				// Same choice as getSecondContributionType: the first contribution type whose role
				// differs from roleID1 is taken as the partner side.
				for ( final ICrossLinkRepositoryRelationContributionType relationContributionType : instantiableRelationType.getAllRelationContributionTypes() ) {
					if (equalRelationContributionRoleID(roleID1, relationContributionType.getRepositoryRelationContributionRoleID()) == false ) {
						contributionType2 = relationContributionType;
						break;
					}
				}
				assert contributionType2 != null;

				// Every object of the partner's related type is scanned, and each may trigger a
				// relation lookup and a permission check, so the cost grows with the number of
				// such objects.
				final IRepositoryIterator_IRepositoryObject objects = snapshot.findAllObjectOfType(contributionType2.getRelatedObjectType());

				while (objects.hasNext()) {
					final IRepositoryObject object = objects.nextIRepositoryObject();
					// The candidate's ID sample is taken from its ID attribute set so it can be
					// compared with objectID1 and used for the relation lookup.
					final IRepositoryAttributeSetType idAttributeSetType = object.getObjectType().getIDAttributeSetType();
					final IRepositoryPropertySetSample secondRepositoryObjectID = object.getAttributeSet(idAttributeSetType).sample();
					if (equalPropertySetSamples(objectID1, secondRepositoryObjectID) == false) {
						final RelatedObject relatedObject = new RelatedObject(contributionType2, new RepositoryObjectReference(object));
						if (relationContributorsOfExistingRelations.contains(relatedObject) == false) {
							boolean showRelation;

							// Cardinality decides: an unbounded or larger-than-one maximum shows
							// the candidate, a maximum of 0 hides it, and a maximum of 1 shows it
							// only while the candidate has no relation of this relation type in
							// the partner role. For example, with maximum 1 a candidate already
							// linked to some other object is hidden.
							if(contributionType2.getCardinality().isMaximumInfinite()) {
								showRelation = true; // show
							} else {
								final int maximumRCsOfSecondObject = contributionType2.getCardinality().getMaximum();

								if (maximumRCsOfSecondObject == 0) {
									showRelation = false; // do not show
								} else if (maximumRCsOfSecondObject == 1) {
									showRelation = hasExistingRelations(relationTypeID, contributionType2.getRepositoryRelationContributionRoleID(), secondRepositoryObjectID) == false;
								} else {
									showRelation = true; // show
								}
							}


							if (showRelation == true
									&& relationsWithPermissionOnly == true) {
								// Permission is reported by exception: any exception other than a
								// non-reproducible snapshot counts as a denial and hides the
								// candidate, while snapshot failures propagate to the caller.
								try {
									modelAccess.getLockAndPermissionProvider().checkPermissionForCreateOrDeleteRelation(relationTypeID, roleID1, objectID1, new RepositoryObjectReference(object));
								} catch (EEXNotReproducibleSnapshot e) {
									throw e;
								} catch (Exception e) {
									showRelation = false;
								}
							}

							if (showRelation) {
								potentialRelationContributors.add(relatedObject);
							}
						}
					}
				}
			}

			return potentialRelationContributors;
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			// Logged before wrapping, as in the parent property lookup.
			LOGGER.error("EXNotReproducibleSnapshot", e);
			throw new EEXNotReproducibleSnapshot(e);
		}
	}

	/**
	 * Enumeration value range as a string map, built through the frontend property context of the
	 * referenced property.
	 */
	public Map<String, String> getValueRangeForPropertyAsEditorValue(final IRepositoryPropertyReference propertyReference) {
		return FrontendRepositoryProperties.getValueRangeForEnumerationProperty(FrontendRepositoryProperties.getPropertyContext(propertyReference, repositoryInterface));
	}

	/**
	 * Same as the reference overload, but the frontend property context is built from the property
	 * type.
	 */
	public Map<String, String> getValueRangeForPropertyAsEditorValue(final IRepositoryPropertyType repositoryPropertyType) {
		return FrontendRepositoryProperties.getValueRangeForEnumerationProperty(FrontendRepositoryProperties.getPropertyContext(repositoryPropertyType, repositoryInterface));
	}

	/**
	 * Sorted enumeration keys taken from the repository-level property context, as opposed to the
	 * frontend map above.
	 */
	public ISortedSet_<String> getValueRangeKeysForPropertyAsEditorValue(final IRepositoryPropertyReference propertyReference) {
		return RepositoryProperties.getValueRangeKeysForEnumerationProperty(RepositoryProperties.getPropertyContext(propertyReference, repositoryInterface));
	}

	/**
	 * This overload builds the property context from the property type alone, without the
	 * repository interface.
	 */
	public ISortedSet_<String> getValueRangeKeysForPropertyAsEditorValue(final IRepositoryPropertyType repositoryPropertyType) {
		return RepositoryProperties.getValueRangeKeysForEnumerationProperty(RepositoryProperties.getPropertyContext(repositoryPropertyType));
	}

	/**
	 * Locates the property type through the attribute set of the object's type, then reads the
	 * date parameters. Precondition: the property's data type parameters are date parameters,
	 * otherwise the cast throws a ClassCastException.
	 */
	public boolean isDatePropertyWithTimeComponent(final IRepositoryPropertyReference propertyReference) {
		final IRepositoryTypeManagerRO typeManager = repositoryInterface.getTypeManager();
		final IRepositoryPropertyTypeID propertyTypeID = propertyReference.getPropertyTypeID();
		final IRepositoryObjectTypeID objectTypeID = propertyReference.getObjectReference().getObjectTypeID();
		final IRepositoryObjectType objectType = typeManager.getObjectType(objectTypeID);
		final IRepositoryAttributeSetType repositoryAttributeSetType = objectType.getAttributeSetType(propertyTypeID);
		final IRepositoryPropertyType repositoryPropertyType = repositoryAttributeSetType.getPropertyType(propertyTypeID);

		final boolean isWithTimeComponent = ((RDTDateUTC64Bitmsec.Parameters) repositoryPropertyType.getDataTypeParameters()).isWithTimeComponent();
		return isWithTimeComponent;
	}

	/**
	 * Reads the cardinality of one role in a cross-link relation type from type information only;
	 * no snapshot is consulted.
	 */
	public RepositoryRelationContributionTypeCardinality getCardinality(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID roleID) {
		final IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager();
		final ICrossLinkRepositoryRelationType relationType = repositoryTypeManager.getCrossLinkRelationType(relationTypeID);
		final ICrossLinkRepositoryRelationContributionType relationContributionType = relationType.getRelationContributionType(roleID);
		return relationContributionType.getCardinality();
	}

	/**
	 * A relation is possible only when the second object exists in the snapshot, differs by ID
	 * sample from the first, and its type can fill at least one contribution type opposite
	 * roleID1. Existing relations and cardinality limits are not considered here.
	 */
	public boolean isRelationPossible(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID roleID1, final IRepositoryPropertySetSample objectID1, final IRepositoryObjectReference objectReference2)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager();

		final IRepositoryPropertySetSample secondObjectObjectID = objectReference2.getObjectID();
		final IRepositoryObjectTypeID secondObjectObjectTypeID = objectReference2.getObjectTypeID();
		final IRepositoryObjectType secondObjectObjectType = repositoryTypeManager.getObjectType(secondObjectObjectTypeID);

		final IRepositorySnapshotRO snapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();

		try {
			final IRepositoryObject secondObject = snapshot.findRepositoryObject(secondObjectObjectType, secondObjectObjectID);
			// The existence check comes first, so a second object missing from the snapshot
			// returns false before any type work is done.
			if (secondObject == null) {
				return false;
			}
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}

		final ICrossLinkRepositoryRelationType relationType = repositoryTypeManager.getCrossLinkRelationType(relationTypeID);
		final IRepositoryPropertySetSample firstObjectObjectID = objectID1;
		final ICrossLinkRepositoryRelationContributionType firstObjectRelationContributionType = relationType.getRelationContributionType(roleID1);

		// Compares the ID samples only, so an object cannot be related to itself through this
		// check.
		if (equalPropertySetSamples(secondObjectObjectID, firstObjectObjectID) == true) {
			return false;
		}

		// An empty list means the second object's type fits no contribution type that can pair
		// with roleID1's contribution type.
		final IList_<ICrossLinkRepositoryRelationContributionType> types = RepositoryTypes.findPossibleRelationContributionTypes(firstObjectRelationContributionType, secondObjectObjectType);
		if (types.isEmpty()) {
			return false;
		}

		return true;
	}

	/**
	 * Walks the roles of the relation sample other than roleID1 and returns true as soon as one of
	 * them either carries objectID1 or names an object of that role's related type that exists in
	 * the snapshot; returns false when no such role is found.
	 */
	public boolean relationContributorExists(final IRepositoryRelationContributionRoleID roleID1, final IRepositoryPropertySetSample objectID1, final ICrossLinkRepositoryRelationSample relationSample)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final ICrossLinkRepositoryRelationSample repositoryRelationSample = relationSample;
		final ISet_<IRepositoryRelationContributionRoleID> relationContributionRoleIDs = repositoryRelationSample.getRelationContributionRoleIDs();
		for (final IRepositoryRelationContributionRoleID roleID : relationContributionRoleIDs) {
			if (equalRelationContributionRoleID(roleID1, roleID) == false) {
				final IRepositoryPropertySetSample objectID = repositoryRelationSample.getObjectID(roleID);
				if (equalPropertySetSamples(objectID1, objectID) == true) {
					return true;
				} else {
					// The snapshot and relation type are fetched inside the loop, only for roles
					// whose object differs from objectID1.
					final IRepositorySnapshotRO repositorySnapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();
					Assert.checkArgumentBeeingNotNull(repositorySnapshot);
					final ICrossLinkRepositoryRelationType relationType = repositoryInterface.getTypeManager().getCrossLinkRelationType(repositoryRelationSample.getRelationTypeID());
					final ICrossLinkRepositoryRelationContributionType relationContributionType = relationType.getRelationContributionType(roleID);
					final IRepositoryObjectType objectType = relationContributionType.getRelatedObjectType();

					try {
						final IRepositoryObject object = repositorySnapshot.findRepositoryObject(objectType, objectID);
						if (object != null) {
							return true;
						}
					} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
						throw new EEXNotReproducibleSnapshot(e);
					}
				}
			}
		}
		return false;
	}

	/**
	 * The argument must be a cross-link relation sample, otherwise the cast throws a
	 * ClassCastException. A missing cross-link target is reported as no relation, because the
	 * lookup returns null for it.
	 */
	public boolean relationExists(final Object relationSample) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final ICrossLinkRepositoryRelationSample repositoryRelationSample = (ICrossLinkRepositoryRelationSample)relationSample;

		final ICrossLinkRepositoryRelation relation = getRepositoryRelation(repositoryRelationSample);

		if(relation != null) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Builds a relation sample with objectID1 under roleID1 and the second object's ID under every
	 * role its type can fill opposite roleID1, then asks the snapshot for a matching relation. If
	 * no role fits, the sample holds only the first contribution.
	 */
	public boolean relationExists(final IRepositoryRelationTypeID relationTypeID, final IRepositoryRelationContributionRoleID roleID1, final IRepositoryPropertySetSample objectID1, final IRepositoryObjectReference objectReference2)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager();

		// The map is keyed with the role-ID hasher, so a role put twice keeps the later object ID.
		final HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample> contributionMap = new HashMap_<IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample>(IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
		contributionMap.put(roleID1, objectID1);

		final ICrossLinkRepositoryRelationType relationType = repositoryTypeManager.getCrossLinkRelationType(relationTypeID);
		final ICrossLinkRepositoryRelationContributionType firstObjectRelationContributionType = relationType.getRelationContributionType(roleID1);

		final IRepositoryObjectTypeID objectTypeID = objectReference2.getObjectTypeID();
		final IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(objectTypeID);
		final IList_<ICrossLinkRepositoryRelationContributionType> types = RepositoryTypes.findPossibleRelationContributionTypes(firstObjectRelationContributionType, objectType);
		for (final ICrossLinkRepositoryRelationContributionType type : types) {
			contributionMap.put(type.getRepositoryRelationContributionRoleID(), objectReference2.getObjectID());
		}

		final CrossLinkRepositoryRelationSample relationSample = new CrossLinkRepositoryRelationSample(relationTypeID, contributionMap);

		ICrossLinkRepositoryRelation relation = null;

		try {
			// A missing cross-link target is answered with false rather than an exception.
			relation = RepositoryRelations.findCrossLinkRelation(relationSample, (IRepositorySnapshotRO) modelAccess.getSnapshot());
		} catch (final EXMissingCrossLinkTarget e) {
			return false;
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}

		if(relation != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Equality of ID samples goes through the repository's sample hasher rather than
	 * Object.equals; the relation code relies on it to tell the first object apart from
	 * candidates.
	 */
	protected boolean equalPropertySetSamples(final IRepositoryPropertySetSample sample1, final IRepositoryPropertySetSample sample2) {
		return IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(sample2, sample1);
	}

	/**
	 * Role IDs are compared through the repository's role-ID hasher, the same one used for the
	 * contribution map in relationExists.
	 */
	protected boolean equalRelationContributionRoleID(IRepositoryRelationContributionRoleID roleID1, IRepositoryRelationContributionRoleID roleID2) {
		return IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(roleID2, roleID1);
	}

	/**
	 * Contribution types are compared through the repository's contribution-type hasher.
	 */
	protected boolean equalRelationContributionTypes(final ICrossLinkRepositoryRelationContributionType type1, final ICrossLinkRepositoryRelationContributionType type2) {
		return IAbstractRepositoryRelationContributionType.IS_EQUAL_IRELATION_CONTRIBUTION_HASHER.isEqual(type2, type1);
	}

	/**
	 * Callers treat a null result as the top of the hierarchy. The repository exception is not
	 * wrapped here; the reference-based overload and the parent walks wrap it.
	 */
	public IRepositoryObject getParent(final IRepositoryObject repositoryObject) throws EXNotReproducibleSnapshot{
		final IRepositoryObject result = RepositoryObjects.getParentObject(repositoryObject);

		return result;
	}

	/**
	 * Returns null both when no relation matches and when a cross-link target is missing, so
	 * callers cannot tell the two apart.
	 */
	private ICrossLinkRepositoryRelation getRepositoryRelation(final ICrossLinkRepositoryRelationSample repositoryRelationSample)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		ICrossLinkRepositoryRelation relation = null;

		try {
			final IRepositorySnapshotRO snapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();
			Assert.checkArgumentBeeingNotNull(snapshot);
			relation = RepositoryRelations.findCrossLinkRelation(repositoryRelationSample, snapshot);

			return relation;
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		} catch (final EXMissingCrossLinkTarget ex) {
			return null;
		}
	}

	/**
	 * Hands the editor the library's equals-based hasher for comparing enumeration values.
	 */
	public IHasher_<Object> getEnumerationValueHasher() {
		return IHasher_.EQUALS_HASHER;
	}

	/**
	 * Parameters arrive as Object and are cast to the repository ID types, so callers must pass
	 * those types. Only the presence of a first relation matters, so the iteration is aborted once
	 * one is seen instead of being drained.
	 */
	private boolean hasExistingRelations(final Object relationTypeID, final Object roleID, final Object objectID)
	throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {
		final IRepositoryRelationTypeID repositoryRelationTypeID = (IRepositoryRelationTypeID)relationTypeID;
		final IRepositoryRelationContributionRoleID repositoryRelationContributionRoleID = (IRepositoryRelationContributionRoleID)roleID;
		final IRepositoryPropertySetSample repositoryObjectID = (IRepositoryPropertySetSample)objectID;

		final boolean[] hasExistingRelations = new boolean[1];
		final IRepositorySnapshotRO repositorySnapshot = (IRepositorySnapshotRO) modelAccess.getSnapshot();
		Assert.checkArgumentBeeingNotNull(repositorySnapshot);

		final ICrossLinkRepositoryRelationsReference relationsReference =
			CrossLinkRepositoryRelationsReference.createWithOnlyOneContribution(
					repositoryRelationTypeID, repositoryRelationContributionRoleID, repositoryObjectID);
		try {
			final IRepositoryIterator_ICrossLinkRepositoryRelation relations =
				RepositoryReferences.getAllRelationsFromReference(relationsReference, repositorySnapshot);

			hasExistingRelations[0] = relations.hasNext();

			if (hasExistingRelations[0] ) {
				relations.abortIteration();
			}
		} catch (final EXMissingCrossLinkTarget ex) {
			// Unlike the other relation queries, a missing cross-link target here is logged and
			// rethrown as an unchecked RuntimeException rather than answered with false.
			hasExistingRelations[0] = false;
			LOGGER.error("EXReferenceCannotBeResolved", ex);
			throw new RuntimeException(ex);
		} catch (final com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot ex) {
			throw new EEXNotReproducibleSnapshot(ex);
		}
		return hasExistingRelations[0];
	}

	/**
	 * Returns the first contribution type whose role differs from roleID1; for relation types with
	 * more than two contributions only that first one is returned. If every contribution has
	 * roleID1's role, the assertion fails when assertions are enabled, and null is returned
	 * otherwise.
	 */
	public static ICrossLinkRepositoryRelationContributionType getSecondContributionType(final ICrossLinkRepositoryRelationType relationType, final IRepositoryRelationContributionRoleID roleID1) {
		ICrossLinkRepositoryRelationContributionType contributionType2 = null;
		for ( final ICrossLinkRepositoryRelationContributionType contributionType : relationType.getAllRelationContributionTypes() ) {
			if (IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(roleID1, contributionType.getRepositoryRelationContributionRoleID()) == false ) {
				contributionType2 = contributionType;
				break;
			}
		}
		assert contributionType2 != null;
		return contributionType2;
	}


	/**
	 * Returns extra type information only for properties whose data type is a prefix-ID format and
	 * null for every other data type, so callers must handle null. The default prefix is read from
	 * the data type parameters each time it is asked for, through a cast via Object.
	 */
	public static IPropertyTypeInformation getPropertyTypeInformation(final IRepositoryObjectType objectType, final IRepositoryPropertyTypeID propertyTypeID) {
		final IRepositoryPropertyType propertyType =  RepositoryObjectTypes.getPropertyType(objectType, propertyTypeID);

		if (propertyType.getDataType() instanceof RDTPrefixIDFormat) {

			return new IPrefixIDFormatPropertyTypeInformation() {

				@Override
				public String getDefaultPrefix() {
					final RDTPrefixIDFormat.PrefixIDFormatParameters parameters = (RDTPrefixIDFormat.PrefixIDFormatParameters) (Object) propertyType.getDataTypeParameters();
					return parameters.getDefaultPrefix();
				}
			};

		} else {

			return null;

		}
	}

}
