/*
 * Lets the editor framework open repository objects, either a new object to be created under a
 * parent or an existing object to be modified. Input holds the target in encoded form: a
 * repository-interface reference, RAMData encodings of the object, parent and initial relations,
 * and a canonical string used for hashing and equality. Existence, icon and name queries go
 * through Input.doWithReferencedObject, whose processor callbacks write their answer into a
 * one-element array that the caller then returns. createModelAccess decodes the input and checks
 * the object and its parent in a snapshot; for a new object with a present parent it locks, adds
 * the object and seeds its relations. createLayout builds the widget list from the frontend type's
 * form-editor specification, or a default layout when there is none.
 */
package com.velrevia.frontend.definition.lib.ui.editor.repository;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendObjectType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.frontend.definition.lib.ui.editor.repository.modelaccess.ModelAccess;
import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.codecs.ram.RAMData;
import com.velrevia.lib.codec.data.codecs.ram.RAMDataCoDecForData;
import com.velrevia.lib.icons.Icons16x16;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMapRW_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.ui.editor.WidgetReference;
import com.velrevia.lib.ui.editor.datatype.IEditorModelAccess;
import com.velrevia.lib.ui.editor.exception.EEXLockDenied;
import com.velrevia.lib.ui.editor.exception.EEXNotReproducibleSnapshot;
import com.velrevia.lib.ui.editor.exception.EEXSnapshotClosed;
import com.velrevia.lib.ui.editor.specification.editor.Editor;
import com.velrevia.lib.ui.modelaccess.ILayout;
import com.velrevia.lib.ui.modelaccess.factory.IModelAccessAndLayoutFactory;
import com.velrevia.lib.ui.modelaccess.factory.IModelAccessAndLayoutFactoryExtension;
import com.velrevia.repository.interFace.data.RepositoryReferences;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.object.DTRepositoryObjectReference;
import com.velrevia.repository.interFace.data.object.IRepositoryObject;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectReference;
import com.velrevia.repository.interFace.data.relation.DTCollection_CrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationSample;
import com.velrevia.repository.interFace.data.relation.ICrossLinkRepositoryRelationsReference;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositoryInterfaceRO;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.RepositoryInterfaces;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.relation.IRepositoryRelationTypeID;
import com.velrevia.repository.interFace.declaration.type.relationcontribution.IRepositoryRelationContributionRoleID;
import com.velrevia.repository.interFace.manager.EXRepositoryInterfaceNotFound;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.relation.ICrossLinkRepositoryRelationType;
import com.velrevia.repository.interFace.registration.type.relationcontribution.ICrossLinkRepositoryRelationContributionType;
import com.velrevia.repository.interFace.transactions.exceptions.EXObjectReferenceCannotBeResolved;
import com.velrevia.repository.lib.high.genericmodifications.implementation.type.manager.GenericModificationTypeManager;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.IGenericModificationObjectType;
import com.velrevia.repository.lib.high.genericmodifications.interFace.type.manager.IGenericModificationTypeManager;
import com.velrevia.repository.lib.high.implementation.access.CrossLinkRepositoryRelationSample;
import com.velrevia.repository.lib.high.implementation.access.RepositoryObjectReference;

import java.util.List;

/**
 * Acts as both the factory and its own extension: getFactories returns a one-element collection
 * holding this instance.
 */
public class RepositoryEditorFactory implements IModelAccessAndLayoutFactory, IModelAccessAndLayoutFactoryExtension {

   /**
    * Builds an input for an object not yet in the repository; the Input constructor allocates the
    * new object's ID, so two calls with the same arguments give inputs that are not equal.
    */
   public static Input createEditorInputForObjectCreation (final IRepositoryInterfaceRO repositoryInterface,
																								 final IRepositoryObjectReference parentRepositoryObjectReference, final IRepositoryObjectTypeID concreteRepositoryObjectTypeID,
																								 final ICollection_ < ICrossLinkRepositoryRelationsReference > initialRelations) {
      final Input input = new Input (repositoryInterface, parentRepositoryObjectReference, concreteRepositoryObjectTypeID, initialRelations);
      return input;
   }

