/*
 * Process-wide entry point that hands out frontend type managers, delegating each request to
 * FrontendTypeManager for the given repository type manager.
 */
package com.velrevia.frontend.definition.lib.implementation.chassis;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;

public class FrontendChassis implements IFrontendChassis {
	private static FrontendChassis instance = null;

	/**
	 * Synchronized so that concurrent first calls cannot each build a separate instance; the
	 * instance is created lazily on the first call.
	 */
	public static synchronized FrontendChassis getInstance() {
		if (instance == null) {
			instance = new FrontendChassis();
		}
		return instance;
	}

	private FrontendChassis() {
		super();
	}

	public IFrontendTypeManager getFrontendTypeManager(IRepositoryTypeManagerRO typeManager) {
		return FrontendTypeManager.getFrontendTypeManager(typeManager);
	}
}
