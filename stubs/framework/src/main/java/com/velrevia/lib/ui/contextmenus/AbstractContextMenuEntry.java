// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.contextmenus;

import com.velrevia.lib.resource.IStreamResource;

abstract class AbstractContextMenuEntry implements IContextMenuEntry {

	private final String label;
	private final String groupID;
	private final IStreamResource icon;
	private final boolean enabled;

	AbstractContextMenuEntry(final String label, final String groupID, final IStreamResource icon, final boolean enabled) {
		this.label = label;
		this.groupID = groupID;
		this.icon = icon;
		this.enabled = enabled;
	}

	@Override
	public String getLabel() {
		return this.label;
	}

	@Override
	public String getGroupID() {
		return this.groupID;
	}

	@Override
	public IStreamResource getIcon() {
		return this.icon;
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}
}
