/*
 * Runs repository actions for context menu entries: a single action goes to the workspace
 * transaction manager as its own transaction, while several are collected in one transaction
 * opened on the snapshot's ID, appended one by one and then closed. The open, append and close
 * methods share the one transaction field, so they must be called in that order, one sequence at a
 * time per instance. Checked repository exceptions are logged through the subclass's logger and
 * rethrown wrapped in RuntimeException, so callers only ever see unchecked failures.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews.contextmenus;

import com.velrevia.lib.java.Assert;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.contextmenus.IContextMenuContributor;
import com.velrevia.repository.interFace.data.RepositorySamples;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionDenied;
import com.velrevia.repository.interFace.implementation.workspace.IRepositoryWorkspaceRO;
import com.velrevia.repository.interFace.implementation.workspace.IRepositoryWorkspaceRW;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.transactions.AbstractRepositoryAction;
import com.velrevia.repository.interFace.transactions.IRepositoryTransaction;
import com.velrevia.repository.interFace.transactions.IRepositoryTransactionManager;
import com.velrevia.repository.interFace.transactions.exceptions.EXTransactionExecution;

import java.util.List;

public abstract class AbstractContexMenuContributor implements IContextMenuContributor{

	/**
	 * Set by openTransaction and read by the append and close steps; it is never reset, so after
	 * closing it still refers to the last transaction.
	 */
	private IRepositoryTransaction transaction = null;
	
	protected final static IStreamResource DELETE_STREAM_RESOURCE = new FileResourceInPackage(AbstractContexMenuContributor.class, "delete.gif");
	
	protected IRepositoryTransactionManager getTransactionManager(IRepositorySnapshotRO snapshot) {
		final IRepositoryWorkspaceRO workspace = snapshot.getRepositoryInterface().getWorkspace();
		// Only a read-write workspace has a transaction manager; a read-only one fails the
		// operation-support check before the cast is reached.
		Assert.checkOperationSupport(workspace instanceof IRepositoryWorkspaceRW);
		final IRepositoryWorkspaceRW workspaceRW = (IRepositoryWorkspaceRW)workspace;

		return workspaceRW.getTransactionManager();
	}
	
	protected void executeRun(IRepositorySnapshotRO snapshot, List<AbstractRepositoryAction> actions){
		 
		 // Any count other than one, including an empty list, goes through an explicit
		 // transaction, so an empty list opens and closes a transaction that holds no actions.
		 if(actions.size() != 1){
			 openTransaction(snapshot);

			 try {
				 for (AbstractRepositoryAction element : actions) {
					 appendActionToTransaction(element);
				 }
			 } finally {
				 closeTransaction();
			 }
		 }
		 else {
			 executeRun(snapshot, actions.get(0));
		 }
	}	
	
	protected void executeRun(IRepositorySnapshotRO snapshot, AbstractRepositoryAction action){
		try {
			getTransactionManager(snapshot).executeAsTransaction(action);
		} catch (RuntimeException e) {
            getLogger().error(e);
			throw e;
		} catch (EXNotReproducibleSnapshot e) {
            getLogger().error(e);
			throw new RuntimeException(e);
		} catch (EXTransactionExecution e) {
            getLogger().error(e);
			throw new RuntimeException(e);
		} catch (EXPermissionDenied e) {
            getLogger().error(e);
			throw new RuntimeException(e);
		} catch (EXLockDenied e) {
            getLogger().error(e);
			throw new RuntimeException(e);
		}
	}	

	protected void openTransaction(IRepositorySnapshotRO snapshot) {
		IRepositoryObjectSample snapshotInformation = snapshot.getSnapshotInformation();
		IRepositoryTypeManagerRO typeManager = snapshot.getTypeManager();

		IRepositoryTransactionManager manager = getTransactionManager(snapshot);
		try {
			// The transaction is bound to the ID derived from the snapshot's own information and
			// its type manager.
			transaction = manager.openTransaction(RepositorySamples.getSnapshotID(snapshotInformation, typeManager));
		} catch (EXNotReproducibleSnapshot e) {
            getLogger().error(e);
			throw new RuntimeException(e);
		}
	}
	
	protected void appendActionToTransaction(AbstractRepositoryAction action) {
		// These asserts only run with assertions enabled; otherwise a missing transaction surfaces
		// as a NullPointerException, which the catch below logs and wraps in RuntimeException.
		assert (transaction != null && transaction.getState().canActionsBeAppended()) : "Transaction must be open.";
		assert (action != null);
		
		try {
			transaction.appendAction(action);
		} catch (Exception e) {
			getLogger().error(e);
			throw new RuntimeException(e);
		}
	}
	
	protected void closeTransaction() {
		assert (transaction != null) : "Transaction must exist.";
		
		try {
			transaction.closeTransaction();
		} catch (Exception e) {
            getLogger().error(e);
			throw new RuntimeException(e);
		}
	}
	
    protected abstract ILogger getLogger();
}
