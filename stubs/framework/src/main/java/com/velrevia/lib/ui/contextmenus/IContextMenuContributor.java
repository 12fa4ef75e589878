// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.contextmenus;

/** Offers context menu entries for selections whose items are all instances of its supported types. */
public interface IContextMenuContributor {

	Class<?>[] getAllSupportedTypes();

	IContextMenuEntry[] getContextMenuEntries(Object[] selectedItems);
}
