/*
 * Builds the frontend declarations for three built-in repository object types (object, snapshot
 * and workspace) and for relation types. Every displayed label comes from an injected
 * ILabelProviderBaseFrontendDeclaration, so this one class serves each locale.
 * getObjectTypeDeclarations creates three anonymous FrontendObjectTypeDeclaration subclasses, each
 * pairing a repository object type ID with its label. Their attribute set and property lists are
 * filled by passing case handlers to the repository's NonInherited.forEach, and each case that
 * fires adds one declaration. All three share the static EMPTY map for parent attribute sets.
 */
package com.velrevia.frontend.definition.lib.implementation.lib;

import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendAttributeSetTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendObjectTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendPropertyTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.FrontendRelationTypeDeclaration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Icon;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.Text;
import com.velrevia.lib.java.Assert;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.maps.HashMap_;
import com.velrevia.lib.java.maps.IMap_;
import com.velrevia.lib.ui.editor.specification.editor.Editor;
import com.velrevia.lib.ui.editor.specification.sequential.Sequence;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryObjectTypeAttributeSetTypes;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryObjectTypeID;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryObjectTypePropertyTypes;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositorySnapshotTypeAttributeSetTypes;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositorySnapshotTypeID;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositorySnapshotTypePropertyTypes;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryWorkspaceTypeAttributeSetTypes;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryWorkspaceTypeID;
import com.velrevia.repository.lib.high.declaration.type.object.BaseRepositoryWorkspaceTypePropertyTypes;

import java.util.Locale;

public class BaseFrontendDeclaration {

	/**
	 * Nothing in this class adds to this map, and all three object type declarations return it as
	 * their parent attribute set map; it is built once, with
	 * IRepositoryObjectTypeID.IS_EQUAL_OBJECT_TYPE_ID_HASHER deciding key equality.
	 */
	private final static IMap_<IRepositoryObjectTypeID, FrontendAttributeSetTypeDeclaration> EMPTY = new HashMap_<IRepositoryObjectTypeID, FrontendAttributeSetTypeDeclaration>(IRepositoryObjectTypeID.IS_EQUAL_OBJECT_TYPE_ID_HASHER);
	
	/**
	 * Source of the locale and of every label text and icon used below; set once in the
	 * constructor and never replaced.
	 */
	private final ILabelProviderBaseFrontendDeclaration labelProvider;
	
	public BaseFrontendDeclaration(final ILabelProviderBaseFrontendDeclaration labelProvider) {
		super();
		// Rejects a missing provider up front through Assert, because every label lookup below
		// dereferences it without a further check.
		Assert.checkArgumentBeeingNotNull(labelProvider);
		this.labelProvider = labelProvider;
	}

	/**
	 * Passes on the provider's locale, so callers can tell which language the declared labels are
	 * in.
	 */
	public Locale getLocale() {
		return this.labelProvider.getLocale();
	}

