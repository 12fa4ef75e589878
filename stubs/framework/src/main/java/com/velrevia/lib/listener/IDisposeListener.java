// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.listener;

/** Told when the source it listens to is disposed. */
public interface IDisposeListener {

	void dispose();
}
