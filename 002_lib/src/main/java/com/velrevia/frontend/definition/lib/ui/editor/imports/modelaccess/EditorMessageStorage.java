/*
 * Caches editor-facing message sets that are derived from a MessageStorage for an import job: all
 * messages, unrelated messages, and the messages of an object, a set of objects, a property, an
 * object type category, a relation contribution or a relation. Each public getter looks in its own
 * map first. On a miss it converts the editor reference into a repository reference, asks the
 * storage, wraps the result in an EditorMessageSet and stores it. When the storage reports a
 * change, messagesChanged clears every cache and schedules a delayed notification of the
 * registered editor listeners in the renderer's event loop; dispose stops both. Imported objects
 * can also get labelled messages, where each repository exception is paired with property,
 * category or relation labels chosen by its related-type case.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationContributionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.RepositoryAccessExceptionLabelProvider;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.frontend.definition.lib.ui.editor.general.references.ContentReferenceAccessType;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobObjectTypeCategoryReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobPropertyReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobRelationReference;
import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.plugin.DefaultRendererExtensionPoint;
import com.velrevia.lib.java.collections.HashSet_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.lib.listener.IListenerCaller;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.lib.ui.dialog.imports.IEditorMessageStorage;
import com.velrevia.lib.ui.dialog.imports.IEditorMessagesChangeListener;
import com.velrevia.lib.ui.editor.ObjectTypeCategoryLabels;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.modelaccess.ModelAccessError;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.exceptions.IEXCrossLinkRelationContributionsRelated;
import com.velrevia.repository.interFace.exceptions.IEXCrossLinkRelationRelated;
import com.velrevia.repository.interFace.exceptions.IEXCrossLinkRelationRelatedWithContributionsOfSpecialType;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryObjectRelated;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryObjectTypeCategoryRelated;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryObjectsRelated;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryPropertiesRelated;
import com.velrevia.repository.interFace.exceptions.IEXRepositoryPropertyRelated;
import com.velrevia.repository.interFace.exceptions.IMessageSet;
import com.velrevia.repository.interFace.exceptions.IRelatedTypeCaseHandler;
import com.velrevia.repository.interFace.exceptions.MessageSet;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;
import com.velrevia.repository.interFace.exceptions.RepositoryException;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ImportJobHelper;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IObjectRO;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.ICrossLinkRelation;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IObject;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationReference;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationsReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as a change listener of the wrapped MessageStorage and in turn notifies its own
 * IEditorMessagesChangeListeners. Until reset runs, every cache holds results that were built from
 * the storage's state at the time of the lookup.
 */
public class EditorMessageStorage implements IEditorMessageStorage<ImportJobPropertyReference, ImportJobObjectTypeCategoryReference>, IMessagesChangeListener {

	/**
	 * Delay handed to the renderer's processInEventLoop before messagesChangedPropagator runs
	 * after a storage change.
	 */
	private static final long DELAY_TO_REFRESH_IN_MILLISECS = 200;

	/**
	 * Key under which this instance registers with messageStorage; dispose passes the same key to
	 * unregister.
	 */
	private final ListenerKey messagesChangeListenerKey = new ListenerKey();
	private final MessageStorage messageStorage;

	/**
	 * One EditorMessage per exception, keyed with RepositoryAccessException.HASHER, so exceptions
	 * that hasher treats as equal share one EditorMessage.
	 */
	private final IMapRW_<RepositoryAccessException, EditorMessage> messageCache;

	/**
	 * Raw storage message sets per object key, kept apart from objectMessages so
	 * getMessageSetForObjects can merge them without unwrapping. Objects whose reference cannot be
	 * matched are not stored here, so they are looked up again on the next call.
	 */
	private final IMapRW_<Object, IMessageSet> objectMessageSets;

	/**
	 * Built lazily by the two getters below and set back to null by reset, which forces a rebuild
	 * from the storage on next access.
	 */
	private EditorMessageSet allMessages = null;
	private EditorMessageSet unrelatedMessages = null;

	/**
	 * Object key to wrapped set; unlike objectMessageSets this also caches the empty result of an
	 * unmatched object.
	 */
	private final IMapRW_<Object, EditorMessageSet> objectMessages;
	private final IMapRW_<ImportJobPropertyReference, EditorMessageSet> propertyMessages;
	private final IMapRW_<ImportJobObjectTypeCategoryReference, EditorMessageSet> objectTypeCategoryMessages;
	/**
	 * Keys are sets of object references hashed with the order-independent objectReferencesHasher
	 * built in the constructor.
	 */
	private final IMapRW_<ISet_<Object>, EditorMessageSet> objectsMessages;

	/**
	 * Relation type, then role, then object (compared by identity) to the set returned by
	 * getMessageSetForRelationContribution; inner maps are created on demand.
	 */
	private final IMapRW_<IRepositoryRelationTypeID, IMapRW_<IRepositoryRelationContributionRoleID, IMapRW_<IObjectRO, EditorMessageSet>>> relationContributionsMessages;

	/**
	 * Same layout as relationContributionsMessages, with one more level for the
	 * ImportJobRelationReference of the other end, also compared by identity.
	 */
	private final IMapRW_<IRepositoryRelationTypeID, IMapRW_<IRepositoryRelationContributionRoleID, IMapRW_<IObjectRO, IMapRW_<ImportJobRelationReference, EditorMessageSet>>>> relationMessages;

	/**
	 * Plain java.util.HashMap, so unlike the other caches its keys use IImportedObject's own
	 * equals and hashCode rather than a supplied hasher.
	 */
	private final Map<IImportedObject, Collection<Tuple<List<String>, IEditorMessage>>> messagesForImportedObjectCache;

	private final IRepositoryTypeManagerRO repositoryTypeManager;
	private final IFrontendTypeManager frontendTypeManager;

	private final ListenerManager<IEditorMessagesChangeListener> editorMessagesChangedListeners = new ListenerManager<IEditorMessagesChangeListener>();
	private final IHasher_<Object> objectReferenceHasher;

