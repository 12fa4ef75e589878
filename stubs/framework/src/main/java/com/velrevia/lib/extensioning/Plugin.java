// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.extensioning;

/** Base class of bundle activators; knows the symbolic name of the bundle Bundles.start constructed it for. */
public class Plugin implements IPlugin {

	private final String pluginID;

	public Plugin() {
		this.pluginID = Bundles.getSymbolicNameOfBundleBeingStarted();
	}

	@Override
	public String getPluginID() {
		return this.pluginID;
	}
}
