// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

/** Registration of a widget adapter factory whose adapters are not bound to fixed playgrounds (none here). */
public interface IWidgetAdapterFactoryRegistration_adaptersWithFlexiblePlaygroundBinding {
}
