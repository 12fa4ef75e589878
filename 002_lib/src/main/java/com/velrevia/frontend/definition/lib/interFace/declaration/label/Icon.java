package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.resource.IStreamResource;

import java.util.Date;

/**
 * Supplies a label's icon for a context, plus the date at which it may change.
 */
public interface Icon {
	
	public IStreamResource getIcon(LabelCreationContext labelCreationContext);
	public Date expires(LabelCreationContext labelCreationContext); // returns null, if the icon will never expire.
}
