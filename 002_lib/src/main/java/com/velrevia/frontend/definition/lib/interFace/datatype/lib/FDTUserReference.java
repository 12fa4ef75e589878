/*
 * Adapts the repository user-reference data type to the frontend by supplying the type's localized
 * name and icon, a display label for a stored value, and conversion between repository data and
 * the UserReference object given to editors. Each conversion goes through the one RDTUserReference
 * instance held in a field: dataToValue on the way out, createData on the way back. Labels for the
 * five parts of a reference are built once per instance in the repository locale, while the type
 * label is rebuilt on each call in the caller's locale. The nested registration class creates
 * instances, and getInstance fetches the one the type manager holds.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import com.velrevia.frontend.definition.lib.interFace.datatype.AbstractFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.FrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.registration.data.lib.RDTUserReference;
import com.velrevia.repository.lib.high.registration.data.lib.UserReference;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * A frontend data type for RDTUserReference.
 */
public class FDTUserReference extends AbstractFrontendDataType {

	/**
	 * Shared by all instances and attached only to the type label from getLabel; value labels get
	 * no icon, and the null value uses NULL_ICON_16x16 instead.
	 */
	private static final IStreamResource ICON_16x16 = new FileResourceInPackage(FDTUserReference.class, "userreference.gif");
	//=========================================================================
	//    FrontendLabel Parts
	//=========================================================================

	private final RDTUserReference repositoryDataType = RDTUserReference.getInstance();

	/**
	 * Java runs these initializers after the superclass constructor returns, so
	 * getRepositoryLocale is called on an already constructed superclass part; each label stays in
	 * that locale for the life of the instance and has no icon.
	 */
	private final IFrontendLabel frontendLabelDirectoryType = Messages.createFrontendLabel("FDTUser.DirectoryType", getRepositoryLocale(), null); //$NON-NLS-1$
	private final IFrontendLabel frontendLabelNameOrURL = Messages.createFrontendLabel("FDTUser.NameOrURL", getRepositoryLocale(), null); //$NON-NLS-1$
	private final IFrontendLabel frontendLabelDistinguishedName = Messages.createFrontendLabel("FDTUser.DistinguishedName", getRepositoryLocale(), null); //$NON-NLS-1$
	private final IFrontendLabel frontendLabelLoginID = Messages.createFrontendLabel("FDTUser.LoginID", getRepositoryLocale(), null); //$NON-NLS-1$
	private final IFrontendLabel frontendLabelRealName = Messages.createFrontendLabel("FDTUser.RealName", getRepositoryLocale(), null); //$NON-NLS-1$
	
	//=========================================================================
	// Accessor functions for other frontend types
	//=========================================================================
		
	public static FDTUserReference getInstance(IFrontendTypeManager frontendTypeManager) {
		// Looks the instance up by the RDTUserReference singleton; the cast throws
		// ClassCastException if the manager maps that type to an object of another class.
		return (FDTUserReference)frontendTypeManager.getFrontendDataType(RDTUserReference.getInstance());
	}
	
	//=========================================================================
	//  Constructor / Lifecycle
	//=========================================================================
	
	public FDTUserReference(IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
	}
	
	//=========================================================================
	//  Mandatory methods
	//=========================================================================
	
	public IRepositoryDataType getRepositoryDataType() {
		return this.repositoryDataType;
	}

	/**
	 * Builds a new label on each call from the FDTUser key, with English and German texts matched
	 * against the user's locale, plus the 16x16 icon.
	 */
	public IFrontendLabel getLabel(Locale userLocale) {
		IFrontendLabel frontendLabel = Messages.createFrontendLabel("FDTUser", userLocale, ICON_16x16); //$NON-NLS-1$
		return frontendLabel;
	}

