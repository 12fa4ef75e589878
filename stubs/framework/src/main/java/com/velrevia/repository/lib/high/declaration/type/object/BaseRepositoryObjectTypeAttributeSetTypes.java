// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.declaration.type.object;

import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;

/** Attribute set types of the platform's base object type (super type of every object type). */
public final class BaseRepositoryObjectTypeAttributeSetTypes {

	/** The attribute set types the type declares itself: its ID attribute set. */
	public static final class NonInherited {

		public static final IRepositoryAttributeSetTypeID ID_ID = new IRepositoryAttributeSetTypeID() {
			@Override
			public String toCanonicalString() {
				return "velrevia.base.object.id";
			}

			@Override
			public String toString() {
				return toCanonicalString();
			}
		};

		public interface ICaseHandlerNonInherited {
			void caseBaseRepositoryObjectTypeID() throws Exception;
		}

		public static void forEach(final ICaseHandlerNonInherited caseHandler) throws Exception {
			caseHandler.caseBaseRepositoryObjectTypeID();
		}

		private NonInherited() {
		}
	}

	private BaseRepositoryObjectTypeAttributeSetTypes() {
	}
}
