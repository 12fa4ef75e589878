// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions;

import java.util.Arrays;

import com.velrevia.repository.interFace.exceptions.ExceptionCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionLevel;
import com.velrevia.repository.interFace.exceptions.RepositoryAccessException;

public abstract class AbstractEXLockDenied extends RepositoryAccessException implements IEXLockDenied {

	public static class ConflictingLockInformation {

		private final String userName;
		private final String clientName;
		private final String localizedLockType;
		private final String detail;

		public ConflictingLockInformation(final String userName, final String clientName, final String localizedLockType, final String detail) {
			this.userName = userName;
			this.clientName = clientName;
			this.localizedLockType = localizedLockType;
			this.detail = detail;
		}

		public String getUserName() {
			return this.userName;
		}

		public String getClientName() {
			return this.clientName;
		}

		public String getLocalizedLockType() {
			return this.localizedLockType;
		}

		/** May be null. */
		public String getDetail() {
			return this.detail;
		}

		@Override
		public String toString() {
			return this.localizedLockType + " held by " + this.userName + "@" + this.clientName + (this.detail == null ? "" : " (" + this.detail + ")");
		}
	}

	private final ConflictingLockInformation[] conflictingLockInformation;
	private final String[] localizedOtherReasons;

	protected AbstractEXLockDenied(final String message, final ConflictingLockInformation[] conflictingLockInformation) {
		super(message + ": " + Arrays.toString(conflictingLockInformation), ExceptionLevel.EXCEPTION, ExceptionCategory.LOCK_DENIED);
		this.conflictingLockInformation = conflictingLockInformation;
		this.localizedOtherReasons = new String[0];
	}

	protected AbstractEXLockDenied(final String message, final String[] localizedOtherReasons) {
		super(message + ": " + Arrays.toString(localizedOtherReasons), ExceptionLevel.EXCEPTION, ExceptionCategory.LOCK_DENIED);
		this.conflictingLockInformation = null;
		this.localizedOtherReasons = localizedOtherReasons;
	}

	@Override
	public ConflictingLockInformation[] getConflictingLockInformation() {
		return this.conflictingLockInformation;
	}

	@Override
	public String[] getLocalizedOtherReasons() {
		return this.localizedOtherReasons;
	}
}
