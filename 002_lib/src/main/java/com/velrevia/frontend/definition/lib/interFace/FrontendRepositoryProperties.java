/*
 * Static helpers that link a repository property to the value an editor shows for it.
 * getPropertyContext resolves the repository property type, its data type and parameters, and the
 * matching frontend data type and frontend parameters. It finds the frontend side through the
 * frontend type manager obtained for the repository's type manager. The result is bundled into a
 * FrontendRepositoryPropertyContext. The conversion, validation and enumeration helpers read
 * everything they need from that context, so one must be built before they are called.
 */
package com.velrevia.frontend.definition.lib.interFace;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.AbstractFrontendDataTypeEnumeration;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.ISortedSet_;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.lib.ui.editor.exception.EEXDataValidation;
import com.velrevia.repository.interFace.data.RepositoryObjectTypes;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertyReference;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.registration.data.lib.AbstractRepositoryDataTypeEnumeration;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.DataValidationException;

import java.util.HashMap;

public class FrontendRepositoryProperties {
	
	static private final ILogger LOGGER = Logger
	.getLogger(FrontendRepositoryProperties.class);

	
	/**
	 * Converts the stored data of a sample into an editor value by delegating to the context's
	 * frontend data type with the frontend parameters; the repository parameters play no part
	 * here.
	 */
	public static Object getEditorValueForPropertySample (FrontendRepositoryPropertyContext propertyContext, IRepositoryPropertySample sample){
		IRepositoryData data = sample.getValue();
		return propertyContext.getFrontendDataType().getCurrentValueAsEditorValue(data, propertyContext.getFrontendDataTypeParameters());
	}

	
	/**
	 * First turns the editor value into a property sample, which can throw
	 * JvmExternalResourceInteractionException. The sample's data then goes to the repository data
	 * type's snapAndCheckData with the repository parameters. A DataValidationException from that
	 * check surfaces as EEXDataValidation, so callers see only the editor-side exception type.
	 */
	public static void checkAndSnapEditorValue(FrontendRepositoryPropertyContext propertyContext, Object editorValue) throws JvmExternalResourceInteractionException, EEXDataValidation{
	   IRepositoryPropertySample propertySample = propertyContext.getFrontendDataType().getPropertySampleForEditorValue(editorValue, propertyContext.getRepositoryPropertyType(), propertyContext.getFrontendDataTypeParameters());

		try {
			propertyContext.getRepositoryDataType().snapAndCheckData(propertySample.getValue(), propertyContext.getRepositoryDataTypeParameters());
		}catch (DataValidationException e){
		   throw new EEXDataValidation(e);
		}		
	}

	
	/**
	 * Performs the same conversion as the first step of checkAndSnapEditorValue but skips
	 * validation. The IEditorDataType contract says every allocated sample must be passed to
	 * disposePropertySample, so the caller owns the returned sample.
	 */
	public static IRepositoryPropertySample getPropertySampleForEditorValue(FrontendRepositoryPropertyContext propertyContext, Object editorValue) throws JvmExternalResourceInteractionException{
		IRepositoryPropertySample propertySample = propertyContext.getFrontendDataType().getPropertySampleForEditorValue(editorValue, propertyContext.getRepositoryPropertyType(), propertyContext.getFrontendDataTypeParameters());
		return propertySample;
	}

	/**
	 * Maps each enumeration value key to its label text, or returns null when the repository
	 * parameters are not enumeration parameters. For example, values {"a","b"} give {"a" -> label
	 * of "a", "b" -> label of "b"}. The keys come in sorted-set order, but the HashMap does not
	 * keep that order.
	 */
	public static HashMap<String,String> getValueRangeForEnumerationProperty(FrontendRepositoryPropertyContext propertyContext){
		HashMap<String,String> valueRange = null; //valueListKey->label

		// Casting to Object first keeps both the instanceof test and the cast compiling, whatever
		// the static relation between the declared parameter type and EnumerationParameters.
		if ((Object) propertyContext.getRepositoryDataTypeParameters() instanceof AbstractRepositoryDataTypeEnumeration.EnumerationParameters) {
			AbstractRepositoryDataTypeEnumeration.EnumerationParameters enumerationRepositoryDataTypeParameters = (AbstractRepositoryDataTypeEnumeration.EnumerationParameters) (Object) propertyContext.getRepositoryDataTypeParameters();
			// Assumes that enumeration repository parameters always come with
			// AbstractFrontendDataTypeEnumeration.Parameters on the frontend side; any other
			// frontend parameters make this cast throw ClassCastException.
			AbstractFrontendDataTypeEnumeration.Parameters enumerationFrontendDataTypeParameters = (AbstractFrontendDataTypeEnumeration.Parameters) propertyContext.getFrontendDataTypeParameters();
			
			ISortedSet_<String> valueList = enumerationRepositoryDataTypeParameters.getValues();
			valueRange = new HashMap<>();
			for (String listValue : valueList) {
				// Keys come from the repository definition, while the display text comes from the
				// frontend parameters' label for that key.
				valueRange.put(listValue, enumerationFrontendDataTypeParameters.getLabel(listValue).getText());
			}
		}
		
		return valueRange;
	}

	
	/**
	 * Resolves the object type from the reference's object type id and delegates to the overload
	 * below.
	 */
	public static IHasher_<Object> getPropertyValueHasher (IRepositoryTypeManagerRO typeManager, IRepositoryPropertyReference propertyReference){
		return (getPropertyValueHasher (typeManager, typeManager.getObjectType(propertyReference.getObjectReference().getObjectTypeID()), propertyReference.getPropertyTypeID()));
	}


	
	/**
	 * Finds the property type on the object type, then maps its repository data type to the
	 * frontend data type through the frontend type manager for this type manager. It returns that
	 * type's hasher for editor values; subclasses of AbstractFrontendDataType use an equals-based
	 * hasher unless they override it.
	 */
	public static IHasher_<Object> getPropertyValueHasher (IRepositoryTypeManagerRO typeManager, IRepositoryObjectType objectType, IRepositoryPropertyTypeID propertyTypeID){
		IRepositoryPropertyType propertyType = RepositoryObjectTypes.getPropertyType(objectType, propertyTypeID);
		
		IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(typeManager);
		IFrontendDataType frontendDataType = frontendTypeManager.getFrontendDataType(propertyType.getDataType());
		return frontendDataType.getEditorValueHasher();
	}
	
