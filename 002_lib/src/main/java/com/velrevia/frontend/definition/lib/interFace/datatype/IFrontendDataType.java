/*
 * Contract for the frontend side of a repository data type. It adds the underlying repository data
 * type, its frontend type manager, localized labels for the type and for single values, and the
 * exception type registrations it contributes to the editor conversions.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype;

import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;

import java.util.Locale;

public interface IFrontendDataType extends IEditorDataType{

	/**
	 * Shared placeholder icon; the file "null.gif" is resolved relative to the package of
	 * AbstractFrontendDataType.
	 */
	public static final IStreamResource NULL_ICON_16x16 = new FileResourceInPackage(AbstractFrontendDataType.class, "null.gif"); //$NON-NLS-1$
	
	public IRepositoryDataType getRepositoryDataType();

	public IFrontendTypeManager getFrontendTypeManager();
	
	public IFrontendLabel getLabel(Locale locale);

	/**
	 * Labelling a value needs both parameter sets and the presentation context, not just the data.
	 */
	public IFrontendLabel getLabelForValue(IRepositoryData data, IRepositoryDataTypeParameters repositoryDataTypeParameters, IFrontendDataTypeParameters frontendDataTypeParameters, PresentationContext presentationContext);
	
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations(); 
	
	/**
	 * Returns true when a frontend data type allocated resources.
	 */
	public boolean hasResourcesAllocated();
}
