// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.widgetAdapter;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.datatype.IWidget;

import java.util.Locale;

/** Between a widget and the editor's playgrounds: gives the widget its value and takes the user's changes. */
public interface IWidgetAdapter {

	/** How a widget takes its value when it is updated. */
	enum WidgetUpdateMode {
		/** Fetch the value from the adapter. */
		UPDATE_VALUE,
		/** Fetch the value from the adapter; it is shown anew where it differs from the shown one. */
		UPDATE_VALUE_IF_PLAYGROUND_VALUE_DIFFERS,
		/** Keep the value shown (e.g. the user's input that was refused). */
		DONT_UPDATE_VALUE
	}

	IWidget getWidget();

	/** The value to show. */
	Object getValue(WidgetUpdateMode mode);

	/** Brings the adapter's widget up to date with the playgrounds. */
	void update(WidgetUpdateMode mode);

	/** Called by the widget after the user changed its value. */
	void widgetModified();

	void setWidgetVisible(boolean visible);

	boolean isModificationLocked();

	boolean isModificationPermitted();

	boolean hasError();

	Locale getContentLocale();

	PresentationContext getCurrentPresentationContext();

	IEditorMessage getErrorMessage();

	/** null when not locked. */
	String getLockMessage();

	/** null when permitted. */
	String getPermissionMessage();

	void updateWidgetMessageDisplay();

	void setWidgetAdapterError(ITextProvider errorMessage);

	void setWidgetAdapterError(ITextProvider errorMessage, IMessageLevel errorLevel);

	void removeWidgetAdapterError();

	/** While set, the editor must not be closed (the text says why). */
	void setCloseVeto(ITextProvider vetoMessage);

	void unsetCloseVeto();

	void addScheduledTask(Runnable scheduledTask);

	void removeScheduledTask(Runnable scheduledTask);
}
