// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

/** A widget that shows and takes one value through its data widget adapter. */
public interface IDataWidget extends INonPageWidget {

	/**
	 * The value the widget holds now (what the user entered or chose): the key of the checked item for choice
	 * widgets, the text for string widgets.
	 */
	Object getCurrentValue();

	void setEditable(boolean editable);
}
