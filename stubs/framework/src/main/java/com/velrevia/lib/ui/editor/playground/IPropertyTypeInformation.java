// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.playground;

/** What a widget may need to know of a property's type beyond its value (e.g. a default prefix). */
public interface IPropertyTypeInformation {
}
