/*
 * Picks between two icons by evaluating a condition against the label context. getIcon and expires
 * each evaluate the condition anew, so for the same context both follow the same branch.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;
import com.velrevia.lib.resource.IStreamResource;

import java.util.Date;

public class IconIf implements Icon {

	private final Condition ifCondition;
	private	final Icon thenIcon;
	private final Icon elseIcon;
	
	public IconIf(Condition ifCondition, Icon thenIcon, Icon elseIcon){
		super();
		
		Assert.checkArgumentBeeingNotNull(ifCondition);
		Assert.checkArgumentBeeingNotNull(thenIcon);
		Assert.checkArgumentBeeingNotNull(elseIcon);
		
		this.ifCondition = ifCondition;
		this.thenIcon = thenIcon;
		this.elseIcon = elseIcon;
	}

	@Override
	public IStreamResource getIcon(LabelCreationContext labelCreationContext) {
		IStreamResource iconResource;
		
		if(this.ifCondition.isTrue(labelCreationContext)){
			iconResource = this.thenIcon.getIcon(labelCreationContext);
		}else{
			iconResource = this.elseIcon.getIcon(labelCreationContext);
		}
		
		return iconResource;
	}

	@Override
	public Date expires(LabelCreationContext labelCreationContext) {
		Date valueExpirationDate;
		
		if(this.ifCondition.isTrue(labelCreationContext)){
			valueExpirationDate = this.thenIcon.expires(labelCreationContext);
		}else{
			valueExpirationDate = this.elseIcon.expires(labelCreationContext);
		}
		
		// The result expires at whichever comes first, the condition's possible switch or the
		// chosen icon's own expiry; null from both means never. Example: condition expiry 5 and
		// icon expiry null give 5.
		return ExpirationHelper.getEarliestDate(new Date[]{this.ifCondition.expires(labelCreationContext), valueExpirationDate});
	}
}
