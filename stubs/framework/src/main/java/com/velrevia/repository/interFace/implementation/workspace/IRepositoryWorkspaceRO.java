// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.implementation.workspace;

/** The workspace of a repository interface; a writable one is an IRepositoryWorkspaceRW. */
public interface IRepositoryWorkspaceRO {
}