   /**
    * Builds an input for an existing object; the parent is encoded as null and the initial
    * relations as an empty collection.
    */
   public static Input createEditorInputForObjectModification (final IRepositoryInterfaceRO repositoryInterface,
																								 final IRepositoryObjectReference repositoryObjectReference) { 
      final Input input = new Input (repositoryInterface, repositoryObjectReference);
      return input;
   }

   /**
    * Stores every reference in encoded form and decodes it against the type manager passed to each
    * getter, so callers must supply the type manager of the interface this input points to.
    */
   public static class Input {

      /**
       * Opaque reference from RepositoryInterfaces; it is resolved back on each use, which throws
       * EXRepositoryInterfaceNotFound once the interface can no longer be found.
       */
      private final Object repositoryReference;

      /**
       * Encodes null for modification inputs; createModelAccess treats a null parent as a parent
       * that does not exist.
       */
      private final RAMData serializedParentRepositoryObjectReference;
      private final RAMData serializedRepositoryObjectReference;
      /**
       * Together with repositoryReference, this is the only input state used by
       * getHashCodeForInput and areInputsEqual; the parent and the initial relations do not take
       * part in equality.
       */
      private final String canonicalStringForRepositoryObjectReference;

      private final RAMData serializedInitialRelations;

      /**
       * Requires the concrete type to be generically creatable, allocates the new object's ID, and
       * turns each relations reference into a full relation sample in which every role has an
       * object ID.
       */
      private Input (final IRepositoryInterfaceRO repositoryInterface, final IRepositoryObjectReference parentRepositoryObjectReference,
            final IRepositoryObjectTypeID concreteRepositoryObjectTypeID, final ICollection_ < ICrossLinkRepositoryRelationsReference > initialRelations) {

         final IRepositoryTypeManagerRO typeManager = repositoryInterface.getTypeManager();

         final IRepositoryObjectType concreteRepositoryObjectType = typeManager.getObjectType (concreteRepositoryObjectTypeID);
         final IGenericModificationTypeManager genericModificationTypeManager = GenericModificationTypeManager.getGenericModificationTypeManager (typeManager);
         final IGenericModificationObjectType genericModificationObjectType = genericModificationTypeManager.getGenericModificationObjectType (concreteRepositoryObjectType);
         // Fails before any ID is allocated if the type does not allow generic creation.
         Assert.checkArgument (genericModificationObjectType.isCreatableGenerically ());
         // The allocated ID is used both as the new object's ID and as the filler for roles left
         // open in the initial relations.
         final IRepositoryPropertySetSample uidSample = genericModificationObjectType.allocateNewObjectID ();

         final IRepositoryObjectReference newRepositoryObjectReference = new RepositoryObjectReference (concreteRepositoryObjectTypeID, uidSample);

         // Pre-sized to the number of relations references, since each reference yields exactly
         // one sample.
         final ICollectionRW_ < ICrossLinkRepositoryRelationSample > initialRelationsRW = new ArrayList_ < ICrossLinkRepositoryRelationSample > (initialRelations.size ());
         for (final IIterator_ < ICrossLinkRepositoryRelationsReference > relationsIterator = initialRelations.iterator (); relationsIterator.hasNext ();) {
            final ICrossLinkRepositoryRelationsReference relationsReference = relationsIterator.next ();

            final IRepositoryRelationTypeID relationTypeID = relationsReference.getRelationTypeID ();
            final ICrossLinkRepositoryRelationType relationType = typeManager.getCrossLinkRelationType (relationTypeID);

            final IMap_ < IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample > roleID2objectID = relationsReference.getRoleID2ObjectIDMap ();

            // Uses the role-ID hasher so that equal role IDs share one key even when they are
            // different instances.
            final IMapRW_ < IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample > roleID2objectIDRW = new HashMap_ < IRepositoryRelationContributionRoleID, IRepositoryPropertySetSample > (
                  roleID2objectID.size (), IRepositoryRelationContributionRoleID.IS_EQUAL_RELATION_CONTRIBUTION_ROLE_ID_HASHER);

            // Walks the relation type's contribution types rather than the given map, so the
            // sample gets one entry per declared role, and map keys that match no role are
            // dropped.
            for (final IIterator_ < ? extends ICrossLinkRepositoryRelationContributionType > contributionTypesIterator = relationType.getAllRelationContributionTypes ().iterator (); contributionTypesIterator
                  .hasNext ();) {
               final ICrossLinkRepositoryRelationContributionType relationContributionType = contributionTypesIterator.next ();
               final IRepositoryRelationContributionRoleID roleID = relationContributionType.getRepositoryRelationContributionRoleID ();
               IRepositoryPropertySetSample objectID = roleID2objectID.getByKey (roleID);
               // A role with no given object is taken by the new object. Example: a relation with
               // roles A and B, given only A mapped to the parent's ID, gives A mapped to the
               // parent's ID and B mapped to uidSample.
               if (objectID == null) {
                  objectID = uidSample;
               }
               roleID2objectIDRW.put (roleID, objectID);
            }

            final ICrossLinkRepositoryRelationSample relationSample = new CrossLinkRepositoryRelationSample (relationTypeID, roleID2objectIDRW);

            initialRelationsRW.add (relationSample);
         }

         // From here on, only encoded forms are kept; the live interface, type manager and
         // reference objects are not stored.
         this.repositoryReference = RepositoryInterfaces.getRepositoryInterfaceReference (repositoryInterface);

         this.serializedParentRepositoryObjectReference = RAMDataCoDecForData.encodeIntoRAMData (DTRepositoryObjectReference.getInstance (typeManager), parentRepositoryObjectReference);
         this.serializedRepositoryObjectReference = RAMDataCoDecForData.encodeIntoRAMData (DTRepositoryObjectReference.getInstance (typeManager), newRepositoryObjectReference);
         this.serializedInitialRelations = RAMDataCoDecForData.encodeIntoRAMData (DTCollection_CrossLinkRepositoryRelationSample.getInstance (typeManager), initialRelationsRW);

         // Derived from the new reference, so the identity of a creation input is the freshly
         // allocated object.
         this.canonicalStringForRepositoryObjectReference = RepositoryReferences.createCanonicalString (newRepositoryObjectReference);
      }

