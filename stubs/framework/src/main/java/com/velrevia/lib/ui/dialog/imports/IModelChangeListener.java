// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.dialog.imports;

/** Told when the model of an import dialog changed (e.g. import modes, to-be values). */
public interface IModelChangeListener {

	void modelChanged();
}
