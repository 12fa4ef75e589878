// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.access;

import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;

public class RepositoryPropertySample implements IRepositoryPropertySample {

	private final IRepositoryData value;

	public RepositoryPropertySample(final IRepositoryData value) {
		this.value = value;
	}

	@Override
	public IRepositoryData getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return String.valueOf(this.value);
	}
}