      /**
       * Modification input: the object reference is stored as given, with a null parent and no
       * initial relations.
       */
      private Input (final IRepositoryInterfaceRO repositoryInterface, final IRepositoryObjectReference repositoryObjectReference) {
         final IRepositoryTypeManagerRO typeManager = repositoryInterface.getTypeManager();
         this.repositoryReference = RepositoryInterfaces.getRepositoryInterfaceReference (repositoryInterface);

         this.serializedParentRepositoryObjectReference = RAMDataCoDecForData.encodeIntoRAMData (DTRepositoryObjectReference.getInstance (typeManager), null);
         this.serializedRepositoryObjectReference = RAMDataCoDecForData.encodeIntoRAMData (DTRepositoryObjectReference.getInstance (typeManager), repositoryObjectReference);
         // Encodes an empty collection so that getInitialRelations decodes the same way for both
         // kinds of input.
         this.serializedInitialRelations = RAMDataCoDecForData.encodeIntoRAMData (DTCollection_CrossLinkRepositoryRelationSample.getInstance (typeManager),
               new ArrayList_ < ICrossLinkRepositoryRelationSample > (0));

         this.canonicalStringForRepositoryObjectReference = RepositoryReferences.createCanonicalString (repositoryObjectReference);
      }


      /**
       * Looks the interface up again on each call rather than caching it.
       */
      public IRepositoryInterfaceRO getRepositoryInterface () throws EXRepositoryInterfaceNotFound {
         final IRepositoryInterfaceRO repositoryInterface = RepositoryInterfaces.getRepositoryInterface (this.repositoryReference);
         return repositoryInterface;
      }

      /**
       * Package-private; decodes a new reference on every call and throws EXDataCreationFailed if
       * the encoded data cannot be decoded with the given type manager.
       */
      final IRepositoryObjectReference getRepositoryObjectReference (final IRepositoryTypeManagerRO typeManager) throws EXDataCreationFailed {
         final IRepositoryObjectReference repositoryObjectReference = RAMDataCoDecForData.decodeFromRAMData (DTRepositoryObjectReference.getInstance (typeManager), this.serializedRepositoryObjectReference);
         return repositoryObjectReference;
      }

