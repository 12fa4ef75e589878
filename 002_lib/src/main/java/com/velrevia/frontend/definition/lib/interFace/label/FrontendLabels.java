/*
 * Produces the display label for a repository property value in a given presentation context. The
 * first overload splits a property into its type and value and hands both to the second. The
 * second maps the repository property type and data type to their frontend counterparts through
 * the frontend type manager for that property type's repository type manager. It then lets the
 * frontend data type build the label from the value, both parameter sets and the context.
 */
package com.velrevia.frontend.definition.lib.interFace.label;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryProperty;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

public class FrontendLabels {

	/**
	 * EXNotReproducibleSnapshot is declared only on this overload, since the second overload
	 * declares no checked exception.
	 */
	public static IFrontendLabel getLabelForValue(
			final IRepositoryProperty repositoryProperty,
			final PresentationContext userLocale)
			throws EXNotReproducibleSnapshot {
		final IRepositoryPropertyType repositoryPropertyType = repositoryProperty
				.getPropertyType();
		final IRepositoryData propertyValue = repositoryProperty.getValue();

		return getLabelForValue(repositoryPropertyType, propertyValue,
				userLocale);
	}

	/**
	 * Callers that already hold a type and a value apart can use this overload directly, without a
	 * property object.
	 */
	public static IFrontendLabel getLabelForValue(
			final IRepositoryPropertyType repositoryPropertyType,
			final IRepositoryData propertyValue, final PresentationContext userLocale) {

		final IRepositoryTypeManagerRO repositoryTypeManager = repositoryPropertyType
				.getRepositoryTypeManagerRO();

		final IRepositoryDataType repositoryDataType = repositoryPropertyType
				.getDataType();
		final IRepositoryDataTypeParameters repositoryDataTypeParameters = repositoryPropertyType
				.getDataTypeParameters();

		// The frontend type manager is looked up from the repository type manager that owns the
		// property type, so lookups resolve against that same registration.
		final IFrontendTypeManager frontendTypeManager = FrontendTypeManager
				.getFrontendTypeManager(repositoryTypeManager);

		final IFrontendPropertyType frontendPropertyType = frontendTypeManager
				.getFrontendPropertyType(repositoryPropertyType);
		final IFrontendDataType frontendDataType = frontendTypeManager
				.getFrontendDataType(repositoryDataType);
		// The frontend parameters come from the frontend property type, not from the data type, so
		// two properties sharing one data type can be labelled differently.
		final IFrontendDataTypeParameters frontendDataTypeParameters = frontendPropertyType
				.getFrontendDataTypeParameters();

		// How the value is formatted is left entirely to the frontend data type, which gets both
		// the repository and the frontend parameters.
		return frontendDataType.getLabelForValue(propertyValue,
				repositoryDataTypeParameters, frontendDataTypeParameters,
				userLocale);
	}

}
