// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java;

public final class Assert {

	private Assert() {
	}

	public static void checkArgument(final boolean condition) {
		if (!condition) {
			throw new IllegalArgumentException();
		}
	}

	public static void checkArgument(final boolean condition, final String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void checkArgumentBeeingNotNull(final Object argument) {
		if (argument == null) {
			throw new IllegalArgumentException("argument is null");
		}
	}

	public static void checkState(final boolean condition) {
		if (!condition) {
			throw new IllegalStateException();
		}
	}

	public static void checkState(final boolean condition, final String message) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}

	public static void checkConcurrentAccess(final boolean condition) {
		if (!condition) {
			throw new java.util.ConcurrentModificationException();
		}
	}

	public static void checkOperationSupport(final boolean condition) {
		if (!condition) {
			throw new UnsupportedOperationException();
		}
	}
}