      /**
       * Returns the decoded parent, which createModelAccess expects to be null for modification
       * inputs.
       */
      private IRepositoryObjectReference getParentRepositoryObjectReference (final IRepositoryTypeManagerRO typeManager) throws EXDataCreationFailed {
         final IRepositoryObjectReference parentRepositoryObjectReference = RAMDataCoDecForData.decodeFromRAMData (DTRepositoryObjectReference.getInstance (typeManager),
               this.serializedParentRepositoryObjectReference);
         return parentRepositoryObjectReference;
      }

      /**
       * Decodes the relation samples built by the creation constructor, or an empty collection for
       * modification inputs.
       */
      private ICollection_ < ICrossLinkRepositoryRelationSample > getInitialRelations (final IRepositoryTypeManagerRO typeManager) throws EXDataCreationFailed {
         final ICollection_ < ICrossLinkRepositoryRelationSample > initialRelations = RAMDataCoDecForData.decodeFromRAMData (DTCollection_CrossLinkRepositoryRelationSample
               .getInstance (typeManager), this.serializedInitialRelations);
         return initialRelations;
      }

      /**
       * The done flag is handed to the closure that runs in the current snapshot. If the interface
       * lookup throws, or the flag is still false after the call, the processor receives
       * interfaceNotFound.
       */
      public void doWithReferencedObject (final IReferencedObjectProcessor processor) {
         // An array, so the closure can set the flag that this method reads afterwards.
         final boolean[] done = new boolean[] { false };

         try {
            final IRepositoryInterfaceRO repositoryInterface = getRepositoryInterface ();
            RepositoryInterfaces.doWithCurrentSnapshot (repositoryInterface, new RepositoryEditorFactoryInputClosure (this, repositoryInterface, processor, done));
         } catch (final EXRepositoryInterfaceNotFound e) {
            // failed
         }

         // Covers both a missing interface and any run in which the closure left the flag false.
         if (!done[0]) {
            processor.interfaceNotFound ();
         }
      }

      /**
       * Reports one of three outcomes: the object was found, it is absent from the snapshot (as
       * for a creation input whose object has not been added yet), or the interface itself is
       * missing.
       */
      public interface IReferencedObjectProcessor {

         void doWithReferencedObject (IRepositoryObject repositoryObject) throws EXNotReproducibleSnapshot;

         void objectNotFound (final IRepositorySnapshotRO snapshotRO) throws EXNotReproducibleSnapshot;

         /**
          * the interface was not found at all
          */
         void interfaceNotFound ();
      }
   }

   /**
    * Fixed at construction to a list holding only this factory.
    */
   private final ICollection_ < IModelAccessAndLayoutFactory > factories;

   public RepositoryEditorFactory () {
      final ICollectionRW_ < IModelAccessAndLayoutFactory > factoriesRW = new ArrayList_ < IModelAccessAndLayoutFactory > (1);
      factoriesRW.add (this);
      this.factories = factoriesRW;
   }

   @Override
   public ICollection_ < IModelAccessAndLayoutFactory > getFactories () {
      return this.factories;
   }

   /**
    * Only Input instances are accepted; the other overrides cast without checking and so depend on
    * the framework calling this first.
    */
   @Override
   public boolean supportsInput (final Object inputAsObject) {
      return inputAsObject instanceof Input;
   }

   /**
    * XORs the interface-reference hash with the canonical-string hash, the same two parts that
    * areInputsEqual compares, so equal inputs hash equally.
    */
   @Override
   public int getHashCodeForInput (final Object inputAsObject) {
      final Input input = (Input) inputAsObject;
      final int hashCode = RepositoryInterfaces.getHashCodeForRepositoryInterfaceReference (input.repositoryReference) ^ input.canonicalStringForRepositoryObjectReference.hashCode ();
      return hashCode;
   }

