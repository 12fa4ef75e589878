/*
 * Builds the prefix ID format compound widget through WidgetFactoryController and
 * WidgetAdapterFactoryManager over a PropertyPlayground whose model access is made of dynamic
 * proxies. The agent proxy keeps the property value in the stored field: reads return it and
 * setPropertyValue replaces it, so a test sees exactly what the widget writes back, while the
 * ancestors passed to open supply the inherited values, parent first. Each test calls open first,
 * then reads or enters the widget's data parts by index: 0 the mode, 1 the prefix, 2 the digits, 3
 * the example. Any call the proxies do not handle throws UnsupportedOperationException naming the
 * method.
 */
package com.velrevia.frontend.definition.lib.ui.widgetAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.velrevia.lib.extensioning.Bundles;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.ui.editor.EnumerationItem;
import com.velrevia.lib.ui.editor.WidgetFactoryController;
import com.velrevia.lib.ui.editor.WidgetTypeID;
import com.velrevia.lib.ui.editor.datatype.IEditorModelAccess;
import com.velrevia.lib.ui.editor.manager.WidgetAdapterFactoryManager;
import com.velrevia.lib.ui.editor.parameters.WidgetParameters;
import com.velrevia.lib.ui.editor.playground.IEditorPlayground;
import com.velrevia.lib.ui.editor.playground.PropertyPlayground;
import com.velrevia.lib.ui.editor.widgetAdapter.IWidgetAdapterManager;
import com.velrevia.lib.ui.modelaccess.agent.IContentReferenceInterpreter;
import com.velrevia.lib.ui.modelaccess.agent.ICurrentModelAndModificationsAccessAgent;
import com.velrevia.lib.ui.modelaccess.agent.ILockAndPermissionProvider;
import com.velrevia.repository.interFace.prefixidformat.PrefixIDFormat;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * The prefix ID format widget (mode, prefix, digits, example) as its registered factory and adapter build it over a
 * property whose editor stores what the widget sets; the declared default prefix is "DEF".
 */
public class PrefixWidgetTest {

	/**
	 * The property's value as the widget last set it; starts as the value passed to open.
	 */
	private Object stored;
	private PropertyPlayground<Object, Object, Object, Object> playground;
	private WidgetFactoryController.CompoundWidget widget;

	/**
	 * Creates a JDK dynamic proxy for one interface; the handler also receives Object methods such
	 * as toString, which fall to the default cases below.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T stub(final Class<T> type, final java.lang.reflect.InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(PrefixWidgetTest.class.getClassLoader(), new Class<?>[] {type}, handler);
	}

	/** The widget over a property of the given value whose ancestors (parent first; none for the root) have the given values. */
	private void open(final PrefixIDFormat value, final PrefixIDFormat... ancestors) throws Exception {
		Bundles.start("com.velrevia.frontend.definition.lib");
		this.stored = value;
		// The varargs array as a List, parent first; empty when the property is on the root.
		final List<Object> ancestorValues = List.of((Object[]) ancestors);
		final Object agent = stub(ICurrentModelAndModificationsAccessAgent.class, (proxy, method, arguments) -> switch (method.getName()) {
			case "isPropertyModified" -> false;
			case "getCurrentValueForProperty" -> this.stored;
			// arguments[1] is the new value; the assignment is also what the handler returns.
			case "setPropertyValue" -> this.stored = arguments[1];
			// The parent is the first ancestor; with no ancestors there is no parent value.
			case "getParentsValueForProperty" -> ancestorValues.isEmpty() ? null : ancestorValues.get(0);
			case "getAncestorsValuesForProperty" -> ancestorValues;
			default -> throw new UnsupportedOperationException(method.getName());
		});
		final Object interpreter = stub(IContentReferenceInterpreter.class, (proxy, method, arguments) -> switch (method.getName()) {
			// A lambda for IPrefixIDFormatPropertyTypeInformation whose single method gives the
			// declared default prefix "DEF".
			case "getPropertyTypeInformation" -> (IPrefixIDFormatPropertyTypeInformation) () -> "DEF";
			default -> throw new UnsupportedOperationException(method.getName());
		});
		// Answers every lock and permission call with null.
		final Object locks = stub(ILockAndPermissionProvider.class, (proxy, method, arguments) -> null);
		final IEditorModelAccess<Object, Object, Object, Object> modelAccess = stub(IEditorModelAccess.class, (proxy, method, arguments) -> switch (method.getName()) {
			case "getCurrentModelAndModificationsAccessAgent" -> agent;
			case "getContentReferenceInterpreter" -> interpreter;
			case "getLockAndPermissionProvider" -> locks;
			default -> throw new UnsupportedOperationException(method.getName());
		});
		this.playground = new PropertyPlayground<>(modelAccess, "idformat");
		final IWidgetAdapterManager manager = new IWidgetAdapterManager() {
			@Override
			public Locale getContentLocale() {
				return Locale.ENGLISH;
			}

			@Override
			public PresentationContext getCurrentPresentationContext() {
				return new PresentationContext(Locale.ENGLISH);
			}
		};
		// The adapter is built for one playground bound to the key "prefixidformat" and then
		// handed to the factory that lays out the compound widget.
		this.widget = (WidgetFactoryController.CompoundWidget) new WidgetFactoryController().createComplexWidget(WidgetTypeID.PREFIXIDFORMAT,
				new WidgetParameters("ID format", "", true), null, new WidgetAdapterFactoryManager().createComplexWidgetAdapter(manager,
						List.<IEditorPlayground>of(this.playground), List.of("prefixidformat"), WidgetTypeID.PREFIXIDFORMAT, null));
	}

