/*
 * Resolves an icon for an object by looking up the context's object type category in the
 * repository's current snapshot, falling back to the object type's icon. The instance getIcon
 * delegates to the static getIcon_, and expires returns null, so no expiry is reported for this
 * icon.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.ObjectWrapper;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.repository.interFace.data.object.IRepositoryObjectTypeCategory;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.dataaccess.IRepositorySnapshotRO;
import com.velrevia.repository.interFace.dataaccess.IWithCurrentSnapshotProcessor;
import com.velrevia.repository.interFace.dataaccess.RepositoryInterfaces;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryObjectTypeCategoryID;

import java.util.Date;

/**
 * The icon of an object type category if the object type category belongs to the label creation context. Otherwise the object type icon is given back.
 */
public class IconObject implements Icon {

	private final static ILogger logger = Logger.getLogger(IconObject.class);

	@Override
	public IStreamResource getIcon(LabelCreationContext labelCreationContext) {
		return getIcon_(labelCreationContext);
	}

	@Override
	public Date expires(LabelCreationContext labelCreationContext) {
		return null;
	}

	public static IStreamResource getIcon_(final LabelCreationContext labelCreationContext) {
		IStreamResource iconResource;
		
		final IRepositoryObjectTypeCategoryID objectTypeCategoryID = labelCreationContext.getObjectTypeCategoryID();
		
		if(objectTypeCategoryID != null){
			// A holder is needed because the anonymous processor cannot assign to a local variable
			// of the enclosing method; it starts empty, so a missing category leaves it null.
			final ObjectWrapper<IStreamResource> categoryIconResourceWrapper = new ObjectWrapper<IStreamResource>(null);
			
			// The lookup runs inside doWithCurrentSnapshot, whose processor receives the snapshot;
			// the category is read by its ID from that snapshot.
			RepositoryInterfaces.doWithCurrentSnapshot(
				labelCreationContext.getRepositoryTypeManager().getRepositoryInterface(),
				new IWithCurrentSnapshotProcessor(){
					@Override
					public void doWithCurrentSnapshot(
							final IRepositorySnapshotRO repositorySnapshot
							) throws EXNotReproducibleSnapshot {
							
							final IRepositoryObjectTypeCategory objectTypeCategory = repositorySnapshot.getObjectTypeCategory(objectTypeCategoryID);
							if(objectTypeCategory != null){
								categoryIconResourceWrapper.setWrappedObject(objectTypeCategory.getIcon());
							}else{
								// A missing category is only logged; the wrapper stays null and
								// the object type icon is used instead.
								logger.warn("IconObject.getIcon_(): Cannot find object type category " + objectTypeCategoryID.toCanonicalString());
							}
					}});
			
			// A category that exists but has a null icon also falls back to the object type icon.
			if(categoryIconResourceWrapper.getWrappedObject() != null){
				iconResource = categoryIconResourceWrapper.getWrappedObject();
			}else{
				iconResource = IconObjectType.getIcon_(labelCreationContext);
			}
		}else{
			iconResource = IconObjectType.getIcon_(labelCreationContext);
		}
		
		return iconResource;
	}
	
}
