// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.widgetAdapter;

import com.velrevia.lib.java.locale.PresentationContext;

import java.util.Locale;

/** The editor as the widget adapters see it (the host's editor implements it). */
public interface IWidgetAdapterManager {

	/** The locale of the edited content (the repository's). */
	Locale getContentLocale();

	/** How the user wants values presented. */
	PresentationContext getCurrentPresentationContext();
}
