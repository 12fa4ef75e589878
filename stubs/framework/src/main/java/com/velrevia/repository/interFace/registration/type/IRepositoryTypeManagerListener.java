// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.interFace.registration.type;

import com.velrevia.lib.listener.IDisposeListener;

/** Listens to a type manager; dispose() is called when the type manager is disposed. */
public interface IRepositoryTypeManagerListener extends IDisposeListener {
}
