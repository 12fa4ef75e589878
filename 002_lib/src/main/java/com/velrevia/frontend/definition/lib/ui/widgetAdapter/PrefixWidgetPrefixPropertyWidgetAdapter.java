/*
 * Edits a PrefixIDFormat value held in one property playground through four sub-widgets supplied
 * from outside: a construction-mode combo, a prefix string field, a number-of-digits combo and an
 * example label. Each sub-adapter builds its display from the playground value. Inherited mode (0)
 * is resolved by walking the parent values until one is in standard (1) or individual (2) mode. On
 * an edit, widgetModified reads the current widget values, builds a new format and writes it to
 * the playground, or records an error and leaves the value unchanged. initialize must run first,
 * because the edit and update paths read the sub-adapter fields it fills.
 */
package com.velrevia.frontend.definition.lib.ui.widgetAdapter;

import com.velrevia.frontend.definition.lib.Messages;
import com.velrevia.lib.java.collections.IComparator_;
import com.velrevia.lib.java.collections.ISortedSetIteratorRW_;
import com.velrevia.lib.java.collections.ISortedSetRW_;
import com.velrevia.lib.java.collections.SortedSet_;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.ui.editor.EnumerationItem;
import com.velrevia.lib.ui.editor.WidgetFactoryController;
import com.velrevia.lib.ui.editor.datatype.ConstantTextProvider;
import com.velrevia.lib.ui.editor.datatype.IDataWidget;
import com.velrevia.lib.ui.editor.datatype.IEditorMessage;
import com.velrevia.lib.ui.editor.datatype.IMessageLevel;
import com.velrevia.lib.ui.editor.datatype.INonPageWidget;
import com.velrevia.lib.ui.editor.datatype.IWidget;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;
import com.velrevia.lib.ui.editor.playground.IEditorPlayground;
import com.velrevia.lib.ui.editor.playground.IPropertyTypeInformation;
import com.velrevia.lib.ui.editor.playground.PlaygroundError;
import com.velrevia.lib.ui.editor.playground.PropertyPlayground;
import com.velrevia.lib.ui.editor.widgetAdapter.AbstractComplexWidgetAdapter;
import com.velrevia.lib.ui.editor.widgetAdapter.IComplexWidgetAdapter;
import com.velrevia.lib.ui.editor.widgetAdapter.IDataWidgetAdapter;
import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapterManager;
import com.velrevia.repository.interFace.prefixidformat.PrefixIDFormat;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The playground and the four sub-adapters make up the shared state; lastNumberOfDigits is written
 * while the digits combo is filled and read back when an edit finds no digits selection.
 */
public class PrefixWidgetPrefixPropertyWidgetAdapter extends AbstractComplexWidgetAdapter {
	
	private static final ILogger logger = Logger.getLogger(PrefixWidgetPrefixPropertyWidgetAdapter.class);

	/**
	 * Single source of the edited value, its parent values and its error; every sub-adapter reads
	 * through it.
	 */
	private final PropertyPlayground<?, ?, ?, ?> prefixPlayground;
	
	private IDataWidgetAdapter numberOfDigitsAdapter; // sub widget adapter for number of digits
	private IDataWidgetAdapter prefixStringAdapter; // sub widget adapter for prefix string
	private IDataWidgetAdapter constructionModeAdapter; // sub widget adapter for construction mode
	private IDataWidgetAdapter exampleLabelAdapter; // sub widget adapter for example label
	
	private String[] numberOfDigitsStrings; // string to display for the comboWidget
	/**
	 * Refreshed each time the digits sub-adapter computes its items, so it holds the last
	 * displayed digit count.
	 */
	private int lastNumberOfDigits; // maybe 0 (if inherited is selected)
	private String[] constructionModeStrings; // string to display for the combo widget

	private final boolean error = false;

