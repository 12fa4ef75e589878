/*
 * Gives an editor access to a read-only repository model through one open snapshot and a set of
 * helper agents for transactions, locks and permissions, the current model and its modifications,
 * and reference interpretation. The constructor registers one listener under one key with the
 * repository interface, the frontend type manager and the generic modification type manager. It
 * then builds the agents around a shared EditorJob and opens a snapshot of the current repository
 * state. When the repository reports a new current snapshot, the old snapshot is closed, a new one
 * is opened, locks are refreshed and the UI listener is notified. dispose undoes the
 * registrations, closes everything and nulls the repository interface, which marks the instance as
 * disposed.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.frontend.definition.lib.ui.editor.repository.EditorJob;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.ui.editor.datatype.IEditorModelAccess;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryAccessException;
import com.velrevia.lib.ui.editor.exception.EEXRepositoryException;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.modelaccess.IModelAccessListener;
import com.velrevia.repository.interFace.data.IRepositoryPropertyOrCategoryReference;
import com.velrevia.repository.interFace.data.RepositorySamples;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategoryReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceListener;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;
import com.velrevia.repository.interFace.exceptions.RepositoryException;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;

import java.util.Locale;

public class ModelAccess implements
		IEditorModelAccess<IRepositoryPropertyOrCategoryReference, IRepositoryPropertyReference, IRepositoryObjectTypeCategoryReference, IRepositoryObjectReference> {

	
	private static final ILogger logger = Logger
			.getLogger(ModelAccess.class);

	/**
	 * The same key is used for all three listener registrations, so removeListener with it in
	 * dispose detaches each of them.
	 */
	private final ListenerKey listenerKey = new ListenerKey();
	

	/**
	 * Forwards repository events to this instance: disposal of the source disposes this model
	 * access, and a new current snapshot replaces the held one.
	 */
	private final IRepositoryInterfaceListener repositoryInterfaceListener = new IRepositoryInterfaceListener() {

		public void dispose() {
			ModelAccess.this.dispose();
		}

		public void repositoryNewCurrentSnapshot(final IRepositoryObjectSample newCurrentSnapshotInformation) {

			// The old snapshot is closed before the new one is opened, so only one is held at a
			// time; closeSnapshot does nothing when it is null or already closed.
			ModelAccess.this.closeSnapshot();
			
			try {
				// If reopening fails, the UI is asked to close, and the field keeps the closed
				// snapshot, so getSnapshotTyped then throws EEXSnapshotClosed.
				ModelAccess.this.openSnapshot();
			} catch (EEXNotReproducibleSnapshot e) {
				logger.error("EEXNotReproducibleSnapshot", e);
				listener.closeModelAccessUI(false);
			}
			
			try {
				// Locks are refreshed against the new snapshot; a denied lock is only logged and
				// leaves the UI open.
				lockAndPermissionProvider.refreshLocks();
			} catch (EEXNotReproducibleSnapshot e) {
				logger.error("EEXNotReproducibleSnapshot", e);
				listener.closeModelAccessUI(false);
			} catch (EEXSnapshotClosed e) {
				logger.error("EEXNotReproducibleSnapshot", e);
				listener.closeModelAccessUI(false);
			} catch (EEXLockDenied e) {
				logger.error("unhandled catch block", e);
			}
			
			// The UI is told of the new snapshot only once a listener has been set through
			// setupModelAccessListener.
			if(listener != null) {
				listener.newSnapshotAvailable();
			}
		}

		// Changes to the snapshot list are ignored.
		public void repositorySnapshotListModified() {
		}
	};

	
	/**
	 * Not final because dispose sets it to null; dispose and openSnapshot test for null to detect
	 * the disposed state.
	 */
	private IRepositoryInterfaceRO repositoryInterface;

	
	private final TransactionForm transactionForm;
	private final CurrentModelAndModificationsAccessAgent currentModelAndModificationsAccessAgent;
	private final RepositoryReferenceInterpreter contentReferenceInterpreter;

	
	private final LockAndPermissionProvider lockAndPermissionProvider;

	
	private IModelAccessListener listener;
	
	
	/**
	 * Null until the first openSnapshot succeeds and again after dispose.
	 */
	private IRepositorySnapshotRO snapshot;

	private ICollection_<? extends Object> initialRelationSamples;
	
	
	/**
	 * Listeners are registered before the agents are built, and the snapshot is opened last, so an
	 * EEXNotReproducibleSnapshot from openSnapshot leaves the constructor after all the
	 * registrations have already been made.
	 */
	public ModelAccess(IRepositoryInterfaceRO repositoryInterface) throws EEXNotReproducibleSnapshot {
		this.repositoryInterface = repositoryInterface;
		repositoryInterface.getListenerManager().addListener(this.listenerKey, this.repositoryInterfaceListener);
		FrontendTypeManager.getFrontendTypeManager(repositoryInterface.getTypeManager()).getListenerManager().addListener(this.listenerKey, this.repositoryInterfaceListener);
		GenericModificationTypeManager.getGenericModificationTypeManager(repositoryInterface.getTypeManager()).getListenerManager().addListener(this.listenerKey, this.repositoryInterfaceListener);

		// One editor job is shared by the transaction form and the job access agent, and the
		// current-model agent works through that access agent.
		final EditorJob editorJob = new EditorJob(repositoryInterface);
		
		EditorJobAccessAgent editorJobAccessAgent = new EditorJobAccessAgent(repositoryInterface, this, editorJob);
		
		this.transactionForm = new TransactionForm(repositoryInterface, this, editorJob);
		this.lockAndPermissionProvider = new LockAndPermissionProvider(repositoryInterface, this);
		
		this.currentModelAndModificationsAccessAgent = new CurrentModelAndModificationsAccessAgent(repositoryInterface, editorJobAccessAgent, this);
		this.contentReferenceInterpreter = new RepositoryReferenceInterpreter(repositoryInterface);
		
		openSnapshot();
	}
	
	protected IRepositoryObjectReference getParentObjectReferenceForNewObject(IRepositoryObjectReference objectToCreate) {
		return currentModelAndModificationsAccessAgent.getParentObjectReferenceForNewObject(objectToCreate);
	}
	
	public void addObject(final IRepositoryObjectReference objectReference,
			final IRepositoryObjectReference parentObjectReference) {
		
		currentModelAndModificationsAccessAgent.addObject(objectReference, parentObjectReference);
	}

	/**
	 * Requires the wrapped cause to be a RepositoryException, because of the cast. The text is
	 * worked out afresh on each getText call, in whatever presentation context the caller passes.
	 */
	public ITextProvider getMessageForException(
			EEXRepositoryException exception) {
		
		final RepositoryException repositoryAccessException = (RepositoryException) exception.getCause();
		
		return new ITextProvider() {
			public String getText(PresentationContext context) {
				return ModelAccess.this.getMessageForException(repositoryAccessException, context);
			}
		};
	}
	
	/**
	 * The repository exception is turned into a frontend exception by the frontend type manager of
	 * this repository's type manager, and that frontend exception supplies the message.
	 */
	private String getMessageForException(RepositoryException repositoryAccessException, PresentationContext context) {
		IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryInterface.getTypeManager());
		IFrontendException frontendException = frontendTypeManager.getFrontendException(repositoryAccessException);
		return frontendException.getExceptionMessage(context);
	}

	public IMessageLevel getErrorLevelForException(
			EEXRepositoryAccessException exception) {
		
		// The cause must be a RepositoryAccessException, or the cast throws.
		final RepositoryAccessException repositoryAccessException = (RepositoryAccessException) exception.getCause();
		
		return getErrorLevelForException(repositoryAccessException);
	}

	/**
	 * Maps EXCEPTION to NORMAL, WARNING to WARNING and INFORMATION to INFORMATION; any other level
	 * returns null. For example, a WARNING-level access exception yields IMessageLevel.WARNING.
	 */
	private static IMessageLevel getErrorLevelForException(RepositoryAccessException repositoryAccessException) {
		ExceptionLevel level = repositoryAccessException.getExceptionLevel();
		
		IMessageLevel errorLevel = null;
		
		switch (level) {
		case EXCEPTION:
			errorLevel = IMessageLevel.NORMAL;
			break;
		case WARNING:
			errorLevel = IMessageLevel.WARNING;
			break;
		case INFORMATION:
			errorLevel = IMessageLevel.INFORMATION;
			break;
		default:
			break;
		}
		
		return errorLevel;
	}

	public IRepositoryInterfaceRO getRepositoryInterface() {
		return repositoryInterface;
	}

	public Locale getContentLocale() {
		return FrontendTypeManager.getFrontendTypeManager(repositoryInterface.getTypeManager()).getRepositoryLocale();
	}
	
	

	/**
	 * Runs only while repositoryInterface is non-null and nulls it at the end, so a second call
	 * does nothing. The listeners are removed in the reverse order of their registration; then the
	 * transaction form is disposed, the snapshot is closed, the UI is closed and locks are
	 * released.
	 */
	public void dispose() {
		if(repositoryInterface != null) {
			GenericModificationTypeManager.getGenericModificationTypeManager(repositoryInterface.getTypeManager()).getListenerManager().removeListener(this.listenerKey);
			FrontendTypeManager.getFrontendTypeManager(repositoryInterface.getTypeManager()).getListenerManager().removeListener(this.listenerKey);
			repositoryInterface.getListenerManager().removeListener(this.listenerKey);

			transactionForm.dispose();
			closeSnapshot();
			
			if(this.listener != null) {
				// Passes true, unlike the false passed when a snapshot error closes the UI.
				this.listener.closeModelAccessUI(true);
				this.listener = null;
			}
			
			lockAndPermissionProvider.releaseAllLocks();
			
			snapshot = null;
			repositoryInterface = null;
		}
	}

	public void setupModelAccessListener(IModelAccessListener modelAccessAgentListener) {
		this.listener = modelAccessAgentListener;
	}

	@Override
	public IRepositorySnapshotRO getSnapshot() throws EEXSnapshotClosed {
		return getSnapshotTyped();
	}
	
	/**
	 * Throws when no snapshot was ever opened, when it has been closed, or after dispose.
	 */
	public IRepositorySnapshotRO getSnapshotTyped() throws EEXSnapshotClosed {
		if (snapshot == null || !snapshot.isOpen()) {
			throw new EEXSnapshotClosed();
		}

		return snapshot;
	}
	
	private void openSnapshot() throws EEXNotReproducibleSnapshot {
		if(repositoryInterface != null) {
			try {
				// Samples the current snapshot information, derives its snapshot ID with the type
				// manager and opens that snapshot; the repository-level EXNotReproducibleSnapshot
				// is rethrown as the editor-level EEXNotReproducibleSnapshot.
				snapshot = repositoryInterface.openSnapshot(RepositorySamples.getSnapshotID(repositoryInterface.sampleCurrentSnapshotInformation(),repositoryInterface.getTypeManager()));
			} catch (EXNotReproducibleSnapshot e) {
				throw new EEXNotReproducibleSnapshot(e);
			}
		}
	}
	
	private void closeSnapshot() {
		if (snapshot != null && snapshot.isOpen()) {
			snapshot.closeSnapshot();
		}
	}
	
	/**
	 * Replaces any earlier collection rather than appending to it.
	 */
	public void addInitialRelationSamples(ICollection_<? extends Object> samples) {
		this.initialRelationSamples = samples;
	}

	public ICollection_<? extends Object> getInitialRelationSamples() {
		return this.initialRelationSamples;
	}
	
	@Override
	public RepositoryReferenceInterpreter getContentReferenceInterpreter() {
		return contentReferenceInterpreter;
	}

	@Override
	public CurrentModelAndModificationsAccessAgent getCurrentModelAndModificationsAccessAgent() {
		return currentModelAndModificationsAccessAgent;
	}

	@Override
	public LockAndPermissionProvider getLockAndPermissionProvider() {
		return lockAndPermissionProvider;
	}

	/**
	 * The transaction form also serves as the model change execution agent.
	 */
	@Override
	public TransactionForm getModelChangeExecutionAgent() {
		return transactionForm;
	}
}
