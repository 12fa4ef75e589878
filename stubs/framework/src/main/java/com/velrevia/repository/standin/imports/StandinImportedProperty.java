// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.standin.imports;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.dataaccess.EXNotReproducibleSnapshot;
import com.velrevia.repository.interFace.importexport.imporT.importjob.rw.IProperty;
import com.velrevia.repository.standin.StandinPropertyType;

/** A property of an imported object: the value of the model file line (the default value where the line gives none) and the to-be value the user set. */
final class StandinImportedProperty implements IProperty {

	private final StandinImportedObject object;
	private final StandinPropertyType propertyType;
	private final IRepositoryData importedValue;
	/** whether the model file line gives the value */
	private final boolean given;
	private IRepositoryData toBeValue;

	StandinImportedProperty(final StandinImportedObject object, final StandinPropertyType propertyType, final IRepositoryData importedValue, final boolean given) {
		this.object = object;
		this.propertyType = propertyType;
		this.importedValue = importedValue;
		this.given = given;
	}

	@Override
	public StandinImportedObject getObject() {
		return this.object;
	}

	@Override
	public StandinPropertyType getRepositoryPropertyType() {
		return this.propertyType;
	}

	@Override
	public IRepositoryData getImportedValue() {
		return this.importedValue;
	}

	boolean isGiven() {
		return this.given;
	}

	@Override
	public IRepositoryData getToBeValue() {
		return this.toBeValue;
	}

	/** null: not set by the user (the effective value depends on the import mode, see ImportJobHelper). */
	@Override
	public void setToBeValue(final IRepositoryData toBeValue) throws EXNotReproducibleSnapshot {
		this.toBeValue = toBeValue;
		this.object.getJob().fireChanged();
	}
}
