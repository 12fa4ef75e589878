// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.declaration.type.object;

import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;

/** ID of the platform's base object type (super type of every object type). */
public final class BaseRepositoryObjectTypeID {

	public static final IRepositoryObjectTypeID OBJECT_TYPE_ID = new IRepositoryObjectTypeID() {
		@Override
		public String toCanonicalString() {
			return "velrevia.base.object";
		}

		@Override
		public String toString() {
			return toCanonicalString();
		}
	};

	private BaseRepositoryObjectTypeID() {
	}
}