	/**
	 * Set by dispose; the propagator checks it so that a notification already queued in the event
	 * loop before disposal calls no listener.
	 */
	private boolean isDisposed = false;

	/**
	 * Runs in the renderer's event loop after the delay and calls messagesChanged on every
	 * registered editor listener.
	 */
	private final Runnable messagesChangedPropagator = new Runnable() {
		@Override
		public void run() {
			if (!isDisposed) {
				editorMessagesChangedListeners.callListeners(new IListenerCaller<IEditorMessagesChangeListener>() {
					@Override
					public void callListener(IEditorMessagesChangeListener listener) {
						listener.messagesChanged();
					}
				});
			}
		}
	};

	/**
	 * Shared empty result for references that can't be matched or that are only compared. It must
	 * stay declared before EMPTY_EDITOR_MESSAGE_SET, whose initializer uses it.
	 */
	private final IMessageSet EMPTY_MESSAGE_SET = new MessageSet();
	private final EditorMessageSet EMPTY_EDITOR_MESSAGE_SET = new EditorMessageSet(EMPTY_MESSAGE_SET, this);

	/**
	 * Builds every cache with the hasher its key type needs, then clears them through reset. It
	 * registers with the storage only as the last step, so no change callback can arrive before
	 * the maps exist.
	 */
	public EditorMessageStorage(MessageStorage messageStorage, ImportJobReferenceInterpreter contentReferenceInterpreter) {
		this.messageStorage = messageStorage;

		this.repositoryTypeManager = messageStorage.getTypeManager();
		this.frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(this.repositoryTypeManager);

		this.objectReferenceHasher = contentReferenceInterpreter.getObjectReferenceHasher();

		// Hasher for sets of object references. The hash XORs the members' hashes, so order does
		// not matter: members hashing to 5 and 3 give 6 either way, and an empty set gives 0.
		IHasher_<ISet_<Object>> objectReferencesHasher = new IHasher_<ISet_<Object>>() {

			@Override
			public int getHashCode(ISet_<Object> objects) {
				int hashCode = 0;
				for (Object o : objects) {
					hashCode ^= objectReferenceHasher.getHashCode(o);
				}
				return hashCode;
			}

			@Override
			public boolean isEqual(ISet_<Object> objects1, ISet_<Object> objects2) {

				// Sets of different sizes are unequal. Otherwise containsAll decides, so {a,b}
				// against {a,c} fails on c.
				if (objects1.size() != objects2.size()) {
					return false;
				} else {
					return objects1.containsAll(objects2);
				}
			}
		};

		// objectReference -> messageSet
		this.objectMessageSets = new HashMap_<Object, IMessageSet>(objectReferenceHasher);

		// objectReference -> messageSet
		this.objectMessages = new HashMap_<Object, EditorMessageSet>(objectReferenceHasher);

		// propertyReference -> messageSet
		this.propertyMessages = new HashMap_<ImportJobPropertyReference, EditorMessageSet>(
				ImportJobPropertyReference.REFERENCING_EQUAL_PROPERTIES_HASHER);

		// objectTypeCategoryReference -> messageSet
		this.objectTypeCategoryMessages = new HashMap_<ImportJobObjectTypeCategoryReference, EditorMessageSet>(
				ImportJobObjectTypeCategoryReference.REFERENCING_EQUAL_OBJECTTYPECATEGORIES_HASHER);

		// {objectReference, ...} -> messageSet
		this.objectsMessages = new HashMap_<ISet_<Object>, EditorMessageSet>(objectReferencesHasher);

		// relationTypeID -> role -> objectReference -> messageSet
		this.relationContributionsMessages = new HashMap_<IRepositoryRelationTypeID, IMapRW_<IRepositoryRelationContributionRoleID, IMapRW_<IObjectRO, EditorMessageSet>>>(
				IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER);

		// relationTypeID -> role1 -> objectReference1 -> objectReference2 ->
		// messageSet
		this.relationMessages = new HashMap_<IRepositoryRelationTypeID, IMapRW_<IRepositoryRelationContributionRoleID, IMapRW_<IObjectRO, IMapRW_<ImportJobRelationReference, EditorMessageSet>>>>(
				IRepositoryRelationTypeID.IS_EQUAL_RELATION_TYPE_ID_HASHER);

		// exception -> errorInformation
		this.messageCache = new HashMap_<RepositoryAccessException, EditorMessage>(RepositoryAccessException.HASHER);

		// importedObject -> errors
		this.messagesForImportedObjectCache = new HashMap<IImportedObject, Collection<Tuple<List<String>, IEditorMessage>>>();

		// On a new instance the maps are already empty; the call also puts allMessages and
		// unrelatedMessages into their unbuilt state.
		this.reset();

		messageStorage.addMessagesChangeListener(messagesChangeListenerKey, this);
	}

	/**
	 * Drops every cached result, including EditorMessages and labelled messages, so the next
	 * getter call recomputes from the storage.
	 */
	private void reset() {

		this.messageCache.clear();

		this.objectMessageSets.clear();

		this.objectMessages.clear();

		this.propertyMessages.clear();

		this.objectTypeCategoryMessages.clear();

		this.objectsMessages.clear();

		this.relationContributionsMessages.clear();

		this.relationMessages.clear();

		this.messagesForImportedObjectCache.clear();

		// Null means not yet built; the two lazy getters test for it.
		this.unrelatedMessages = null;
		this.allMessages = null;
	}

	/**
	 * Unregisters from the storage so no more resets happen, and disposes the listener manager. It
	 * sets isDisposed last, which makes any notification already queued in the event loop a no-op.
	 */
	public void dispose() {
		messageStorage.removeMessagesChangeListener(messagesChangeListenerKey);
		editorMessagesChangedListeners.dispose();

		isDisposed = true;
	}

	/**
	 * Returns one EditorMessage per exception, creating it with the frontend type manager on first
	 * request. Repeated calls with an equal exception return the same instance until the next
	 * reset.
	 */
	EditorMessage getEditorMessageForRepositoryAccessException(RepositoryAccessException repositoryAccessException) {

		EditorMessage editorMessage = messageCache.getByKey(repositoryAccessException);

		if (editorMessage == null) {
			editorMessage = new EditorMessage(repositoryAccessException, frontendTypeManager);
			messageCache.put(repositoryAccessException, editorMessage);
		}

		return editorMessage;
	}

