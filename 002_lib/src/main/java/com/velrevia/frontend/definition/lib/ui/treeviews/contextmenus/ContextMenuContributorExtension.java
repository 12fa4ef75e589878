/*
 * Supplies this module's context menu contributors: every call builds a new list holding one fresh
 * RepositoryObjectStandardContextMenuContribution, so callers never share contributor instances
 * between calls.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews.contextmenus;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.ui.contextmenus.IContextMenuContributor;
import com.velrevia.lib.ui.contextmenus.IContextMenuContributorExtension;

public class ContextMenuContributorExtension implements IContextMenuContributorExtension {

    public ICollection_<IContextMenuContributor> getContextMenuContributors() {
        ICollectionRW_<IContextMenuContributor> contributorList = new ArrayList_<IContextMenuContributor>();
        contributorList.add(new RepositoryObjectStandardContextMenuContribution());
        return contributorList;
    }
}
