/*
 * Supplies the framework with the built-in frontend data types, through the
 * IFrontendDataTypeExtension contract. The static factory method builds, once during class
 * initialization, a collection holding one registration object for each of eighteen data type
 * classes, taken from each class's nested FrontendDataTypeRegistration. That collection is kept in
 * a static field, so every instance of this extension and every call of the getter share the same
 * registrations. Supporting another built-in data type means adding its registration in the
 * factory method.
 */
package com.velrevia.frontend.definition.lib.plugin.extensions;

import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTBoolean;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTCounter64Bit;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTDateUTC64Bitmsec;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTDisplayName;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTDuration64Bitmsec;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTFile;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTFloat64BitIEEE754;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTFreeString;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTFreeText;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTInteger32Bit;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTInteger64Bit;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTLocale;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTMultipleChoice;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTPrefixIDFormat;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTSingleChoice;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTUID;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTURL;
import com.velrevia.frontend.definition.lib.interFace.datatype.lib.FDTUserReference;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeExtension;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeRegistration;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;

public class FrontendDataTypeExtension implements IFrontendDataTypeExtension {

	/**
	 * Filled during class initialization, before any instance can call the getter. All instances
	 * share it, so a registration added in the factory method appears for every extension object.
	 */
	private static final ICollection_<IFrontendDataTypeRegistration> FRONTEND_DATA_TYPE_REGISTRATIONS = createFrontendDataTypeRegistrations();


	/**
	 * Builds a read-write list and adds a freshly created registration for each data type. It then
	 * returns the list typed as the read-only collection interface, so callers of the getter see
	 * only ICollection_. Each add call creates a separate registration object, and nothing here
	 * checks for a data type that is added twice.
	 */
	private static ICollection_<IFrontendDataTypeRegistration> createFrontendDataTypeRegistrations(){
		ICollectionRW_<IFrontendDataTypeRegistration> frontendDataTypeRegistrations = new ArrayList_<>();

		frontendDataTypeRegistrations.add(new FDTBoolean.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTCounter64Bit.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTDateUTC64Bitmsec.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTDisplayName.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTDuration64Bitmsec.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTFile.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTFloat64BitIEEE754.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTFreeString.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTFreeText.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTInteger32Bit.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTInteger64Bit.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTLocale.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTMultipleChoice.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTPrefixIDFormat.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTSingleChoice.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTUID.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTURL.FrontendDataTypeRegistration());
		frontendDataTypeRegistrations.add(new FDTUserReference.FrontendDataTypeRegistration());

		return frontendDataTypeRegistrations;
	}


	@Override
	public ICollection_<IFrontendDataTypeRegistration> getFrontendDataTypeRegistrations() {
		// Returns the shared collection itself rather than a new one, so every call yields the
		// same object holding the same eighteen registrations.
		return FRONTEND_DATA_TYPE_REGISTRATIONS;
	}
}
