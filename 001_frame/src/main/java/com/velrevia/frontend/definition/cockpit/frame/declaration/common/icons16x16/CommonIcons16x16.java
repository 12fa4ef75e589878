/*
 * Holds static 16x16 icon resources for the cockpit frontend. Each is a GIF found next to this
 * class, except UNKNOWN, which reuses the library's own icon.
 */
package com.velrevia.frontend.definition.cockpit.frame.declaration.common.icons16x16;

import com.velrevia.lib.icons.Icons16x16;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;

public class CommonIcons16x16 {
	
	public static final IStreamResource UNKNOWN = Icons16x16.UNKNOWN;
	
	/**
	 * Each file name is resolved in the package of CommonIcons16x16, so renaming or moving a GIF
	 * means changing its string here.
	 */
	public static final IStreamResource PROPERTIES = new FileResourceInPackage(CommonIcons16x16.class, "properties.gif");
	
	
	public static final IStreamResource PROJECT_CLOSED = new FileResourceInPackage(CommonIcons16x16.class, "projectclosed.gif");
	public static final IStreamResource FOLDER = new FileResourceInPackage(CommonIcons16x16.class, "folder.gif");
	public static final IStreamResource STAKEHOLDER = new FileResourceInPackage(CommonIcons16x16.class, "stakeholder.gif");
	public static final IStreamResource STAKEHOLDER_ROLE = new FileResourceInPackage(CommonIcons16x16.class, "stakeholder_role.gif");

	/**
	 * The constant name and file name differ: callers use MODELELEMENT, while the file is
	 * Unique-Element.gif.
	 */
	public static final IStreamResource MODELELEMENT = new FileResourceInPackage(CommonIcons16x16.class, "Unique-Element.gif");

	public static final IStreamResource PLAN = new FileResourceInPackage(CommonIcons16x16.class, "plan.gif");
	public static final IStreamResource REPORT_TEMPLATE = new FileResourceInPackage(CommonIcons16x16.class, "reporttemplate.gif");
	/**
	 * The constant points at docgeneration.gif, not a file named after it.
	 */
	public static final IStreamResource REPORT_OUTPUT_TEMPLATE = new FileResourceInPackage(CommonIcons16x16.class, "docgeneration.gif");
	
}