	/**
	 * Builds a new list on each call, always in the order object, snapshot, workspace; object type
	 * labels are read from the provider now, while attribute set labels are read later, each time
	 * a declaration's getAttributeSetTypeDeclarations runs.
	 */
	public ICollection_<FrontendObjectTypeDeclaration> getObjectTypeDeclarations() {
		final ICollectionRW_<FrontendObjectTypeDeclaration> objectTypeDeclarations = new ArrayList_<FrontendObjectTypeDeclaration>();
		
		// Base object type: one ID attribute set, no property types, no parent attribute sets, and
		// null for label icon, label text and both layout specifications.
		objectTypeDeclarations.add(new FrontendObjectTypeDeclaration(BaseRepositoryObjectTypeID.OBJECT_TYPE_ID, this.labelProvider.getObjectTypeLabelBaseObjectType()) {
			
			@Override
			public ICollection_<FrontendAttributeSetTypeDeclaration> getAttributeSetTypeDeclarations() {
				final ICollectionRW_<FrontendAttributeSetTypeDeclaration> attributeSetTypeDeclarations = new ArrayList_<FrontendAttributeSetTypeDeclaration>();
				
				// forEach and its case methods may throw a checked Exception, but this override
				// declares none, so any failure is rethrown as a RuntimeException carrying the
				// original as its cause.
				try {					
					BaseRepositoryObjectTypeAttributeSetTypes.NonInherited.forEach(new BaseRepositoryObjectTypeAttributeSetTypes.NonInherited.ICaseHandlerNonInherited() {
						
						@Override
						public void caseBaseRepositoryObjectTypeID() throws Exception {
							attributeSetTypeDeclarations.add(new FrontendAttributeSetTypeDeclaration(BaseRepositoryObjectTypeAttributeSetTypes.NonInherited.ID_ID, BaseFrontendDeclaration.this.labelProvider.getAttributeSetTypeLabelBaseObjectTypeID()));
						}
					});
					
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
				
				return attributeSetTypeDeclarations;
			}
			
			@Override
			public ICollection_<FrontendPropertyTypeDeclaration> getPropertyTypeDeclarations() {
				final ICollectionRW_<FrontendPropertyTypeDeclaration> propertyTypeDeclarations = new ArrayList_<FrontendPropertyTypeDeclaration>();
				
				try {
					// The handler overrides no case method and does not reference the list, so the
					// list is returned empty; exceptions from forEach are still wrapped.
					BaseRepositoryObjectTypePropertyTypes.NonInherited.forEach(new BaseRepositoryObjectTypePropertyTypes.NonInherited.ICaseHandlerNonInherited() {
						
					});
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
				
				return propertyTypeDeclarations;
			}

			@Override
			public IMap_<IRepositoryObjectTypeID, FrontendAttributeSetTypeDeclaration> getOptionalParentAttributeSetTypeDeclarations() {
				// Hands out the shared EMPTY instance rather than a new map per call.
				return BaseFrontendDeclaration.EMPTY;
			}
			
			// No label icon, label text or layout specification is declared for this type; all
			// four getters return null, so callers must expect null.
			@Override
			public Icon getObjectLabelIcon() {
				return null;
			}
			
			@Override
			public Text getObjectLabelText() {
				return null;
			}

			@Override
			public Editor getFormEditorLayoutSpecification() {
				return null;
			}

			@Override
			public Sequence getSequentialLayoutSpecification() {
				return null;
			}
		});

		// Snapshot type: same shape as the base object declaration, but its ID attribute set is
		// keyed by the snapshot NonInherited.ID_ID and labelled with the snapshot ID label.
		objectTypeDeclarations.add(new FrontendObjectTypeDeclaration(BaseRepositorySnapshotTypeID.OBJECT_TYPE_ID, this.labelProvider.getObjectTypeLabelBaseSnapshotObjectType()) {
			
			@Override
			public ICollection_<FrontendAttributeSetTypeDeclaration> getAttributeSetTypeDeclarations() {
				final ICollectionRW_<FrontendAttributeSetTypeDeclaration> attributeSetTypeDeclarations = new ArrayList_<FrontendAttributeSetTypeDeclaration>();
				
				try {					
					BaseRepositorySnapshotTypeAttributeSetTypes.NonInherited.forEach(new BaseRepositorySnapshotTypeAttributeSetTypes.NonInherited.ICaseHandlerNonInherited() {
						
						@Override
						public void caseBaseRepositorySnapshotID() throws Exception {
							attributeSetTypeDeclarations.add(new FrontendAttributeSetTypeDeclaration(BaseRepositorySnapshotTypeAttributeSetTypes.NonInherited.ID_ID, BaseFrontendDeclaration.this.labelProvider.getAttributeSetTypeLabelBaseSnapshotObjectTypeID()));
						}
					});
					
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
				
				return attributeSetTypeDeclarations;
			}
			
			@Override
			public ICollection_<FrontendPropertyTypeDeclaration> getPropertyTypeDeclarations() {
				final ICollectionRW_<FrontendPropertyTypeDeclaration> propertyTypeDeclarations = new ArrayList_<FrontendPropertyTypeDeclaration>();
				
				try {
					BaseRepositorySnapshotTypePropertyTypes.NonInherited.forEach(new BaseRepositorySnapshotTypePropertyTypes.NonInherited.ICaseHandlerNonInherited() {
						
					});
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
				
				return propertyTypeDeclarations;
			}

			@Override
			public IMap_<IRepositoryObjectTypeID, FrontendAttributeSetTypeDeclaration> getOptionalParentAttributeSetTypeDeclarations() {
				return BaseFrontendDeclaration.EMPTY;
			}
			
			@Override
			public Icon getObjectLabelIcon() {
				return null;
			}
			
			@Override
			public Text getObjectLabelText() {
				return null;
			}

			@Override
			public Editor getFormEditorLayoutSpecification() {
				return null;
			}

			@Override
			public Sequence getSequentialLayoutSpecification() {
				return null;
			}
		});		
		
		// Workspace type: same shape again, with the workspace NonInherited.ID_ID key and the
		// workspace ID label.
		objectTypeDeclarations.add(new FrontendObjectTypeDeclaration(BaseRepositoryWorkspaceTypeID.OBJECT_TYPE_ID, this.labelProvider.getObjectTypeLabelBaseWorkspaceObjectType()) {
			
			@Override
			public ICollection_<FrontendAttributeSetTypeDeclaration> getAttributeSetTypeDeclarations() {
				final ICollectionRW_<FrontendAttributeSetTypeDeclaration> attributeSetTypeDeclarations = new ArrayList_<FrontendAttributeSetTypeDeclaration>();
				
				try {					
					BaseRepositoryWorkspaceTypeAttributeSetTypes.NonInherited.forEach(new BaseRepositoryWorkspaceTypeAttributeSetTypes.NonInherited.ICaseHandlerNonInherited() {
						
						@Override
						public void caseBaseRepositoryWorkspaceID() throws Exception {
							attributeSetTypeDeclarations.add(new FrontendAttributeSetTypeDeclaration(BaseRepositoryWorkspaceTypeAttributeSetTypes.NonInherited.ID_ID, BaseFrontendDeclaration.this.labelProvider.getAttributeSetTypeLabelBaseWorkspaceObjectTypeID()));
						}
					});
					
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
				
				return attributeSetTypeDeclarations;
			}
			
			@Override
			public ICollection_<FrontendPropertyTypeDeclaration> getPropertyTypeDeclarations() {
				final ICollectionRW_<FrontendPropertyTypeDeclaration> propertyTypeDeclarations = new ArrayList_<FrontendPropertyTypeDeclaration>();
				
				try {
					BaseRepositoryWorkspaceTypePropertyTypes.NonInherited.forEach(new BaseRepositoryWorkspaceTypePropertyTypes.NonInherited.ICaseHandlerNonInherited() {
						
					});
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
				
				return propertyTypeDeclarations;
			}

			@Override
			public IMap_<IRepositoryObjectTypeID, FrontendAttributeSetTypeDeclaration> getOptionalParentAttributeSetTypeDeclarations() {
				return BaseFrontendDeclaration.EMPTY;
			}
			
			@Override
			public Icon getObjectLabelIcon() {
				return null;
			}
			
			@Override
			public Text getObjectLabelText() {
				return null;
			}

			@Override
			public Editor getFormEditorLayoutSpecification() {
				return null;
			}

			@Override
			public Sequence getSequentialLayoutSpecification() {
				return null;
			}
		});		
		
		// Example: with BaseFrontendDeclaration_ENGLISH as provider, the list holds three
		// declarations labelled object, snapshot and workspace, whose ID attribute sets are
		// labelled ID, snapshot ID and workspace ID.
		return objectTypeDeclarations;
	}

	/**
	 * Returns a new, empty list on each call; no relation type declarations are built here.
	 */
	public ICollection_<FrontendRelationTypeDeclaration> getRelationTypeDeclarations() {
		final ICollectionRW_<FrontendRelationTypeDeclaration> relationTypeDeclarations = new ArrayList_<FrontendRelationTypeDeclaration>();
		
		
		return relationTypeDeclarations;
	}
}
