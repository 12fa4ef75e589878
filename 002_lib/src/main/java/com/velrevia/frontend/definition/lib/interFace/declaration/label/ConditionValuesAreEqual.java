/*
 * Tests whether two repository values are equal and, when one side is a ValueNow and both hold
 * RDTDateUTC64Bitmsec data, predicts when equality may change. isTrue compares only data of the
 * same type through that type's equal comparator. expires follows the same date branches as the
 * lower-than condition, but also returns the other date when the two dates are equal.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataEqualComparator;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataOrderComparator;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec;

import java.util.Date;

public class ConditionValuesAreEqual implements Condition {

	private final Value value1;
	private final Value value2;
	
	public ConditionValuesAreEqual(Value value1, Value value2){
		super();
		Assert.checkArgumentBeeingNotNull(value1);
		Assert.checkArgumentBeeingNotNull(value2);
		
		this.value1 = value1;
		this.value2 = value2;
	}
	
	@Override
	public boolean isTrue(LabelCreationContext labelCreationContext) {

		IRepositoryData repositoryData1 = value1.getValue(labelCreationContext);
		IRepositoryData repositoryData2 = value2.getValue(labelCreationContext);
		
		boolean valuesAreEqual;
		
		if(repositoryData1 != null && repositoryData2 != null) {
			IRepositoryDataType repositoryDataType1 = repositoryData1.getDataType();
			IRepositoryDataType repositoryDataType2 = repositoryData2.getDataType();
			
			// Types are compared by identity; differing types or a type with no equal comparator
			// make the values unequal.
			if(repositoryDataType1 == repositoryDataType2) {
				IRepositoryDataEqualComparator comparator = repositoryDataType1.getEqualComparator();
				if(comparator != null) {
					valuesAreEqual = comparator.isEqual(repositoryData1, repositoryData2);
				}else{
					valuesAreEqual = false;
				}
			}else{
				valuesAreEqual = false;
			}
		}else{
			// With at least one null side, reference equality makes two nulls equal and a single
			// null unequal.
			valuesAreEqual = repositoryData1 == repositoryData2;
		}
		
		return valuesAreEqual;
	}

	@Override
	public Date expires(LabelCreationContext labelCreationContext) {
		IRepositoryData repositoryData1 = value1.getValue(labelCreationContext);
		IRepositoryData repositoryData2 = value2.getValue(labelCreationContext);
		
		Date expirationDate;
		
		if(repositoryData1 != null && repositoryData2 != null) {
			RDTDateUTC64Bitmsec repositoryDataDateUTC64Bitmsec = RDTDateUTC64Bitmsec.getInstance();
			IRepositoryDataOrderComparator orderComparator = repositoryDataDateUTC64Bitmsec.getOrderComparator();
			
			IRepositoryDataType repositoryDataType1 = repositoryData1.getDataType();
			IRepositoryDataType repositoryDataType2 = repositoryData2.getDataType();
			
			if(repositoryDataType1 == repositoryDataDateUTC64Bitmsec && repositoryDataType2 == repositoryDataDateUTC64Bitmsec) {
				Date date1 = repositoryDataDateUTC64Bitmsec.dataToValue(repositoryData1);
				Date date2 = repositoryDataDateUTC64Bitmsec.dataToValue(repositoryData2);
				
				// The order of the two dates is taken with a fixed full-range parameter set,
				// independent of the Values' own parameters.
				int sgn = orderComparator.getSgn(repositoryData1, repositoryData2, RDTDateUTC64Bitmsec.Parameters.PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_AND_TIME__IN_MS);
				
				// With value1 as ValueNow, a date2 at or after now is returned as the expiry; a
				// date2 already passed yields null, because now only moves further away from it.
				if (value1 instanceof ValueNow && !(value2 instanceof ValueNow)) {
					if (sgn < 0) {
						expirationDate = date2;
					} else if (sgn == 0) {
						expirationDate = date2;
					} else { // sgn>0
						expirationDate = null;
					}
				} else if (value2 instanceof ValueNow && !(value1 instanceof ValueNow)) {
					// With value2 as ValueNow, a date1 before now yields null and a date1 at or
					// after now is returned.
					if (sgn < 0) {
						expirationDate = null;
					} else if (sgn == 0) {
						expirationDate = date1;
					} else { // sgn>0
						expirationDate = date1;
					}
				} else {
					expirationDate = null;
				}
			}else {
				expirationDate = null;
			}
		}else{
			expirationDate = null;
		}
		
		return expirationDate;
	}

}
