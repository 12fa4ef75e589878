// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.declaration.type.object;

import com.velrevia.repository.interFace.declaration.type.attributeset.IRepositoryAttributeSetTypeID;

/** Attribute set types of the platform's snapshot object type. */
public final class BaseRepositorySnapshotTypeAttributeSetTypes {

	/** The attribute set types the type declares itself: its ID attribute set. */
	public static final class NonInherited {

		public static final IRepositoryAttributeSetTypeID ID_ID = new IRepositoryAttributeSetTypeID() {
			@Override
			public String toCanonicalString() {
				return "velrevia.base.snapshot.id";
			}

			@Override
			public String toString() {
				return toCanonicalString();
			}
		};

		public interface ICaseHandlerNonInherited {
			void caseBaseRepositorySnapshotID() throws Exception;
		}

		public static void forEach(final ICaseHandlerNonInherited caseHandler) throws Exception {
			caseHandler.caseBaseRepositorySnapshotID();
		}

		private NonInherited() {
		}
	}

	private BaseRepositorySnapshotTypeAttributeSetTypes() {
	}
}
