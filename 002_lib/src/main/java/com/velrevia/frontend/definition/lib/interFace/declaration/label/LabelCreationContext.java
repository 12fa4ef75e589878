/*
 * Gathers what label parts need in order to evaluate against one repository object or one object
 * sample. It holds the frontend type manager, the object type, the presentation context and a
 * fixed "now" value. Which of repositoryObject and repositoryObjectSample is set depends on the
 * constructor, and the lookup methods branch on which one it is. Text, Icon and Value parts call
 * getFrontendObjectType, getPropertyValue, getPropertyType, getFrontendPropertyValueLabel and
 * getNow to read the object they describe.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

public class LabelCreationContext {
	
	private final IFrontendTypeManager frontendTypeManager;
	private final IRepositoryObjectType repositoryObjectType;
	private final IRepositoryObjectSample repositoryObjectSample;
	private final IRepositoryObject repositoryObject;
	private final PresentationContext userLocale;
	/**
	 * Captured once at construction, so every part of one label sees the same instant.
	 */
	private final IRepositoryData now;
		
	public LabelCreationContext(final IFrontendTypeManager frontendTypeManager, final IRepositoryObject repositoryObject, final PresentationContext userLocale) {

		this.frontendTypeManager = frontendTypeManager;

		// The object type comes straight from the object, so repositoryObject must not be null
		// here.
		this.repositoryObjectType = repositoryObject.getObjectType();
		this.repositoryObject = repositoryObject;
		this.repositoryObjectSample = null;

		this.userLocale = userLocale;
		
		
		final RDTDateUTC64Bitmsec rdtDateUTC64Bitmsec = RDTDateUTC64Bitmsec.getInstance();
		try {
			// Here "now" comes from the presentation context and is snapped and checked as an
			// always-set, full-range date-and-time value in milliseconds.
			final IRepositoryData repositoryData = rdtDateUTC64Bitmsec.createData(userLocale.getNow());
			rdtDateUTC64Bitmsec.snapAndCheckData(repositoryData, RDTDateUTC64Bitmsec.Parameters.PARAMETERS__IS_SET_ALWAYS__FULL_RANGE__DATE_AND_TIME__IN_MS);
			this.now = repositoryData;
		} catch (final AbstractRepositoryDataType.EXValueNotSet e) {
			// Either failure is turned into an unchecked exception, so construction fails rather
			// than leaving now unset.
			throw new RuntimeException(e);
		} catch (final EXValueInvalid e) {
			throw new RuntimeException(e);
		}
	}
	
	public LabelCreationContext(final IFrontendTypeManager frontendTypeManager, final IRepositoryObjectSample repositoryObjectSample, final PresentationContext userLocale) {
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();
		
		this.frontendTypeManager = frontendTypeManager;

		// The object type is resolved by ID through the repository type manager, since a sample
		// carries only the type ID.
		this.repositoryObjectType = repositoryTypeManager.getObjectType(repositoryObjectSample.getObjectTypeID());
		this.repositoryObject = null;
		this.repositoryObjectSample = repositoryObjectSample;
				
		this.userLocale = userLocale;
		
		final RDTDateUTC64Bitmsec rdtDateUTC64Bitmsec = RDTDateUTC64Bitmsec.getInstance();
		// Unlike the object constructor, now comes from the data type itself rather than from
		// userLocale.getNow(), and it is not snapped or checked.
		this.now = rdtDateUTC64Bitmsec.getNow();

	}
	
	
	public IRepositoryTypeManagerRO getRepositoryTypeManager(){
		return this.frontendTypeManager.getRepositoryTypeManager();	
	}
	
	public IFrontendObjectType getFrontendObjectType(){
		// Maps the repository object type to its frontend counterpart on every call.
		return this.frontendTypeManager.getFrontendObjectType(this.repositoryObjectType);	
	}
	
	public IRepositoryData getPropertyValue(final IRepositoryPropertyTypeID propertyTypeID){
		// The type lookup runs before and outside the try, so only failures while reading the
		// object's attribute set turn into null.
		final IRepositoryPropertyType repositoryPropertyType = this.getPropertyType(propertyTypeID);
		
		IRepositoryData propertyValue = null;
		if(this.repositoryObject != null){
			try{
				propertyValue = this.repositoryObject.getAttributeSet(this.repositoryObjectType.getAttributeSetType(propertyTypeID)).getProperty(repositoryPropertyType).getValue();
			}catch(final Throwable e){
				// Any Throwable, errors included, raised while reading the value yields null, so
				// the property reads as unset.
				propertyValue = null;
			}
		}else if(this.repositoryObjectSample != null){
			final IRepositoryPropertySetSample propertySetSample = this.repositoryObjectSample.getPropertySetSample();
			final IRepositoryPropertySample propertySample = propertySetSample.getPropertySample(propertyTypeID);
			// A property absent from the sample leaves the value null.
			if(propertySample != null){
				propertyValue = this.repositoryObjectSample.getPropertySetSample().getPropertySample(propertyTypeID).getValue();
			}
		}
		return propertyValue;
	}

	public IRepositoryObjectTypeCategoryID getObjectTypeCategoryID(){
		IRepositoryObjectTypeCategoryID categoryID = null;
		if(this.repositoryObject != null){
			// An object without a category yields null.
			categoryID = this.repositoryObject.getObjectTypeCategory() != null ? this.repositoryObject.getObjectTypeCategory().getObjectTypeCategoryID() : null;
		}else if(this.repositoryObjectSample != null){
			categoryID = this.repositoryObjectSample.getObjectTypeCategoryID();
		}
		return categoryID;
	}

	public IRepositoryPropertyType getPropertyType(final IRepositoryPropertyTypeID propertyTypeID){
		// Finds the attribute set type that holds the property, then the property type within it.
		final IRepositoryPropertyType repositoryPropertyType = repositoryObjectType.getAttributeSetType(propertyTypeID).getPropertyType(propertyTypeID);
		return repositoryPropertyType;
	}
	
	public IFrontendLabel getFrontendPropertyValueLabel(final IRepositoryPropertyTypeID propertyTypeID){
		final IRepositoryData propertyValue = this.getPropertyValue(propertyTypeID);

		final IFrontendLabel labelForPropertyValue;
		// A null value, whether unset, absent or unreadable, yields FrontendLabel.NULL_LABEL
		// without asking the data type.
		if(propertyValue != null){
			final IRepositoryPropertyType repositoryPropertyType = this.getPropertyType(propertyTypeID);
			final IRepositoryDataType repositoryDataType = repositoryPropertyType.getDataType();
			final IRepositoryDataTypeParameters repositoryDataTypeParameters = repositoryPropertyType.getDataTypeParameters();
			final IFrontendPropertyType frontendPropertyType = this.frontendTypeManager.getFrontendPropertyType(repositoryPropertyType);
			final IFrontendDataType frontendDataType = this.frontendTypeManager.getFrontendDataType(repositoryDataType);
			final IFrontendDataTypeParameters frontendDataTypeParameters = frontendPropertyType.getFrontendDataTypeParameters();
			// The frontend data type formats the value using both the repository and the frontend
			// parameter sets and the user's presentation context.
			labelForPropertyValue = frontendDataType.getLabelForValue(propertyValue, repositoryDataTypeParameters, frontendDataTypeParameters, this.userLocale);
		}else{
			labelForPropertyValue = FrontendLabel.NULL_LABEL;
		}
		
		return labelForPropertyValue;
	}
	
	public IRepositoryData getNow() {
		return this.now;
	}
	
	public IRepositoryDataTypeParameters getRepositoryDataTypeParametersForNow(final boolean withTimeComponent) {
		if (withTimeComponent) {
			// Both choices are IS_SET_POTENTIALLY variants and differ only in the time part. true
			// gives date and time in milliseconds, false gives date only.
			return RDTDateUTC64Bitmsec.Parameters.PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_AND_TIME__IN_MS;
		} else {
			return RDTDateUTC64Bitmsec.Parameters.PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_ONLY;
		}
	}

}
