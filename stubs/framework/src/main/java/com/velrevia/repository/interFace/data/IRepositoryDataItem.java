// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data;

import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;

/** Data read from a snapshot (object, attribute set, property, relation, relation contribution). */
public interface IRepositoryDataItem {

	IRepositorySnapshotRO getSnapshot();
}
