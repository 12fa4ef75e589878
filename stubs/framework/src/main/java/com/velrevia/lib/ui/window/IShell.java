// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.window;

import com.velrevia.lib.ui.IModificationProblem;

import java.util.Collection;

/** The window the user works in, as far as it shows dialogs. */
public interface IShell {

	void showModificationProblemsDialog(Collection<? extends IModificationProblem> modificationProblems, String title, String message);
}
