// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.contextmenus;

import com.velrevia.lib.resource.IStreamResource;

/** A sub menu. */
public class ContainerContextMenuEntry extends AbstractContextMenuEntry {

	private final IContextMenuEntry[] children;

	public ContainerContextMenuEntry(final String label, final String groupID, final IStreamResource icon, final boolean enabled, final IContextMenuEntry[] children) {
		super(label, groupID, icon, enabled);
		this.children = children.clone();
	}

	public IContextMenuEntry[] getChildren() {
		return this.children.clone();
	}
}