	/**
	 * The playground collection must not be empty: only its first element is used, and
	 * iterator().next() throws on an empty collection.
	 */
	public PrefixWidgetPrefixPropertyWidgetAdapter(final IWidgetAdapterManager widgetAdapterManager, final Collection<IEditorPlayground> playgrounds) {
		super(widgetAdapterManager, playgrounds);
		this.prefixPlayground = (PropertyPlayground<?, ?, ?, ?>) playgrounds.iterator().next();
	}

	/**
	 * Builds no sub-widgets itself; the caller creates them and hands them in through initialize.
	 */
	@Override
	protected List<INonPageWidget> createSubWidgets(final WidgetFactoryController widgetFactoryController, final WidgetParameters widgetParameters) {
		return Collections.emptyList();
	}

	/**
	 * The widgets must be attached before setWidgetsEnabledState runs, since it calls setEditable
	 * and refreshWidget on each sub-adapter's widget.
	 */
	public void initialize(final IDataWidget constructionModeWidget, final IDataWidget prefixStringWidget, final IDataWidget numberOfDigitsWidget, final IDataWidget exampleLabelWidget) {
		setConstructionModeWidget(constructionModeWidget);
		setPrefixStringWidget(prefixStringWidget);
		setNumberOfDigitsWidget(numberOfDigitsWidget);
		setExampleLabelWidget(exampleLabelWidget);
		
		// Reading the current mode from the playground value sets the editable state to match the
		// stored format on first display.
		final Object value = getValue(WidgetUpdateMode.UPDATE_VALUE);

		final PrefixIDFormat format = (PrefixIDFormat) value;
		final int mode = format.getConstructionMode();

		setWidgetsEnabledState(mode);

	}

	@Override
	public String getLockMessage() {
		final IEditorMessage playgroundError = prefixPlayground.getError();
		if (playgroundError != null) {
			return playgroundError.getMessageText(getCurrentPresentationContext());
		} else {
			return null;
		}
	}

	/**
	 * Ignores the update mode and always returns the playground value as it is.
	 */
	@Override
	public Object getValue(final WidgetUpdateMode mode) {
		final Object value = prefixPlayground.getValue();
		return value;
	}

	/**
	 * Rebuilds the format from the widgets' current values; the combo's item IDs 0, 1 and 2 select
	 * the inherited, standard and individual factory methods.
	 */
	@Override
	public void widgetModified() {

		int constructionMode = 0;
		
		final Object constructionModeObj = constructionModeAdapter.getWidget().getCurrentValue();

		constructionMode = ((Integer) constructionModeObj).intValue();

		// reset the error before rebuilding the value
		removeWidgetAdapterError();
		
		// Stays unassigned on every failure path, because each catch returns before setValue.
		PrefixIDFormat prefixIDFormat;
		
		if (constructionMode == 0) {
			try {
				prefixIDFormat = PrefixIDFormat.createInheritedIDPrefix();
			} catch (final Exception e) {
				// On failure the adapter and playground errors are set, the example label is
				// redrawn without taking a new value, and the playground value keeps its previous
				// format.
				setWidgetAdapterError(null);
				prefixPlayground.setError(new PlaygroundError(IMessageLevel.NORMAL, new ConstantTextProvider(e.getLocalizedMessage())));
				logger.error("Couldn't resolve value for inherited id prefix.", e);

				getExampleLabelAdapter().getWidget().updateWidget(WidgetUpdateMode.DONT_UPDATE_VALUE);
				
				return;
			}
		}
		else {
			final Object numberOfDigitsObj = numberOfDigitsAdapter.getWidget().getCurrentValue();

			// -1 marks "no selection"; the cached digit count is then used, e.g. a combo with
			// nothing selected after showing 4 digits still builds a 4-digit format.
			int numberOfDigits = -1;
			if (((Integer) numberOfDigitsObj) != null) {
				numberOfDigits = ((Integer) numberOfDigitsObj).intValue();
			}
			
			if (numberOfDigits == -1) { // use cached value
				numberOfDigits = lastNumberOfDigits;
			}

			if (constructionMode == 1) {
				
				try {
					prefixIDFormat = PrefixIDFormat.createStandardIDPrefix(numberOfDigits); // can throw exception
				} catch (final Exception e) {
					prefixPlayground.setError(new PlaygroundError(IMessageLevel.NORMAL, new ConstantTextProvider(e.getLocalizedMessage())));
					setWidgetAdapterError(null);
					logger.error("Couldn't resolve value for standard id prefix.", e);

					getExampleLabelAdapter().getWidget().updateWidget(WidgetUpdateMode.DONT_UPDATE_VALUE);
					
					return;
				}
			} else {
				// Individual mode (and any mode other than 0 or 1) also takes the typed prefix
				// string.
				final Object prefixStrObj = prefixStringAdapter.getWidget().getCurrentValue();

				final String prefixStr = (String) prefixStrObj;
				
				try {
					prefixIDFormat = PrefixIDFormat.createIndividualPrefix(prefixStr, numberOfDigits);
				} catch (final Exception e) {
					prefixPlayground.setError(new PlaygroundError(IMessageLevel.NORMAL, new ConstantTextProvider(e.getLocalizedMessage())));
					setWidgetAdapterError(null);
					logger.error("Couldn't resolve value for individual id prefix.", e);

					getExampleLabelAdapter().getWidget().updateWidget(WidgetUpdateMode.DONT_UPDATE_VALUE);
					
					return;
				}
			}
		}

		// Passing this as the source identifies the adapter that made the change.
		prefixPlayground.setValue(prefixIDFormat, this);
	}

