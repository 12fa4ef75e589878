package com.velrevia.frontend.definition.lib.interFace.type.manager;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.exception.IFrontendException;
import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendAttributeSetType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendModuleType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendPropertyType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationContributionType;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendRelationType;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.listener.IDisposeListener;
import com.velrevia.lib.listener.ListenerManager;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectSample;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.module.IRepositoryModuleType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;

import java.util.Locale;

/**
 * Instances of this class manage the frontend types and frontend descriptions of types and other objects.
 */
public interface IFrontendTypeManager {

	/**
	 * Returns the manager of the dispose listeners registered for this manager.
	 */
	public ListenerManager<IDisposeListener> getListenerManager();
	
	
	
	/**
	 * returns the corresponding repository type manager
	 */
	public IRepositoryTypeManagerRO getRepositoryTypeManager();
	
	/**
	 * @return locale of the repository session associated to this frontend type manager
	 */
	public Locale getRepositoryLocale();



	/**
	 * Returns the frontend type for a repository module type
	 */
	public IFrontendModuleType getFrontendModuleType(IRepositoryModuleType repositoryModuleType);

	/**
	 * Returns the frontend type for a repository object type
	 */
	public IFrontendObjectType getFrontendObjectType(IRepositoryObjectType repositoryObjectType);

	/**
	 * Returns the frontend type for a repository attribute set type
	 */
	public IFrontendAttributeSetType getFrontendAttributeSetType(IRepositoryAttributeSetType repositoryAttributeSetType);

	/**
	 * Returns the frontend type for a repository property type
	 */
	public IFrontendPropertyType getFrontendPropertyType(IRepositoryPropertyType repositoryPropertyType);

	/**
	 * Returns the frontend type for a repository relation type
	 */
	public IFrontendRelationType getFrontendRelationType(ICrossLinkRepositoryRelationType relationType);

	/**
	 * Returns the frontend type for a repository relation contribution type
	 */
	public IFrontendRelationContributionType getFrontendRelationContributionType(ICrossLinkRepositoryRelationContributionType relationContributionType);
	
	
	/**
	 * Returns the frontend data type for a repository data type
	 */
	public IFrontendDataType getFrontendDataType(IRepositoryDataType repositoryDataType);


	
	
	/**
	 * Converts a general exception into the frontend's exception representation. The parameter is
	 * typed as Exception, so both checked and runtime exceptions can be passed in. What the
	 * returned object holds, and whether an existing instance is wrapped or copied, depends on the
	 * implementation.
	 */
	public IFrontendException getFrontendException(Exception exception);

	
	
	/**
	 * Returns the label for a repository object in the given presentation context. This is the
	 * full-object counterpart of the sample overload below. Both overloads return an expiring
	 * label rather than a plain string, so callers should not assume a label stays current for the
	 * lifetime of the object.
	 */
	public IExpiringFrontendLabel getLabelForObject(IRepositoryObject repositoryObject, PresentationContext presentationContext);

	/**
	 * Returns the label for a repository object sample
	 */
	public IExpiringFrontendLabel getLabelForObject(IRepositoryObjectSample repositoryObjectSample, PresentationContext presentationContext);

}
