// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.module;

/** What a module manager hands to the module factories of its implementation type (see IRepositoryModuleManager.beginSetup). */
public interface IRepositoryModuleFactoryParameter {
}
