// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.java;

public class ObjectWrapper<T> {

	private T wrappedObject;

	public ObjectWrapper(final T wrappedObject) {
		this.wrappedObject = wrappedObject;
	}

	public T getWrappedObject() {
		return this.wrappedObject;
	}

	public void setWrappedObject(final T wrappedObject) {
		this.wrappedObject = wrappedObject;
	}
}
