/*
 * Adapts each ExceptionCategory to an editor message category, keeping exactly one shared instance
 * per category in a map filled at class load. Callers get instances through
 * getEditorMessageCategory, and the private constructor keeps any other instances from being made.
 * Icons, decorators and labels are fetched from RepositoryAccessExceptionLabelProvider on every
 * call rather than cached.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.modelaccess;

import com.velrevia.frontend.definition.lib.interFace.type.exceptions.RepositoryAccessExceptionLabelProvider;
import com.velrevia.lib.java.collections.IComparator_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.editor.datatype.IEditorMessageCategory;
import com.velrevia.repository.interFace.exceptions.ExceptionCategory;

import java.util.HashMap;
import java.util.Map;

public class EditorMessageCategory implements IEditorMessageCategory {

	/**
	 * Sorts categories in the declaration order of ExceptionCategory, since compareTo on an enum
	 * compares ordinals.
	 */
	public static final IComparator_<EditorMessageCategory>  COMPARATOR = new IComparator_<EditorMessageCategory>() {

		public int sgn(final EditorMessageCategory object1, final EditorMessageCategory object2) {
			return object1.exceptionCategory.compareTo(object2.exceptionCategory);
		}

		public int getHashCode(final EditorMessageCategory object) {
			return object.exceptionCategory.hashCode();
		}
	};
	
	
	/**
	 * The label provider takes a presentation context, but icons and decorators are fetched with
	 * this one fixed context, obtained once at class load; only getLabel uses the caller's
	 * context.
	 */
	private final static PresentationContext DUMMY_PRESENTATION_CONTEXT = PresentationContext.getVirtualMachineUserLocaleForNow();
	
	private static final Map<ExceptionCategory, EditorMessageCategory> ALL_CATEGORIES = new HashMap<ExceptionCategory, EditorMessageCategory>();
	static {
		for (ExceptionCategory exceptionCategory : ExceptionCategory.values()) {
			ALL_CATEGORIES.put(exceptionCategory, new EditorMessageCategory(exceptionCategory));
		}
	}
	
	
	/**
	 * Returns null for a null argument, because the map is filled only from
	 * ExceptionCategory.values() and so holds no null key.
	 */
	public static EditorMessageCategory getEditorMessageCategory(final ExceptionCategory exceptionCategory) {
		return ALL_CATEGORIES.get(exceptionCategory);
	}

	

	private final ExceptionCategory exceptionCategory;
	

	private EditorMessageCategory(final ExceptionCategory exceptionCategory) {
		super();
		this.exceptionCategory = exceptionCategory;
	}

	
	
	public IStreamResource getDecorator7x8() {
		return RepositoryAccessExceptionLabelProvider.getExceptionCategoryLabel(exceptionCategory, DUMMY_PRESENTATION_CONTEXT).getDecorator8x8();
	}

	public IStreamResource getIcon16x16() {
		return RepositoryAccessExceptionLabelProvider.getExceptionCategoryLabel(exceptionCategory, DUMMY_PRESENTATION_CONTEXT).getIcon16x16();
	}

	public String getLabel(PresentationContext presentationContext) {
		return RepositoryAccessExceptionLabelProvider.getExceptionCategoryLabel(exceptionCategory, presentationContext).getText();
	}
}