	public void addMessagesChangeListener(ListenerKey key, IEditorMessagesChangeListener listener) {
		editorMessagesChangedListeners.addListener(key, listener);
	}

	public void removeMessagesChangeListener(ListenerKey key) {
		editorMessagesChangedListeners.removeListener(key);
	}

	/**
	 * Delegates straight to the storage; the returned set is not cached here.
	 */
	public IMessageSet updateLocks() throws EEXNotReproducibleSnapshot {
		return messageStorage.updateLocks();
	}

	/**
	 * Called by the storage when its messages change. The caches are cleared before listeners are
	 * scheduled, so a listener that reads after the notification gets freshly built sets.
	 */
	@Override
	public void messagesChanged() throws EEXNotReproducibleSnapshot {
		// throw away all cached information
		reset();

		// Uses the default renderer of the calling thread, so this callback must run on a thread
		// that has one.
		IRenderer renderer = DefaultRendererExtensionPoint.getInstance().getDefaultRendererManager().getDefaultRendererOfCurrentThread();
		renderer.processInEventLoop(DELAY_TO_REFRESH_IN_MILLISECS, messagesChangedPropagator);
	}

	@Override
	public EditorMessageSet getMessageSetForAllMessages() throws EEXNotReproducibleSnapshot {

		// Built once per reset from the storage's full message set.
		if (allMessages == null) {
			allMessages = new EditorMessageSet(this.messageStorage.getAllMessages(), this);
		}

		return allMessages;
	}

	@Override
	public EditorMessageSet getMessageSetForUnrelatedMessages() throws EEXNotReproducibleSnapshot {

		// Built once per reset from the storage's messages that have no related element.
		if (unrelatedMessages == null) {
			unrelatedMessages = new EditorMessageSet(this.messageStorage.getUnrelatedMessages(), this);
		}

		return unrelatedMessages;
	}

	/**
	 * The argument must be an IImportedObject, otherwise the cast throws ClassCastException. The
	 * first call per object turns each labelled exception into a ModelAccessError with the
	 * exception's level and icon, and caches the list until reset. An object that can't be matched
	 * gets an empty list, which is cached as well.
	 */
	public Collection<Tuple<List<String>, IEditorMessage>> getLabledMessagesForObject(Object importedObject) throws EEXNotReproducibleSnapshot {

		IImportedObject iImportedObject = (IImportedObject) importedObject;

		Collection<Tuple<List<String>, IEditorMessage>> errors = messagesForImportedObjectCache.get(iImportedObject);

		if (errors == null) {

			Collection<Tuple<List<String>, EEXRepositoryAccessException>> exceptions = getMessagesForImportedObject(iImportedObject);

			errors = new ArrayList<Tuple<List<String>, IEditorMessage>>();

			for (Tuple<List<String>, EEXRepositoryAccessException> labelsAndE : exceptions) {

				List<String> labels = labelsAndE.getT1();
				final EEXRepositoryAccessException e = labelsAndE.getT2();

				// The wrapped repository exception is taken back from the
				// EEXRepositoryAccessException's cause, because level and text are derived from
				// it.
				final RepositoryAccessException rae = (RepositoryAccessException) e.getCause();

				IMessageLevel messageLevel = getErrorLevelForException(rae);

				// The text is looked up only when getText is called, so each PresentationContext
				// gets the message produced for that context.
				ModelAccessError error = new ModelAccessError(messageLevel, new ITextProvider() {
					@Override
					public String getText(PresentationContext presentationContext) {
						return getMessageForException(rae, presentationContext);
					}
				}, e.getIcon16x16());

				Tuple<List<String>, IEditorMessage> labelsAndMessage = new Tuple<List<String>, IEditorMessage>(labels, error);

				errors.add(labelsAndMessage);
			}

			messagesForImportedObjectCache.put(iImportedObject, errors);

			return errors;
		}
		return errors;
	}

	/**
	 * Maps the repository exception level to the corresponding editor message level.
	 */
	IMessageLevel getErrorLevelForException(final RepositoryAccessException repositoryAccessException) {
		return EditorMessageLevel.getEditorMessageLevel(repositoryAccessException.getExceptionLevel());
	}

	/**
	 * Resolves the frontend counterpart of the exception through the frontend type manager and
	 * asks it for the context-specific message text.
	 */
	String getMessageForException(RepositoryException repositoryAccessException, PresentationContext presentationContext) {
		IFrontendException frontendException = frontendTypeManager.getFrontendException(repositoryAccessException);
		return frontendException.getExceptionMessage(presentationContext);
	}

