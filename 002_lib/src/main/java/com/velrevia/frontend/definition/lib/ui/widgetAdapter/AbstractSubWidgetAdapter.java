/*
 * Base class for data widget adapters that sit inside a complex widget adapter. It holds the
 * parent adapter and the widget a subclass sets, and passes update requests, modification notices,
 * lock, permission and error state, locale and presentation context on to the parent. The rest of
 * the interface is stubbed: widget creation, value, value range and key hasher return null, error,
 * veto and scheduled-task calls do nothing, and setWidgetVisible throws.
 */
package com.velrevia.frontend.definition.lib.ui.widgetAdapter;

import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.ui.editor.WidgetFactoryController;
import com.velrevia.lib.ui.editor.datatype.ICompositeWidget;
import com.velrevia.lib.ui.editor.datatype.IDataWidget;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.ITextProvider;
import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;
import com.velrevia.lib.ui.editor.widgetAdapter.IComplexWidgetAdapter;
import com.velrevia.lib.ui.editor.widgetAdapter.IDataWidgetAdapter;
import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapter;

import java.util.List;
import java.util.Locale;

public abstract class AbstractSubWidgetAdapter implements IDataWidgetAdapter {

	private final IComplexWidgetAdapter parent;
	/**
	 * Stays null until a subclass calls setWidget, so getWidget returns null before that.
	 */
	private IDataWidget widget;

	public AbstractSubWidgetAdapter(IComplexWidgetAdapter parentWidgetAdapter) {
		this.parent = parentWidgetAdapter;
	}

	protected IComplexWidgetAdapter getParentWidgetAdapter() {
		return parent;
	}

	protected void setWidget(IDataWidget widget) {
		this.widget = widget;
	}

	@Override
	public IDataWidget createTestWidget(IWidgetTypeID widgetTypeID, WidgetFactoryController widgetFactory) {
		// Returns null, so these adapters never build a widget themselves; a widget reaches them
		// only through setWidget.
		return null;
	}

	@Override
	public IDataWidget createWidget(IWidgetTypeID widgetTypeID, WidgetFactoryController widgetFactory,
			WidgetParameters parameters, ICompositeWidget container) {
		return null;
	}

	@Override
	public IDataWidget getWidget() {
		return widget;
	}

	@Override
	public void update(IWidgetAdapter.WidgetUpdateMode mode) {
		// Update requests are not handled here but forwarded to the parent with the same mode.
		this.parent.update(mode);
	}

	@Override
	public void widgetModified() {
		this.parent.widgetModified();
	}

	@Override
	public void setWidgetVisible(boolean visible) {
		// Throws on every call, so callers must not toggle visibility on a sub-adapter.
		throw new UnsupportedOperationException();		
	}

	@Override
	public boolean isModificationLocked() {
		// Lock, permission and error state all come from the parent, so every sub-adapter under
		// one parent reports the same values.
		return parent.isModificationLocked();
	}

	@Override
	public boolean isModificationPermitted() {
		return parent.isModificationPermitted();
	}

	@Override
	public boolean hasError() {
		return parent.hasError();
	}

	@Override
	public Locale getContentLocale() {
		// Locale and presentation context are also the parent's; PrefixWidgetFactory reads the
		// content locale this way to look up its labels.
		return parent.getContentLocale();
	}

	@Override
	public PresentationContext getCurrentPresentationContext() {
		return parent.getCurrentPresentationContext();
	}

	@Override
	public IEditorMessage getErrorMessage() {
		return parent.getErrorMessage();
	}

	@Override
	public String getLockMessage() {
		return parent.getLockMessage();
	}

	@Override
	public String getPermissionMessage() {
		return parent.getPermissionMessage();
	}

	/**
	 * Error display and error setting are no-ops here; errors are only visible through the
	 * parent's getErrorMessage.
	 */
	@Override
	public void updateWidgetMessageDisplay() {
		// nothing to do		
	}

	@Override
	public void setWidgetAdapterError(ITextProvider errorMessage) {
		// nothing to do		
	}

	@Override
	public void setWidgetAdapterError(ITextProvider errorMessage, IMessageLevel errorLevel) {
		// nothing to do		
	}

	@Override
	public void removeWidgetAdapterError() {
		// nothing to do		
	}

	@Override
	public List<Object> getValueRange() {
		// No value range or key hasher is provided, so both return null.
		return null;
	}

	@Override
	public IHasher_<Object> getKeyHasher() {
		return null;
	}

	/**
	 * Close vetoes are neither recorded nor forwarded to the parent.
	 */
	@Override
	public void setCloseVeto(ITextProvider vetoMessage) {
		// nothing to do;		
	}

	@Override
	public void unsetCloseVeto() {
		// nothing to do;		
	}

	@Override
	public Object getValue(IWidgetAdapter.WidgetUpdateMode updateMode) {
		// Returns null for every update mode.
		return null;
	}

	@Override
	public void addScheduledTask(Runnable scheduledTask) {
		// nothing to do
		
	}

	@Override
	public void removeScheduledTask(Runnable scheduledTask) {
		// nothing to do
		
	}

}