   @Override
   public boolean areInputsEqual (final Object inputAsObject1, final Object inputAsObject2) {
      final Input input1 = (Input) inputAsObject1;
      final Input input2 = (Input) inputAsObject2;

      final boolean equals = RepositoryInterfaces.areRepositoryInterfaceReferencesEqual (input1.repositoryReference, input2.repositoryReference)
            && input1.canonicalStringForRepositoryObjectReference.equals (input2.canonicalStringForRepositoryObjectReference);
      return equals;
   }

   /**
    * True only when the object resolves in the current snapshot; both not-found callbacks give
    * false, as does the array's default if no callback runs.
    */
   @Override
   public boolean exists (final Object inputAsObject) {
      final Input input = (Input) inputAsObject;

      // One-element array so the anonymous processor can pass its result out.
      final boolean[] objectExists = new boolean[1];

      input.doWithReferencedObject (new Input.IReferencedObjectProcessor () {

         @Override
         public void doWithReferencedObject (final IRepositoryObject repositoryObject) throws EXNotReproducibleSnapshot {
            objectExists[0] = true;
         }


         @Override
         public void objectNotFound (final IRepositorySnapshotRO snapshotRO) throws EXNotReproducibleSnapshot {
            objectExists[0] = false;
         }


         @Override
         public void interfaceNotFound () {
            objectExists[0] = false;
         }
      });

      return objectExists[0];
   }

   /**
    * Prefers the object's own label icon and falls back to its type's label icon. A missing object
    * uses the icon of the type named in the encoded reference, and a decoding failure or missing
    * interface gives Icons16x16.UNKNOWN.
    */
   @Override
   public IStreamResource getIcon16x16 (final Object inputAsObject, final PresentationContext presentationContext) {
      final Input input = (Input) inputAsObject;

      final IStreamResource[] icon16x16Holder = new IStreamResource[1];

      input.doWithReferencedObject (new Input.IReferencedObjectProcessor () {

         @Override
         public void doWithReferencedObject (final IRepositoryObject repositoryObject) throws EXNotReproducibleSnapshot {
            final IRepositoryObjectType repositoryObjectType = repositoryObject.getObjectType ();
            final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager (repositoryObjectType.getRepositoryTypeManagerRO ());
            icon16x16Holder[0] = frontendTypeManager.getLabelForObject (repositoryObject, presentationContext).getIcon16x16 ();

            // The object label may have no icon; the type label is used next.
            if (icon16x16Holder[0] == null) {
               final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType (repositoryObjectType);
               icon16x16Holder[0] = frontendObjectType.getLabel ().getIcon16x16 ();
            }
         }


         @Override
         public void objectNotFound (final IRepositorySnapshotRO snapshotRO) throws EXNotReproducibleSnapshot {
            // The object is not in the snapshot, so its type is taken from the object type ID in
            // the decoded reference.
            try {
               final IRepositoryObjectType repositoryObjectType = snapshotRO.getTypeManager ().getObjectType (
                     input.getRepositoryObjectReference (snapshotRO.getTypeManager ()).getObjectTypeID ());
               final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager (repositoryObjectType.getRepositoryTypeManagerRO ());
               final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType (repositoryObjectType);
               icon16x16Holder[0] = frontendObjectType.getLabel ().getIcon16x16 ();
            } catch (final EXDataCreationFailed e) {
               icon16x16Holder[0] = Icons16x16.UNKNOWN;
            }
         }


         @Override
         public void interfaceNotFound () {
            icon16x16Holder[0] = Icons16x16.UNKNOWN;
         }
      });

      return icon16x16Holder[0];
   }

