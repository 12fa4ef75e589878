// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.cockpit.interFace.declaration.frame.project;

import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;

/** IDs of the object types of the cockpit's Project module type. */
public final class COTIDsProject {

	public static final IRepositoryObjectTypeID OBJECT_TYPE_ID = new IRepositoryObjectTypeID() {
		@Override
		public String toCanonicalString() {
			return "velrevia.cockpit.frame.project.project";
		}

		@Override
		public String toString() {
			return toCanonicalString();
		}
	};

	private COTIDsProject() {
	}
}
