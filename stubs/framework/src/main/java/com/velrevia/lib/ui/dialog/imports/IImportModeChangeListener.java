// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dialog.imports;

/** Told when the import mode of one object changed. */
public interface IImportModeChangeListener {

	void importModeChanged();
}
