/*
 * Supplies the context's fixed current time as a value. The flag never changes the value; it only
 * selects whether the reported parameters include the time part.
 */
package com.velrevia.frontend.definition.lib.interFace.declaration.label;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;

public class ValueNow implements Value {

	final private boolean withTimeComponent;

	public ValueNow() {
		// Defaults to including the time component.
		this(true);
	}

	public ValueNow(final boolean withTimeComponent) {
		this.withTimeComponent = withTimeComponent;
	}

	@Override
	public IRepositoryData getValue(final LabelCreationContext labelCreationContext) {
		return labelCreationContext.getNow();
	}

	@Override
	public IRepositoryDataTypeParameters getRepositoryDataTypeParameters(final LabelCreationContext labelCreationContext) {
		return labelCreationContext.getRepositoryDataTypeParametersForNow(this.withTimeComponent);
	}
}
