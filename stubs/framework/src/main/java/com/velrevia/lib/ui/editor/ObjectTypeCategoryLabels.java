// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor;

/** The labels editors show for object type categories. */
public final class ObjectTypeCategoryLabels {

	public static final String LABEL_CATEGORY = "Category";

	public static final String LABEL_DEFAULTCATEGORY = "Default category";

	private ObjectTypeCategoryLabels() {
	}
}
