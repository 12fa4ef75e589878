/*
 * Tracks the workbench selection, keeps the repository objects whose type allows some generic
 * modification, and opens a modification editor for each of them when the action runs.
 * selectionChanged rebuilds the cached reference collection and enables the action only when that
 * collection is non-empty, and run walks the same cache. setActivePart stores the part whose page
 * getPage prefers; without a part, getPage falls back to the active workbench window. A failure
 * while opening one editor is logged and shown in a warning dialog, and the loop then goes on with
 * the next reference.
 */
package com.velrevia.frontend.eclipse.interFace.gui.actions;

import com.velrevia.frontend.definition.lib.ui.editor.repository.RepositoryEditorFactory;
import com.velrevia.frontend.eclipse.interFace.Messages;
import com.velrevia.frontend.eclipse.interFace.repositoryproviders.EclipseFrontendRepositoryObjectReference;
import com.velrevia.frontend.eclipse.interFace.repositoryproviders.EclipseFrontendRepositoryReference;
import com.velrevia.lib.eclipse.uiframework.editors.EclipseWindow;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.ui.window.IWindow;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.attributeset.IRepositoryAttributeSetType;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationAttributeSetType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationObjectType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationRelationType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.manager.IGenericModificationTypeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionDelegate;

/**
 * A object action delegate that will open an editor for any selected platform
 * object.
 * 
 * 
 */
public class EditPlatformObjectActionDelegate extends ActionDelegate implements IObjectActionDelegate {

	/**
	 * Shared by all instances; used only when run fails to open an editor.
	 */
	private static final ILogger logger= Logger.getLogger(EditPlatformObjectActionDelegate.class);

	/**
	 * Starts as an empty list, so run does nothing before the first selection event. Each
	 * selectionChanged replaces it with a new collection instead of changing it.
	 */
	private Collection<EclipseFrontendRepositoryObjectReference> currentlySelectedRepositoryObjectReferences = Collections.emptyList();

	/**
	 * Null until setActivePart is called; while null, getPage asks the workbench for the active
	 * window instead.
	 */
	private IWorkbenchPart workbenchPart;

	public EditPlatformObjectActionDelegate() {
		super();
	}

	@Override
	public void selectionChanged(final IAction action,
		final ISelection selection) {
		this.currentlySelectedRepositoryObjectReferences = getSelectedRepositoryObjectReferences(selection);
		// Disabled when no selected element survived the filtering, so run is only offered for a
		// selection with at least one editable object.
		action.setEnabled(!this.currentlySelectedRepositoryObjectReferences.isEmpty());
	}

	/**
	 * Builds a fresh list on every call. A null selection gives an empty list, and any other
	 * selection is treated as structured and read element by element.
	 */
	private Collection<EclipseFrontendRepositoryObjectReference> getSelectedRepositoryObjectReferences(final ISelection selection) {
		final Collection<EclipseFrontendRepositoryObjectReference> selectedRepositoryObjects = new ArrayList<EclipseFrontendRepositoryObjectReference>();

		if (selection != null) {
			final IStructuredSelection structuredSelection= (IStructuredSelection) selection;

			for (@SuppressWarnings("unchecked")
			final Iterator<Object> i= structuredSelection.iterator(); i.hasNext();) {
				final Object selectedElement= i.next();
				final IRepositoryObject selectedRepositoryObject;

				// An element that is already a repository object is used directly, an adaptable
				// one is asked for an adapter, and every other element is dropped.
				if (selectedElement instanceof IRepositoryObject) {
					selectedRepositoryObject= (IRepositoryObject) selectedElement;
				}
				else if (selectedElement instanceof IAdaptable) {
					final IAdaptable adaptable= (IAdaptable) selectedElement;
					selectedRepositoryObject= adaptable.getAdapter(IRepositoryObject.class);
				}
				else {
					selectedRepositoryObject= null;
				}

				// A null adapter result is skipped, and the type check runs before the reference
				// is built, so references are only made for objects that can be edited
				// generically.
				if (selectedRepositoryObject != null && isObjectToShow(selectedRepositoryObject)) {
					try {
						// If the reference can't be built because the repository has no provider
						// or the snapshot isn't reproducible, the object is left out without any
						// message and doesn't count toward enabling the action.
						final EclipseFrontendRepositoryObjectReference repositoryObjectReference= new EclipseFrontendRepositoryObjectReference(selectedRepositoryObject);
						selectedRepositoryObjects.add(repositoryObjectReference);
					}
					catch (final EclipseFrontendRepositoryReference.EXRepositoryHasNoRepositoryProvider exception) {
						// nothing to do
					}
					catch (final EXNotReproducibleSnapshot exception) {
						// nothing to do
					}
				}
			}

			// Both returns give back the same list; it stays empty for a null selection.
			return selectedRepositoryObjects;
		}

		return selectedRepositoryObjects;
	}

	/**
	 * Maps the object's repository type to its generic-modification type through the manager tied
	 * to that type's own type manager, then lets the overload below decide.
	 */
	private boolean isObjectToShow(final IRepositoryObject repositoryObject) {
		final IRepositoryObjectType repositoryObjectType= repositoryObject.getObjectType();
		final IRepositoryTypeManagerRO repositoryTypeManager= repositoryObjectType.getRepositoryTypeManagerRO();
		final IGenericModificationTypeManager genericModificationTypeManager= GenericModificationTypeManager.getGenericModificationTypeManager(repositoryTypeManager);
		final IGenericModificationObjectType genericModificationObjectType= genericModificationTypeManager.getGenericModificationObjectType(repositoryObjectType);

		final boolean isObjectToShow= isObjectToShow(genericModificationObjectType);
		return isObjectToShow;
	}

