/*
 * Contract for one kind of repository source: display metadata plus a mapping between live
 * repository interfaces and string IDs. Callers treat a null result from getRepositoryID as the
 * interface not belonging to this provider.
 */
package com.velrevia.frontend.eclipse.interFace.repositoryproviders;

import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;

public interface IRepositoryProvider {
	
	public String getRepositoryTypeID();
	
	public String getLocalizedName();
	
	public String getLocalizedNameInPlural();
	
	public IStreamResource getIcon16x16();
	
	public String getRepositoryID(IRepositoryInterfaceRO repositoryInterface);
	
	public IRepositoryInterfaceRO getRepositoryInterface(String repositoryID);
	
	public ICollection_<IRepositoryInterfaceRO> getAvailableRepositoryInterfaces();
	
}
