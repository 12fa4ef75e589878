/*
 * Uses the icon of the context's frontend object type label and reports no expiry; the static
 * getIcon_ also serves IconObject as its fallback.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.resource.IStreamResource;

import java.util.Date;

public class IconObjectType implements Icon {

	@Override
	public IStreamResource getIcon(LabelCreationContext labelCreationContext) {
		return getIcon_(labelCreationContext);
	}

	@Override
	public Date expires(LabelCreationContext labelCreationContext) {
		return null;
	}

	public static IStreamResource getIcon_(final LabelCreationContext labelCreationContext) {
		return labelCreationContext.getFrontendObjectType().getLabel().getIcon16x16();
	}
}
