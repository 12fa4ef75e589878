// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.tuples;

import java.util.Objects;

public class Tuple<T1, T2> {

	private final T1 t1;
	private final T2 t2;

	public Tuple(final T1 t1, final T2 t2) {
		this.t1 = t1;
		this.t2 = t2;
	}

	public T1 getT1() {
		return this.t1;
	}

	public T2 getT2() {
		return this.t2;
	}

	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof Tuple)) {
			return false;
		}
		final Tuple<?, ?> other = (Tuple<?, ?>) object;
		return Objects.equals(this.t1, other.t1) && Objects.equals(this.t2, other.t2);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.t1, this.t2);
	}

	@Override
	public String toString() {
		return "(" + this.t1 + ", " + this.t2 + ")";
	}
}
