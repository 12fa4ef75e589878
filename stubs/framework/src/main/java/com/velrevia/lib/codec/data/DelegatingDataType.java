// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.codec.data;

/**
 * Encodes a value as another value of the delegate data type: unwrapData gives that other value (for a value that
 * is not null), createWrappedData makes the value again from it (also from null).
 */
public abstract class DelegatingDataType implements IDataType {

	private final IDataType delegate;

	protected DelegatingDataType(final IDataType delegate) {
		this.delegate = delegate;
	}

	protected abstract Object unwrapData(Object wrappedData);

	protected abstract Object createWrappedData(Object unwrappedData) throws EXDataCreationFailed;

	@Override
	public Object encode(final Object data) {
		return this.delegate.encode(data == null ? null : unwrapData(data));
	}

	@Override
	public Object decode(final Object encodedData) throws EXDataCreationFailed {
		return createWrappedData(this.delegate.decode(encodedData));
	}
}