	public IFrontendLabel getLabelForValue(
			IRepositoryData data,
			IRepositoryDataTypeParameters dataTypePropertyParameters,
			IFrontendDataTypeParameters frontendDataTypeParameters,
			PresentationContext presentationContext
			) {
		
		UserReference value = this.repositoryDataType.dataToValue(data);

		IFrontendLabel frontendLabel;
		
		// A missing value shows the FDT.NULL text in the repository locale, not in the
		// presentation context's locale, with the null icon.
		if(value == null){
			frontendLabel = new FrontendLabel(Messages.getString("FDT.NULL", getRepositoryLocale()), NULL_ICON_16x16); //$NON-NLS-1$
		}
		else{
			String directoryType = value.getDirectoryType();
			String directoryNameOrURL = value.getDirectoryNameOrURL();
			String distinguishedName = value.getDistinguishedName();
			String loginID = value.getLoginID();
			String realName =  value.getRealName();
			
			// Java string concatenation turns a null directory type or distinguished name into the
			// text null.
			String stringRepresentation = directoryType + ": "; //$NON-NLS-1$
			if(directoryNameOrURL != null){
				try {
					URL directoryURL = new URL(directoryNameOrURL);
					if(directoryURL.getProtocol() != null) stringRepresentation += directoryURL.getProtocol() + "://"; //$NON-NLS-1$
					if(loginID != null) stringRepresentation += loginID + "@"; //$NON-NLS-1$
					if(directoryURL.getHost() != null) stringRepresentation += directoryURL.getHost();
					if(directoryURL.getPort() != -1) stringRepresentation += ":" + directoryURL.getPort(); //$NON-NLS-1$
					if(directoryURL.getPath() != null) stringRepresentation += directoryURL.getPath();
				} catch (MalformedURLException e) {
					// Without a parseable URL, e.g. a bare name D with no protocol, the login and
					// the raw name are joined as L@D.
					if(loginID != null) stringRepresentation += loginID + "@"; //$NON-NLS-1$
					stringRepresentation += directoryNameOrURL;
				}
			}
			// The distinguished name follows directly, with no separator in between.
			stringRepresentation += distinguishedName;
			
			String label;
			if(realName != null){
				label = realName + " (" + stringRepresentation + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			else{
				label = stringRepresentation;
			}
			
			// The text finally returned is the real name when it is set, otherwise the
			// distinguished name.
			if(realName != null){
				label = realName;
			}
			else{
				label = distinguishedName;
			}

			
			frontendLabel = new FrontendLabel(label, null);
		}
		return frontendLabel;
	}

	public IFrontendLabel getFrontendLabelDirectoryType() {
		return this.frontendLabelDirectoryType;
	}

	public IFrontendLabel getFrontendLabelNameOrURL() {
		return this.frontendLabelNameOrURL;
	}

	public IFrontendLabel getFrontendLabelDistinguishedName() {
		return this.frontendLabelDistinguishedName;
	}

	public IFrontendLabel getFrontendLabelLoginID() {
		return this.frontendLabelLoginID;
	}

	public IFrontendLabel getFrontendLabelRealName() {
		return this.frontendLabelRealName;
	}
	
	
	//=========================================================================
	//  ExceptionTypes
	//=========================================================================
	
	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		// A new list is built on each call, holding the single registration for the value-not-set
		// exception type.
		ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();
		
		frontendExceptionTypeRegistrations.add(new FETValueNotSet.FrontendExceptionTypeRegistration());
		
		return frontendExceptionTypeRegistrations;
	}
	
	//=========================================================================
	//  Data Conversion
	//=========================================================================

	public Object getCurrentValueAsEditorValue(IRepositoryData data, IFrontendDataTypeParameters parameters) {
		// Hands the editor the UserReference decoded from the stored data, the same type that
		// getPropertySampleForEditorValue casts back.
		return this.repositoryDataType.dataToValue(data);
	}

	public IRepositoryPropertySample getPropertySampleForEditorValue(Object editorValue, IRepositoryPropertyType propertyType, IFrontendDataTypeParameters frontendParameters) {
		// The editor value must be a UserReference, or the cast throws ClassCastException; the new
		// data is wrapped in a RepositoryPropertySample.
		IRepositoryData data = this.repositoryDataType.createData((UserReference) editorValue);
		
		return new RepositoryPropertySample(data);
	}
	
	/**
	 * No cleanup is done for samples from getPropertySampleForEditorValue, matching
	 * hasResourcesAllocated returning false.
	 */
	public void disposePropertySample(IRepositoryPropertySample repositoryPropertySample) {
		//nothing to do
	}
	
	@Override
	public boolean hasResourcesAllocated() {
		return false;
	}

	//=========================================================================
	//    Type Parameters
	//=========================================================================

	public static final class Parameters extends FrontendDataTypeParameters{
		/**
		 * A shared instance for declarations that need no settings beyond those of
		 * FrontendDataTypeParameters.
		 */
		public static final Parameters DEFAULTS = new Parameters();
	}
	
	//=========================================================================
	//    Registration
	//=========================================================================
	
	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration{

		/**
		 * Each call makes a new instance bound to the given manager; getInstance instead returns
		 * the one the manager already holds.
		 */
		public IFrontendDataType createFrontendDataType(IFrontendTypeManager frontendTypeManager) {
			return new FDTUserReference(frontendTypeManager);
		}
		
	}
}
