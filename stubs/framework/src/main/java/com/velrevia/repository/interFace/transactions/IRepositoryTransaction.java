// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.transactions;

import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXLockDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.EXPermissionDenied;
import com.velrevia.repository.interFace.transactions.exceptions.EXTransactionExecution;

/**
 * A transaction opened on a snapshot: appended actions are executed in turn; closing it commits them (a new
 * current snapshot) when all succeeded.
 */
public interface IRepositoryTransaction {

	enum State {
		OPEN, CLOSED;

		public boolean canActionsBeAppended() {
			return this == OPEN;
		}
	}

	State getState();

	void appendAction(AbstractRepositoryAction action) throws EXTransactionExecution, EXPermissionDenied, EXLockDenied, EXNotReproducibleSnapshot;

	void closeTransaction();
}
