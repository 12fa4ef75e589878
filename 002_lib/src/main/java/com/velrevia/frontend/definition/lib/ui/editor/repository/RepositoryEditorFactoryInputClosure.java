/*
 * Resolves the repository object named by an editor factory input inside a snapshot that the
 * caller supplies, then reports the result to a processor. A resolved object goes to
 * doWithReferencedObject. A reference that cannot be resolved, or data creation that fails, goes
 * to objectNotFound together with the snapshot. A one-element boolean array passed in from outside
 * is set in each of these three paths, so the code that created this callback can check afterwards
 * whether it ran to an end.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.IWithCurrentSnapshotProcessor;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;

class RepositoryEditorFactoryInputClosure implements IWithCurrentSnapshotProcessor{
	final RepositoryEditorFactory.Input input;
		
	private final IRepositoryInterfaceRO repositoryInterface;
	private final RepositoryEditorFactory.Input.IReferencedObjectProcessor processor;
	/**
	 * Shared with the creator; only element 0 is used, and it becomes true once the input has been
	 * handled.
	 */
	private final boolean[] done;

	RepositoryEditorFactoryInputClosure(RepositoryEditorFactory.Input input, final IRepositoryInterfaceRO repositoryInterface, RepositoryEditorFactory.Input.IReferencedObjectProcessor processor, boolean[] done) {
		this.input = input;
		this.repositoryInterface = repositoryInterface;
		this.processor = processor;
		this.done = done;
	}

	/**
	 * If anything escapes the try block uncaught, done[0] keeps its old value, since only the
	 * three shown paths set it.
	 */
	public void doWithCurrentSnapshot(final IRepositorySnapshotRO repositorySnapshot) throws EXNotReproducibleSnapshot {
	
		try {
			// The reference is built with the repository interface's type manager, but it is
			// resolved against the snapshot passed in, not against a snapshot held here.
			IRepositoryObjectReference repositoryObjectReference = input.getRepositoryObjectReference(repositoryInterface.getTypeManager());
			IRepositoryObject object = RepositoryReferences.getObjectFromReference(repositoryObjectReference, repositorySnapshot);
			
			processor.doWithReferencedObject(object);
			done[0] = true;
		} catch (EXObjectReferenceCannotBeResolved e) {
			// Both failure kinds are treated alike: the processor gets the snapshot instead of an
			// object.
			processor.objectNotFound(repositorySnapshot);
			done[0] = true;
		} catch (EXDataCreationFailed e) {
			processor.objectNotFound(repositorySnapshot);
			done[0] = true;
		}
	}
}
