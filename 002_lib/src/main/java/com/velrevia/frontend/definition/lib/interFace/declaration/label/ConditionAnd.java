/*
 * Combines child conditions with logical AND and estimates when the combined result may change.
 * isTrue stops at the first false child, while expires evaluates every child's value and expiry
 * and merges them into one date, with null meaning no change is expected.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;

import java.util.Date;

public class ConditionAnd implements Condition {

	private final Condition[] conditions;
	
	public ConditionAnd(Condition[] conditions){
		super();
		Assert.checkArgumentBeeingNotNull(conditions);
		this.conditions = conditions;
	}

	@Override
	public boolean isTrue(LabelCreationContext labelCreationContext) {
		boolean result = true;
		
		// The loop test ends evaluation at the first false child; an empty array leaves result
		// true.
		for(int i=0; result && i < conditions.length; i++){
			result &= conditions[i].isTrue(labelCreationContext);
		}
		
		return result;
	}

	@Override
	public Date expires(LabelCreationContext labelCreationContext) {
		boolean hasFalseValueThatExpiresNever = false;
		Date latestPossibleFalseToTrueSwitch = null;
		Date earliestPossibleTrueToFalseSwitch = null;
		
		for(Condition element:conditions){
			boolean currentCondition = element.isTrue(labelCreationContext);
			Date currentExpirationDate = element.expires(labelCreationContext);
					
			// A false child that never expires keeps the AND false for good, so the final result
			// is null whatever the other children report.
			if(!currentCondition && currentExpirationDate == null){
				hasFalseValueThatExpiresNever = true;
			}else if(!currentCondition && currentExpirationDate != null){
				if(latestPossibleFalseToTrueSwitch == null){
					latestPossibleFalseToTrueSwitch = currentExpirationDate;
				}else if (latestPossibleFalseToTrueSwitch.before(currentExpirationDate)){
					latestPossibleFalseToTrueSwitch = currentExpirationDate;
				}
			}else if (currentCondition && currentExpirationDate != null){
				if(earliestPossibleTrueToFalseSwitch == null){
					earliestPossibleTrueToFalseSwitch = currentExpirationDate;
				}else if(earliestPossibleTrueToFalseSwitch.after(currentExpirationDate)){
					earliestPossibleTrueToFalseSwitch = currentExpirationDate;
				}
			}
			
		}
		
		// Otherwise the earlier of the latest false-child expiry and the earliest true-child
		// expiry is returned. Example: false children expiring at 10 and 12 and a true child
		// expiring at 11 give 11.
		Date expirationDate;
		if(hasFalseValueThatExpiresNever){
			expirationDate = null;
		}else{
			expirationDate = latestPossibleFalseToTrueSwitch;
			if(earliestPossibleTrueToFalseSwitch != null){
				if(expirationDate == null){
					expirationDate = earliestPossibleTrueToFalseSwitch;
				}else if (earliestPossibleTrueToFalseSwitch.before(expirationDate)){
					expirationDate = earliestPossibleTrueToFalseSwitch;
				}
			}
		}
		return expirationDate;
	}
}
