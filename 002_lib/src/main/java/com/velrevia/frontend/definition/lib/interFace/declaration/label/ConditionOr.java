package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;

import java.util.Date;

/**
 * Disjunction of the given terms. An empty array is always false and never expires.
 */
public class ConditionOr implements Condition {
	private final Condition[] conditions;
	
	public ConditionOr(Condition[] conditions){
		super();
		Assert.checkArgumentBeeingNotNull(conditions);
		this.conditions = conditions;
	}

	@Override
	public boolean isTrue(LabelCreationContext labelCreationContext) {
		boolean result = false;
		
		// Stops at the first true term, so later terms are not evaluated.
		for(int i=0; !result && i < conditions.length; i++){
			result |= conditions[i].isTrue(labelCreationContext);
		}
		
		return result;
	}
	
	@Override
	public Date expires(LabelCreationContext labelCreationContext) {
		Date earliestPossibleFalseToTrueSwitch = null;
		Date latestPossibleTrueToFalseSwitch = null;
		boolean hasTrueValueThatExpiresNever = false;
		
		// Unlike isTrue, this calls isTrue and expires on every term, whatever the result so far.
		for(Condition element:conditions){
			boolean currentCondition = element.isTrue(labelCreationContext);
			Date currentExpirationDate = element.expires(labelCreationContext);
					
			if(!currentCondition && currentExpirationDate == null){
				// do nothing: switch never from true to false and never from false to true
			}else if(!currentCondition && currentExpirationDate != null){
				// switch from false to true at latest at the OR switch from false to true
				if(earliestPossibleFalseToTrueSwitch == null){
					earliestPossibleFalseToTrueSwitch = currentExpirationDate;
				}else if (earliestPossibleFalseToTrueSwitch.after(currentExpirationDate)){
					earliestPossibleFalseToTrueSwitch = currentExpirationDate;
				}
			}else if (currentCondition && currentExpirationDate != null){
				// switch from true to false at latest at the OR switch from true to false
				// or the timestamp of the first switch to to true and that condition expires: 
				// 		=> switche from true to false at latest at the latest possible false to true switch
				if(latestPossibleTrueToFalseSwitch == null){
					latestPossibleTrueToFalseSwitch = currentExpirationDate;
				}else if(latestPossibleTrueToFalseSwitch.before(currentExpirationDate)){
					latestPossibleTrueToFalseSwitch = currentExpirationDate;
				}
			}else{
				// A term of the OR is still true and will never switch to false.
				// So the OR will never switch from true to false
				hasTrueValueThatExpiresNever = true;
			}
		}
		
		Date expirationDate;
		if(hasTrueValueThatExpiresNever){
			expirationDate = null;
		}else{
			// The result is the earlier of the earliest false-term expiry and the latest true-term
			// expiry. Example: true terms expiring 10:00 and 12:00 plus a false term expiring
			// 11:00 give 11:00. False terms without a date do not count.
			expirationDate = earliestPossibleFalseToTrueSwitch;
			if(latestPossibleTrueToFalseSwitch != null){
				if(expirationDate == null){
					expirationDate = latestPossibleTrueToFalseSwitch;
				}else if (latestPossibleTrueToFalseSwitch.before(expirationDate)){
					expirationDate = latestPossibleTrueToFalseSwitch;
				}
			}
		}
		return expirationDate;
	}

}
