/*
 * Keeps an import job's messages and sorts them by what they concern: objects, properties, object
 * type categories, relations, single relation contributions, or nothing specific. The constructor
 * registers a change listener on the job. When the job changes, the stored messages are marked
 * stale and the registered message listeners are told. Every public getter, and isExecutable,
 * first calls validate. If the data is stale, validate rebuilds all buckets from the job's
 * interpretation messages, its execution messages and the current lock messages. Property,
 * category and contribution messages are also filed under the object they belong to, so an
 * object's set includes messages about its parts.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.lib.java.collections.ISet_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.lib.listener.IListenerCaller;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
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
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IImportJobChangeListener;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportJob;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationsReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReferenceWithIDDefiningObjectTypeID;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectTypeCategoryReferenceWithIDDefiningObjectTypeID;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReference;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertyReferenceWithIDDefiningObjectTypeID;

import java.util.Collection;

public class MessageStorage {

	/**
	 * Non-null only while registered with the import job; dispose sets it to null, so a second
	 * dispose call does nothing.
	 */
	private ListenerKey					listenerKey										= null;
	private final IImportJob			importJob;
	private final IRepositorySnapshotRO	repositorySnapshot;

	private final ListenerManager<IMessagesChangeListener>															messageChangeListeners								= new ListenerManager<IMessagesChangeListener>();

	/**
	 * Dirty flag; starts false so the first getter performs a full build, and invalidate resets it
	 * without rebuilding.
	 */
	private boolean																									messagesAreValid									= false;
	/**
	 * Only meaningful after validate has run, since validate is the only place that writes it.
	 */
	private boolean																									isExecutable										= false;
	/**
	 * The empty default is replaced in the constructor and again by each updateLocks call;
	 * validate reads whatever set is current here.
	 */
	private IMessageSet																								lockMessages										= new MessageSet();

	/**
	 * Every recognized message goes here once, whatever else it relates to; like
	 * unrelatedMessages, this instance is cleared and refilled in place, so a caller holding it
	 * sees the next rebuild.
	 */
	private final MessageSet																						allMessages											= new MessageSet();
	private final MessageSet																						unrelatedMessages									= new MessageSet();
	/**
	 * Each map is built with a reference hasher, so different reference instances that point to
	 * the same object, property, category or relation share one bucket.
	 */
	private final IMapRW_<RepositoryObjectReferenceWithIDDefiningObjectTypeID, MessageSet>							objectRelatedMessages								= new HashMap_<RepositoryObjectReferenceWithIDDefiningObjectTypeID, MessageSet>(IRepositoryObjectReference.REFERENCING_EQUAL_OBJECTS_HASHER);
	private final IMapRW_<RepositoryPropertyReferenceWithIDDefiningObjectTypeID, MessageSet>						propertyRelatedMessages								= new HashMap_<RepositoryPropertyReferenceWithIDDefiningObjectTypeID, MessageSet>(IRepositoryPropertyReference.REFERENCES_EQUAL_PROPERTY_HASHER);
	private final IMapRW_<RepositoryObjectTypeCategoryReferenceWithIDDefiningObjectTypeID, MessageSet>				objectTypeCategoryRelatedMessages					= new HashMap_<RepositoryObjectTypeCategoryReferenceWithIDDefiningObjectTypeID, MessageSet>(IRepositoryObjectTypeCategoryReference.REFERENCES_EQUAL_OBJECT_TYPE_CATGEORIES_HASHER);
	private final IMapRW_<ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution, MessageSet>				relationContributionRelatedMessages					= new HashMap_<ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution, MessageSet>(ICrossLinkRepositoryRelationsReference.REFERECING_EQUAL_SET_OF_RELATIONS_HASHER);
	private final IMapRW_<ICrossLinkRepositoryRelationReference, MessageSet>										relationRelatedMessages								= new HashMap_<ICrossLinkRepositoryRelationReference, MessageSet>(ICrossLinkRepositoryRelationReference.REFERENCING_EQUAL_RELATIONS_HASHER);




	/**
	 * The job listener's importJobChanged declares the job's snapshot exception, while invalidate
	 * throws the editor wrapper, so the listener rethrows the wrapper's cause.
	 */
	public MessageStorage(final IImportJob importJob, final IRepositorySnapshotRO repositorySnapshot) {
		this.importJob = importJob;
		this.repositorySnapshot = repositorySnapshot;

		this.listenerKey = new ListenerKey();
		importJob.addChangeListener(this.listenerKey, new IImportJobChangeListener() {

			@Override
			public void dispose() {
				MessageStorage.this.dispose();
			}

			@Override
			public void importJobChanged() throws EXNotReproducibleSnapshot {
				try {
					invalidate();
				} catch (final EEXNotReproducibleSnapshot e) {
					throw (EXNotReproducibleSnapshot) e.getCause();
				}
			}
		});

		// Takes the job's current lock messages as they are; locks are only recomputed against the
		// snapshot when updateLocks is called.
		this.lockMessages = importJob.getLockMessages();
	}

	public IRepositoryTypeManagerRO getTypeManager() {
		return this.repositorySnapshot.getTypeManager();
	}


	/**
	 * Disposes the message listeners as well as detaching from the job, so listeners added before
	 * dispose are not called by later invalidations.
	 */
	public void dispose() {
		if (this.listenerKey != null) {
			this.messageChangeListeners.dispose();
			this.importJob.removeChangeListener(this.listenerKey);
			this.listenerKey = null;
		}
	}

	public void addMessagesChangeListener(final ListenerKey key, final IMessagesChangeListener listener) {
		this.messageChangeListeners.addListener(key, listener);
	}

	public void removeMessagesChangeListener(final ListenerKey key) {
		this.messageChangeListeners.removeListener(key);
	}

	/**
	 * Forces a rebuild if stale, because the flag is only refreshed together with the messages.
	 */
	public boolean isExecutable() throws EEXNotReproducibleSnapshot {
		validate();
		return this.isExecutable;
	}

	/**
	 * The job recomputes its locks against this storage's snapshot. Then lockMessages is refreshed
	 * and invalidate marks the buckets stale and notifies listeners. If a listener throws, the new
	 * lock messages are already stored but are not returned.
	 */
	public IMessageSet updateLocks() throws EEXNotReproducibleSnapshot {
		try {
			this.importJob.updateLocks(this.repositorySnapshot);
			this.lockMessages = this.importJob.getLockMessages();
		} catch (final EXNotReproducibleSnapshot e) {
			throw new EEXNotReproducibleSnapshot(e);
		}

		invalidate();
		return this.lockMessages;
	}


	/**
	 * Returns the live set, not a copy; its content changes on the next rebuild.
	 */
	public IMessageSet getAllMessages() throws EEXNotReproducibleSnapshot {
		validate();
		return this.allMessages;
	}

	public IMessageSet getUnrelatedMessages() throws EEXNotReproducibleSnapshot {
		validate();
		return this.unrelatedMessages;
	}

	/**
	 * The plain reference is wrapped in the same key type used when recording. getMessages stores
	 * an empty set for an unknown key, so asking about an object without messages returns an empty
	 * set and adds that entry to the map until the next rebuild clears it.
	 */
	public IMessageSet getObjectMessages(final IRepositoryObjectReference objectReference) throws EEXNotReproducibleSnapshot {
		validate();
		return getMessages(this.objectRelatedMessages, new RepositoryObjectReferenceWithIDDefiningObjectTypeID(objectReference, getTypeManager()));
	}

	public IMessageSet getPropertyMessages(final IRepositoryPropertyReference propertyReference) throws EEXNotReproducibleSnapshot {
		validate();
		return getMessages(this.propertyRelatedMessages, new RepositoryPropertyReferenceWithIDDefiningObjectTypeID(propertyReference, getTypeManager()));
	}

	public IMessageSet getObjectTypeCategoryMessages(final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference) throws EEXNotReproducibleSnapshot {
		validate();
		return getMessages(this.objectTypeCategoryRelatedMessages, new RepositoryObjectTypeCategoryReferenceWithIDDefiningObjectTypeID(objectTypeCategoryReference, getTypeManager()));
	}

	/**
	 * Contribution and relation references are used as keys directly, without a type-manager
	 * wrapper.
	 */
	public IMessageSet getRelationContributionRelatedMessages(final ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution relationContributionsReference) throws EEXNotReproducibleSnapshot {
		validate();
		return getMessages(this.relationContributionRelatedMessages, relationContributionsReference);
	}

	public IMessageSet getRelationRelatedMessages(final ICrossLinkRepositoryRelationReference relationReference) throws EEXNotReproducibleSnapshot {
		validate();
		return getMessages(this.relationRelatedMessages, relationReference);
	}

	/**
	 * Only marks the data stale; the rebuild happens lazily when a listener or caller next asks
	 * for messages, which is why the flag is reset before listeners run.
	 */
	private void invalidate() throws EEXNotReproducibleSnapshot {
		this.messagesAreValid = false;

		// holds the first exception thrown by a listener, so it can be rethrown after notification
		final EEXNotReproducibleSnapshot eexNotReproducibleSnapshot[] = new EEXNotReproducibleSnapshot[] { null };

		// Once a listener has failed, the remaining listeners are still visited but skipped. Only
		// the first failure is kept and rethrown after the loop.
		this.messageChangeListeners.callListeners(new IListenerCaller<IMessagesChangeListener>() {

			@Override
			public void callListener(final IMessagesChangeListener listener) {
				if (eexNotReproducibleSnapshot[0] == null) {
					try {
						listener.messagesChanged();
					} catch (final EEXNotReproducibleSnapshot e) {
						eexNotReproducibleSnapshot[0] = e;
					}
				}
			}
		});

		if (eexNotReproducibleSnapshot[0] != null) {
			throw eexNotReproducibleSnapshot[0];
		}

	}

	private void validate() throws EEXNotReproducibleSnapshot {
		if (!this.messagesAreValid) {

			// Interpretation messages are read outside the try, so only the executability check
			// has its snapshot exception wrapped.
			final IMessageSet interpretationMessages = this.importJob.getInterpretationMessages();
			final IMessageSet executionMessages;

			try {
				// The executability check runs before anything is cleared. If it throws, the
				// previous contents stay in place, the flag stays false and the next call tries
				// again.
				final Tuple<Boolean, IMessageSet> executable = this.importJob.isExecutable(this.repositorySnapshot);
				executionMessages = executable.getT2();
				this.isExecutable = executable.getT1().booleanValue();
			} catch (final EXNotReproducibleSnapshot e) {
				throw new EEXNotReproducibleSnapshot(e);
			}

			// Only the maps are cleared, not the sets inside them. Sets handed out by earlier
			// per-reference getters keep their old contents, while the all and unrelated sets are
			// emptied in place.
			this.allMessages.clear();
			this.unrelatedMessages.clear();
			this.objectRelatedMessages.clear();
			this.propertyRelatedMessages.clear();
			this.objectTypeCategoryRelatedMessages.clear();
			this.relationContributionRelatedMessages.clear();
			this.relationRelatedMessages.clear();

			// Messages are recorded from interpretation, then execution, then locks; each source
			// is processed with the same routine.
			for (final RepositoryAccessException message : interpretationMessages.getMessages()) {
				recognizeMessage(message);
			}
			for (final RepositoryAccessException message : executionMessages.getMessages()) {
				recognizeMessage(message);
			}
			for (final RepositoryAccessException message : this.lockMessages.getMessages()) {
				recognizeMessage(message);
			}


			// Set only after all three sources have been recorded, so a failure while recording
			// leaves the data marked stale.
			this.messagesAreValid = true;
		}
	}

	/**
	 * Each message is added to allMessages first, then dispatched once by its related type. For
	 * example, a message about two objects lands once in allMessages and once in each object's
	 * set.
	 */
	private void recognizeMessage(final RepositoryAccessException message) {
		recognizeInAllMessages(message);

		message.switchRelatedType(new IRelatedTypeCaseHandler() {

			@Override
			public void caseObjectRelated(final IEXRepositoryObjectRelated relatedMessage) {
				final IRepositoryObjectReference objectReference = relatedMessage.getObjectReference();
				recognizeObjectRelatedMessage(objectReference, message);
			}

			// Every listed object gets the message; a duplicate reference hashes to the same
			// bucket.
			@Override
			public void caseObjectsRelated(final IEXRepositoryObjectsRelated relatedMessage) {
				for (final IRepositoryObjectReference objectReference : relatedMessage.getObjectReferences()) {
					recognizeObjectRelatedMessage(objectReference, message);
				}
			}

			@Override
			public void casePropertyRelated(final IEXRepositoryPropertyRelated relatedMessage) {
				final IRepositoryPropertyReference propertyReference = relatedMessage.getPropertyReference();
				recognizePropertyRelatedMessage(propertyReference, message);
			}

			// One property type spread over several objects: a property reference is built per
			// object. With three objects this fills three property buckets, and through
			// recognizePropertyRelatedMessage three object buckets.
			@Override
			public void casePropertiesRelated(final IEXRepositoryPropertiesRelated relatedMessage) {
				final IRepositoryPropertyTypeID propertyTypeID = relatedMessage.getPropertyTypeID();
				final Collection<IRepositoryObjectReference> objectReferences = relatedMessage.getPropertyObjectReferences();

				for (final IRepositoryObjectReference repositoryObjectReference : objectReferences) {
					final IRepositoryPropertyReference propertyReference = new RepositoryPropertyReference(repositoryObjectReference, propertyTypeID);
					recognizePropertyRelatedMessage(propertyReference, message);
				}
			}

			@Override
			public void caseObjectTypeCategoryRelated(final IEXRepositoryObjectTypeCategoryRelated relatedMessage) {
				final IRepositoryObjectTypeCategoryReference objectTypeCategoryReference = relatedMessage.getObjectTypeCategoryReference();
				recognizeObjectTypeCategoryRelatedMessage(objectTypeCategoryReference, message);
			}

			// The message is filed under the relation, and under one single-contribution reference
			// per affected role. Each of those references is built from that role's object ID in
			// the relation.
			@Override
			public void caseCrossLinkRelationRelated(final IEXCrossLinkRelationRelated relatedMessage) {
				final ICrossLinkRepositoryRelationReference relationReference = relatedMessage.getRelationReference();
				final ISet_<IRepositoryRelationContributionRoleID> affectedRelationsContributions = relatedMessage.getAffectedRelatationContributions();

				recognizeRelationRelatedMessage(relationReference, message);

				final IRepositoryRelationTypeID relationTypeID = relationReference.getRelationTypeID();
				for (final IRepositoryRelationContributionRoleID affectedRelationContribution : affectedRelationsContributions) {
					final ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution relationContributionReference = CrossLinkRepositoryRelationsReference.createWithOnlyOneContribution(relationTypeID, affectedRelationContribution, relationReference.getObjectID(affectedRelationContribution));
					recognizeRelationContributionsRelatedMessage(relationContributionReference, message);
				}
			}

			// Only roles whose object ID type is IRepositoryPropertySetSample are recorded, as
			// single-contribution references. Other roles are skipped, and no relation-level entry
			// is made here.
			@Override
			public void caseCrossLinkRelationRelatedWithContributionsOfSpecialType(final IEXCrossLinkRelationRelatedWithContributionsOfSpecialType relatedMessage) {
				final IRepositoryRelationTypeID relationTypeID = relatedMessage.getRelationTypeID();
				for (final IRepositoryRelationContributionRoleID roleID : relatedMessage.getAffectedRelatationContributions()) {
					final Class<?> objectIDType = relatedMessage.getObjectIDType(roleID);

					if (objectIDType == IRepositoryPropertySetSample.class) {
						final IRepositoryPropertySetSample objectID = (IRepositoryPropertySetSample) relatedMessage.getObjectID(roleID);
						final ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution relationContributionReference = CrossLinkRepositoryRelationsReference.createWithOnlyOneContribution(relationTypeID, roleID, objectID);
						recognizeRelationContributionsRelatedMessage(relationContributionReference, message);
					}
				}
			}

			@Override
			public void caseCrossLinkRelationContributionsRelated(final IEXCrossLinkRelationContributionsRelated relatedMessage) {
				final ISet_<ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution> relationContributionReferences = relatedMessage.getRelationContributionsReferences();
				for (final ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution relationContributionReference : relationContributionReferences) {
					recognizeRelationContributionsRelatedMessage(relationContributionReference, message);
				}
			}

			// Messages with no specific target are the only ones placed in unrelatedMessages.
			@Override
			public void caseUnspecified() {
				recognizeUnrelatedRelatedMessage(message);
			}
		});
	}



	private void recognizeUnrelatedRelatedMessage(final RepositoryAccessException message) {
		this.unrelatedMessages.add(message);
	}

	/**
	 * Each overload taking a plain reference wraps it with the type manager so that recording and
	 * lookup use equal keys.
	 */
	private void recognizeObjectRelatedMessage(final IRepositoryObjectReference reference, final RepositoryAccessException message) {
		recognizeObjectRelatedMessage(new RepositoryObjectReferenceWithIDDefiningObjectTypeID(reference, getTypeManager()), message);
	}

	private void recognizeObjectRelatedMessage(final RepositoryObjectReferenceWithIDDefiningObjectTypeID reference, final RepositoryAccessException message) {
		final MessageSet messages = getMessages(this.objectRelatedMessages, reference);
		messages.add(message);
	}

	private void recognizePropertyRelatedMessage(final IRepositoryPropertyReference reference, final RepositoryAccessException message) {
		recognizePropertyRelatedMessage(new RepositoryPropertyReferenceWithIDDefiningObjectTypeID(reference, getTypeManager()), message);
	}

	/**
	 * Besides its own bucket, a property message is added to its owning object's bucket. So a
	 * message on property P of object O appears in allMessages, in the (O, P) set and in O's set.
	 */
	private void recognizePropertyRelatedMessage(final RepositoryPropertyReferenceWithIDDefiningObjectTypeID reference, final RepositoryAccessException message) {
		final MessageSet messages = getMessages(this.propertyRelatedMessages, reference);
		messages.add(message);

		recognizeObjectRelatedMessage(reference.getObjectReference(), message);
	}

	private void recognizeObjectTypeCategoryRelatedMessage(final IRepositoryObjectTypeCategoryReference reference, final RepositoryAccessException message) {
		recognizeObjectTypeCategoryRelatedMessage(new RepositoryObjectTypeCategoryReferenceWithIDDefiningObjectTypeID(reference, getTypeManager()), message);
	}

	/**
	 * As with properties, a category message is also added to the bucket of the object taken from
	 * the category reference.
	 */
	private void recognizeObjectTypeCategoryRelatedMessage(final RepositoryObjectTypeCategoryReferenceWithIDDefiningObjectTypeID reference, final RepositoryAccessException message) {
		final MessageSet messages = getMessages(this.objectTypeCategoryRelatedMessages, reference);
		messages.add(message);

		recognizeObjectRelatedMessage(reference.getObjectReference(), message);
	}

	private void recognizeRelationRelatedMessage(final ICrossLinkRepositoryRelationReference reference, final RepositoryAccessException message) {
		final MessageSet messages = getMessages(this.relationRelatedMessages, reference);
		messages.add(message);
	}

	/**
	 * Besides the contribution bucket, the message is filed under the contribution's object. The
	 * reference carries only the relation type, the role and the object ID, so the object type is
	 * looked up through the relation type and its contribution type for that role. It is then
	 * combined with the ID to form the object key.
	 */
	private void recognizeRelationContributionsRelatedMessage(final ICrossLinkRepositoryRelationsReferenceWithOnlyOneContribution reference, final RepositoryAccessException message) {
		final MessageSet messages = getMessages(this.relationContributionRelatedMessages, reference);
		messages.add(message);

		final IRepositoryTypeManagerRO typeManager = this.repositorySnapshot.getTypeManager();

		final IRepositoryRelationTypeID relationTypeID = reference.getRelationTypeID();
		final ICrossLinkRepositoryRelationType relationType = typeManager.getCrossLinkRelationType(relationTypeID);

		final IRepositoryRelationContributionRoleID roleID = reference.getRoleID();
		final ICrossLinkRepositoryRelationContributionType relationContributionType = relationType.getRelationContributionType(roleID);

		final IRepositoryObjectType objectType = relationContributionType.getRelatedObjectType();
		final IRepositoryPropertySetSample objectID = reference.getObjectID();
		final RepositoryObjectReferenceWithIDDefiningObjectTypeID objectReference = new RepositoryObjectReferenceWithIDDefiningObjectTypeID(objectType, objectID);

		recognizeObjectRelatedMessage(objectReference, message);


	}

	private void recognizeInAllMessages(final RepositoryAccessException message) {
		this.allMessages.add(message);
	}

	/**
	 * Get-or-create lookup shared by recording and by the public getters. It never returns null,
	 * and the set it creates stays in the map, so later adds for the same key go into the same
	 * set.
	 */
	private static <KEY> MessageSet getMessages(final IMapRW_<KEY, MessageSet> relatedMessages, final KEY key) {
		MessageSet messages = relatedMessages.getByKey(key);
		if (messages == null) {
			messages = new MessageSet();
			relatedMessages.put(key, messages);
		}
		return messages;
	}



}
