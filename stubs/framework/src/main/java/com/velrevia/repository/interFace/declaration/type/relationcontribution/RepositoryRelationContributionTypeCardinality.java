// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.declaration.type.relationcontribution;

/** How many relations of its relation type an object may take part in with one role: the five cardinalities (compare by ==). */
public final class RepositoryRelationContributionTypeCardinality {

	public static final RepositoryRelationContributionTypeCardinality C0_0 = new RepositoryRelationContributionTypeCardinality(0, 0);
	public static final RepositoryRelationContributionTypeCardinality C0_1 = new RepositoryRelationContributionTypeCardinality(0, 1);
	public static final RepositoryRelationContributionTypeCardinality C0_n = new RepositoryRelationContributionTypeCardinality(0, -1);
	public static final RepositoryRelationContributionTypeCardinality C1_1 = new RepositoryRelationContributionTypeCardinality(1, 1);
	public static final RepositoryRelationContributionTypeCardinality C1_n = new RepositoryRelationContributionTypeCardinality(1, -1);

	/** Calls, on construction, the case method of the given cardinality. */
	public static abstract class Switch {

		public Switch(final RepositoryRelationContributionTypeCardinality cardinality) {
			if (cardinality == C0_0) {
				case0_0();
			} else if (cardinality == C0_1) {
				case0_1();
			} else if (cardinality == C0_n) {
				case0_n();
			} else if (cardinality == C1_1) {
				case1_1();
			} else {
				case1_n();
			}
		}

		public abstract void case0_0();

		public abstract void case0_1();

		public abstract void case0_n();

		public abstract void case1_1();

		public abstract void case1_n();
	}

	private final int minimum;
	private final int maximum;

	private RepositoryRelationContributionTypeCardinality(final int minimum, final int maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public int getMinimum() {
		return this.minimum;
	}

	public boolean isMaximumInfinite() {
		return this.maximum < 0;
	}

	/** The maximum; negative (-1) when it is infinite. */
	public int getMaximum() {
		return this.maximum;
	}

	/** E.g. "C0_1 (0..1)": the frontend's messages take the part in parentheses. */
	@Override
	public String toString() {
		final String maximumText = isMaximumInfinite() ? "n" : String.valueOf(this.maximum);
		return "C" + this.minimum + "_" + maximumText + " (" + this.minimum + ".." + maximumText + ")";
	}
}
