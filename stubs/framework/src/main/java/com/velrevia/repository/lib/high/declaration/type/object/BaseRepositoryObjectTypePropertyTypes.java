// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.declaration.type.object;

/** Property types of the platform's base object type (super type of every object type): it declares none itself. */
public final class BaseRepositoryObjectTypePropertyTypes {

	public static final class NonInherited {

		public interface ICaseHandlerNonInherited {
		}

		public static void forEach(final ICaseHandlerNonInherited caseHandler) throws Exception {
			// no property types
		}

		private NonInherited() {
		}
	}

	private BaseRepositoryObjectTypePropertyTypes() {
	}
}
