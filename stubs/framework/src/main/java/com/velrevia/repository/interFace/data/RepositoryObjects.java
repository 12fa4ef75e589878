// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.data;

import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;

/** Helpers on objects. */
public final class RepositoryObjects {

	private RepositoryObjects() {
	}

	/** The parent object; null for the root object. */
	public static IRepositoryObject getParentObject(final IRepositoryObject object) throws EXNotReproducibleSnapshot {
		final IRepositoryAttributeSet parentAttributeSet = object.getParentAttributeSet();
		return parentAttributeSet == null ? null : parentAttributeSet.getObject();
	}
}
