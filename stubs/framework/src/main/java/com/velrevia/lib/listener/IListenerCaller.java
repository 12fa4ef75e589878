// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.listener;

public interface IListenerCaller<L> {

	void callListener(L listener);
}
