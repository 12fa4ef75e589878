/*
 * Narrows the marker interface to references that report a ContentReferenceAccessType, as the
 * property and object-type-category references do.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.references;

import com.velrevia.frontend.definition.lib.ui.editor.general.references.ContentReferenceAccessType;

public interface IImportEditorPropertyOrCategoryReference extends IImportEditorContentReference {

    ContentReferenceAccessType getReferenceType();
}
