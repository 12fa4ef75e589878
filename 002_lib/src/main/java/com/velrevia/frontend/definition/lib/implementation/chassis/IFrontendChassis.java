/*
 * Contract for obtaining the frontend type manager that belongs to a given read-only repository
 * type manager.
 */
package com.velrevia.frontend.definition.lib.implementation.chassis;

import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

public interface IFrontendChassis {
	public IFrontendTypeManager getFrontendTypeManager(IRepositoryTypeManagerRO repositoryTypeManager);
}