	/**
	 * Casts the child; every part read in these tests is a DataWidget.
	 */
	private WidgetFactoryController.DataWidget part(final int index) {
		return (WidgetFactoryController.DataWidget) this.widget.getChildWidgets().get(index);
	}

	private String text(final int index) {
		return part(index).getText();
	}

	/**
	 * Keys of the mode choices, which are construction modes: 0 inherited, 1 standard, 2
	 * individual, as format names them.
	 */
	private List<Object> modes() {
		final List<Object> keys = new ArrayList<>();
		for (final EnumerationItem item : part(0).getChoices()) {
			keys.add(item.getKey());
		}
		return keys;
	}

	@Test
	public void inheritedShowsTheFirstNonInheritedAncestorsPrefixAndDigits() throws Exception {
		// The property and its parent inherit (mode 0), so the grandparent's individual prefix SEC
		// with 5 digits is shown: five zeros and SEC_00000, with prefix and digits read-only.
		open(new PrefixIDFormat(0, null, 0), new PrefixIDFormat(0, null, 0), new PrefixIDFormat(2, "SEC", 5));

		assertEquals(List.of(0, 1, 2), modes());
		assertEquals("Inherited", text(0));
		assertEquals("SEC", text(1));
		assertEquals("00000", text(2));
		assertEquals("SEC_00000", text(3));
		assertFalse(part(1).isEditable() || part(2).isEditable());
	}

	@Test
	public void digitsAreShownCappedAtSix() throws Exception {
		// 9 digits show as 6 zeros; the property's own individual mode wins over the standard
		// parent with 2 digits.
		open(new PrefixIDFormat(2, "REQ", 9), new PrefixIDFormat(1, null, 2));

		assertEquals("000000", text(2));
		assertEquals("REQ_000000", text(3));
	}

	@Test
	public void modePrefixAndDigitsMakeTheFormatAndTheExample() throws Exception {
		// A root property in standard mode with 4 digits shows the declared default prefix DEF and
		// the example DEF_0000.
		open(new PrefixIDFormat(1, null, 4));

		assertEquals(List.of(1, 2), modes()); // no inheriting on the root
		assertEquals("DEF", text(1));
		assertEquals("DEF_0000", text(3));
		// Entering mode 2 (individual), prefix REQ and 3 digits leaves the example REQ_000 and the
		// stored value individual:REQ:3.
		part(0).enterValue("2");
		part(1).enterValue("REQ");
		part(2).enterValue("3");
		assertEquals("REQ_000", text(3));
		assertEquals("individual:REQ:3", format((PrefixIDFormat) this.stored));

		part(1).enterValue("R Q");
		assertNotNull(this.playground.getError()); // the format refuses the blank
		// The refused prefix is not written, so the stored value still has REQ.
		assertEquals("individual:REQ:3", format((PrefixIDFormat) this.stored));
	}

	@Test
	public void anInheritedFormatOnTheRootBecomesStandard() throws Exception {
		// An inherited value with no ancestors: the widget shows Standard and writes standard mode
		// with the same 3 digits back, without an error.
		open(new PrefixIDFormat(0, null, 3));

		assertEquals("Standard", text(0));
		assertEquals("standard::3", format((PrefixIDFormat) this.stored));
		assertNull(this.playground.getError());
	}

	/**
	 * Renders a format as mode:prefix:digits, with a null prefix as empty; the construction mode
	 * indexes the name array, so a mode outside 0 to 2 throws.
	 */
	private static String format(final PrefixIDFormat format) {
		return new String[] {"inherited", "standard", "individual"}[format.getConstructionMode()] + ":" + (format.getPrefixString() == null ? "" : format.getPrefixString())
				+ ":" + format.getNumberOfDigits();
	}
}
