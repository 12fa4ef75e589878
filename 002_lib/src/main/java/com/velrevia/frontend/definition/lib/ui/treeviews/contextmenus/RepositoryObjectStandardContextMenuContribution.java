/*
 * Adds a standard submenu to repository objects, holding a container entry and a delete entry. The
 * delete entry turns each selected object into a delete action from its own snapshot's elementary
 * action factory and passes the list to the inherited executeRun, which runs one action directly
 * and several inside a single transaction.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews.contextmenus;

import com.velrevia.frontend.definition.lib.Messages;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.contextmenus.ContainerContextMenuEntry;
import com.velrevia.lib.ui.contextmenus.IContextMenuEntry;
import com.velrevia.lib.ui.contextmenus.IWizardProvider;
import com.velrevia.lib.ui.contextmenus.RunnableContextMenuEntry;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.transactions.AbstractRepositoryAction;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;

import java.util.ArrayList;
import java.util.List;

public class RepositoryObjectStandardContextMenuContribution extends AbstractContexMenuContributor {
	
    private final static ILogger logger = Logger.getLogger(RepositoryObjectStandardContextMenuContribution.class);

	@Override
    public Class<?>[] getAllSupportedTypes() {
		return new Class[] { IRepositoryObject.class };
	}
	
	@Override
    public IContextMenuEntry[] getContextMenuEntries(final Object[] selectedItems) {

		// Callers must pass at least one selected item, since the delete entry reads the first
		// one's snapshot.
		assert selectedItems.length > 0;

	    final String subMenuGroupID = "ICME_group_standard";
		
		return new IContextMenuEntry[] {

		new ContainerContextMenuEntry(Messages.getString("RepositoryObjectStandardContextMenuContribution.new"), subMenuGroupID, null, true, //$NON-NLS-1$
        		selectedItems.length == 1 ? new IContextMenuEntry[]{ 
        				
        	new RunnableContextMenuEntry("bla", subMenuGroupID, (IStreamResource)null, true){
				
				@Override
				public void run(IWizardProvider strategy) throws UnsupportedOperationException {
					System.out.println("blub");
				}
			}
				
        		} : new IContextMenuEntry[]{}),
			
			
							
			new RunnableContextMenuEntry(selectedItems.length == 1 ? Messages.getString("RepositoryObjectStandardContextMenuContribution.delete") : Messages.getString("RepositoryObjectStandardContextMenuContribution.delete_plural"), subMenuGroupID, DELETE_STREAM_RESOURCE, true) { //$NON-NLS-1$ //$NON-NLS-2$
				
				@Override public void run(IWizardProvider wizardProvider){
					
					List<AbstractRepositoryAction> actions = new ArrayList<AbstractRepositoryAction>();
					
					for (Object element : selectedItems) {
						assert (element instanceof IRepositoryObject);
						IRepositoryObject object = (IRepositoryObject)element;
                        IRepositoryObjectReference objectToDelete;
						// If any reference cannot be built, the method logs and returns, so none
						// of the selected objects are deleted, not even those already turned into
						// actions.
						try {
							objectToDelete = new RepositoryObjectReference(object);
						} catch (EXNotReproducibleSnapshot e) {
					        logger.error("Cannot get reference of object to be deleted", e);
							return;
						}
						actions.add(getTransactionManager(object.getSnapshot()).getElementaryActionFactory().createDeleteObjectAction(objectToDelete));
					}
					
					// The transaction is opened on the first item's snapshot, so all selected
					// objects are deleted through that one snapshot's transaction manager.
					executeRun(((IRepositoryObject)selectedItems[0]).getSnapshot(), actions);
				}

			}

		};
	}
	
	@Override
	protected ILogger getLogger() {
		return logger;
	}
}
