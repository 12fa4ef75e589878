// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

/** A widget made of child widgets that together show one value (e.g. a compound). */
public interface IComplexWidget extends ICompositeLayoutWidget {

	void addChildWidget(IWidget childWidget);
}
