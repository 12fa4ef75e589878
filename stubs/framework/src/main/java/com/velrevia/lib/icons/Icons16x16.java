// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.icons;

import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;

/** The framework's 16x16 icons (blank placeholders). */
public final class Icons16x16 {

	public static final IStreamResource UNKNOWN = icon("unknown.gif");
	public static final IStreamResource ERROR = icon("error.gif");
	public static final IStreamResource WARNING = icon("warning.gif");
	public static final IStreamResource INFO = icon("info.gif");
	public static final IStreamResource PERMISSION = icon("permission.gif");
	public static final IStreamResource LOCK = icon("lock.gif");
	public static final IStreamResource MODIFIED = icon("modified.gif");

	private Icons16x16() {
	}

	private static IStreamResource icon(final String name) {
		return new FileResourceInPackage(Icons16x16.class, "icons16x16/" + name);
	}
}
