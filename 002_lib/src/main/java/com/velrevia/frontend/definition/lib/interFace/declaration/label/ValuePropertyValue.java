/*
 * Supplies the value of one property of the context's object or sample, together with the data
 * type parameters declared on that property type. The value is null when the property is unset or
 * cannot be read.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;

public class ValuePropertyValue implements Value {

   final private IRepositoryPropertyTypeID propertyTypeID;


   public ValuePropertyValue(final IRepositoryPropertyTypeID propertyTypeID) {
      // A null property type ID is rejected at construction.
      Assert.checkArgumentBeeingNotNull(propertyTypeID);
      this.propertyTypeID = propertyTypeID;
   }


   @Override
   public IRepositoryData getValue(final LabelCreationContext labelCreationContext) {
      // Delegates to the context, which returns null for a property absent from the sample or
      // unreadable on the object.
      final IRepositoryData propertyValue = labelCreationContext.getPropertyValue(this.propertyTypeID);
      return propertyValue;
   }


   @Override
   public IRepositoryDataTypeParameters getRepositoryDataTypeParameters(final LabelCreationContext labelCreationContext) {
      // Taken from the property type rather than the value, so the parameters are available even
      // when getValue returns null.
      return labelCreationContext.getPropertyType(this.propertyTypeID).getDataTypeParameters();
   }
}
