/*
 * Adapts one import job and a read-only repository snapshot to the import dialog's model-access
 * interface. The constructor derives the type manager, content locale, reference interpreter,
 * modification agent and lock provider from the snapshot, then registers a change listener on the
 * import job. That listener notifies the model-change listeners, then the per-object import-mode
 * listeners of each object whose cached mode no longer matches its current mode. Import modes,
 * merge state, locks and exception messages are delegated to the
 * CurrentModelAndModificationsAccessAgent, while names, icons and layouts come from the frontend
 * type manager. Calling dispose unregisters everything, releases locks and drops the snapshot,
 * after which snapshot-dependent calls fail or return null.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.Messages;
import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.frontend.definition.lib.ui.editor.imports.ImportJobEditorLayoutFactory;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.IImportEditorPropertyOrCategoryReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobObjectTypeCategoryReference;
import com.velrevia.frontend.definition.lib.ui.editor.imports.references.ImportJobPropertyReference;
import com.velrevia.frontend.definition.lib.ui.modificationproblems.RepositoryAccessModificationProblem;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.lib.listener.IListenerCaller;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.IModificationProblem;
import com.velrevia.lib.ui.dialog.imports.ICompareModeChangeListener;
import com.velrevia.lib.ui.dialog.imports.IImportModeChangeListener;
import com.velrevia.lib.ui.dialog.imports.IImportModelAccess;
import com.velrevia.lib.ui.dialog.imports.IModelChangeListener;
import com.velrevia.lib.ui.editor.WidgetReference;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryException;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.editor.specification.sequential.Sequence;
import com.velrevia.lib.ui.modelaccess.ILayout;
import com.velrevia.lib.ui.modelaccess.IModelAccessListener;
import com.velrevia.lib.ui.modelaccess.agent.IModelChangeExecutionAgent;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.exceptions.IMessageSet;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;
import com.velrevia.repository.interFace.exceptions.RepositoryException;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ImportJobHelper;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IImportJobChangeListener;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportJob;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IImportedObject;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every Object parameter taken by the overridden methods is cast to IImportedObject, so callers
 * must pass imported objects of the wrapped job or get a ClassCastException.
 */
public class ModelAccess implements IImportModelAccess<IImportEditorPropertyOrCategoryReference, ImportJobPropertyReference, ImportJobObjectTypeCategoryReference, IImportedObject> {

	/**
	 * Shared by getIcon16x16 and getName to log snapshot failures instead of propagating them.
	 */
	private final static ILogger LOGGER = Logger.getLogger(ModelAccess.class);


	/**
	 * Starts at 1 and is changed only through setCompareMode, which also notifies the compare-mode
	 * listeners.
	 */
	private int compare_mode = 1;

	/**
	 * Taken from the constructor's snapshot; used for lock-message conversion and for layout
	 * lookup in createLayout.
	 */
	private final IRepositoryTypeManagerRO repositoryTypeManager;
	/**
	 * Non-null from construction until dispose sets it to null; getSnapshot uses that null to
	 * decide the snapshot is gone.
	 */
	private IRepositorySnapshotRO snapshotOrNullIfNotReproducible;
	private final EXNotReproducibleSnapshot exNotReproducibleSnapshot = null;
	/**
	 * Computed once in the constructor from the frontend type manager, so later locale changes in
	 * the repository are not seen here.
	 */
	private final Locale contentLocaleCache ;
	/**
	 * Receives this instance and the import-job agent; most per-object queries and the lock and
	 * message storage go through it.
	 */
	private final CurrentModelAndModificationsAccessAgent currentModelAndModificationsAccessAgent ;
	private final LockAndPermissionProvider lockAndPermissionProvider ;
	private final ImportJobReferenceInterpreter contentReferenceInterpreter ;


	/**
	 * Notified on every import-job change, whether or not any import mode changed.
	 */
	private final ListenerManager<IModelChangeListener> modelChangeListeners = new ListenerManager<>();
	private final ListenerManager<ICompareModeChangeListener> compareModeChangeListeners = new ListenerManager<>();
	/**
	 * Maps each observed imported object to its last seen import mode and its own listener
	 * manager; the cached mode is what change events compare against to decide which objects'
	 * listeners to call.
	 */
	private final Map<IImportedObject, Tuple<Integer, ListenerManager<IImportModeChangeListener>>> importModeChangeListeners = new HashMap<>();

