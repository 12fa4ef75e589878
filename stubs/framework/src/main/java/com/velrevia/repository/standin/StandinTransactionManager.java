// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.transactions.AbstractRepositoryAction;
import com.velrevia.repository.interFace.transactions.IRepositoryElementaryActionFactory;
import com.velrevia.repository.interFace.transactions.IRepositoryTransactionManager;
import com.velrevia.repository.interFace.transactions.exceptions.EXTransactionExecution;

/** Opens the transactions of a stand-in repository (on its current snapshot only) and makes its elementary actions. */
final class StandinTransactionManager implements IRepositoryTransactionManager, IRepositoryElementaryActionFactory {

	/** Deletes one object: refused for the root object, an object with children or in a relation, and an object whose modify lock is held. */
	static final class DeleteObjectAction extends AbstractRepositoryAction {

		final IRepositoryObjectReference objectReference;

		DeleteObjectAction(final IRepositoryObjectReference objectReference) {
			this.objectReference = objectReference;
		}
	}

	private final StandinRepository repository;

	StandinTransactionManager(final StandinRepository repository) {
		this.repository = repository;
	}

	@Override
	public StandinTransaction openTransaction(final IRepositoryPropertySetSample snapshotID) throws EXNotReproducibleSnapshot {
		return new StandinTransaction(this.repository, this.repository.getDataOfSnapshot(snapshotID));
	}

	@Override
	public void executeAsTransaction(final AbstractRepositoryAction action) throws EXTransactionExecution, EXLockDenied, EXNotReproducibleSnapshot {
		final StandinTransaction transaction = new StandinTransaction(this.repository, this.repository.getCurrentData());
		try {
			transaction.appendAction(action);
		} finally {
			transaction.closeTransaction();
		}
	}

	@Override
	public IRepositoryElementaryActionFactory getElementaryActionFactory() {
		return this;
	}

	@Override
	public AbstractRepositoryAction createDeleteObjectAction(final IRepositoryObjectReference objectReference) {
		return new DeleteObjectAction(objectReference);
	}
}
