// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.datatype;

/** The user interface a widget factory builds for. */
public interface IUITypeID {

	/** Widgets built only from other widgets of the widget factory controller, for any user interface. */
	IUITypeID UI_TYPE_INDEPENDANT = new IUITypeID() {
		@Override
		public String toString() {
			return "UI_TYPE_INDEPENDANT";
		}
	};
}