	/**
	 * A playground with no parent value is the root, which has nothing to inherit from.
	 */
	private boolean isRoot() {
		if (prefixPlayground.getParentsValue() == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each sub-adapter is created lazily on first request, so the getters and the set...Widget
	 * helpers always work on the same instance.
	 */
	public IDataWidgetAdapter getConstructionModeAdapter() {
		if (constructionModeAdapter == null) {
			constructionModeAdapter = new ConstructionModeAdapterSubWidgetAdapter(this);
		}
		return constructionModeAdapter;
	}

	private void setConstructionModeWidget(final IDataWidget widget) {
		((AbstractSubWidgetAdapter) getConstructionModeAdapter()).setWidget(widget);
	}

	public IDataWidgetAdapter getPrefixStringAdapter() {
		if (prefixStringAdapter == null) {
			prefixStringAdapter = new PrefixStringSubWidgetAdapter(this);
		}
		return prefixStringAdapter;
	}

	private void setPrefixStringWidget(final IDataWidget widget) {
		((AbstractSubWidgetAdapter) getPrefixStringAdapter()).setWidget(widget);
	}

	public IDataWidgetAdapter getNumberOfDigitsAdapter() {
		if (numberOfDigitsAdapter == null) {
			numberOfDigitsAdapter = new NumberOfDigitsSubWidgetAdapter(this);
		}
		return numberOfDigitsAdapter;
	}

	private void setNumberOfDigitsWidget(final IDataWidget widget) {
		((AbstractSubWidgetAdapter) getNumberOfDigitsAdapter()).setWidget(widget);
	}

	public IDataWidgetAdapter getExampleLabelAdapter() {
		if (exampleLabelAdapter == null) {
			exampleLabelAdapter = new ExampleLabelAdapterSubWidgetAdapter(this);
		}
		return exampleLabelAdapter;
	}

	private void setExampleLabelWidget(final IDataWidget widget) {
		((AbstractSubWidgetAdapter) getExampleLabelAdapter()).setWidget(widget);
	}

	/**
	 * Label i holds i+1 zeros and backs item ID i+1, so the combo offers 1 to 6 digits.
	 */
	private String[] getNumberOfDigitsStrings() {
		if (numberOfDigitsStrings == null) {
			numberOfDigitsStrings = new String[] { "0", "00", "000", "0000", "00000", "000000" };
		}
		return numberOfDigitsStrings;
	}

	/**
	 * Labels are looked up in the content locale once and cached; index order must match modes 0,
	 * 1 and 2.
	 */
	private String[] getConstructionModeStrings() {
		if (constructionModeStrings == null) {
			constructionModeStrings = new String[] {
					Messages.getString("PWPPWA.Inherited", getContentLocale()), 
					Messages.getString("PWPPWA.Standard", getContentLocale()), 
					Messages.getString("PWPPWA.Individual", getContentLocale()) };
		}
		return constructionModeStrings;
	}
	
	/**
	 * Only the example label is refreshed here, through the field, so initialize must have run.
	 */
	@Override
	public void update(final WidgetUpdateMode mode) {
		exampleLabelAdapter.update(mode);
	}
	
	/**
	 * Mode 0 locks both fields, mode 1 unlocks only the digits, and any other mode unlocks both.
	 */
	private void setWidgetsEnabledState(final int mode){
		
		final IDataWidget numberOfDigitsWidget = getNumberOfDigitsAdapter().getWidget();
		final IDataWidget prefixStringWidget = getPrefixStringAdapter().getWidget();

		if (mode == 0) {
			numberOfDigitsWidget.setEditable(false);
			prefixStringWidget.setEditable(false);
		} else if (mode == 1) {
			numberOfDigitsWidget.setEditable(true);
			prefixStringWidget.setEditable(false);
		} else {
			numberOfDigitsWidget.setEditable(true);
			prefixStringWidget.setEditable(true);
		}

		// When a compound widget exists, one refresh covers both sub-widgets; otherwise each one
		// is refreshed on its own.
		final IWidget compound = getWidget();
		if (compound != null){
			compound.refreshWidget();
		} else {
			numberOfDigitsWidget.refreshWidget();
			prefixStringWidget.refreshWidget();
		}
	}
	

	/**
	 * PREFIX
	 * 
	 */
	private class PrefixStringSubWidgetAdapter extends AbstractSubWidgetAdapter {
		public PrefixStringSubWidgetAdapter(final IComplexWidgetAdapter parentWidgetAdapter) {
			super(parentWidgetAdapter);
		}

		/**
		 * Shows the prefix in effect: the format's own string in individual mode and the default
		 * prefix in standard mode; inherited mode resolves through the parents.
		 */
		@Override
		public Object getValue(final WidgetUpdateMode mode) {
			String result = "";
			final Object value = getParentWidgetAdapter().getValue(mode);

			final PrefixIDFormat format = (PrefixIDFormat) value;
			final int constructionMode = format.getConstructionMode();
			
			// normal case:
			if (constructionMode == 2) {
				result = format.getPrefixString();
			} else if (constructionMode == 1) {

				result = getDefaultIDPrefix();
				
			} else { // INHERITED
				// Parents are checked in list order; the first individual parent gives its string,
				// the first standard parent gives the default, and inherited parents are skipped.
				if (!isRoot()) {
					boolean parentFormatFound = false;
					final List<Object> parentsValues = prefixPlayground.getParentsValues();

					for (Object currentFormat : parentsValues) {
						final int currentConstructionMode = ((PrefixIDFormat) currentFormat).getConstructionMode();
						
						// search for first parent with non inherited mode
						if (currentConstructionMode == 2) {
							result = ((PrefixIDFormat) currentFormat).getPrefixString();
							parentFormatFound = true;
							break;
						} else if (currentConstructionMode == 1) {
							result = getDefaultIDPrefix();
							parentFormatFound = true;
							break;
						}
					}
					// Falls back to the default when every parent inherits, as it does for the
					// root.
					if (!parentFormatFound) { // no parent with non inherited mode found
						result = getDefaultIDPrefix();
					}
				} else {
					result = getDefaultIDPrefix();
				}
				assert (!result.equals(""));
			}

			return result;
		}
	}

	/**
	 * Uses the default prefix from the property type information when it has one, e.g. a
	 * configured prefix "ORD" gives the example "ORD_0000" for 4 digits.
	 */
	private String getDefaultIDPrefix() {
		final IPropertyTypeInformation propertyTypeInformation = prefixPlayground.getPropertyTypeInformation();
		if (propertyTypeInformation instanceof IPrefixIDFormatPropertyTypeInformation) {
			final IPrefixIDFormatPropertyTypeInformation prefixIDFormatPropertyTypeInformation = (IPrefixIDFormatPropertyTypeInformation) propertyTypeInformation;
			if (prefixIDFormatPropertyTypeInformation.getDefaultPrefix() != null) {
				return prefixIDFormatPropertyTypeInformation.getDefaultPrefix();
			}
		}
		// Fallback when the type information has no prefix settings or no default.
		return "ID";
	}

	/**
     * NumberOfDigitsAdapter
     * 
     */
	private class NumberOfDigitsSubWidgetAdapter extends AbstractSubWidgetAdapter {
		public NumberOfDigitsSubWidgetAdapter(final IComplexWidgetAdapter parentWidgetAdapter) {
			super(parentWidgetAdapter);
		}

		/**
		 * Builds the six digit items, checking the one whose ID equals the effective digit count,
		 * and locks the combo in inherited mode.
		 */
		@Override
		public Object getValue(final WidgetUpdateMode mode) {

			final Object value = getParentWidgetAdapter().getValue(mode);

			final PrefixIDFormat format = (PrefixIDFormat) value;
			final int constructionMode = format.getConstructionMode();

			int numberOfDigits = 0;

			// Takes the digits of the first parent not in inherited mode; if there is none, the
			// count stays 0 and no item is checked.
			if (constructionMode == 0) { // inherited
				final List<Object> parentsValues = prefixPlayground.getParentsValues();

				for (Object currentFormat : parentsValues) {
					final int tempMode = ((PrefixIDFormat) currentFormat).getConstructionMode();
					if (tempMode != 0) { // search for first parent with non inherited mode
						numberOfDigits = ((PrefixIDFormat) currentFormat).getNumberOfDigits();
						break;
					}
				}
			} else {
				// Capped for display only, e.g. a stored value of 8 checks the "000000" item,
				// while the format itself is left unchanged.
				numberOfDigits = format.getNumberOfDigits();
				// cut off to 6 for display purpose only:
				if (numberOfDigits > 6) {
					numberOfDigits = 6;
				}
			}
			
			final String[] valueRange = getNumberOfDigitsStrings();
			
			// Cached here so widgetModified can fall back to it when the combo reports no value.
			lastNumberOfDigits = numberOfDigits;

			final ISortedSetRW_<EnumerationItem> itemSet = new SortedSet_<>(new IComparator_<EnumerationItem>() {
				@Override
				public int sgn(final EnumerationItem enumerationItem1, final EnumerationItem enumerationItem2) {
					return 1;
				}

				@Override
				public int getHashCode(final EnumerationItem enumerationItem) {
					return 0;
				}
			});
			
			for (int i = 0; i < valueRange.length; i++) {
				boolean checked = false;

				// Item IDs start at 1, so a count of 3 checks the item with ID 3, labelled "000".
				if (lastNumberOfDigits == (i + 1)) {
					checked = true;
				}

				itemSet.add(new EnumerationItem(i + 1, valueRange[i], null, checked));
			}

			// Sets the editable state on every read, so a refresh keeps the combo in step with the
			// stored mode.
			if (constructionMode == 0) { // inherited
				getWidget().setEditable(false);
			} else {
				getWidget().setEditable(true);
			}
						
			return itemSet;
		}		
	}

	/**
	 * CONSTRUCTION MODE
	 * 
	 */
	private class ConstructionModeAdapterSubWidgetAdapter extends AbstractSubWidgetAdapter {
		public ConstructionModeAdapterSubWidgetAdapter(final IComplexWidgetAdapter parentWidgetAdapter) {
			super(parentWidgetAdapter);
		}

		/**
		 * Lists the construction modes with the stored one checked; the inherited entry is left
		 * out for the root.
		 */
		@Override
		public Object getValue(final WidgetUpdateMode mode) {
			final Object value = getParentWidgetAdapter().getValue(mode);

			final PrefixIDFormat format = (PrefixIDFormat) value;

			int constructionMode = format.getConstructionMode();

			// correct the inherited construction mode for root
			if (isRoot() && constructionMode == 0){
				constructionMode = 1;
				// A root value stored as inherited is rewritten to standard in the playground,
				// keeping its prefix string and digit count, so the combo and the stored value
				// agree.
				prefixPlayground.setValue(new PrefixIDFormat(constructionMode, format.getPrefixString(), format.getNumberOfDigits()), PrefixWidgetPrefixPropertyWidgetAdapter.this);
			}
			
			final String[] valueRange = getConstructionModeStrings();

			final ISortedSetRW_<EnumerationItem> itemSet = new SortedSet_<>(new IComparator_<EnumerationItem>() {
				@Override
				public int sgn(final EnumerationItem enumerationItem1, final EnumerationItem enumerationItem2) {
					return 1;
				}

				@Override
				public int getHashCode(final EnumerationItem enumerationItem) {
					return enumerationItem.hashCode();
				}

			});

			boolean checked = false;
			// Only non-root values get the inherited option; at the root the mode has already been
			// moved to 1, so standard is checked.
			if (!isRoot()) {
				if (constructionMode == 0) {
					checked = true;
				}

				itemSet.add(new EnumerationItem(0, valueRange[0], null, checked));
			}

			checked = false;
			if (constructionMode == 1) {
				checked = true;
			}

			itemSet.add(new EnumerationItem(1, valueRange[1], null, checked));

			checked = false;
			if (constructionMode == 2) {
				checked = true;
			}

			itemSet.add(new EnumerationItem(2, valueRange[2], null, checked));
			
			return itemSet;
		}
		
		/**
		 * After the parent rebuilds the value, the mode is read back from the playground; if the
		 * rebuild failed, the fields' editable state follows the previous mode.
		 */
		@Override
		public void widgetModified() {
			getParentWidgetAdapter().widgetModified();
			
			final Object value = getParentWidgetAdapter().getValue(WidgetUpdateMode.UPDATE_VALUE);
			
			final PrefixIDFormat format = (PrefixIDFormat) value;
			final int mode = format.getConstructionMode();
			
			setWidgetsEnabledState(mode);
		}
	}
	
	/**
	 * EXAMPLE LABEL
	 * 
	 */
	private class ExampleLabelAdapterSubWidgetAdapter extends AbstractSubWidgetAdapter {
		public ExampleLabelAdapterSubWidgetAdapter(final IComplexWidgetAdapter parentWidgetAdapter) {
			super(parentWidgetAdapter);
		}

		/**
		 * Redraws the label only when the playground value differs from what it shows.
		 */
		@Override
		public void update(final WidgetUpdateMode mode) {
			getWidget().updateWidget(WidgetUpdateMode.UPDATE_VALUE_IF_PLAYGROUND_VALUE_DIFFERS);
		}

		/**
		 * The label never reports an error of its own; errors show through the playground and the
		 * parent adapter.
		 */
		@Override
		public IEditorMessage getErrorMessage() {
			return null;
		}

		/**
		 * Combines the effective prefix and the checked digit label, e.g. prefix "ID" with 4
		 * digits gives "ID_0000".
		 */
		@Override
		public Object getValue(final WidgetUpdateMode mode) {

			// Uses the fields directly, so the prefix and digits sub-adapters must already exist.
			final String prefixStr = (String) prefixStringAdapter.getValue(mode);
			
			final ISortedSetRW_<EnumerationItem> digits = (ISortedSetRW_<EnumerationItem>) numberOfDigitsAdapter.getValue(mode);
			String digitStr = null;
			
			// get checked item from enumeration itemset
			final ISortedSetIteratorRW_<EnumerationItem> itemIterator = digits.iterator();
			// Scans every item; the checked item's label becomes the digit part.
			while (itemIterator.hasNext()) {
				final EnumerationItem item = itemIterator.next();
				if (item.isChecked()) {
					digitStr = item.getLabel();
				}
			}
			final String resultStr = prefixStr + "_" + digitStr;
			
			return resultStr;
		}
	}
}