	/**
	 * Walks from the reference to its object type id, then the object type, then the attribute set
	 * type holding the property, then the property type. It then delegates to the overload taking
	 * the property type, which fetches the type manager again from the same repository interface.
	 */
	public static FrontendRepositoryPropertyContext getPropertyContext(IRepositoryPropertyReference propertyReference, IRepositoryInterfaceRO repositoryInterface){
		IRepositoryTypeManagerRO typeManager = repositoryInterface.getTypeManager();

		IRepositoryPropertyTypeID propertyTypeID = propertyReference.getPropertyTypeID();

		IRepositoryObjectReference objectReference = propertyReference.getObjectReference();
		IRepositoryObjectTypeID objectTypeID = objectReference.getObjectTypeID();
		IRepositoryObjectType objectType = typeManager.getObjectType(objectTypeID);
		IRepositoryAttributeSetType repositoryAttributeSetType = objectType.getAttributeSetType(propertyTypeID);
	
		IRepositoryPropertyType repositoryPropertyType = repositoryAttributeSetType.getPropertyType(propertyTypeID);
	
		return getPropertyContext(repositoryPropertyType, repositoryInterface);
	}

	/**
	 * The repository data type and parameters come straight from the property type. The frontend
	 * data type is looked up by repository data type, but the frontend parameters come from the
	 * frontend property type. Two properties sharing one data type can therefore carry different
	 * frontend parameters.
	 */
	public static FrontendRepositoryPropertyContext getPropertyContext(IRepositoryPropertyType repositoryPropertyType, IRepositoryInterfaceRO repositoryInterface){
		IRepositoryTypeManagerRO typeManager = repositoryInterface.getTypeManager();

		IRepositoryDataType repositoryDataType = repositoryPropertyType.getDataType();
		IRepositoryDataTypeParameters repositoryDataTypeParameters = repositoryPropertyType.getDataTypeParameters();



		IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(typeManager);

		IFrontendDataType frontendDataType = frontendTypeManager.getFrontendDataType(repositoryDataType);
		IFrontendPropertyType frontendPropertyType = frontendTypeManager.getFrontendPropertyType(repositoryPropertyType);
		IFrontendDataTypeParameters frontendDataTypeParameters = frontendPropertyType.getFrontendDataTypeParameters();
		
		return new FrontendRepositoryPropertyContext(repositoryPropertyType, repositoryDataType, repositoryDataTypeParameters, frontendDataType, frontendDataTypeParameters);
	}

	/**
	 * Holds the five resolved types and parameters for one property in final fields set only by
	 * the constructor; no null checks are made, so a null passed in reaches whichever helper reads
	 * it.
	 */
	public static class FrontendRepositoryPropertyContext {
		private final IRepositoryPropertyType repositoryPropertyType;
		private final IRepositoryDataType repositoryDataType;
		private final IRepositoryDataTypeParameters repositoryDataTypeParameters;

		private final IFrontendDataType frontendDataType;
		private final IFrontendDataTypeParameters frontendDataTypeParameters;
		
		public FrontendRepositoryPropertyContext(
				IRepositoryPropertyType repositoryPropertyType,
				IRepositoryDataType repositoryDataType,
				IRepositoryDataTypeParameters repositoryDataTypeParameters, 
				IFrontendDataType frontendDataType,
				IFrontendDataTypeParameters frontendDataTypeParameters) {
			
			this.repositoryPropertyType = repositoryPropertyType;
			this.repositoryDataType = repositoryDataType;
			this.repositoryDataTypeParameters = repositoryDataTypeParameters;
			
			this.frontendDataType = frontendDataType;
			this.frontendDataTypeParameters = frontendDataTypeParameters;
		}


		public IRepositoryPropertyType getRepositoryPropertyType() {
			return repositoryPropertyType;
		}

		public IRepositoryDataType getRepositoryDataType() {
			return repositoryDataType;
		}

		public IRepositoryDataTypeParameters getRepositoryDataTypeParameters() {
			return repositoryDataTypeParameters;
		}
		
		public IFrontendDataType getFrontendDataType() {
			return frontendDataType;
		}

		public IFrontendDataTypeParameters getFrontendDataTypeParameters() {
			return frontendDataTypeParameters;
		}

	}

	
	
}
