// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXLockForCrossLinkRelationMissing extends RepositoryAccessException {

	public EXLockForCrossLinkRelationMissing() {
		super("Lock for relation missing", ExceptionLevel.INFORMATION, ExceptionCategory.LOCK_MISSING);
	}
}
