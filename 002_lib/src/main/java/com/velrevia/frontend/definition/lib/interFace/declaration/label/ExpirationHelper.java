/*
 * Picks the earliest or latest non-null date from an array, skipping null entries; an empty array
 * or one holding only nulls yields null, which the Icon and Condition contracts read as never
 * expiring.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import java.util.Date;

public class ExpirationHelper {
	public static Date getEarliestDate(Date[] dates) {
		Date earliestDate = null;
	
		for(Date date:dates) {
			if(date != null) {
				if(earliestDate == null) {
					earliestDate = date;
				}else if(date.before(earliestDate)) {
					earliestDate = date;
				}
			}
		}
		
		return earliestDate;
	}
	
	public static Date getLastestDate(Date[] dates) {
		Date lastestDate = null;
	
		for(Date date:dates) {
			if(date != null) {
				if(lastestDate == null) {
					lastestDate = date;
				}else if(date.after(lastestDate)) {
					lastestDate = date;
				}
			}
		}
		
		return lastestDate;
	}
}
