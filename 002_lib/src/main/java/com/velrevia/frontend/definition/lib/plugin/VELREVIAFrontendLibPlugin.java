/*
 * Keeps the one constructed plugin in a static field so that other code can reach it through
 * getDefault.
 */
package com.velrevia.frontend.definition.lib.plugin;

import com.velrevia.lib.extensioning.IPlugin;
import com.velrevia.lib.extensioning.Plugin;
import com.velrevia.lib.java.Assert;

public class VELREVIAFrontendLibPlugin extends Plugin {
	
	private static IPlugin plugin = null;

	
	/**
	 * Checks through Assert that the plugin has been constructed before returning it.
	 */
	public static IPlugin getDefault() {
		Assert.checkState(plugin != null);
		return plugin;
	}

	public VELREVIAFrontendLibPlugin(){
		super();
		
		// The class lock makes the check and the assignment one step, so a second construction
		// fails the concurrent-access check.
		synchronized (VELREVIAFrontendLibPlugin.class) {
			Assert.checkConcurrentAccess(plugin == null);
			plugin = this;			
		}

	}

}
