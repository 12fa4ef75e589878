// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public class EXIDLockMissing extends RepositoryAccessException {

	public EXIDLockMissing() {
		super("ID lock missing", ExceptionLevel.INFORMATION, ExceptionCategory.LOCK_MISSING);
	}
}
