// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor;

import com.velrevia.lib.resource.IStreamResource;

/** One choice of a choice widget: its key, label, icon and whether it is the chosen one. */
public class EnumerationItem {

	private final Object key;
	private final String label;
	private final IStreamResource icon;
	private final boolean checked;

	public EnumerationItem(final Object key, final String label, final IStreamResource icon, final boolean checked) {
		this.key = key;
		this.label = label;
		this.icon = icon;
		this.checked = checked;
	}

	public Object getKey() {
		return this.key;
	}

	public String getLabel() {
		return this.label;
	}

	public IStreamResource getIcon() {
		return this.icon;
	}

	public boolean isChecked() {
		return this.checked;
	}
}
