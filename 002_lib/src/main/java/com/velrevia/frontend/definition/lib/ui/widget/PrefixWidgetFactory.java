/*
 * Builds the editor widget for a prefix ID format property. It creates a compound widget and four
 * child data widgets: a radio single choice for the mode, a free string for the prefix, a single
 * choice for the number of digits, and a free string for the example. Each child is labelled by a
 * Messages key in the adapter's content locale and bound to its own sub-adapter taken from the
 * PrefixWidgetPrefixPropertyWidgetAdapter. The adapter is given all four widgets before they are
 * attached to the compound, and the compound is returned. The nested registration maps a widget
 * type ID to a new factory on each request.
 */
package com.velrevia.frontend.definition.lib.ui.widget;

import com.velrevia.frontend.definition.lib.Messages;
import com.velrevia.frontend.definition.lib.ui.widgetAdapter.PrefixWidgetPrefixPropertyWidgetAdapter;
import com.velrevia.lib.ui.editor.WidgetFactoryController;
import com.velrevia.lib.ui.editor.WidgetTypeID;
import com.velrevia.lib.ui.editor.datatype.IComplexWidget;
import com.velrevia.lib.ui.editor.datatype.IComplexWidgetFactory;
import com.velrevia.lib.ui.editor.datatype.IComplexWidgetFactoryRegistration;
import com.velrevia.lib.ui.editor.datatype.ICompositeLayoutWidget;
import com.velrevia.lib.ui.editor.datatype.ICompositeWidget;
import com.velrevia.lib.ui.editor.datatype.IDataWidget;
import com.velrevia.lib.ui.editor.datatype.IUITypeID;
import com.velrevia.lib.ui.editor.datatype.IWidget;
import com.velrevia.lib.ui.editor.datatype.IWidgetTypeID;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;
import com.velrevia.lib.ui.editor.widgetAdapter.IComplexWidgetAdapter;

public class PrefixWidgetFactory implements IComplexWidgetFactory {

	@Override
	public ICompositeLayoutWidget createWidget(WidgetParameters widgetParameters, ICompositeWidget parentWidget,
			IComplexWidgetAdapter moduleTypePropertyWidgetAdapter, WidgetFactoryController widgetFactory) {
		// The assert is checked only when assertions are enabled; otherwise a wrong adapter type
		// fails on the cast below with a ClassCastException.
		assert moduleTypePropertyWidgetAdapter instanceof PrefixWidgetPrefixPropertyWidgetAdapter;
		PrefixWidgetPrefixPropertyWidgetAdapter prefixAdapter = (PrefixWidgetPrefixPropertyWidgetAdapter) moduleTypePropertyWidgetAdapter;
		
		// The compound is created first, with the whole prefix adapter, because every child below
		// is created with it as its parent.
		IWidget compoundWidget = widgetFactory.createComplexWidget(WidgetTypeID.COMPOUND, widgetParameters, parentWidget, prefixAdapter);
		// The controller returns a plain IWidget, so the complex-widget type is asserted and then
		// cast before children can be added.
		assert compoundWidget instanceof IComplexWidget;
		IComplexWidget compoundWidgetAsComplexWidget = (IComplexWidget) compoundWidget;
		
		IDataWidget constructionModeWidget = widgetFactory
				.createDataWidget(
						WidgetTypeID.SINGLECHOICERADIO,
						new WidgetParameters(
								Messages.getString("PWF.mode", prefixAdapter.getContentLocale()), //$NON-NLS-1$
								"", //$NON-NLS-1$
								true),
						compoundWidgetAsComplexWidget,
						prefixAdapter.getConstructionModeAdapter());

		IDataWidget prefixStringWidget = widgetFactory
				.createDataWidget(
						WidgetTypeID.FREESTRING,
						new WidgetParameters(
								Messages.getString("PWF.prefix", prefixAdapter.getContentLocale()), //$NON-NLS-1$
								"", //$NON-NLS-1$
								true),
						compoundWidgetAsComplexWidget,
						prefixAdapter.getPrefixStringAdapter());


		IDataWidget numberOfDigitsWidget = widgetFactory
				.createDataWidget(
						WidgetTypeID.SINGLECHOICE,
						new WidgetParameters(
								Messages.getString("PWF.digits", prefixAdapter.getContentLocale()), //$NON-NLS-1$
								"", //$NON-NLS-1$
								true),
						compoundWidgetAsComplexWidget,
						prefixAdapter.getNumberOfDigitsAdapter());

		// Unlike the three widgets above, this one passes false as the last WidgetParameters
		// argument.
		IDataWidget exampleLabel = widgetFactory
				.createDataWidget(
						WidgetTypeID.FREESTRING,
						new WidgetParameters(
								Messages.getString("PWF.example", prefixAdapter.getContentLocale()), //$NON-NLS-1$
								"", //$NON-NLS-1$
								false ),
						compoundWidgetAsComplexWidget,
						prefixAdapter.getExampleLabelAdapter());
 	
		// The argument order (mode, prefix, digits, example) has to match the parameter order of
		// initialize, since all four arguments share the type IDataWidget.
		prefixAdapter.initialize(
				constructionModeWidget,
				prefixStringWidget,
				numberOfDigitsWidget,
				exampleLabel
				);
		
		// Children are attached in the same order they were created.
		compoundWidgetAsComplexWidget.addChildWidget(constructionModeWidget);
		
		compoundWidgetAsComplexWidget.addChildWidget(prefixStringWidget);
		compoundWidgetAsComplexWidget.addChildWidget(numberOfDigitsWidget);
		compoundWidgetAsComplexWidget.addChildWidget(exampleLabel);
		
		return compoundWidgetAsComplexWidget;
	}

	/**
	 * Binds whichever widget type ID it is constructed with to this factory;
	 * ComplexWidgetFactoryExtension builds it with PREFIXIDFORMAT.
	 */
	public static class WidgetFactoryRegistration implements IComplexWidgetFactoryRegistration {
		
		private final WidgetTypeID widgetTypeID;

		public WidgetFactoryRegistration(WidgetTypeID widgetTypeID) {
			
			this.widgetTypeID = widgetTypeID;
		}
		@Override
		public IComplexWidgetFactory getComplexWidgetFactory() {
			// A new factory is returned each time, which is harmless because PrefixWidgetFactory
			// has no fields.
			return new PrefixWidgetFactory();
		}

		@Override
		public IWidgetTypeID getWidgetTypeID() {
			return widgetTypeID;
		}

		@Override
		public IUITypeID getUITypeID() {
			// Declares the registration independent of any particular UI type.
			return IUITypeID.UI_TYPE_INDEPENDANT;
		}
	}

	
}
