// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.specification.editor;

import java.util.List;

/** The layout of an object type's form editor: pages of tables and columns. */
public class Editor {

	private final List<PageSpecification> pageSpecifications;

	public Editor(final PageSpecification... pageSpecifications) {
		this.pageSpecifications = List.of(pageSpecifications);
	}

	public List<PageSpecification> getPageSpecifications() {
		return this.pageSpecifications;
	}
}
