// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.contextmenus;

import com.velrevia.lib.java.collections.ICollection_;

/** Registered on the extension point ContextMenuContributors.EXTENSION_POINT_ID. */
public interface IContextMenuContributorExtension {

	ICollection_<IContextMenuContributor> getContextMenuContributors();
}