	/**
	 * Reads the object's messages from the storage and, for each message, collects the labels that
	 * describe what the message concerns from this object's point of view. An object whose
	 * reference can't be matched yields an empty list.
	 */
	private Collection<Tuple<List<String>, EEXRepositoryAccessException>> getMessagesForImportedObject(IImportedObject importedObject)
			throws EEXNotReproducibleSnapshot {

		final IRepositoryObjectTypeID repositoryObjectTypeIDOfCurrentObject = importedObject.getObjectType().getObjectType()
				.getRepositoryObjectTypeID();

		// Null when the object can't be matched; addLabelForRelationContribution then adds no
		// label, because it has no ID to compare.
		IRepositoryPropertySetSample objectIDOfCurrentObjectRW;
		try {
			objectIDOfCurrentObjectRW = ImportJobHelper.getObjectReference(importedObject).getObjectID();
		} catch (ImportJobHelper.RelatedObjectNotMatched e1) {
			objectIDOfCurrentObjectRW = null;
		}

		final IRepositoryPropertySetSample objectIDOfCurrentObject = objectIDOfCurrentObjectRW;

		Collection<Tuple<List<String>, EEXRepositoryAccessException>> eexs;
		try {
			final IRepositoryObjectReference objectReference = ImportJobHelper.getObjectReference(importedObject);

			final IMessageSet exs = messageStorage.getObjectMessages(objectReference);

			eexs = new ArrayList<Tuple<List<String>, EEXRepositoryAccessException>>(exs.getSizeHint());

			// The concrete type of the current object, used to test whether a relation
			// contribution's related object type can hold this object.
			final IRepositoryObjectType repositoryObjectTypeOfCurrentObject = repositoryTypeManager
					.getObjectType(repositoryObjectTypeIDOfCurrentObject);
			for (RepositoryAccessException ex : exs.getMessages()) {

				final List<String> labels = new ArrayList<String>();

				// Object-level, objects-level and unspecified messages add no label. Property
				// messages add the property label, category messages add the category label,
				// relation messages add the relation label, and contribution messages add a
				// relation label only where this object is the contributor.
				ex.switchRelatedType(new IRelatedTypeCaseHandler() {

					@Override
					public void caseUnspecified() {
					}

					@Override
					public void casePropertyRelated(IEXRepositoryPropertyRelated relatedMessage) {
						IRepositoryPropertyReference propertyReference = relatedMessage.getPropertyReference();
						final IRepositoryObjectTypeID objectTypeID = propertyReference.getObjectReference().getObjectTypeID();
						IRepositoryPropertyTypeID propertyTypeID = propertyReference.getPropertyTypeID();

						addPropertyLabel(objectTypeID, propertyTypeID);
					}

					@Override
					public void casePropertiesRelated(IEXRepositoryPropertiesRelated relatedMessage) {
						IRepositoryObjectTypeID objectTypeID = relatedMessage.getObjectTypeIDOfPropertyType();
						IRepositoryPropertyTypeID propertyTypeID = relatedMessage.getPropertyTypeID();

						addPropertyLabel(objectTypeID, propertyTypeID);
					}

					// Adds nothing when the object type or the property type is unknown to the
					// type manager, or when the frontend label is null or empty.
					private void addPropertyLabel(IRepositoryObjectTypeID objectTypeID, IRepositoryPropertyTypeID propertyTypeID) {
						IRepositoryObjectType repositoryObjectType = repositoryTypeManager.findObjectType(objectTypeID);

						if (repositoryObjectType != null) {
							// The property type is found by first selecting the attribute set type
							// that holds the property type ID.
							IRepositoryPropertyType repositoryPropertyType = repositoryObjectType.getAttributeSetType(propertyTypeID).findPropertyType(
									propertyTypeID);
							if (repositoryPropertyType != null) {
								IFrontendPropertyType frontendPropertyType = frontendTypeManager.getFrontendPropertyType(repositoryPropertyType);

								String label = frontendPropertyType.getLabel().getText();
								if (label != null && label.length() > 0) {
									labels.add(label);
								}
							}
						}
					}

					@Override
					public void caseObjectTypeCategoryRelated(IEXRepositoryObjectTypeCategoryRelated relatedMessage) {
						labels.add(ObjectTypeCategoryLabels.LABEL_CATEGORY);
					}

					@Override
					public void caseObjectsRelated(IEXRepositoryObjectsRelated relatedMessage) {
					}

					@Override
					public void caseObjectRelated(IEXRepositoryObjectRelated relatedMessage) {
					}

					@Override
					public void caseCrossLinkRelationRelated(IEXCrossLinkRelationRelated relatedMessage) {
						IRepositoryRelationTypeID relationTypeID = relatedMessage.getRelationReference().getRelationTypeID();
						ICrossLinkRepositoryRelationType repositoryRelationType = repositoryTypeManager.findCrossLinkRelationType(relationTypeID);
						if (repositoryRelationType != null) {

							IFrontendRelationType frontendRelationType = frontendTypeManager.getFrontendRelationType(repositoryRelationType);

							String label = frontendRelationType.getLabel().getText();
							if (label != null && label.length() > 0) {
								labels.add(label);
							}
						}
					}

					@Override
					public void caseCrossLinkRelationRelatedWithContributionsOfSpecialType(
							IEXCrossLinkRelationRelatedWithContributionsOfSpecialType relatedMessage) {
						IRepositoryRelationTypeID relationTypeID = relatedMessage.getRelationTypeID();

						ICrossLinkRepositoryRelationType repositoryRelationType = repositoryTypeManager.findCrossLinkRelationType(relationTypeID);
						if (repositoryRelationType != null) {
							// For each affected role the message holds either a property-set ID or
							// an import-job object. An ID is compared by property-set equality
							// through addLabelForRelationContribution; an object is compared by
							// identity with the current imported object.
							for (IRepositoryRelationContributionRoleID roleID : relatedMessage.getAffectedRelatationContributions()) {
								ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType = repositoryRelationType
										.findRelationContributionType(roleID);

								if (repositoryRelationContributionType != null) {
									Class<?> objectIDType = relatedMessage.getObjectIDType(roleID);
									if (objectIDType == IRepositoryPropertySetSample.class) {
										IRepositoryPropertySetSample objectID = (IRepositoryPropertySetSample) relatedMessage.getObjectID(roleID);
										addLabelForRelationContribution(repositoryRelationContributionType, objectID);
									} else if (objectIDType == IObjectRO.class) {
										IObjectRO object = (IObjectRO) relatedMessage.getObjectID(roleID);
										// Reference comparison: only the very same import-job
										// object counts as this object.
										if (object == importedObject) {
											addLabelForRelationContributionType(repositoryRelationContributionType);
										}
									}
								}
							}
						}
					}

					@Override
					public void caseCrossLinkRelationContributionsRelated(IEXCrossLinkRelationContributionsRelated relatedMessage) {
						// Each reference carries exactly one contribution, which gives its role
						// and object ID; contributions of unknown relation or contribution types
						// are skipped.
						ISet_<ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution> relationsReferences = relatedMessage
								.getRelationContributionsReferences();

						for (ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution relationsReference : relationsReferences) {
							IRepositoryRelationTypeID relationTypeID = relationsReference.getRelationTypeID();
							ICrossLinkRepositoryRelationType repositoryRelationType = repositoryTypeManager.findCrossLinkRelationType(relationTypeID);
							if (repositoryRelationType != null) {
								IRepositoryPropertySetSample objectID = relationsReference.getObjectID();
								IRepositoryRelationContributionRoleID roleID = relationsReference.getRoleID();
								ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType = repositoryRelationType
										.findRelationContributionType(roleID);
								if (repositoryRelationContributionType != null) {
									addLabelForRelationContribution(repositoryRelationContributionType, objectID);
								}
							}
						}
					}

					// Adds a label only when the current object has an ID, the contribution's
					// related object type is a supertype of the current object's type, and the
					// message's object ID represents the same property set as the current object's
					// ID.
					private void addLabelForRelationContribution(ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType,
							IRepositoryPropertySetSample objectID) {
						if (objectIDOfCurrentObject != null) {
							IRepositoryObjectType abstractObjectType = repositoryRelationContributionType.getRelatedObjectType();
							if (abstractObjectType.isSuperTypeOf(repositoryObjectTypeOfCurrentObject)) {
								if (IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(objectID, objectIDOfCurrentObject)) {
									addLabelForRelationContributionType(repositoryRelationContributionType);
								}
							}
						}
					}

					// Combines the relation label and the contribution label. Relation "Owns" with
					// contribution "owner" gives "Owns (owner)". Only the contribution label gives
					// "owner", only the relation label gives "Owns", and with neither nothing is
					// added.
					private void addLabelForRelationContributionType(ICrossLinkRepositoryRelationContributionType repositoryRelationContributionType) {
						IFrontendRelationType frontendRelationType = frontendTypeManager
								.getFrontendRelationType(repositoryRelationContributionType.getRelatedRelationType());

						String label = frontendRelationType.getLabel().getText();

						IFrontendRelationContributionType frontendRelationContributionType = frontendTypeManager
								.getFrontendRelationContributionType(repositoryRelationContributionType);

						String labelRC = frontendRelationContributionType.getLabel().getText();

						if (labelRC != null && labelRC.length() > 0) {
							if (label != null && label.length() > 0) {
								label = label + " (" + labelRC + ")";
							} else {
								label = labelRC;
							}
						}

						if (label != null && label.length() > 0) {
							labels.add(label);
						}
					}
				});
				// Every message yields one tuple, even when no label was collected; its icon comes
				// from RepositoryAccessExceptionLabelProvider.
				eexs.add(new Tuple<List<String>, EEXRepositoryAccessException>(labels, new EEXRepositoryAccessException(ex,
						RepositoryAccessExceptionLabelProvider.getIconForException(ex))));
			}
		} catch (ImportJobHelper.RelatedObjectNotMatched e) {
			// An object that can't be matched to a repository reference has no messages here.
			eexs = new ArrayList<Tuple<List<String>, EEXRepositoryAccessException>>();
		}

		return eexs;
	}

