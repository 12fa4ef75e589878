// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.extensioning;

/** A plug-in (bundle) activator. */
public interface IPlugin {

	/** The bundle's symbolic name. */
	String getPluginID();
}
