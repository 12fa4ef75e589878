// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.dataaccess;

/** Work done on the current snapshot of a repository (see RepositoryInterfaces.doWithCurrentSnapshot). */
public interface IWithCurrentSnapshotProcessor {

	void doWithCurrentSnapshot(IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot;
}
