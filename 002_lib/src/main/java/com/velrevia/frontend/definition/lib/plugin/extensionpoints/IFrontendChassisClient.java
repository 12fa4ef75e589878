/*
 * Gives implementing types a shared constant that holds the FrontendChassis instance, fetched once
 * when the interface is initialised.
 */
package com.velrevia.frontend.definition.lib.plugin.extensionpoints;

import com.velrevia.frontend.definition.lib.implementation.chassis.FrontendChassis;
import com.velrevia.frontend.definition.lib.implementation.chassis.IFrontendChassis;

public interface IFrontendChassisClient {

	/**
	 * The repository chassis instance
	 */
	public static final IFrontendChassis REPOSITORY_CHASSIS = FrontendChassis.getInstance();

}
