// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.modelaccess;

import com.velrevia.lib.ui.editor.WidgetReference;

import java.util.List;

/** The layout of an editor: its pages, each a tree of widget references. */
public interface ILayout {

	List<WidgetReference> getLayout();
}
