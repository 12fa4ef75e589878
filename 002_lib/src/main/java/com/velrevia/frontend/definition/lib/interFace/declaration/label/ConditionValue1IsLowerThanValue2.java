/*
 * Tests whether one repository value orders before another and, when exactly one side is a
 * ValueNow, predicts when that test may flip. isTrue asks each Value for its data and type
 * parameters and compares them with the shared type's order comparator. expires only handles data
 * of the RDTDateUTC64Bitmsec type and returns null otherwise.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataOrderComparator;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.registration.data.lib.RDTDateUTC64Bitmsec;

import java.util.Date;

public class ConditionValue1IsLowerThanValue2 implements Condition {

	private final Value value1;
	private final Value value2;
	
	public ConditionValue1IsLowerThanValue2(Value value1, Value value2){
		super();
		Assert.checkArgumentBeeingNotNull(value1);
		Assert.checkArgumentBeeingNotNull(value2);
		this.value1 = value1;
		this.value2 = value2;
	}

	@Override
	public boolean isTrue(LabelCreationContext labelCreationContext) {
		IRepositoryData data1 = value1.getValue(labelCreationContext);
		IRepositoryData data2 = value2.getValue(labelCreationContext);
		
		boolean values1IsLowerThanValue2;
		
		// A null data value, differing types (compared by identity) or a type without an order
		// comparator all make the condition false.
		if(data1 != null && data2 != null) {
			IRepositoryDataType repositoryDataType1 = data1.getDataType();
			IRepositoryDataType repositoryDataType2 = data2.getDataType();
			
			if(repositoryDataType1 == repositoryDataType2) {
				IRepositoryDataOrderComparator orderComparator = repositoryDataType1.getOrderComparator();
				if(orderComparator != null) {
					IRepositoryDataTypeParameters parameters1 = value1.getRepositoryDataTypeParameters(labelCreationContext);
					IRepositoryDataTypeParameters parameters2 = value2.getRepositoryDataTypeParameters(labelCreationContext);
					
					// The comparison runs once with each side's parameters; a zero from one run
					// defers to the other, conflicting non-zero signs become 0, and matching signs
					// are kept. Example: sgn1 = -1 and sgn2 = 0 give -1 and true; sgn1 = -1 and
					// sgn2 = 1 give 0 and false.
					int sgn1 = orderComparator.getSgn(data1, data2, parameters1);
					int sgn2 = orderComparator.getSgn(data1, data2, parameters2);
					
					int sgn;
					if(sgn1 == 0) {
						sgn = sgn2;
					}else if(sgn2 == 0){
						sgn = sgn1;
					}else if(sgn1 != sgn2){
						sgn = 0;
					}else{
						sgn = sgn1;
					}
					
					values1IsLowerThanValue2 = sgn < 0;
				}else{
					values1IsLowerThanValue2 = false;
				}
			}else{
				values1IsLowerThanValue2 = false;
			}
		}else{
			values1IsLowerThanValue2 = false;
		}
		
		
		return values1IsLowerThanValue2;
	}
	
	// logic: if sgn(value1, value2, value1DateParameters) == sgn(value1, value2, value2DateParameters) then sgn(value1, value2, value1DateParameters) else undefined

	@Override
	public Date expires(LabelCreationContext labelCreationContext) {
		
		IRepositoryData data1 = value1.getValue(labelCreationContext);
		IRepositoryData data2 = value2.getValue(labelCreationContext);
		
		Date expirationDate;
		
		if(data1 != null && data2 != null) {
			RDTDateUTC64Bitmsec repositoryDataDateUTC64Bitmsec = RDTDateUTC64Bitmsec.getInstance();
			IRepositoryDataOrderComparator orderComparator = repositoryDataDateUTC64Bitmsec.getOrderComparator();
			
			IRepositoryDataType repositoryDataType1 = data1.getDataType();
			IRepositoryDataType repositoryDataType2 = data2.getDataType();
			
			if(repositoryDataType1 == repositoryDataDateUTC64Bitmsec && repositoryDataType2 == repositoryDataDateUTC64Bitmsec) {
				Date date1 = repositoryDataDateUTC64Bitmsec.dataToValue(data1);
				Date date2 = repositoryDataDateUTC64Bitmsec.dataToValue(data2);
				
				// The date order is taken with a fixed full-range parameter set, not with either
				// Value's own parameters.
				int sgn = orderComparator.getSgn(data1, data2, RDTDateUTC64Bitmsec.Parameters.PARAMETERS__IS_SET_POTENTIALLY__FULL_RANGE__DATE_AND_TIME__IN_MS);
				
				// With value1 as ValueNow and now before date2, the test is true until date2, so
				// date2 is returned; once now reaches or passes date2 it stays false and no expiry
				// is given.
				if (value1 instanceof ValueNow && !(value2 instanceof ValueNow)) {
					if (sgn < 0) {
						expirationDate = date2;
					} else if (sgn == 0) {
						expirationDate = null;
					} else { // sgn>0
						expirationDate = null;
					}
				} else if (value2 instanceof ValueNow && !(value1 instanceof ValueNow)) {
					// With value2 as ValueNow, a date1 before now stays lower forever, giving
					// null, while a date1 at or after now is returned as the expiry.
					if (sgn < 0) {
						expirationDate = null;
					} else if (sgn == 0) {
						expirationDate = date1;
					} else { // sgn>0
						expirationDate = date1;
					}
				} else {
					// When both or neither side is ValueNow, no expiry is reported.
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
