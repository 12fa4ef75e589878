package com.velrevia.frontend.definition.lib.implementation.declaration;

import com.velrevia.repository.interFace.data.manager.IRepositoryModuleManagerFactoryParameter;

/**
 * This class provides something like interface scope semantic for module
 * manager factories. It is a unique class that is defined to be used as generic
 * definition in the repository framework. It has to be derived to define scopes
 * for parameter that are only known inside the implemention of the derived
 * class and should not be used by any other implementation of the repository.
 * In other words it provides a private type that is only known inside the
 * implementing class and cannot be broken.
 */
public class FrontendDeclarationModuleManagerFactoryParameter implements IRepositoryModuleManagerFactoryParameter {

}
