/*
 * Turns the changes collected in an EditorJob into one repository transaction. The job's deleted
 * relations, deleted objects, created objects and new relations, plus category and property
 * changes when no objects are created, go into a single complex modification. That modification is
 * appended to a transaction opened on the ModelAccess snapshot. Repository exceptions are rethrown
 * as editor exceptions carrying an icon, and the job's object samples are cleared whether or not
 * the append succeeds. The job is cleared only after a successful append.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess;

import com.velrevia.frontend.definition.lib.interFace.type.exceptions.RepositoryAccessExceptionLabelProvider;
import com.velrevia.frontend.definition.lib.ui.editor.repository.EditorJob;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXPermissionDenied;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.editor.exception.EEXTransactionExecution;
import com.velrevia.lib.ui.modelaccess.agent.IModelChangeExecutionAgent;
import com.velrevia.repository.interFace.data.RepositorySamples;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionDenied;
import com.velrevia.repository.interFace.implementation.workspace.IRepositoryWorkspaceRO;
import com.velrevia.repository.interFace.implementation.workspace.IRepositoryWorkspaceRW;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.transactions.IRepositoryTransaction;
import com.velrevia.repository.interFace.transactions.IRepositoryTransactionManager;
import com.velrevia.repository.interFace.transactions.exceptions.EXTransactionExecution;
import com.velrevia.repository.lib.high.genericmodifications.interFace.transactions.RSAComplexGenericModification;

public class TransactionForm implements IModelChangeExecutionAgent {

	private final IRepositoryInterfaceRO repositoryInterface;
	private final ModelAccess repositoryAccessAgent;
	private final EditorJob job;
	
	public TransactionForm(final IRepositoryInterfaceRO repositoryInterface,
			final ModelAccess repositoryAccessAgent, final EditorJob editorJob) {
		this.repositoryInterface = repositoryInterface;
		this.repositoryAccessAgent = repositoryAccessAgent;
		this.job = editorJob;
	}

	public void executeTransactions() throws EEXNotReproducibleSnapshot, EEXSnapshotClosed, EEXTransactionExecution, EEXPermissionDenied, EEXLockDenied {
		RSAComplexGenericModification action;
		// When objects are being created, object samples are extended first. Category changes and
		// property modifications are then passed as null, so only deletions, creations and new
		// relations go into this action.
		if (!job.getCreatedObjects().isEmpty()) {
			this.job.extendObjectSamples();
			action = new RSAComplexGenericModification(
					job.getDeletedRelations(),
					job.getDeletedObjects(), 
					job.getCreatedObjects(), 
					job.getNewRelations(),
					null,
					null,
					null,
					null); 
		} else {
			action = new RSAComplexGenericModification(
					job.getDeletedRelations(),
					job.getDeletedObjects(), 
					job.getCreatedObjects(), 
					job.getNewRelations(), 
					job.getObjectTypeCategoriesToBeChanged_forTransactionExecution(),
					job.getModifiedProperties(), 
					null,
					null);
		}

		IRepositoryTransaction transaction;
		try {
			// Opening happens in its own try, before the try whose finally closes the transaction,
			// so a failed open never reaches closeTransaction or clearObjectSamples.
			transaction = openTransaction();
		} catch (final EXNotReproducibleSnapshot exception) {
			throw new EEXNotReproducibleSnapshot(exception);
		}

		try {
			// Each repository exception is wrapped in its editor counterpart.
			// RepositoryAccessExceptionLabelProvider supplies an icon for all of them except the
			// snapshot one.
			transaction.appendAction(action);
		} catch (final EXTransactionExecution exceptionTransactionExecution) {
			throw new EEXTransactionExecution(exceptionTransactionExecution,
					RepositoryAccessExceptionLabelProvider.getIconForException(exceptionTransactionExecution));
		} catch (final EXPermissionDenied exceptionPermissionDenied) {
			throw new EEXPermissionDenied(exceptionPermissionDenied,
					RepositoryAccessExceptionLabelProvider.getIconForException(exceptionPermissionDenied));
		} catch (final EXLockDenied exceptionLockDenied) {
			throw new EEXLockDenied(exceptionLockDenied,
					RepositoryAccessExceptionLabelProvider.getIconForException(exceptionLockDenied));
		} catch (final EXNotReproducibleSnapshot exceptionNotReproducibleSnapshot) {
			throw new EEXNotReproducibleSnapshot(exceptionNotReproducibleSnapshot);
		} finally {
			// Runs on success and on any thrown exception, so the transaction is always closed
			// once it has been opened.
			closeTransaction(transaction);
			this.job.clearObjectSamples();
		}
		// Not reached when an exception escapes, so the job keeps its pending changes after a
		// failed append.
		job.clear();
	}

	private void closeTransaction(IRepositoryTransaction transaction) {
		assert transaction != null : "Transaction must exist"; //$NON-NLS-1$
		transaction.closeTransaction();
	}

	/**
	 * @return Returns the transaction manager.
	 */
	private IRepositoryTransactionManager getTransactionManager() {

		IRepositoryWorkspaceRO workspace;
		workspace = repositoryInterface.getWorkspace();
		
		// The cast below relies on this check that the workspace is the writable kind.
		Assert.checkOperationSupport(workspace instanceof IRepositoryWorkspaceRW);		
		IRepositoryWorkspaceRW workspaceRW = (IRepositoryWorkspaceRW) workspace;
		
		return workspaceRW.getTransactionManager();
	}

	/**
	 * Opens a transaction based on the snapshot obtained with
	 * {@link ModelAccess#getSnapshot()}.
	 * 
	 * @return Returns the transaction.
	 */
	private IRepositoryTransaction openTransaction() throws EXNotReproducibleSnapshot, EEXSnapshotClosed {
		IRepositorySnapshotRO snapshot =  repositoryAccessAgent.getSnapshot();
		Assert.checkArgumentBeeingNotNull(snapshot);

		IRepositoryObjectSample snapshotInformation;
		IRepositoryTypeManagerRO typeManager;
			// The ID is built from the snapshot's own type manager, so it matches the snapshot it
			// comes from.
			snapshotInformation = snapshot
					.getSnapshotInformation();
			typeManager = snapshot.getTypeManager();

		IRepositoryTransaction transaction = getTransactionManager()
					.openTransaction(
							RepositorySamples.getSnapshotID(snapshotInformation,
									typeManager));
		return transaction;
	}

	public void dispose() {
		// Both dispose and reset only delegate to the job, which holds all of the pending state.
		job.disposeAllPropertySamples();
	}

	public void reset() {
		job.reset();
	}

}
