// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor.widgetAdapter;

import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.ui.editor.WidgetFactoryController;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.INonPageWidget;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.datatype.IWidget;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;
import com.velrevia.lib.ui.editor.playground.IEditorPlayground;
import com.velrevia.lib.ui.editor.playground.PlaygroundError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * A complex widget adapter bound to playgrounds: it is told when another adapter changes their values, and its
 * errors, locks and permissions are those of its playgrounds plus the error the adapter sets itself.
 */
public abstract class AbstractComplexWidgetAdapter implements IComplexWidgetAdapter {

	private final IWidgetAdapterManager widgetAdapterManager;
	private final List<IEditorPlayground> playgrounds;
	private IWidget widget;
	private boolean widgetAdapterError = false;
	private PlaygroundError widgetAdapterErrorMessage = null;
	private boolean visible = true;
	private ITextProvider closeVeto = null;
	private final List<Runnable> scheduledTasks = new ArrayList<Runnable>();

	public AbstractComplexWidgetAdapter(final IWidgetAdapterManager widgetAdapterManager, final Collection<IEditorPlayground> playgrounds) {
		this.widgetAdapterManager = widgetAdapterManager;
		this.playgrounds = new ArrayList<IEditorPlayground>(playgrounds);
		for (final IEditorPlayground playground : this.playgrounds) {
			playground.addWidgetAdapter(this);
		}
	}

	/** The child widgets of a complex widget built by the adapter itself. */
	protected abstract List<INonPageWidget> createSubWidgets(WidgetFactoryController widgetFactoryController, WidgetParameters widgetParameters);

	protected IWidgetAdapterManager getWidgetAdapterManager() {
		return this.widgetAdapterManager;
	}

	protected List<IEditorPlayground> getPlaygrounds() {
		return this.playgrounds;
	}

	@Override
	public void setWidget(final IWidget widget) {
		this.widget = widget;
	}

	@Override
	public IWidget getWidget() {
		return this.widget;
	}

	/** Fetches the values of the whole widget anew. */
	@Override
	public void update(final WidgetUpdateMode mode) {
		if (this.widget != null) {
			this.widget.updateWidget(mode);
		}
	}

	@Override
	public void setWidgetVisible(final boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean isModificationLocked() {
		return getLockMessage() != null;
	}

	@Override
	public boolean isModificationPermitted() {
		return getPermissionMessage() == null;
	}

	@Override
	public boolean hasError() {
		return this.widgetAdapterError || getErrorMessage() != null;
	}

	@Override
	public Locale getContentLocale() {
		return this.widgetAdapterManager.getContentLocale();
	}

	@Override
	public PresentationContext getCurrentPresentationContext() {
		return this.widgetAdapterManager.getCurrentPresentationContext();
	}

	/** The error the adapter set with a text, else the first error of its playgrounds; null when none. */
	@Override
	public IEditorMessage getErrorMessage() {
		if (this.widgetAdapterErrorMessage != null) {
			return this.widgetAdapterErrorMessage;
		}
		for (final IEditorPlayground playground : this.playgrounds) {
			if (playground.getError() != null) {
				return playground.getError();
			}
		}
		return null;
	}

	@Override
	public String getLockMessage() {
		for (final IEditorPlayground playground : this.playgrounds) {
			if (playground.getLockMessage() != null) {
				return playground.getLockMessage().getText(getCurrentPresentationContext());
			}
		}
		return null;
	}

	@Override
	public String getPermissionMessage() {
		for (final IEditorPlayground playground : this.playgrounds) {
			if (playground.getPermissionMessage() != null) {
				return playground.getPermissionMessage().getText(getCurrentPresentationContext());
			}
		}
		return null;
	}

	/** The console shows the messages whenever it prints the widget. */
	@Override
	public void updateWidgetMessageDisplay() {
		// nothing to redraw
	}

	@Override
	public void setWidgetAdapterError(final ITextProvider errorMessage) {
		setWidgetAdapterError(errorMessage, IMessageLevel.NORMAL);
	}

	/** A null message marks the widget erroneous with the playgrounds' message. */
	@Override
	public void setWidgetAdapterError(final ITextProvider errorMessage, final IMessageLevel errorLevel) {
		this.widgetAdapterError = true;
		this.widgetAdapterErrorMessage = errorMessage != null ? new PlaygroundError(errorLevel, errorMessage) : null;
	}

	@Override
	public void removeWidgetAdapterError() {
		this.widgetAdapterError = false;
		this.widgetAdapterErrorMessage = null;
	}

	@Override
	public void setCloseVeto(final ITextProvider vetoMessage) {
		this.closeVeto = vetoMessage;
	}

	@Override
	public void unsetCloseVeto() {
		this.closeVeto = null;
	}

	@Override
	public void addScheduledTask(final Runnable scheduledTask) {
		this.scheduledTasks.add(scheduledTask);
	}

	@Override
	public void removeScheduledTask(final Runnable scheduledTask) {
		this.scheduledTasks.remove(scheduledTask);
	}
}
