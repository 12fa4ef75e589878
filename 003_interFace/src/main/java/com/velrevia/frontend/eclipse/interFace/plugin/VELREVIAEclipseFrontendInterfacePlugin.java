/*
 * Plugin activator for this bundle that keeps its one instance in a static field, so other classes
 * reach it through getDefault; it reports the bundle's symbolic name as its plugin ID.
 */
package com.velrevia.frontend.eclipse.interFace.plugin;

import com.velrevia.lib.extensioning.IPlugin;
import com.velrevia.lib.java.Assert;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class VELREVIAEclipseFrontendInterfacePlugin extends AbstractUIPlugin implements IPlugin {

	private static IPlugin plugin;
	
	/**
	 * Works only after the constructor has run and stored the instance; Assert.checkState guards
	 * that precondition.
	 */
	public static IPlugin getDefault() {
		Assert.checkState(VELREVIAEclipseFrontendInterfacePlugin.plugin != null);
		return VELREVIAEclipseFrontendInterfacePlugin.plugin;
	}
	
	public VELREVIAEclipseFrontendInterfacePlugin() {
		synchronized(VELREVIAEclipseFrontendInterfacePlugin.class) {
			Assert.checkConcurrentAccess(VELREVIAEclipseFrontendInterfacePlugin.plugin == null);
			VELREVIAEclipseFrontendInterfacePlugin.plugin = this;
		}
	}	


	
	@Override
	public String getPluginID() {
		return this.getBundle().getSymbolicName();
	}
	
	
}
