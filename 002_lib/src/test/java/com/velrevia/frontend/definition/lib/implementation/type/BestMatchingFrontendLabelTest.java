/*
 * Tests how BestMatchingFrontendLabel picks the text and icon it shows from labels fed to it one
 * at a time through updateLabel. The inheritance level decides first and the nearness of the
 * locale to the wished one second. The text helper builds one label for a wished locale, feeds it
 * triples in order and reads the resulting text.
 */
package com.velrevia.frontend.definition.lib.implementation.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;

import java.util.Locale;

import org.junit.Test;

/** Which of the declared labels of a type is shown: by inheritance level first, then by the locale nearest the wished one. */
public class BestMatchingFrontendLabelTest {

	private static final Locale DE_CH = new Locale("de", "CH");
	private static final IStreamResource ICON_EN = new FileResourceInPackage(BestMatchingFrontendLabelTest.class, "en.gif");
	private static final IStreamResource ICON_DE = new FileResourceInPackage(BestMatchingFrontendLabelTest.class, "de.gif");

	/**
	 * Reads localeTextLevel as flat triples of locale, text and level, so its length must be a
	 * multiple of three. Every label has a null icon, so only the choice of text is exercised.
	 */
	private static String text(final Locale wished, final Object... localeTextLevel) {
		final BestMatchingFrontendLabel label = new BestMatchingFrontendLabel(wished);
		for (int i = 0; i < localeTextLevel.length; i += 3) {
			label.updateLabel((Locale) localeTextLevel[i], new FrontendLabel((String) localeTextLevel[i + 1], null), (Integer) localeTextLevel[i + 2]);
		}
		return label.getText();
	}

	@Test
	public void nearestLocaleWinsAtTheSameInheritanceLevel() {
		assertEquals("Tabelle", text(DE_CH, Locale.ENGLISH, "Table", 0, Locale.GERMAN, "Tabelle", 0, Locale.ENGLISH, "Table2", 0));
		// For a wished de_CH, the bare language de is kept over de_DE, while an exact de_CH label
		// wins over de.
		assertEquals("Tabelle", text(DE_CH, Locale.GERMAN, "Tabelle", 0, Locale.GERMANY, "Tisch", 0));
		assertEquals("Tisch", text(DE_CH, Locale.GERMAN, "Tabelle", 0, DE_CH, "Tisch", 0));
		// no locale near the wished one: the one nearest the fallback (English)
		assertEquals("Table", text(Locale.FRENCH, Locale.GERMAN, "Tabelle", 0, Locale.ENGLISH, "Table", 0, Locale.ITALIAN, "Tavola", 0));
	}

	@Test
	public void lowerInheritanceLevelWinsOverANearerLocale() {
		assertEquals("Own", text(Locale.GERMAN, Locale.GERMAN, "Geerbt", 1, Locale.ENGLISH, "Own", 0, Locale.GERMAN, "Geerbt2", 1));
	}

	@Test
	public void labelWithoutLocaleIsOnlyAPlaceholder() {
		// A null-locale label loses to the English label at level 5 whether it comes first at
		// level Integer.MAX_VALUE or last at level 0, so levels do not let it win.
		assertEquals("Table", text(Locale.GERMAN, null, "t.table", Integer.MAX_VALUE, Locale.ENGLISH, "Table", 5));
		assertEquals("Table", text(Locale.GERMAN, Locale.ENGLISH, "Table", 5, null, "t.table", 0));
	}

	@Test
	public void textAndIconAreChosenApart() {
		// Text and icon are chosen separately. The German label gives the text while the English
		// icon stays until a German label carries an icon, and a German label with null text
		// leaves the chosen text unchanged.
		final BestMatchingFrontendLabel label = new BestMatchingFrontendLabel(Locale.GERMAN);
		label.updateLabel(Locale.ENGLISH, new FrontendLabel("Table", ICON_EN), 0);
		label.updateLabel(Locale.GERMAN, new FrontendLabel("Tabelle", null), 0);
		assertEquals("Tabelle", label.getText());
		assertSame(ICON_EN, label.getIcon16x16());
		label.updateLabel(Locale.GERMAN, new FrontendLabel(null, ICON_DE), 0);
		assertEquals("Tabelle", label.getText());
		assertSame(ICON_DE, label.getIcon16x16());
	}
}
