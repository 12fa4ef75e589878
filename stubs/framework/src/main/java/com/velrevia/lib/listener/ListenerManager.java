// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.listener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners by key, called in the order they were added. Listeners may add or remove listeners while they are
 * called. dispose() removes all listeners and tells each that is an IDisposeListener.
 */
public class ListenerManager<L> {

	private final Map<ListenerKey, L> listeners = new LinkedHashMap<ListenerKey, L>();

	public synchronized void addListener(final ListenerKey key, final L listener) {
		this.listeners.put(key, listener);
	}

	public synchronized void removeListener(final ListenerKey key) {
		this.listeners.remove(key);
	}

	public synchronized L getListener(final ListenerKey key) {
		return this.listeners.get(key);
	}

	public synchronized boolean hasNoListeners() {
		return this.listeners.isEmpty();
	}

	public void callListeners(final IListenerCaller<L> caller) {
		for (final L listener : snapshot()) {
			caller.callListener(listener);
		}
	}

	public void dispose() {
		final List<L> disposed = snapshot();
		synchronized (this) {
			this.listeners.clear();
		}
		for (final L listener : disposed) {
			if (listener instanceof IDisposeListener) {
				((IDisposeListener) listener).dispose();
			}
		}
	}

	private synchronized List<L> snapshot() {
		return new ArrayList<L>(this.listeners.values());
	}
}
