// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.editor;

import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.lib.ui.editor.datatype.IComplexWidget;
import com.velrevia.lib.ui.editor.datatype.IComplexWidgetFactoryExtension;
import com.velrevia.lib.ui.editor.datatype.IComplexWidgetFactoryRegistration;
import com.velrevia.lib.ui.editor.datatype.ICompositeWidget;
import com.velrevia.lib.ui.editor.datatype.IDataWidget;
import com.velrevia.lib.ui.editor.datatype.IUITypeID;
import com.velrevia.lib.ui.editor.datatype.IWidget;
import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;
import com.velrevia.lib.ui.editor.widgetAdapter.IComplexWidgetAdapter;
import com.velrevia.lib.ui.editor.widgetAdapter.IDataWidgetAdapter;
import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapter.WidgetUpdateMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates the widgets of an editor, without a graphical user interface: data widgets hold the value their adapter
 * gives and the value the user enters; compound widgets hold child widgets; other complex widgets come from the
 * user-interface-independent complex widget factories registered by IComplexWidgetFactoryExtensions on
 * EXTENSION_POINT_ID (element "complexwidgetfactory", attribute "class").
 */
public class WidgetFactoryController {

	public static final String EXTENSION_POINT_ID = "com.velrevia.lib.ui.complexwidgetfactories";

	private final List<IComplexWidgetFactoryRegistration> registrations = new ArrayList<IComplexWidgetFactoryRegistration>();

	public WidgetFactoryController() {
		for (final Object extension : Bundles.createExtensionObjects(EXTENSION_POINT_ID, "complexwidgetfactory", "class", IComplexWidgetFactoryExtension.class)) {
			for (final IComplexWidgetFactoryRegistration registration : ((IComplexWidgetFactoryExtension) extension).getComplexWidgetFactoryRegistrations()) {
				if (registration.getUITypeID() == IUITypeID.UI_TYPE_INDEPENDANT) {
					this.registrations.add(registration);
				}
			}
		}
	}

	/**
	 * A compound (WidgetTypeID.COMPOUND) or the widget of the complex widget factory registered first for the
	 * type; the latter has fetched its values when it is returned. The adapter is told its widget.
	 * 
	 * @throws IllegalArgumentException when no factory is registered for the type
	 */
	public IWidget createComplexWidget(final IWidgetTypeID widgetTypeID, final WidgetParameters widgetParameters, final ICompositeWidget parentWidget,
			final IComplexWidgetAdapter widgetAdapter) {
		if (WidgetTypeID.COMPOUND.equals(widgetTypeID)) {
			final CompoundWidget compound = new CompoundWidget(widgetParameters, parentWidget, widgetAdapter);
			widgetAdapter.setWidget(compound);
			return compound;
		}
		for (final IComplexWidgetFactoryRegistration registration : this.registrations) {
			if (registration.getWidgetTypeID().equals(widgetTypeID)) {
				final IWidget widget = registration.getComplexWidgetFactory().createWidget(widgetParameters, parentWidget, widgetAdapter, this);
				widgetAdapter.setWidget(widget);
				widget.updateWidget(WidgetUpdateMode.UPDATE_VALUE);
				return widget;
			}
		}
		throw new IllegalArgumentException("No complex widget factory is registered for " + widgetTypeID);
	}

	/** A data widget of the type; it fetches its value when it is first updated (or refreshed). */
	public IDataWidget createDataWidget(final IWidgetTypeID widgetTypeID, final WidgetParameters widgetParameters, final ICompositeWidget parentWidget,
			final IDataWidgetAdapter widgetAdapter) {
		return new DataWidget(widgetTypeID, widgetParameters, parentWidget, widgetAdapter);
	}

	/** Child widgets that show one value together; updating or refreshing it does so to every child. */
	public static final class CompoundWidget implements IComplexWidget {

		private final WidgetParameters widgetParameters;
		private final ICompositeWidget parentWidget;
		private final IComplexWidgetAdapter widgetAdapter;
		private final List<IWidget> childWidgets = new ArrayList<IWidget>();

		CompoundWidget(final WidgetParameters widgetParameters, final ICompositeWidget parentWidget, final IComplexWidgetAdapter widgetAdapter) {
			this.widgetParameters = widgetParameters;
			this.parentWidget = parentWidget;
			this.widgetAdapter = widgetAdapter;
		}

		@Override
		public void addChildWidget(final IWidget childWidget) {
			this.childWidgets.add(childWidget);
		}

		public List<IWidget> getChildWidgets() {
			return Collections.unmodifiableList(this.childWidgets);
		}

		public WidgetParameters getWidgetParameters() {
			return this.widgetParameters;
		}

