// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.declaration.type.object;

import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;

/** ID of the platform's snapshot object type. */
public final class BaseRepositorySnapshotTypeID {

	public static final IRepositoryObjectTypeID OBJECT_TYPE_ID = new IRepositoryObjectTypeID() {
		@Override
		public String toCanonicalString() {
			return "velrevia.base.snapshot";
		}

		@Override
		public String toString() {
			return toCanonicalString();
		}
	};

	private BaseRepositorySnapshotTypeID() {
	}
}
