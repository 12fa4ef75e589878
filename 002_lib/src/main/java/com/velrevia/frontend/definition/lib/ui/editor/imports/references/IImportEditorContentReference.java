/*
 * Marker interface with no methods, shared by the import editor's reference types.
 */
package com.velrevia.frontend.definition.lib.ui.editor.imports.references;

public interface IImportEditorContentReference {

}
