/*
 * Text from the frontend label of one property's value, as formatted by the context. For an unset
 * or unreadable value, the text of FrontendLabel.NULL_LABEL is returned.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.lib.java.Assert;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;

import java.util.Date;

public class TextPropertyValue implements Text {

   private final IRepositoryPropertyTypeID propertyTypeID;


   public TextPropertyValue(final IRepositoryPropertyTypeID propertyTypeID) {
      // A null property type ID is rejected at construction.
      Assert.checkArgumentBeeingNotNull(propertyTypeID);
      this.propertyTypeID = propertyTypeID;
   }


   @Override
   public String getText(final LabelCreationContext labelCreationContext) {
      return labelCreationContext.getFrontendPropertyValueLabel(this.propertyTypeID).getText();
   }


   @Override
   public Date expires(final LabelCreationContext labelCreationContext) {
      // Returns null for every context.
      return null;
   }
}
