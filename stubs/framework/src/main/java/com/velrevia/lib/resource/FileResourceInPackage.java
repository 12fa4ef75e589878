// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.resource;

import java.io.InputStream;

/** The class-path resource of the given name in the package of the given class. */
public class FileResourceInPackage implements IStreamResource {

	private final Class<?> cls;
	private final String name;

	public FileResourceInPackage(final Class<?> cls, final String name) {
		this.cls = cls;
		this.name = name;
	}

	@Override
	public InputStream toInputStream() throws JvmExternalResourceInteractionException {
		final InputStream stream = this.cls.getResourceAsStream(this.name);
		if (stream == null) {
			throw new JvmExternalResourceInteractionException("Resource not found: " + this.cls.getPackage().getName().replace('.', '/') + '/' + this.name);
		}
		return stream;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public int hashCode() {
		return this.cls.hashCode() * 31 + this.name.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof FileResourceInPackage)) {
			return false;
		}
		final FileResourceInPackage other = (FileResourceInPackage) obj;
		return this.cls == other.cls && this.name.equals(other.name);
	}

	@Override
	public String toString() {
		return this.name;
	}
}
