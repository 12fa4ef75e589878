/*
 * Builds the shared type setup for the FDT and exception tests. The constructor creates a module
 * with one root object type holding a single attribute set, and addPropertyType puts each property
 * type into that set. build turns the builder's model into a FrontendTypeManager with English as
 * repository locale, null for the declaration and the registrations of FrontendDataTypeExtension.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import com.velrevia.frontend.definition.lib.implementation.type.manager.FrontendTypeManager;
import com.velrevia.frontend.definition.lib.plugin.extensions.FrontendDataTypeExtension;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType.EnumIDType;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.standin.StandinAttributeSetType;
import com.velrevia.repository.standin.StandinID;
import com.velrevia.repository.standin.StandinObjectType;
import com.velrevia.repository.standin.TypeModelBuilder;

import java.util.Locale;
import java.util.TimeZone;

/** Test fixture: a frontend type manager (repository locale English, the 18 FDTs) over a stand-in type model of one root object type with the property types added before build(). */
public final class FrontendFixture {

	/**
	 * The presentation context tests pass when reading exception messages: English text and UTC
	 * times.
	 */
	public static final PresentationContext ENGLISH_UTC = new PresentationContext(Locale.ENGLISH, TimeZone.getTimeZone("UTC"));

	private final TypeModelBuilder builder = new TypeModelBuilder(StandinID.moduleType("t.root"));
	private final StandinAttributeSetType attributeSet;

	public FrontendFixture() {
		// Changes the default locale of the whole JVM, not only of this fixture, and it stays
		// changed for every later test in the same run.
		Locale.setDefault(Locale.ENGLISH);
		final StandinObjectType rootType = this.builder.addObjectType(this.builder.getRootModuleType(), "Root", StandinID.objectType("t.root"), null, true);
		this.attributeSet = this.builder.addAttributeSetType(rootType, StandinID.attributeSetType("t.root.data"));
		this.builder.setRootObjectType(rootType);
	}

	public IRepositoryPropertyType addPropertyType(final String name, final AbstractRepositoryDataType<?> dataType, final IRepositoryDataTypeParameters parameters) {
		// The ID is t.root. followed by the name, so two property types of the same name would
		// share an ID. Each is marked NO_ID, so none serves as an ID property.
		return this.builder.addPropertyType(this.attributeSet, name, StandinID.propertyType("t.root." + name), dataType, parameters, EnumIDType.NO_ID, false);
	}

	public FrontendTypeManager build() {
		// Each call builds a new manager over the model as the builder holds it at that moment.
		return new FrontendTypeManager(this.builder.build(), null, Locale.ENGLISH, new FrontendDataTypeExtension().getFrontendDataTypeRegistrations());
	}
}
