/*
 * Describes EclipseFrontendRepositoryReference as structured data with two mandatory, non-null
 * string properties keyed repositorytypeid and repositoryid. getProperty reads them from an
 * existing reference. The inner factory collects them through addPropertyOrChild and builds a new
 * reference in createDataElement. getInstance creates one shared instance lazily.
 */
package com.velrevia.frontend.eclipse.interFace.repositoryproviders;

import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTString;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;

public class DTEclipseFrontendRepositoryReference extends AbstractStructuredDataType {

	private final static IKey ROLE_REPOSITORY_TYPE_ID = Key.getCanonicalKeyInstance("repositorytypeid");
	private final static IKey ROLE_REPOSITORY_ID = Key.getCanonicalKeyInstance("repositoryid");
	
	private static DTEclipseFrontendRepositoryReference instance;
	
	public static synchronized DTEclipseFrontendRepositoryReference getInstance() {
		if (instance == null) {
			instance = new DTEclipseFrontendRepositoryReference();
		}
		return instance;
	}
	
	
	private DTEclipseFrontendRepositoryReference() {
		// These two roles are the only keys that getProperty and the factory accept; any other key
		// is rejected with IllegalArgumentException.
		this.addPropertyType(ROLE_REPOSITORY_TYPE_ID, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		this.addPropertyType(ROLE_REPOSITORY_ID, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		
	}
	
	@Override
	public Object getProperty(final Object data, final IKey role) throws IllegalArgumentException {
		final EclipseFrontendRepositoryReference typedData = (EclipseFrontendRepositoryReference) data;
		
		final Object propertyData;
		// Keys are matched with IS_EQUAL_IKEY_HASHER. The data must be an
		// EclipseFrontendRepositoryReference, or the cast throws ClassCastException.
		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_REPOSITORY_TYPE_ID)) {
			propertyData = typedData.getRepositoryTypeID();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_REPOSITORY_ID)) {
			propertyData = typedData.getRepositoryID();
		} else {
			throw new IllegalArgumentException();
		}
		
		return propertyData;
	}
	
	
	@Override
	public boolean isSet(final Object data, final IKey role) throws IllegalArgumentException {
		throw new IllegalArgumentException();
	}
	
	@Override
	public IList_<Object> getChildren(final Object data, final IKey role) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public AbstractStructuredDataFactory createStructuredDataFactory() {
		return new DataFactory();
	}
	
	/**
	 * Builder used for one load. Both IDs start unset, and it keeps the last value given for each
	 * role.
	 */
	private class DataFactory extends AbstractStructuredDataType.AbstractStructuredDataFactory {
		
		private String repositoryTypeID;
		private String repositoryID;
		
		@Override
		public void setFlag(final IKey role) {
			// The type declares no flags, so every flag role is rejected.
			throw new IllegalArgumentException();
		}
		
		@Override
		public void addPropertyOrChild(final IKey role, final Object propertyOrChild) {
			if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_REPOSITORY_TYPE_ID)) {
				// The value must be a String, or the cast throws.
				this.repositoryTypeID = (String)propertyOrChild;
			} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_REPOSITORY_ID)) {
				this.repositoryID = (String)propertyOrChild;
			} else {
				throw new IllegalArgumentException();
			}
		}
		
		@Override
		public Object createDataElement() {
			// A role that was never supplied stays null in the created reference.
			return new EclipseFrontendRepositoryReference(this.repositoryTypeID, this.repositoryID);
		}
		
		@Override
		public boolean isErroneousFlagOrPropertyOrChildToIgnore(final IKey role, final EXDataLoadingException exception) {
			// Returning false means no loading error on any role is skipped.
			return false;
		}
	}
}