	private final IImportJob importJob;
	/**
	 * Null once the job listener has been removed, which lets removeImportJobChangeListener run
	 * more than once without unregistering twice.
	 */
	private ListenerKey importJobChangeListenerKey;

	/**
	 * True only while dispose runs, so removals triggered during disposal leave the map alone
	 * while dispose iterates and then clears it.
	 */
	private boolean isDisposing = false;


	/**
	 * The snapshot must be non-null, since its type manager and repository interface are read
	 * immediately.
	 */
	public ModelAccess(final IImportJob importJob, final IRepositorySnapshotRO repositorySnapshot) {
		this.importJob = importJob;
		this.snapshotOrNullIfNotReproducible = repositorySnapshot;
		this.repositoryTypeManager = repositorySnapshot.getTypeManager();

		final IRepositoryInterfaceRO repositoryInterface = repositorySnapshot.getRepositoryInterface();
		this.contentLocaleCache = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager).getRepositoryLocale();

		this.contentReferenceInterpreter = new ImportJobReferenceInterpreter(repositoryInterface);

		// The import-job agent is built first because the modification agent wraps it; the lock
		// provider and modification agent also get this instance as back-reference.
		final ImportJobAccessAgent importJobAccessAgent = new ImportJobAccessAgent(repositorySnapshot, importJob, contentReferenceInterpreter);
		this.currentModelAndModificationsAccessAgent = new CurrentModelAndModificationsAccessAgent(repositoryInterface, this, importJobAccessAgent);
		this.lockAndPermissionProvider = new LockAndPermissionProvider(repositoryInterface, this);

