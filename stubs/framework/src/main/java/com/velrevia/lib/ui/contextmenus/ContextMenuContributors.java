// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.contextmenus;

import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The context menu of a selection, as the tree views build it: the contributors of every
 * IContextMenuContributorExtension registered on EXTENSION_POINT_ID (element "contextmenucontributor", attribute
 * "class") are asked in registration order.
 */
public final class ContextMenuContributors {

	public static final String EXTENSION_POINT_ID = "com.velrevia.lib.ui.contextmenucontributors";

	private ContextMenuContributors() {
	}

	public static ICollection_<IContextMenuContributor> getContextMenuContributors() {
		final ICollectionRW_<IContextMenuContributor> contributors = new ArrayList_<IContextMenuContributor>();
		for (final Object extension : Bundles.createExtensionObjects(EXTENSION_POINT_ID, "contextmenucontributor", "class", IContextMenuContributorExtension.class)) {
			for (final IContextMenuContributor contributor : ((IContextMenuContributorExtension) extension).getContextMenuContributors()) {
				contributors.add(contributor);
			}
		}
		return contributors;
	}

	/** The entries of every contributor that supports each selected item; none for an empty selection. */
	public static List<IContextMenuEntry> getContextMenuEntries(final Object[] selectedItems) {
		final List<IContextMenuEntry> entries = new ArrayList<IContextMenuEntry>();
		if (selectedItems.length == 0) {
			return entries;
		}
		for (final IContextMenuContributor contributor : getContextMenuContributors()) {
			if (supportsAll(contributor, selectedItems)) {
				entries.addAll(Arrays.asList(contributor.getContextMenuEntries(selectedItems.clone())));
			}
		}
		return entries;
	}

	private static boolean supportsAll(final IContextMenuContributor contributor, final Object[] selectedItems) {
		for (final Object item : selectedItems) {
			boolean supported = false;
			for (final Class<?> type : contributor.getAllSupportedTypes()) {
				supported |= type.isInstance(item);
			}
			if (!supported) {
				return false;
			}
		}
		return true;
	}
}
