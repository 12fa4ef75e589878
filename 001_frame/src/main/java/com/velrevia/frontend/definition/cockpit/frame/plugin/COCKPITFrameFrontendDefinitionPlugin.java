/*
 * Plugin that stores its one instance in a static field on construction, so getDefault can return
 * it afterwards.
 */
package com.velrevia.frontend.definition.cockpit.frame.plugin;

import com.velrevia.lib.extensioning.IPlugin;
import com.velrevia.lib.extensioning.Plugin;
import com.velrevia.lib.java.Assert;

public class COCKPITFrameFrontendDefinitionPlugin extends Plugin {

	private static IPlugin plugin = null;
	
	public static IPlugin getDefault() {
		Assert.checkState(plugin != null);
		return plugin;
	}
	
	public COCKPITFrameFrontendDefinitionPlugin() {
		synchronized(COCKPITFrameFrontendDefinitionPlugin.class) {
			// Under the class lock, a second construction fails this check.
			Assert.checkConcurrentAccess(plugin==null);
			plugin = this;
		}
	}
}
