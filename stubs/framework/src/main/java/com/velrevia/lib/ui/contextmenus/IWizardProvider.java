// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.contextmenus;

/** What the menu hands to a running entry to open wizards with (the console host has none to offer). */
public interface IWizardProvider {
}