		this.importJobChangeListenerKey = new ListenerKey();
		// The job can end the subscription itself through the listener's dispose callback, which
		// goes through the same null-guarded removal as ModelAccess.dispose.
		importJob.addChangeListener(importJobChangeListenerKey, new IImportJobChangeListener() {

			@Override
			public void dispose() {
				removeImportJobChangeListener();
			}

			@Override
			public void importJobChanged() throws EXNotReproducibleSnapshot {

				// All model-change listeners are called before any import-mode listener.
				modelChangeListeners.callListeners(new IListenerCaller<IModelChangeListener>() {
					@Override
					public void callListener(final IModelChangeListener listener) {
						listener.modelChanged();
					}
				});


				// Changed objects are collected first and updated in a second pass, so the map is
				// not written to and no listener runs while its entry set is being iterated.
				final Collection<IImportedObject> changedObjects = new ArrayList<>();
				for (final Map.Entry<IImportedObject, Tuple<Integer, ListenerManager<IImportModeChangeListener>>> entry : importModeChangeListeners.entrySet()) {
					final IImportedObject importedObject = entry.getKey();
					final Tuple<Integer, ListenerManager<IImportModeChangeListener>> importModeAndListenerManager = entry.getValue();

					final int oldImportMode = importModeAndListenerManager.getT1().intValue();
					final int newImportMode = importedObject.getImportMode();
					if (oldImportMode != newImportMode) {
						changedObjects.add(importedObject);
					}
				}

				// For example, an object cached with mode 1 that now reports 2 gets its tuple
				// replaced by (2, same manager) and its listeners called; a later change event
				// that still sees 2 calls none of them.
				for (final IImportedObject importedObject : changedObjects) {
					final int newImportMode = importedObject.getImportMode();

					final Tuple<Integer, ListenerManager<IImportModeChangeListener>> oldImportModeAndListenerManager = importModeChangeListeners.get(importedObject);
					final ListenerManager<IImportModeChangeListener> listenerManager = oldImportModeAndListenerManager.getT2();

					// The listener manager is reused so registrations survive the mode update;
					// only the cached mode changes.
					final Tuple<Integer, ListenerManager<IImportModeChangeListener>> newImportModeAndListenerManager = new Tuple<>(Integer.valueOf(newImportMode), listenerManager);
					importModeChangeListeners.put(importedObject, newImportModeAndListenerManager);

					listenerManager.callListeners(new IListenerCaller<IImportModeChangeListener>() {
						@Override
						public void callListener(final IImportModeChangeListener listener) {
							listener.importModeChanged();
						}
					});

				}

			}

		});
	}

	/**
	 * Idempotent: after the first call the key is null and later calls do nothing.
	 */
	private void removeImportJobChangeListener() {
		if (this.importJobChangeListenerKey != null) {
			importJob.removeChangeListener(importJobChangeListenerKey);
			this.importJobChangeListenerKey = null;
		}
	}




	@Override
	public Locale getContentLocale() {
		return contentLocaleCache;
	}


	@Override

	public Collection<? extends IModificationProblem> updateLocks(final PresentationContext presentationContext) throws EEXNotReproducibleSnapshot, EEXSnapshotClosed {

		// Refreshes the locks through the editor message storage and collects the resulting
		// messages.
		final IMessageSet lockMessages = currentModelAndModificationsAccessAgent.getEditorMessageStorage().updateLocks();

		// The localized consequence text is attached to every problem built from the lock
		// messages.
		final String humanReadableDescriptionOfConsequence = Messages.getString("ModelAccess.LocksDenied.Consequence", presentationContext.getLocale());

		return RepositoryAccessModificationProblem.convertIntoModificationProblems(this.repositoryTypeManager, lockMessages, presentationContext, humanReadableDescriptionOfConsequence);
	}


	@Override
	public Object getObjectType(final Object element) {
		// Returns the imported object's type as given by the import job, not a frontend type.
		final IImportedObject importedObject = (IImportedObject) element;
		return importedObject.getObjectType();
	}

	@Override
	public ITextProvider getMessageForException(final EEXRepositoryException e) {
		// The cause is cast to RepositoryException, so the wrapped exception must carry one; the
		// returned provider resolves the text lazily for whatever presentation context it is later
		// given.
		final RepositoryException repositoryAccessException = (RepositoryException) e.getCause();
		return new ITextProvider() {
			@Override
			public String getText(final PresentationContext presentationContext) {
				return getMessageForException(repositoryAccessException, presentationContext);
			}
		};
	}

	/**
	 * Resolved through the editor message storage on each call, so the text follows the context's
	 * locale at display time.
	 */
	private String getMessageForException (final RepositoryException repositoryAccessException, final PresentationContext presentationContext) {
		return this.currentModelAndModificationsAccessAgent.getEditorMessageStorage().getMessageForException(repositoryAccessException, presentationContext);
	}

	@Override
	public IMessageLevel getErrorLevelForException(final EEXRepositoryAccessException e) {

		// The cause is assumed to be a RepositoryAccessException; the level is looked up in the
		// same message storage used for texts.
		final RepositoryAccessException repositoryAccessException = (RepositoryAccessException) e.getCause();

		return getErrorLevelForException(repositoryAccessException);
	}

	private IMessageLevel getErrorLevelForException(final RepositoryAccessException repositoryAccessException) {
		return this.currentModelAndModificationsAccessAgent.getEditorMessageStorage().getErrorLevelForException(repositoryAccessException);
	}


	@Override
	public void dispose() {
		isDisposing = true;


		// The job listener is removed first so no change event can reach managers that are about
		// to be disposed.
		removeImportJobChangeListener();

		// Each per-object manager is disposed before the map is cleared; isDisposing stops
		// removeImportModeChangeListener from editing the map during this loop.
		for (final Tuple<Integer, ListenerManager<IImportModeChangeListener>> listenerManager : importModeChangeListeners.values()) {
			listenerManager.getT2().dispose();
		}
		importModeChangeListeners.clear();
		modelChangeListeners.dispose();
		compareModeChangeListeners.dispose();

		this.currentModelAndModificationsAccessAgent.dispose();

		// Locks are released only while a snapshot is still held, which also keeps a second
		// dispose call from releasing them again.
		if (this.snapshotOrNullIfNotReproducible != null) {
			this.lockAndPermissionProvider.releaseAllLocks();
			this.snapshotOrNullIfNotReproducible = null;
		}

		isDisposing = false;
	}

	@Override
	public IRepositorySnapshotRO getSnapshot() throws EEXNotReproducibleSnapshot,EEXSnapshotClosed {
		// The snapshot is null only after dispose, so callers then get EEXSnapshotClosed;
		// getIcon16x16 and getName catch it and return null.
		if (this.snapshotOrNullIfNotReproducible == null) {
			if (exNotReproducibleSnapshot != null) {
				throw new EEXNotReproducibleSnapshot(exNotReproducibleSnapshot);
			}
			throw new EEXSnapshotClosed();
		}
		return this.snapshotOrNullIfNotReproducible;
	}

	@Override


	public CurrentModelAndModificationsAccessAgent getCurrentModelAndModificationsAccessAgent() {
		return this.currentModelAndModificationsAccessAgent;
	}

	@Override
	public ImportJobReferenceInterpreter getContentReferenceInterpreter() {
		return this.contentReferenceInterpreter
				;
	}

	@Override
	public LockAndPermissionProvider getLockAndPermissionProvider() {
		return this.lockAndPermissionProvider;
	}

	@Override
	public IModelChangeExecutionAgent getModelChangeExecutionAgent() {
		return null;
	}

	@Override
	public void addInitialRelationSamples(final ICollection_<? extends Object> samples) {
	}

	@Override
	public ICollection_<? extends Object> getInitialRelationSamples() {
		// A new empty collection on each call.
		return new ArrayList_<>(0);
	}

	@Override
	public int getImportMode(final Object object) {
		final IImportedObject importedObject = (IImportedObject)object;
		return currentModelAndModificationsAccessAgent.getImportMode(importedObject);
	}

	@Override
	public void setImportMode(final Object object, final int mode) throws EEXNotReproducibleSnapshot {
		final IImportedObject importedObject = (IImportedObject)object;
		currentModelAndModificationsAccessAgent.setImportMode(importedObject, mode);
	}

	@Override
	public boolean isMergeEnabled(final Object object) {
		final IImportedObject importedObject = (IImportedObject)object;
		return currentModelAndModificationsAccessAgent.isMergeEnabled(importedObject);
	}



	@Override
	public void addModelChangeListener(final ListenerKey key, final IModelChangeListener listener) {
		modelChangeListeners.addListener(key, listener);
	}

	@Override
	public void removeModelChangeListener(final ListenerKey key) {
		this.modelChangeListeners.removeListener(key);
	}

	@Override
	public void addCompareModeChangeListener(final ListenerKey key, final ICompareModeChangeListener listener) {
		compareModeChangeListeners.addListener(key, listener);
	}

	@Override
	public void removeCompareModeChangeListener(final ListenerKey key) {
		compareModeChangeListeners.removeListener(key);
	}

	@Override
	public void addImportModeChangeListener(final ListenerKey key, final Object objectReference, final IImportModeChangeListener listener) {
		final IImportedObject importedObject = (IImportedObject)objectReference;

		// The first listener for an object creates its entry and caches the object's current
		// import mode as the baseline for later change detection.
		Tuple<Integer, ListenerManager<IImportModeChangeListener>> listenerManager = importModeChangeListeners.get(importedObject);

		if (listenerManager == null) {
			listenerManager = new Tuple<>(Integer.valueOf(importedObject.getImportMode()), new ListenerManager<IImportModeChangeListener>());
			importModeChangeListeners.put(importedObject, listenerManager);
		}
		listenerManager.getT2().addListener(key, listener);
	}

	@Override
	public void removeImportModeChangeListener(final ListenerKey key, final Object objectReference) {
		final IImportedObject importedObject = (IImportedObject)objectReference;
		final Tuple<Integer, ListenerManager<IImportModeChangeListener>> listenerManager = importModeChangeListeners.get(importedObject);

		// The object must already have an entry, since the looked-up tuple is used without a null
		// check.
		listenerManager.getT2().removeListener(key);

		// Outside disposal, the entry is dropped once its last listener is removed, so the object
		// is no longer compared on job changes; registering again recreates it with a fresh mode
		// baseline.
		if (!isDisposing) {
			if (listenerManager.getT2().hasNoListeners()) {
				listenerManager.getT2().dispose();
				importModeChangeListeners.remove(importedObject);
			}
		}
	}

	@Override
	public int getCompareMode() {
		return compare_mode;
	}

	@Override
	public void setCompareMode(final int compare_mode) {
		// Listeners are called even when the new value equals the old one.
		this.compare_mode = compare_mode;

		// Listeners are not given the mode; they read it back through getCompareMode.
		compareModeChangeListeners.callListeners(new IListenerCaller<ICompareModeChangeListener>() {
			@Override
			public void callListener(final ICompareModeChangeListener listener) {
				listener.compareModeChanged();
			}
		});
	}


	@Override
	public void setupModelAccessListener(final IModelAccessListener listener) {
	}

	@Override
	public IStreamResource getIcon16x16(final Object object, final PresentationContext presentationContext) {
		IStreamResource icon;

		try {
			final IImportedObject importedObject = (IImportedObject)object;
			final IRepositoryObjectType repositoryObjectType = importedObject.getObjectType().getObjectType();
			final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryObjectType.getRepositoryTypeManagerRO());
			// The label is built from an object sample taken from the current snapshot, using the
			// type manager of the object's own repository type.
			final IExpiringFrontendLabel labelForObject = frontendTypeManager.getLabelForObject(ImportJobHelper.getObjectSample(importedObject, getSnapshot()), presentationContext);
			icon = labelForObject.getIcon16x16();

		} catch (final EEXNotReproducibleSnapshot e) {
			LOGGER.error("Not reproducible snapshot when retrieving icon for import editor", e);
			icon = null;
		} catch (final EEXSnapshotClosed e) {
			LOGGER.error("Snapshot closed when retrieving icon for import editor", e);
			icon = null;
		}

		return icon;
	}

	@Override
	public String getName(final Object object, final PresentationContext presentationContext) {
		String name;

		try {
			final IImportedObject importedObject = (IImportedObject)object;
			final IRepositoryObjectType repositoryObjectType = importedObject.getObjectType().getObjectType();
			final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryObjectType.getRepositoryTypeManagerRO());
			// Same label lookup as getIcon16x16; only the text is used, and snapshot failures give
			// a null name.
			final IExpiringFrontendLabel labelForObject = frontendTypeManager.getLabelForObject(ImportJobHelper.getObjectSample(importedObject, getSnapshot()), presentationContext);
			name = labelForObject.getText();

		} catch (final EEXNotReproducibleSnapshot e) {
			LOGGER.error("Not reproducible snapshot when retrieving icon for import editor", e);
			name = null;
		} catch (final EEXSnapshotClosed e) {
			LOGGER.error("Snapshot closed when retrieving icon for import editor", e);
			name = null;
		}

		return name;
	}





	@Override
	public String getToolTipText(final Object object, final PresentationContext presentationContext) {
		final IImportedObject importedObject = (IImportedObject)object;
		// The tooltip is the display name, so it is null whenever getName is null.
		return getName(importedObject, presentationContext);
	}

	@Override
	public ILayout createLayout(final Object object) {

		final IImportedObject importedObject = (IImportedObject)object;
		final IRepositoryObjectType repositoryObjectType = importedObject.getObjectType().getObjectType();
		// Unlike getName and getIcon16x16, the frontend type is looked up through the type manager
		// stored at construction.
		final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
		final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType(repositoryObjectType);
		final Sequence layoutSpecification = frontendObjectType.getSequentialLayoutSpecification();

		final List<WidgetReference> generatedLayout;

		// Types with a sequential layout specification get a layout generated from it; all others
		// fall back to the default layout for the object and type.
		if (layoutSpecification != null) {
			generatedLayout = ImportJobEditorLayoutFactory.generateLayout(importedObject, repositoryObjectType, layoutSpecification);
		} else {
			generatedLayout = ImportJobEditorLayoutFactory.generateDefaultLayout(importedObject, repositoryObjectType);
		}

		// The widget list is computed once here and the same list is returned on every getLayout
		// call.
		return new ILayout(){
			@Override
			public List<WidgetReference> getLayout() {
				return generatedLayout;
			}
		};
	}
}
