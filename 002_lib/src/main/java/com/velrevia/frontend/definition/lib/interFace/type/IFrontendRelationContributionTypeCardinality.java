/*
 * Turns a relation contribution cardinality into a localized description by dispatching on the
 * value with the repository's Switch helper. Each of the five handled cases (0_0, 0_1, 0_n, 1_1,
 * 1_n) reads its own message key.
 */
package com.velrevia.frontend.definition.lib.interFace.type;

import com.velrevia.frontend.definition.lib.Messages;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.RepositoryRelationContributionTypeCardinality;

public class IFrontendRelationContributionTypeCardinality {
	public static String getCardinalityDescription(RepositoryRelationContributionTypeCardinality cardinality) {
		// A one-element array lets the anonymous Switch subclass pass back its result, because
		// locals captured by an inner class must be effectively final.
		final String[] text = new String[1];

		new RepositoryRelationContributionTypeCardinality.Switch(cardinality) {
			@Override
			public void case0_0() {
				text[0] = Messages.getString("IFrontendRCTypeCardinalityDescription.0_0"); //$NON-NLS-1$
			}

			@Override
			public void case0_1() {
				text[0] = Messages.getString("IFrontendRCTypeCardinalityDescription.0_1"); //$NON-NLS-1$
			}

			@Override
			public void case0_n() {
				text[0] = Messages.getString("IFrontendRCTypeCardinalityDescription.0_n"); //$NON-NLS-1$
			}

			@Override
			public void case1_1() {
				text[0] = Messages.getString("IFrontendRCTypeCardinalityDescription.1_1"); //$NON-NLS-1$			
			}

			@Override
			public void case1_n() {
				text[0] = Messages.getString("IFrontendRCTypeCardinalityDescription.1_n"); //$NON-NLS-1$
			}
		};
	
		// Holds the text set by whichever case method ran, and is null if none of them assigned
		// it.
		return text[0];
	}
}