	/**
	 * Wraps and caches the raw set from getIMessageSetForObject, including the shared empty set of
	 * an unmatched object, until the next reset.
	 */
	@Override
	public EditorMessageSet getMessageSetForObject(final Object importedObjectUntyped) throws EEXNotReproducibleSnapshot {
		EditorMessageSet objectMessageSet = objectMessages.getByKey(importedObjectUntyped);
		if (objectMessageSet == null) {
			objectMessageSet = new EditorMessageSet(getIMessageSetForObject(importedObjectUntyped), this);
			objectMessages.put(importedObjectUntyped, objectMessageSet);
		}

		return objectMessageSet;
	}

	/**
	 * Accepts either a repository object reference, used as is, or an IObjectRO, which
	 * ImportJobHelper resolves; any other type fails the cast. Only matched objects are stored in
	 * objectMessageSets, so an unmatched one is resolved again on each call.
	 */
	private IMessageSet getIMessageSetForObject(final Object importedObjectUntyped) throws EEXNotReproducibleSnapshot {
		IMessageSet objectMessageSet = objectMessageSets.getByKey(importedObjectUntyped);
		if (objectMessageSet == null) {
			try {
				IRepositoryObjectReference repositoryObjectReference;
				if (importedObjectUntyped instanceof IRepositoryObjectReference) {
					repositoryObjectReference = (IRepositoryObjectReference) importedObjectUntyped;
				} else {
					IObjectRO object = (IObjectRO) importedObjectUntyped;
					repositoryObjectReference = ImportJobHelper.getObjectReference(object);
				}

				objectMessageSet = this.messageStorage.getObjectMessages(repositoryObjectReference);
				objectMessageSets.put(importedObjectUntyped, objectMessageSet);
			} catch (ImportJobHelper.RelatedObjectNotMatched e) {
				objectMessageSet = EMPTY_MESSAGE_SET;
			}
		}
		return objectMessageSet;
	}

	@Override
	public EditorMessageSet getMessageSetForObjects(Collection<Object> importedObjects) throws EEXNotReproducibleSnapshot {
		// The lookup key is a set built with the object-reference hasher, so the same objects in a
		// different order hit the same cache entry.
		ISet_<Object> importedObjectSet = new HashSet_(importedObjects, objectReferenceHasher);
		EditorMessageSet objectsMessageSet = objectsMessages.getByKey(importedObjectSet);

		if (objectsMessageSet == null) {
			// Merges the raw per-object sets, which are themselves cached in objectMessageSets,
			// into one fresh set.
			MessageSet messages = new MessageSet(); 
			for (Object importedObject : importedObjects) {
				messages.addAll(getIMessageSetForObject(importedObject));
			}

			objectsMessageSet = new EditorMessageSet(messages, this);
			objectsMessages.put(importedObjectSet, objectsMessageSet);
			return objectsMessageSet;
		}

		return objectsMessageSet;
	}

	@Override
	public EditorMessageSet getMessageSetForProperty(ImportJobPropertyReference propertyReference) throws EEXNotReproducibleSnapshot {
		EditorMessageSet propertyMessageSet = propertyMessages.getByKey(propertyReference);

		if (propertyMessageSet == null) {
			propertyMessageSet = new EditorMessageSet(getIMessageSetForProperty(propertyReference), this);
			propertyMessages.put(propertyReference, propertyMessageSet);
		}

		return propertyMessageSet;
	}