	/**
	 * True if any attribute set type has generically modifiable properties, or if any cross-link
	 * relation reached through an attribute set can be created and deleted generically. For
	 * example, two attribute sets that aren't modifiable, one of which contributes a cross-link
	 * whose relation type is creatable and deletable, give true. An object type without attribute
	 * sets gives false.
	 */
	private boolean isObjectToShow(final IGenericModificationObjectType genericModificationObjectType) {
		boolean isObjectToShow= false;

		final IRepositoryObjectType repositoryObjectType= genericModificationObjectType.getRepositoryObjectType();
		for (final IIterator_<? extends IRepositoryAttributeSetType> i= repositoryObjectType.getAttributeSetTypes().iterator(); i.hasNext();) {
			final IRepositoryAttributeSetType repositoryAttributeSetType= i.next();

			// generic modification
			final IGenericModificationAttributeSetType genericModificationAttributeSetType= genericModificationObjectType.getGenericModificationAttributeSetType(repositoryAttributeSetType);
			// The flag is OR-accumulated and the loops never exit early, so every attribute set
			// and relation type is still looked up after the result is already true.
			isObjectToShow|= genericModificationAttributeSetType.arePropertiesModifiableGenerically();

			// generic deletion/creation of relations from cross links
			for (final IIterator_<? extends ICrossLinkRepositoryRelationContributionType> j= repositoryAttributeSetType.getCrossLinkRelationContributionTypesToConcreteRelationTypes().iterator(); j.hasNext();) {
				final ICrossLinkRepositoryRelationContributionType relationContributionType= j.next();
				final ICrossLinkRepositoryRelationType repositoryRelationType= relationContributionType.getRelatedRelationType();
				// The relation's generic type is resolved through the manager of the object type
				// being tested.
				final IGenericModificationRelationType genericModificationRelationType= genericModificationObjectType.getGenericModificationTypeManager().getGenericModificationRelationType(
					repositoryRelationType);
				isObjectToShow|= genericModificationRelationType.isCreatableAndDeletableGenerically();
			}
		}
		return isObjectToShow;
	}

	@Override
	public void run(final IAction action) {
		// Each cached reference gets its own repository lookup, editor input and editor, so
		// selecting three objects opens three editors.
		for (final EclipseFrontendRepositoryObjectReference repositoryObjectReference : this.currentlySelectedRepositoryObjectReferences) {
			final IRepositoryInterfaceRO repositoryInterfaceRO= EclipseFrontendRepositoryReference.findRepositoryInterface(repositoryObjectReference);

			try {
				final RepositoryEditorFactory.Input editorInput= RepositoryEditorFactory.createEditorInputForObjectModification(repositoryInterfaceRO, repositoryObjectReference.getRepositoryObjectReference());

				// Despite its name, this variable holds a page, not a part.
				final IWorkbenchPage activePart= getPage();
				if (activePart != null) {
					final IWindow window= new EclipseWindow(activePart);
					window.openEditor(editorInput);
				}
				else {
					// A missing page becomes an exception, so it goes through the same
					// log-and-dialog path as every other failure.
					throw new NullPointerException("No active workbench part."); //$NON-NLS-1$
				}
			}
			catch (final Exception e) {
				// Catching every exception here keeps one failing object from stopping the editors
				// for the rest of the selection.
				logger.error("Editor can not be initialised", e); //$NON-NLS-1$
				final String title= Messages.getString("Actions.editorCanNotBeInitialisedTitle", Locale.getDefault()); //$NON-NLS-1$
				// Messages are looked up in the default locale; the body text is followed by a
				// line pointing the user to the error log.
				final String message= Messages.getString("Actions.editorCanNotBeInitialisedMessage", Locale.getDefault()) + "\n" //$NON-NLS-1$ //$NON-NLS-2$
						+ Messages.getString("General.seeErrorLog", Locale.getDefault()); //$NON-NLS-1$

				final String[] labels= new String[1];
				labels[0]= "OK"; //$NON-NLS-1$

				// Has no parent shell and a single OK button.
				final MessageDialog messageDialog= new MessageDialog(null, title, null, message, MessageDialog.WARNING, labels, 1);

				messageDialog.open();
			}
		}
	}

	/**
	 * Prefers the page of the part handed to setActivePart; otherwise uses the active page of the
	 * active window, and returns null when there is no active window.
	 */
	protected final IWorkbenchPage getPage() {
		if (this.workbenchPart != null) {
			return this.workbenchPart.getSite().getPage();
		}
		else {
			final IWorkbenchWindow activeWorkbenchWindow= PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (activeWorkbenchWindow != null) {
				return activeWorkbenchWindow.getActivePage();
			}
			else {
				return null;
			}
		}
	}

	@Override
	public void setActivePart(final IAction action,
		final IWorkbenchPart targetPart) {
		// The stored part becomes the source of the page in getPage for later runs.
		this.workbenchPart= targetPart;
	}
}
