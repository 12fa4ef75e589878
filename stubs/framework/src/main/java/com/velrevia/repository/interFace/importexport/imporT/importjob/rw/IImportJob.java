// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.importexport.imporT.importjob.rw;

import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.lib.listener.ListenerKey;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.exceptions.IMessageSet;
import com.velrevia.repository.interFace.importexport.imporT.importjob.ro.IImportJobChangeListener;

/** The objects and relations read from an import, matched against a snapshot, with what the user decides about them. */
public interface IImportJob {

	void addChangeListener(ListenerKey key, IImportJobChangeListener listener);

	void removeChangeListener(ListenerKey key);

	/** The imported relations of the relation type; null when the import has none. */
	ICrossLinkRelationType getCrossLinkRelationType(IRepositoryRelationTypeID relationTypeID);

	/** What was found when reading the import (e.g. objects of unknown type). */
	IMessageSet getInterpretationMessages();

	/** The locks the import would need and cannot get. */
	IMessageSet getLockMessages();

	void updateLocks(IRepositorySnapshotRO snapshot) throws EXNotReproducibleSnapshot;

	/** Whether the job can be executed on the snapshot as it is, and the messages that say why not. */
	Tuple<Boolean, IMessageSet> isExecutable(IRepositorySnapshotRO snapshot) throws EXNotReproducibleSnapshot;
}
