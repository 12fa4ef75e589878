// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionDenied;
import com.velrevia.repository.interFace.transactions.exceptions.EXTransactionExecution;

/** Opens the transactions of a workspace. */
public interface IRepositoryTransactionManager {

	/** Opens a transaction on the snapshot with the given ID (it must be the current one). */
	IRepositoryTransaction openTransaction(IRepositoryPropertySetSample snapshotID) throws EXNotReproducibleSnapshot;

	/** Executes the action as a transaction of its own on the current snapshot. */
	void executeAsTransaction(AbstractRepositoryAction action) throws EXTransactionExecution, EXPermissionDenied, EXLockDenied, EXNotReproducibleSnapshot;

	IRepositoryElementaryActionFactory getElementaryActionFactory();
}