	/**
	 * Gives an empty set for compare references and for properties whose object can't be matched;
	 * otherwise it asks the storage for the repository property's messages.
	 */
	private IMessageSet getIMessageSetForProperty(ImportJobPropertyReference propertyReference) throws EEXNotReproducibleSnapshot {

		IRepositoryPropertyReference repositoryPropertyReference;

		if (propertyReference.getReferenceType() != ContentReferenceAccessType.TO_COMPARE) {
			try {
				repositoryPropertyReference = ImportJobHelper.getPropertyReference(propertyReference.getProperty());
			} catch (ImportJobHelper.RelatedObjectNotMatched e) {
				repositoryPropertyReference = null;
			}
		} else {
			// references to compare have no messages
			repositoryPropertyReference = null;
		}

		IMessageSet propertyMessageSet;

		if (repositoryPropertyReference != null) {
			propertyMessageSet = this.messageStorage.getPropertyMessages(repositoryPropertyReference);
		} else {
			propertyMessageSet = EMPTY_MESSAGE_SET;
		}

		return propertyMessageSet;
	}

	@Override
	public EditorMessageSet getMessageSetForObjectTypeCategory(ImportJobObjectTypeCategoryReference objectTypeCategoryReference)
			throws EEXNotReproducibleSnapshot {
		// Same caching scheme as for properties, keyed with the hasher for references to equal
		// object type categories.
		EditorMessageSet objectTypeCategoryMessageSet = objectTypeCategoryMessages.getByKey(objectTypeCategoryReference);

		if (objectTypeCategoryMessageSet == null) {
			objectTypeCategoryMessageSet = new EditorMessageSet(getIMessageSetForObjectTypeCategory(objectTypeCategoryReference), this);
			objectTypeCategoryMessages.put(objectTypeCategoryReference, objectTypeCategoryMessageSet);
		}

		return objectTypeCategoryMessageSet;
	}

	/**
	 * Gives an empty set for compare references and unmatched objects; otherwise it asks the
	 * storage for the repository category reference's messages.
	 */
	private IMessageSet getIMessageSetForObjectTypeCategory(ImportJobObjectTypeCategoryReference objectTypeCategoryReference)
			throws EEXNotReproducibleSnapshot {

		IRepositoryObjectTypeCategoryReference repositoryObjectTypeCategoryReference;

		if (objectTypeCategoryReference.getReferenceType() != ContentReferenceAccessType.TO_COMPARE) {
			try {
				repositoryObjectTypeCategoryReference = ImportJobHelper.getObjectTypeCategoryReference(objectTypeCategoryReference.getObject());
			} catch (ImportJobHelper.RelatedObjectNotMatched e) {
				repositoryObjectTypeCategoryReference = null;
			}
		} else {
			// references to compare have no messages
			repositoryObjectTypeCategoryReference = null;
		}

		IMessageSet objectTypeCategoryMessageSet;

		if (repositoryObjectTypeCategoryReference != null) {
			objectTypeCategoryMessageSet = this.messageStorage.getObjectTypeCategoryMessages(repositoryObjectTypeCategoryReference);
		} else {
			objectTypeCategoryMessageSet = EMPTY_MESSAGE_SET;
		}

		return objectTypeCategoryMessageSet;
	}