		public ICompositeWidget getParentWidget() {
			return this.parentWidget;
		}

		public IComplexWidgetAdapter getWidgetAdapter() {
			return this.widgetAdapter;
		}

		@Override
		public void refreshWidget() {
			for (final IWidget child : this.childWidgets) {
				child.refreshWidget();
			}
		}

		@Override
		public void updateWidget(final WidgetUpdateMode mode) {
			for (final IWidget child : this.childWidgets) {
				child.updateWidget(mode);
			}
		}
	}

	/**
	 * Shows the value its adapter gives: a collection of EnumerationItems for a choice (its current value is the key
	 * of the checked item), any other value as it is (its current value is that value). enterValue is the user's
	 * input.
	 */
	public static final class DataWidget implements IDataWidget {

		private final IWidgetTypeID widgetTypeID;
		private final WidgetParameters widgetParameters;
		private final ICompositeWidget parentWidget;
		private final IDataWidgetAdapter widgetAdapter;
		private boolean editable;
		private Object shownValue = null;
		private Object currentValue = null;

		DataWidget(final IWidgetTypeID widgetTypeID, final WidgetParameters widgetParameters, final ICompositeWidget parentWidget, final IDataWidgetAdapter widgetAdapter) {
			this.widgetTypeID = widgetTypeID;
			this.widgetParameters = widgetParameters;
			this.parentWidget = parentWidget;
			this.widgetAdapter = widgetAdapter;
			this.editable = widgetParameters.isEditable();
		}

		public IWidgetTypeID getWidgetTypeID() {
			return this.widgetTypeID;
		}

		public WidgetParameters getWidgetParameters() {
			return this.widgetParameters;
		}

		public ICompositeWidget getParentWidget() {
			return this.parentWidget;
		}

		public IDataWidgetAdapter getWidgetAdapter() {
			return this.widgetAdapter;
		}

		public boolean isEditable() {
			return this.editable;
		}

		@Override
		public void setEditable(final boolean editable) {
			this.editable = editable;
		}

		/** The value last fetched from the adapter. */
		public Object getShownValue() {
			return this.shownValue;
		}

		/** The choices when the widget shows a choice, else an empty list. */
		public List<EnumerationItem> getChoices() {
			final List<EnumerationItem> choices = new ArrayList<EnumerationItem>();
			if (this.shownValue instanceof Iterable) {
				for (final Object item : (Iterable<?>) this.shownValue) {
					choices.add((EnumerationItem) item);
				}
			}
			return choices;
		}

		@Override
		public Object getCurrentValue() {
			return this.currentValue;
		}

		/** What the widget shows now: the label of the chosen item of a choice, else the current value as text. */
		public String getText() {
			for (final EnumerationItem item : getChoices()) {
				if (item.getKey().equals(this.currentValue)) {
					return item.getLabel();
				}
			}
			return String.valueOf(this.currentValue);
		}

		@Override
		public void refreshWidget() {
			updateWidget(WidgetUpdateMode.UPDATE_VALUE);
		}

		@Override
		public void updateWidget(final WidgetUpdateMode mode) {
			if (mode == WidgetUpdateMode.DONT_UPDATE_VALUE) {
				return;
			}
			this.shownValue = this.widgetAdapter.getValue(mode);
			this.currentValue = this.shownValue;
			if (this.shownValue instanceof Iterable) {
				this.currentValue = null;
				for (final EnumerationItem item : getChoices()) {
					if (item.isChecked()) {
						this.currentValue = item.getKey();
					}
				}
			}
		}

		/**
		 * The user's input: for a choice the key (or the label) of one of its items, else the value itself. The
		 * adapter is told the widget was modified and then updates its widgets.
		 * 
		 * @throws IllegalStateException when the widget is not editable
		 * @throws IllegalArgumentException when the input names no item of the choice
		 */
		public void enterValue(final Object input) {
			if (!this.editable) {
				throw new IllegalStateException("The widget is not editable.");
			}
			if (this.shownValue instanceof Iterable) {
				this.currentValue = findKey(input);
			} else {
				this.currentValue = input;
			}
			this.widgetAdapter.widgetModified();
			this.widgetAdapter.update(WidgetUpdateMode.UPDATE_VALUE_IF_PLAYGROUND_VALUE_DIFFERS);
		}

		private Object findKey(final Object input) {
			final String text = String.valueOf(input);
			for (final EnumerationItem item : getChoices()) {
				if (String.valueOf(item.getKey()).equals(text) || text.equals(item.getLabel())) {
					return item.getKey();
				}
			}
			throw new IllegalArgumentException("Not a choice: " + text);
		}
	}
}
