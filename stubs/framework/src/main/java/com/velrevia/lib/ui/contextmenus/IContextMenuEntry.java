// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.contextmenus;

import com.velrevia.lib.resource.IStreamResource;

/** One entry of a context menu; entries of the same group ID stand together. */
public interface IContextMenuEntry {

	String getLabel();

	String getGroupID();

	IStreamResource getIcon();

	boolean isEnabled();
}
