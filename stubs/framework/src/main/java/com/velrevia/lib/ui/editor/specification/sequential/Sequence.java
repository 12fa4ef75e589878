// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.specification.sequential;

import java.util.List;

/** The layout of an object type in a sequential (page by page) editor. */
public class Sequence {

	private final List<PageSpecification> pageSpecifications;

	public Sequence(final PageSpecification... pageSpecifications) {
		this.pageSpecifications = List.of(pageSpecifications);
	}

	public List<PageSpecification> getPageSpecifications() {
		return this.pageSpecifications;
	}
}
