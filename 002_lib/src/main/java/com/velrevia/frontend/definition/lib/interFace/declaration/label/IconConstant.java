/*
 * Supplies one fixed icon resource regardless of the context passed in, so its expires always
 * returns null and the icon never changes over time.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.resource.IStreamResource;

import java.util.Date;

public class IconConstant implements Icon {

	/**
	 * Shared instance whose getIcon returns null for every context.
	 */
	public static final IconConstant NO_ICON = new IconConstant(null);
	
	private final IStreamResource streamResource;
	
	public IconConstant(final IStreamResource streamResource){
		this.streamResource = streamResource;
	}

	@Override
	public IStreamResource getIcon(LabelCreationContext labelCreationContext) {
		return streamResource;
	}

	@Override
	public Date expires(LabelCreationContext labelCreationContext) {
		return null;
	}
}
