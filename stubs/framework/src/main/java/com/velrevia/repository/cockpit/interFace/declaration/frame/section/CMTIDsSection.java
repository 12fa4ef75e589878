// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.cockpit.interFace.declaration.frame.section;

import com.velrevia.repository.interFace.declaration.type.module.IRepositoryModuleTypeID;

/** ID of the cockpit's Section module type. */
public final class CMTIDsSection {

	public static final IRepositoryModuleTypeID MODULE_TYPE_ID = new IRepositoryModuleTypeID() {
		@Override
		public String toCanonicalString() {
			return "velrevia.cockpit.frame.section";
		}

		@Override
		public String toString() {
			return toCanonicalString();
		}
	};

	private CMTIDsSection() {
	}
}
