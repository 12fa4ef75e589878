// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data.manager;

/** What a repository implementation description hands to the module manager factory of its implementation type. */
public interface IRepositoryModuleManagerFactoryParameter {
}
