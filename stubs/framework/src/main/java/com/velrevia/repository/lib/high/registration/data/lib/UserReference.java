// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import java.util.Objects;

/** A reference to a user in a directory: the value class of {@link RDTUserReference}. */
public final class UserReference {

	private final String directoryType;
	private final String directoryNameOrURL;
	private final String distinguishedName;
	private final String loginID;
	private final String realName;

	public UserReference(final String directoryType, final String directoryNameOrURL, final String distinguishedName, final String loginID, final String realName) {
		this.directoryType = directoryType;
		this.directoryNameOrURL = directoryNameOrURL;
		this.distinguishedName = distinguishedName;
		this.loginID = loginID;
		this.realName = realName;
	}

	public String getDirectoryType() {
		return this.directoryType;
	}

	public String getDirectoryNameOrURL() {
		return this.directoryNameOrURL;
	}

	public String getDistinguishedName() {
		return this.distinguishedName;
	}

	public String getLoginID() {
		return this.loginID;
	}

	public String getRealName() {
		return this.realName;
	}

	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof UserReference)) {
			return false;
		}
		final UserReference other = (UserReference) object;
		return Objects.equals(this.directoryType, other.directoryType) && Objects.equals(this.directoryNameOrURL, other.directoryNameOrURL)
				&& Objects.equals(this.distinguishedName, other.distinguishedName) && Objects.equals(this.loginID, other.loginID)
				&& Objects.equals(this.realName, other.realName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.directoryType, this.directoryNameOrURL, this.distinguishedName, this.loginID, this.realName);
	}
}
