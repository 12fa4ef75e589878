// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java.tuples;

import java.util.Objects;

public class ThreeTuple<T1, T2, T3> {

	private final T1 component1;
	private final T2 component2;
	private final T3 component3;

	public ThreeTuple(final T1 component1, final T2 component2, final T3 component3) {
		this.component1 = component1;
		this.component2 = component2;
		this.component3 = component3;
	}

	public T1 getComponent1() {
		return this.component1;
	}

	public T2 getComponent2() {
		return this.component2;
	}

	public T3 getComponent3() {
		return this.component3;
	}

	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof ThreeTuple)) {
			return false;
		}
		final ThreeTuple<?, ?, ?> other = (ThreeTuple<?, ?, ?>) object;
		return Objects.equals(this.component1, other.component1) && Objects.equals(this.component2, other.component2)
				&& Objects.equals(this.component3, other.component3);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.component1, this.component2, this.component3);
	}

	@Override
	public String toString() {
		return "(" + this.component1 + ", " + this.component2 + ", " + this.component3 + ")";
	}
}