   /**
    * Same resolution order as getIcon16x16: object label text, then type label text, then "???"
    * when the reference cannot be decoded or the interface is missing.
    */
   @Override
   public String getName (final Object inputAsObject, final PresentationContext presentationContext) {
      final Input input = (Input) inputAsObject;

      final String[] name = new String[1];

      input.doWithReferencedObject (new Input.IReferencedObjectProcessor () {

         @Override
         public void doWithReferencedObject (final IRepositoryObject repositoryObject) throws EXNotReproducibleSnapshot {
            final IRepositoryObjectType repositoryObjectType = repositoryObject.getObjectType ();
            final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager (repositoryObjectType.getRepositoryTypeManagerRO ());
            name[0] = frontendTypeManager.getLabelForObject (repositoryObject, presentationContext).getText ();

            // A null label text falls back to the type's label text.
            if (name[0] == null) {
               final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType (repositoryObjectType);
               name[0] = frontendObjectType.getLabel ().getText ();
            }
         }


         @Override
         public void objectNotFound (final IRepositorySnapshotRO snapshotRO) throws EXNotReproducibleSnapshot {
            try {
               final IRepositoryObjectType repositoryObjectType = snapshotRO.getTypeManager ().getObjectType (
                     input.getRepositoryObjectReference (snapshotRO.getTypeManager ()).getObjectTypeID ());
               final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager (repositoryObjectType.getRepositoryTypeManagerRO ());
               final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType (repositoryObjectType);
               name[0] = frontendObjectType.getLabel ().getText ();
            } catch (final EXDataCreationFailed e) {
               name[0] = "???";
            }
         }


         @Override
         public void interfaceNotFound () {
            name[0] = "???";
         }
      });

      return name[0];
   }

   /**
    * The tooltip is the same text as getName, with the same fallbacks.
    */
   @Override
   public String getToolTipText (final Object inputAsObject, final PresentationContext presentationContext) {
      return getName (inputAsObject, presentationContext);
   }

   /**
    * Decodes the reference with the type manager of the live interface and wraps both checked
    * failures in RuntimeException, since this override declares no checked exceptions.
    */
   @Override
   public Object getObjectReferenceForInput (final Object inputAsObject) {
      final Input input = (Input) inputAsObject;

      try {
         final IRepositoryInterfaceRO repositoryInterface = input.getRepositoryInterface ();
         final IRepositoryObjectReference repositoryObjectReference = input.getRepositoryObjectReference (repositoryInterface.getTypeManager ());
         return repositoryObjectReference;
      } catch (final EXRepositoryInterfaceNotFound e) {
         throw new RuntimeException (e);
      } catch (final EXDataCreationFailed e) {
         throw new RuntimeException (e);
      }
   }

   /**
    * Returns null for an unsupported input, a missing interface, a decoding failure, or an input
    * whose object and parent are both absent; otherwise returns a ModelAccess that has received
    * its initial relations.
    */
   @Override
   public IEditorModelAccess createModelAccess (final Object inputAsObject) throws EEXNotReproducibleSnapshot, EEXLockDenied, EEXSnapshotClosed {
      ModelAccess repositoryAccessAgent;
      if (supportsInput (inputAsObject)) {
         final Input input = (Input) inputAsObject;

         try {
            final IRepositoryInterfaceRO repositoryInterface = RepositoryInterfaces.getRepositoryInterface (input.repositoryReference);
            final IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager ();
            final IRepositoryObjectReference repositoryObjectReference = input.getRepositoryObjectReference (repositoryTypeManager);
            final IRepositoryObjectReference parentRepositoryObjectReference = input.getParentRepositoryObjectReference (repositoryTypeManager);
            final ICollection_ < ICrossLinkRepositoryRelationSample > initialRelationsOfInput = input.getInitialRelations (repositoryTypeManager);

            repositoryAccessAgent = new ModelAccess (repositoryInterface);

            // Both existence checks below use this one snapshot, so they see the same repository
            // state.
            final IRepositorySnapshotRO snapshot = repositoryAccessAgent.getSnapshot ();
            final boolean objectExists;
            {
               final boolean[] objectExistsResult = new boolean[1];

               Assert.checkArgumentBeeingNotNull (snapshot);
               try {
                  // Used only as an existence check; the resolved object is discarded, and an
                  // unresolvable reference means the object is absent.
                  RepositoryReferences.getObjectFromReference (repositoryObjectReference, snapshot);
                  objectExistsResult[0] = true;
               } catch (final EXNotReproducibleSnapshot e) {
                  throw new EEXNotReproducibleSnapshot (e);
               } catch (final EXObjectReferenceCannotBeResolved e) {
                  objectExistsResult[0] = false;
               }
               objectExists = objectExistsResult[0];
            }
            final boolean parentObjectExists;
            {
               final boolean[] parentObjectExistsResult = new boolean[1];

               // A null parent, as in a modification input, leaves the flag at its default false.
               if (parentRepositoryObjectReference != null) {
                  try {
                     RepositoryReferences.getObjectFromReference (parentRepositoryObjectReference, snapshot);
                     parentObjectExistsResult[0] = true;
                  } catch (final EXObjectReferenceCannotBeResolved e) {
                     parentObjectExistsResult[0] = false;
                  } catch (final EXNotReproducibleSnapshot e) {
                     throw new EEXNotReproducibleSnapshot (e);
                  }
               }
               parentObjectExists = parentObjectExistsResult[0];
            }

            final ICollection_ < ICrossLinkRepositoryRelationSample > initialRelations;
            // Example: a creation input whose new ID is not in the snapshot and whose parent
            // resolves takes this branch; a modification input whose object resolves takes the
            // final else.
            if ((!objectExists) && parentObjectExists) {
               // The lock is taken before addObject, so an exception from acquiring it leaves the
               // object unadded.
               repositoryAccessAgent.getLockAndPermissionProvider ().acquireCreateLockForObject (parentRepositoryObjectReference, repositoryObjectReference.getObjectTypeID (),
                     repositoryObjectReference.getObjectID ());
               initialRelations = initialRelationsOfInput;
               repositoryAccessAgent.addObject (repositoryObjectReference, parentRepositoryObjectReference);
            } else if ((!objectExists) && (!parentObjectExists)) {
               return null;
            } else {
               // For an object already in the snapshot, the encoded initial relations are not used
               // and an empty collection is passed instead.
               initialRelations = new ArrayList_<> ();
            }
            // Reached on both non-null paths, so the returned model access has always had its
            // initial relations set.
            repositoryAccessAgent.addInitialRelationSamples (initialRelations);

         } catch (final EXRepositoryInterfaceNotFound e) {
            repositoryAccessAgent = null;
         } catch (final EXDataCreationFailed e) {
            repositoryAccessAgent = null;
         }

      } else {
         repositoryAccessAgent = null;
      }

      return repositoryAccessAgent;
   }

