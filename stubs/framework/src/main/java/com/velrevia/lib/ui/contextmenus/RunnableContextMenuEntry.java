// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.contextmenus;

import com.velrevia.lib.resource.IStreamResource;

/** An entry that does something when chosen. */
public abstract class RunnableContextMenuEntry extends AbstractContextMenuEntry {

	public RunnableContextMenuEntry(final String label, final String groupID, final IStreamResource icon, final boolean enabled) {
		super(label, groupID, icon, enabled);
	}

	public abstract void run(IWizardProvider wizardProvider) throws UnsupportedOperationException;
}
