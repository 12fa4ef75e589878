// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.icons;

import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;

/** The framework's 7x8 decorators laid over icons (blank placeholders). */
public final class Decorators7x8 {

	public static final IStreamResource ERROR = decorator("error.gif");
	public static final IStreamResource WARNING = decorator("warning.gif");
	public static final IStreamResource INFO = decorator("info.gif");

	private Decorators7x8() {
	}

	private static IStreamResource decorator(final String name) {
		return new FileResourceInPackage(Decorators7x8.class, "decorators7x8/" + name);
	}
}
