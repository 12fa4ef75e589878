// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dnd;

import com.velrevia.lib.java.collections.ICollection_;

/** Registered on the extension point DragNDropContributors.EXTENSION_POINT_ID. */
public interface IDragNDropContributorExtension {

	ICollection_<IDropContributor> getDropContributors();

	ICollection_<IDragContributor> getDragContributors();
}
