/*
 * Holds 16x16 icon resources as static constants, each a FileResourceInPackage built from the
 * Icons16x16 class and a .gif file name.
 */
package com.velrevia.frontend.definition.lib.implementation.lib;

import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;

public class Icons16x16 {

	/**
	 * Created once during class initialization and shared by all readers; nothing here checks that
	 * the named file exists.
	 */
	public static final IStreamResource OBJECT = new FileResourceInPackage(Icons16x16.class,"object.gif");
	public static final IStreamResource ID = new FileResourceInPackage(Icons16x16.class,"id.gif");
	public static final IStreamResource SNAPSHOT = new FileResourceInPackage(Icons16x16.class,"snapshot.gif");
	public static final IStreamResource WORKSPACE = new FileResourceInPackage(Icons16x16.class,"workspace.gif");
	public static final IStreamResource RELATION = new FileResourceInPackage(Icons16x16.class,"relation.gif");
	public static final IStreamResource PARENTCHILD = new FileResourceInPackage(Icons16x16.class,"parentchild.gif");
}