   /**
    * Selects the layout source from the frontend object type of the referenced object's type.
    * Returns null for an unsupported input, a missing interface or a decoding failure.
    */
   @Override
   public ILayout createLayout (final Object inputAsObject) {
      ILayout layout;
      if (supportsInput (inputAsObject)) {
         final Input input = (Input) inputAsObject;

         try {
            final IRepositoryInterfaceRO repositoryInterface = RepositoryInterfaces.getRepositoryInterface (input.repositoryReference);
            final IRepositoryTypeManagerRO repositoryTypeManager = repositoryInterface.getTypeManager ();
            final IRepositoryObjectReference repositoryObjectReference = input.getRepositoryObjectReference (repositoryTypeManager);
            final IRepositoryObjectType repositoryObjectType = repositoryTypeManager.getObjectType (repositoryObjectReference.getObjectTypeID ());
            final IFrontendTypeManager frontendTypeManager = FrontendTypeManager.getFrontendTypeManager (repositoryTypeManager);
            final IFrontendObjectType frontendObjectType = frontendTypeManager.getFrontendObjectType (repositoryObjectType);

            final Editor layoutSpecification = frontendObjectType.getFormEditorLayoutSpecification ();

            final List < WidgetReference > generatedLayout;
            // A type without a form-editor specification gets the generated default layout.
            if (layoutSpecification != null) {
               generatedLayout = RepositoryEditorLayoutFactory.generateLayout (repositoryObjectReference, repositoryObjectType, layoutSpecification);
            } else {
               generatedLayout = RepositoryEditorLayoutFactory.generateDefaultLayout (repositoryObjectReference, repositoryObjectType);
            }

            // The widget list is computed once here, and getLayout returns that same list on every
            // call.
            layout = new ILayout () {

               @Override
               public List < WidgetReference > getLayout () {
                  return generatedLayout;
               }
            };
         } catch (final EXRepositoryInterfaceNotFound e) {
            // repository interface was not found
            layout = null;
         } catch (final EXDataCreationFailed e) {
            layout = null;
         }
      } else {
         layout = null;
      }

      return layout;
   }
}
