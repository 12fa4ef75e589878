/*
 * Registers one drop contributor and one drag contributor for tree views, which move repository
 * objects as a collection of extended object references. The drag side wraps each selected
 * repository object into a reference that carries its repository interface and hands that
 * collection out as drag data; the drop side accepts such a collection onto a repository attribute
 * set. Both declare the reference collection data type only for move operations. The drop handler
 * resolves and labels each reference, prints what is dropped and where, and returns success; it
 * makes no repository change of its own.
 */
package com.velrevia.frontend.definition.lib.ui.treeviews.dnd;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.label.IExpiringFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.ui.dnd.IDragContributor;
import com.velrevia.lib.ui.dnd.IDragNDropContributorExtension;
import com.velrevia.lib.ui.dnd.IDropContributor;
import com.velrevia.lib.ui.dnd.IModelDragHandler;
import com.velrevia.lib.ui.dnd.IModelDropHandler;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryAttributeSet;
import com.velrevia.repository.interFace.data.object.DTCollection_ExtendedRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.ExtendedObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.manager.EXCannotSerializeRepositoryInterfaces;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;

import org.eclipse.swt.dnd.DND;

import java.util.Collection;

public class TestDragNDropContributorExtension implements
		IDragNDropContributorExtension {
	
	private final static ILogger logger = Logger.getLogger(TestDragNDropContributorExtension.class);

	public ICollection_<IDropContributor> getDropContributors() {
		return new ArrayList_<IDropContributor>(new IDropContributor() {

			public IDataType[] getSupportedDataTypes(int operations) {
				// The operations value is a bit mask, so this test succeeds whenever the move bit
				// is set, even alongside other operation bits.
				if ((operations & DND.DROP_MOVE) != 0) {
					try {
						return new IDataType[] { DTCollection_ExtendedRepositoryObjectReference.getInstance() };
					} catch (EXCannotSerializeRepositoryInterfaces e) {
						// no supported data types then
					}
				}
				return new IDataType[] {};
			}

			public IModelDropHandler getModelDropHandler(
					Object droppedElements, Object targetFolderElement,
					int operation) {
				
				// A handler is only produced for a collection dropped onto an attribute set; any
				// other combination gives null.
				if(	droppedElements instanceof ICollection_ && 
					targetFolderElement instanceof IRepositoryAttributeSet	){
	
					ICollection_<?> iCollectionElements = ICollection_.class.cast(droppedElements);
					final IRepositoryAttributeSet targetAttributeSet = IRepositoryAttributeSet.class.cast(targetFolderElement);
					final ICollectionRW_<ExtendedObjectReference> collection = new ArrayList_<ExtendedObjectReference>();
					boolean onlyReferences = true;
					// One element that is not an ExtendedObjectReference rejects the whole drop;
					// an empty collection passes and yields a handler that prints no objects and
					// still returns true.
					for (Object element : iCollectionElements) {
						if(!(element instanceof ExtendedObjectReference)){
							onlyReferences = false;
							break;
						}else{
							collection.add(ExtendedObjectReference.class.cast(element));
						}
					}
					if(onlyReferences)
						return new IModelDropHandler() {
						
							public boolean performDrop(int position) {
								System.out.println( "Performing Drop: " );
								System.out.print("Dropping ");
								for (ExtendedObjectReference objectReference : collection) {
									IRepositoryInterfaceRO repositoryInterface = objectReference.getRepositoryInterface();
									IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager();
									IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
									
									IRepositorySnapshotRO snapshot = null;
									// Each reference is resolved in its own snapshot, which the
									// finally closes even when the method returns early.
									try {
										// The snapshot is opened from the property set sample of
										// the current snapshot information, so it reflects the
										// repository at drop time.
										snapshot = repositoryInterface.openSnapshot(repositoryInterface.sampleCurrentSnapshotInformation().getPropertySetSample());
										IRepositoryObject repositoryObject = RepositoryReferences.getObjectFromReference(objectReference, snapshot);
									
										IExpiringFrontendLabel label = frontendTypeManager.getLabelForObject(repositoryObject, PresentationContext.getVirtualMachineUserLocaleForNow());
										System.out.print("'" + label.getText() + "' " );
									} catch (EXNotReproducibleSnapshot e) {
										return false;
									} catch (EXObjectReferenceCannotBeResolved e) {
										return false;
									} finally{
										if(snapshot != null)
											snapshot.closeSnapshot();
									}
								}
								System.out.println();
								
								IRepositoryInterfaceRO repositoryInterface = targetAttributeSet.getSnapshot().getRepositoryInterface();
								IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager();
								IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager(repositoryTypeManager);
	
								// The target text is the frontend label of the attribute set's
								// type, not of the set itself.
								final String target = frontendTypeManager.getFrontendAttributeSetType(targetAttributeSet.getAttributeSetType()).getLabel().getText();
								System.out.println("into " + "'" + target + "'" + " at position " + position + ".");
								
								return true;
							}
							
						};
					return null;
				}else
					return null;
			}

		});
	}

    public ICollection_<IDragContributor> getDragContributors() {
		return new ArrayList_<IDragContributor>(new IDragContributor() {

			
			
			public IDataType[] getSupportedDataTypes(int operations) {
				if ((operations & DND.DROP_MOVE) != 0) {
					try {
						return new IDataType[] { DTCollection_ExtendedRepositoryObjectReference.getInstance() };
					} catch (EXCannotSerializeRepositoryInterfaces e) {
						// no supported data types then
					}
				}
				return new IDataType[] {};
			}

			public IModelDragHandler getModelDragHandler(
					final Collection<Object> droppedElements, int operator) {
				// Only move requests get a drag handler, using the same bit test as
				// getSupportedDataTypes.
				if((operator & DND.DROP_MOVE) != 0){
					
					final ICollectionRW_<ExtendedObjectReference> collection = new ArrayList_<ExtendedObjectReference>();
					boolean onlyReferences = true;
					for (Object element : droppedElements) {
						// Any element that is not a repository object cancels the drag by
						// returning null.
						if(!(element instanceof IRepositoryObject)){
							onlyReferences = false;
							break;
						}else{
							IRepositoryObject repositoryObject = (IRepositoryObject )element;
							try {
								collection.add(new ExtendedObjectReference(new RepositoryObjectReference(repositoryObject), repositoryObject.getSnapshot().getRepositoryInterface()));
							} catch (EXNotReproducibleSnapshot e) {
								logger.error(e);
							}
						}
					}
					if(onlyReferences){
						IModelDragHandler modelDragHandler = new IModelDragHandler(){

							public Object getDragData() {
								// The same collection built above is returned on every call, not a
								// copy.
								return collection;
							}
							
						};
						return modelDragHandler;
					}
					return null;
				}else
					return null;
			}

		});
	}
}
