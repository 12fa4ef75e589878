// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.treeviews;

import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;

/** What the view showing a tree view model is told by the model. */
public interface ITreeViewListener {

	void treeViewChanged();

	void treeViewHasNewExparationTime(long timeOfRefresh);

	void treeViewIsShuttingDown(IRepositoryInterfaceRO repositoryInterface);
}
