// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.implementation.workspace;

import com.velrevia.repository.interFace.transactions.IRepositoryTransactionManager;

/** A workspace whose data can be modified by transactions. */
public interface IRepositoryWorkspaceRW extends IRepositoryWorkspaceRO {

	IRepositoryTransactionManager getTransactionManager();
}