	/**
	 * The untyped arguments must be a relation type ID, a role ID and an IObjectRO, otherwise a
	 * cast fails. The result is cached in relationContributionsMessages, with the object level
	 * compared by identity, so two distinct but equal import objects get separate entries.
	 */
	@Override
	public EditorMessageSet getMessageSetForRelationContribution(Object relationTypeIDUntyped, Object roleIDUntyped, Object objectIDUntyped)
			throws EEXNotReproducibleSnapshot {
		IRepositoryRelationTypeID relationTypeID = (IRepositoryRelationTypeID) relationTypeIDUntyped;
		IRepositoryRelationContributionRoleID roleID = (IRepositoryRelationContributionRoleID) roleIDUntyped;
		IObjectRO object = (IObjectRO) objectIDUntyped;

		final IRepositoryObjectType concreteObjectType1 = object.getObjectType().getObjectType();

		IMapRW_<IRepositoryRelationContributionRoleID, IMapRW_<IObjectRO, EditorMessageSet>> roleID2Object2MessageSet = (IMapRW_<IRepositoryRelationContributionRoleID, IMapRW_<IObjectRO, EditorMessageSet>>) relationContributionsMessages
				.getByKey(relationTypeID);

		// Inner maps are created on first use, so a miss at any level ends in computing and
		// storing the set.
		if (roleID2Object2MessageSet == null) {
			roleID2Object2MessageSet = new HashMap_<IRepositoryRelationContributionRoleID, IMapRW_<IObjectRO, EditorMessageSet>>(
					IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
			relationContributionsMessages.put(relationTypeID, roleID2Object2MessageSet);
		}

		IMapRW_<IObjectRO, EditorMessageSet> object2MessageSet = roleID2Object2MessageSet.getByKey(roleID);

		if (object2MessageSet == null) {
			object2MessageSet = new HashMap_<IObjectRO, EditorMessageSet>(IHasher_.OBJECT_IDENTITY_HASHER);

			roleID2Object2MessageSet.put(roleID, object2MessageSet);
		}

		EditorMessageSet editorMessageSet = object2MessageSet.getByKey(object);

		if (editorMessageSet == null) {
			// Merges the object's contribution messages over every instantiable relation type of
			// the given type whose role accepts the object's concrete type. With two such subtypes
			// where only one accepts the type, only that one is queried. An unknown relation type
			// gives a fresh empty set, and an unmatched object gives the shared empty set.
			try {
				IRepositoryObjectReference objectReference = ImportJobHelper.getObjectReference(object);
				IRepositoryPropertySetSample objectID = objectReference.getObjectID();

				ICrossLinkRepositoryRelationType abstractRelationType = repositoryTypeManager.findCrossLinkRelationType(relationTypeID);
				final MessageSet repositoryMessageSet = new MessageSet();
				if (abstractRelationType != null) {
					for (ICrossLinkRepositoryRelationType concreteRelationType : abstractRelationType.getAllInstanciableRelationTypesOfThisType()) {
						IRepositoryObjectType abstractObjectType1OfConcreteRelationType = concreteRelationType
								.getRelationContributionType(roleID).getRelatedObjectType();
						if (abstractObjectType1OfConcreteRelationType.isSuperTypeOf(concreteObjectType1)) {
							// Builds a reference that names just this object in this role for the
							// concrete relation type, which is the key format the storage's
							// contribution lookup expects.
							ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution relationsReference = (ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution) CrossLinkRepositoryRelationsReference
									.createWithOnlyOneContribution(concreteRelationType.getRepositoryRelationTypeID(), roleID, objectID);
							repositoryMessageSet.addAll(messageStorage.getRelationContributionRelatedMessages(relationsReference));
						}
					}
				}
				editorMessageSet = new EditorMessageSet(repositoryMessageSet, this);
			} catch (ImportJobHelper.RelatedObjectNotMatched e) {
				editorMessageSet = EMPTY_EDITOR_MESSAGE_SET;
			}

			// Both computed and empty results are cached, so an unmatched object is not resolved
			// again before reset.
			object2MessageSet.put(object, editorMessageSet);
		}

		return editorMessageSet;
	}

	/**
	 * Messages about the relation between object1 in roleID1 and the other end described by
	 * object2. They come from object1's contribution messages that name object2 in the other role,
	 * plus, when object2 resolves to a repository reference, the messages of the concrete
	 * relations between the two IDs. Cached per relation type, role, object1 and object2, the last
	 * two by identity.
	 */
	@Override
	public EditorMessageSet getMessageSetForRelation(Object relationTypeIDUntyped, Object roleID1Untyped, Object objectID1Untyped, Object object2Untyped)
			throws EEXNotReproducibleSnapshot {

		IRepositoryRelationTypeID relationTypeID = (IRepositoryRelationTypeID) relationTypeIDUntyped;
		IRepositoryRelationContributionRoleID roleID1 = (IRepositoryRelationContributionRoleID) roleID1Untyped;
		IObjectRO object1 = (IObjectRO) objectID1Untyped;
		ImportJobRelationReference object2 = (ImportJobRelationReference) object2Untyped;

		final IRepositoryObjectType concreteObjectType1 = object1.getObjectType().getObjectType();

		IMapRW_<IRepositoryRelationContributionRoleID, IMapRW_<IObjectRO, IMapRW_<ImportJobRelationReference, EditorMessageSet>>> roleID2Object2MessageSet = (IMapRW_<IRepositoryRelationContributionRoleID, IMapRW_<IObjectRO, IMapRW_<ImportJobRelationReference, EditorMessageSet>>>) relationMessages
				.getByKey(relationTypeID);

		if (roleID2Object2MessageSet == null) {
			roleID2Object2MessageSet = new HashMap_<IRepositoryRelationContributionRoleID, IMapRW_<IObjectRO, IMapRW_<ImportJobRelationReference, EditorMessageSet>>>(
					IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);
			relationMessages.put(relationTypeID, roleID2Object2MessageSet);
		}

		IMapRW_<IObjectRO, IMapRW_<ImportJobRelationReference, EditorMessageSet>> object1_2_MessageSet = roleID2Object2MessageSet.getByKey(roleID1);

		if (object1_2_MessageSet == null) {
			object1_2_MessageSet = new HashMap_<IObjectRO, IMapRW_<ImportJobRelationReference, EditorMessageSet>>(IHasher_.OBJECT_IDENTITY_HASHER);

			roleID2Object2MessageSet.put(roleID1, object1_2_MessageSet);
		}

		IMapRW_<ImportJobRelationReference, EditorMessageSet> importJobRelationReference_2_editorMessageSet = object1_2_MessageSet.getByKey(object1);

		if (importJobRelationReference_2_editorMessageSet == null) {
			importJobRelationReference_2_editorMessageSet = new HashMap_<ImportJobRelationReference, EditorMessageSet>(IHasher_.OBJECT_IDENTITY_HASHER);

			object1_2_MessageSet.put(object1, importJobRelationReference_2_editorMessageSet);
		}

		EditorMessageSet editorMessageSet = importJobRelationReference_2_editorMessageSet.getByKey(object2);

		if (editorMessageSet == null) {
			try {
				IRepositoryObjectReference objectReference1 = ImportJobHelper.getObjectReference(object1);
				IRepositoryPropertySetSample objectID1 = objectReference1.getObjectID();

				ICrossLinkRepositoryRelationType abstractRelationType = repositoryTypeManager.findCrossLinkRelationType(relationTypeID);
				final MessageSet repositoryMessageSet = new MessageSet();
				if (abstractRelationType != null) {
					// May be null; the other end is then known only through object2's relations
					// and related objects.
					final IRepositoryObjectReference objectReference2 = object2.getObjectReference2();

					// The role of the other end, derived from the relation type's contribution
					// types.
					final IRepositoryRelationContributionRoleID roleID2 = getRoleID2(abstractRelationType, roleID1);

					final IRepositoryObjectType concreteObjectType2 = getObjectType2(object2);

					// Collected separately because its messages are only candidates: the loop
					// below keeps just those that mention object2.
					final MessageSet relationContributionMessageSet = new MessageSet();

					for (ICrossLinkRepositoryRelationType concreteRelationType : abstractRelationType.getAllInstanciableRelationTypesOfThisType()) {
						IRepositoryObjectType abstractObjectType1OfConcreteRelationType = concreteRelationType
								.getRelationContributionType(roleID1).getRelatedObjectType();
						IRepositoryObjectType abstractObjectType2OfConcreteRelationType = concreteRelationType
								.getRelationContributionType(roleID2).getRelatedObjectType();

						// A concrete relation type is queried only when both its ends accept the
						// concrete types of object1 and object2.
						if (abstractObjectType1OfConcreteRelationType.isSuperTypeOf(concreteObjectType1)) {
							if (abstractObjectType2OfConcreteRelationType.isSuperTypeOf(concreteObjectType2)) {

								ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution relationsReference = (ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution) CrossLinkRepositoryRelationsReference
										.createWithOnlyOneContribution(concreteRelationType.getRepositoryRelationTypeID(), roleID1, objectID1);

								relationContributionMessageSet.addAll(messageStorage.getRelationContributionRelatedMessages(relationsReference));
							}
						}
					}

					// Keeps only special-type contribution messages whose object in roleID2 is
					// object2. A property-set ID is compared with object2's repository ID, and an
					// IObjectRO is compared by identity with each object related through object2.
					// Messages of any other related type are dropped here.
					for (RepositoryAccessException rae : relationContributionMessageSet.getMessages()) {
						if (rae.getRelatedType() == IEXCrossLinkRelationRelatedWithContributionsOfSpecialType.class) {
							boolean isObject2Referenced;
							IEXCrossLinkRelationRelatedWithContributionsOfSpecialType relatedMessage = (IEXCrossLinkRelationRelatedWithContributionsOfSpecialType) rae;
							Class<?> objectIDType = relatedMessage.getObjectIDType(roleID2);
							if (objectIDType == IRepositoryPropertySetSample.class) {
								if (objectReference2 != null) {
									IRepositoryPropertySetSample objectID2InMessage = (IRepositoryPropertySetSample) relatedMessage.getObjectID(roleID2);
									IRepositoryPropertySetSample objectID2 = objectReference2.getObjectID();
									isObject2Referenced = IRepositoryPropertySetSample.REPRESENTS_EQUAL_PROPERTY_SETS_HASHER.isEqual(objectID2InMessage, objectID2);
								} else {
									isObject2Referenced = false;
								}
							} else if (objectIDType == IObjectRO.class) {
								IObjectRO object2InMessage = (IObjectRO) relatedMessage.getObjectID(roleID2);
								Collection<Tuple<ICrossLinkRelation, IObject>> relationsAndRelatedObjects = object2.getRelationsAndRelatedObjects();
								if (relationsAndRelatedObjects != null) {
									isObject2Referenced = false;
									for (Tuple<ICrossLinkRelation, IObject> relationAndRelatedObject : relationsAndRelatedObjects) {
										// The OR over all related objects makes the flag true as
										// soon as any one of them is the message's object.
										isObject2Referenced |= object2InMessage == relationAndRelatedObject.getT2();
									}
								} else {
									isObject2Referenced = false;
								}
							} else {
								isObject2Referenced = false;
							}

							if (isObject2Referenced) {
								repositoryMessageSet.add(rae);
							}
						}
					}

					// Relation messages need both IDs, so they are gathered only when object2 has
					// a repository reference, for each concrete relation type whose roleID2 end
					// accepts object2's type.
					if (objectReference2 != null) {
						IRepositoryPropertySetSample objectID2 = objectReference2.getObjectID();
						for (ICrossLinkRepositoryRelationType concreteRelationType : abstractRelationType.getAllInstanciableRelationTypesOfThisType()) {
							IRepositoryObjectType abstractObjectType2OfConcreteRelationType = concreteRelationType
									.getRelationContributionType(roleID2).getRelatedObjectType();

							if (abstractObjectType2OfConcreteRelationType.isSuperTypeOf(concreteObjectType2)) {
								ICrossLinkRepositoryRelationReference relationReference = new CrossLinkRepositoryRelationReference(
										concreteRelationType, roleID1, objectID1, objectID2);

								IMessageSet relationRelatedMessages = messageStorage.getRelationRelatedMessages(relationReference);
								repositoryMessageSet.addAll(relationRelatedMessages);
							}
						}
					}
				}

				editorMessageSet = new EditorMessageSet(repositoryMessageSet, this);
			} catch (ImportJobHelper.RelatedObjectNotMatched e) {
				// Unmatched object1 gives the shared empty set, which is cached like any other
				// result.
				editorMessageSet = EMPTY_EDITOR_MESSAGE_SET;
			}

			importJobRelationReference_2_editorMessageSet.put(object2, editorMessageSet);
		}

		return editorMessageSet;
	}

	/**
	 * Uses the repository type of object2's reference when it has one, which is null if the type
	 * manager doesn't know the type ID. Otherwise it takes the type of the first related object,
	 * so the relations collection must then be non-null and non-empty, or the call throws.
	 */
	private IRepositoryObjectType getObjectType2(ImportJobRelationReference object2) {
		final IRepositoryObjectType concreteObjectType2;

		final IRepositoryObjectReference objectReference2 = object2.getObjectReference2();
		if (objectReference2 != null) {
			concreteObjectType2 = repositoryTypeManager.findObjectType(objectReference2.getObjectTypeID());
		} else {
			concreteObjectType2 = object2.getRelationsAndRelatedObjects().iterator().next().getT2().getObjectType().getObjectType();
		}
		return concreteObjectType2;
	}

	/**
	 * Returns the role that isn't roleID1 by taking the first contribution type and moving on to
	 * the second when the first has roleID1. With roles [A, B], roleID1 B returns A and roleID1 A
	 * returns B. The relation type needs at least two contribution types when roleID1 comes first.
	 */
	private static IRepositoryRelationContributionRoleID getRoleID2(ICrossLinkRepositoryRelationType abstractRelationType,
			IRepositoryRelationContributionRoleID roleID1) {
		final ICollection_<? extends ICrossLinkRepositoryRelationContributionType> relationContributionTypes = abstractRelationType
				.getAllRelationContributionTypes();

		final IIterator_<? extends ICrossLinkRepositoryRelationContributionType> i = relationContributionTypes.iterator();

		ICrossLinkRepositoryRelationContributionType abstractRelationContributionType2 = i.next();
		if (IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER.isEqual(roleID1,
				abstractRelationContributionType2.getRepositoryRelationContributionRoleID())) {
			abstractRelationContributionType2 = i.next();
		}

		IRepositoryRelationContributionRoleID roleID2 = abstractRelationContributionType2.getRepositoryRelationContributionRoleID();
		return roleID2;
	}

}
