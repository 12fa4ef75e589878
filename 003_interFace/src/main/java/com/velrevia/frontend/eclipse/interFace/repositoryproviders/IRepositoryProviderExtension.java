/*
 * Contributed through the extension point; supplies a group of repository providers.
 */
package com.velrevia.frontend.eclipse.interFace.repositoryproviders;

import com.velrevia.lib.java.collections.ICollection_;

public interface IRepositoryProviderExtension {

	public ICollection_<IRepositoryProvider> getRepositoryProviders();
}
