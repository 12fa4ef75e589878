// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.ui.treeviews;

/**
 * Decides how a tree view shows a node: 1 show it, 2 skip it and show its children in its place, 3 hide it with its
 * subtree.
 */
public interface ITreeViewFilterRule {

	int check(Object node, ITreeView treeView);
}
