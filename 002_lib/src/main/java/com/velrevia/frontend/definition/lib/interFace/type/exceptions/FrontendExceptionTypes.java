/*
 * Static helpers that build user-readable text for frontend exception messages, with no state kept
 * between calls. One helper renders a property set sample as label: value pairs, using the
 * repository type manager to find each property's declared type and the frontend type manager to
 * label it. The other turns a lock denial into text, taken either from the conflicting locks or,
 * when that information is null, from the exception's localized other reasons.
 */
package com.velrevia.frontend.definition.lib.interFace.type.exceptions;

import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.repository.interFace.data.attributeset.IRepositoryPropertySetSample;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.AbstractEXLockDenied;
import com.velrevia.repository.interFace.dataaccess.locksandpermissions.exceptions.IEXLockDenied;
import com.velrevia.repository.interFace.declaration.type.object.IRepositoryObjectTypeID;
import com.velrevia.repository.interFace.declaration.type.property.IRepositoryPropertyTypeID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.object.IRepositoryObjectType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;

public class FrontendExceptionTypes {

	public static final String NEW_LINE = "\n"; //$NON-NLS-1$

	//	helper functions

	public static String getObjectIDAsString(final IRepositoryPropertySetSample propertySetSample, final IRepositoryObjectTypeID objectTypeID, final IFrontendTypeManager frontendTypeManager, final PresentationContext presentationContext) {

		// For each property type ID in the sample, the declared property type is looked up on the
		// given object type and the sample's value is rendered. The rendered value and the
		// property label are then appended, so each ID of the sample must be known to that object
		// type.
		final IRepositoryTypeManagerRO repositoryTypeManager = frontendTypeManager.getRepositoryTypeManager();
		StringBuffer objectIDAsString = new StringBuffer();

		IIterator_<IRepositoryPropertyTypeID> iteratorPropertyType = propertySetSample.getPropertyTypeIDs().iterator();
		while (iteratorPropertyType.hasNext()) {
			IRepositoryPropertyTypeID propertyTypeID = iteratorPropertyType.next();
			IRepositoryPropertySample property = propertySetSample.getPropertySample(propertyTypeID);

			IRepositoryObjectType objectType = repositoryTypeManager.getObjectType(objectTypeID);
			// The same property type ID first selects the attribute set type and then the property
			// type inside it.
			IRepositoryPropertyType objectPropertyType = objectType.getAttributeSetType(propertyTypeID).getPropertyType(propertyTypeID);


			IRepositoryData idPropertyValue = property.getValue();
			IRepositoryDataType propertyValueRDataType = idPropertyValue.getDataType();
			// The data type comes from the stored value, while the parameters come from the
			// declared property type, so the value is labelled by its runtime type but with the
			// declaration's settings.
			IFrontendDataType propertyValueFDataType = frontendTypeManager.getFrontendDataType(propertyValueRDataType);
			IRepositoryDataTypeParameters dataTypeParameters = objectPropertyType.getDataTypeParameters();
			IFrontendDataTypeParameters frontendDataTypeParameters = frontendTypeManager.getFrontendPropertyType(objectPropertyType).getFrontendDataTypeParameters();
			IFrontendLabel labelPropertyValue = propertyValueFDataType.getLabelForValue(idPropertyValue, dataTypeParameters, frontendDataTypeParameters, presentationContext);

			IFrontendLabel labelPropertyType = frontendTypeManager.getFrontendPropertyType(objectPropertyType).getLabel();

			// Pairs are appended back to back: for properties Name = Pump and Code = 7 the result
			// reads Name: PumpCode: 7.
			objectIDAsString.append(labelPropertyType.getText() + ": " + labelPropertyValue.getText()); //$NON-NLS-1$

		}

		return objectIDAsString.toString();
	}

	/**
	 * When conflicting lock information is present, this concatenates for each lock the user,
	 * client, lock type and optional detail, each behind its localized caption. An empty conflict
	 * collection yields an empty string, not the other reasons.
	 */
	public static String getLockInformationAsMessage(IEXLockDenied lockException) {
		String message = ""; //$NON-NLS-1$

		if (lockException.getConflictingLockInformation() != null) {

			for (AbstractEXLockDenied.ConflictingLockInformation conflictingLock: lockException.getConflictingLockInformation()) { 

				String userName = Messages.getString("Lock.UserName") + conflictingLock.getUserName(); //$NON-NLS-1$
				String clientName = Messages.getString("Lock.ClientName") + conflictingLock.getClientName(); //$NON-NLS-1$
				String localizedLockType = Messages.getString("Lock.LockType") + conflictingLock.getLocalizedLockType(); //$NON-NLS-1$

				String detail = conflictingLock.getDetail();
				// A missing detail adds nothing, not even its caption.
				if (detail == null) {
					detail = ""; //$NON-NLS-1$
				} else {
					detail = Messages.getString("Lock.Detail") + detail; //$NON-NLS-1$
				}

				message = message + userName + clientName + localizedLockType + detail;
			}

			return message;
		}else{
			// Reached only when getConflictingLockInformation returns null.
			message = StringUtil.concatWithLineBreaks(lockException.getLocalizedOtherReasons(), true);
			return message;
		}
	}
}
