// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.listener;

/** Identifies one registration of a listener; keys compare by identity. */
public final class ListenerKey {
}
