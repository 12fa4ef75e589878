// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.registration.data.lib;

import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.file.IRepositoryFileID;
import com.velrevia.repository.interFace.declaration.type.data.IRepositoryDataTypeID;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.lib.high.implementation.filearchive.FileArchive;
import com.velrevia.repository.lib.high.registration.data.AbstractRepositoryDataType;
import com.velrevia.repository.lib.high.registration.data.lib.exceptions.EXValueInvalid;

import java.io.IOException;
import java.io.InputStream;

/**
 * Data type of a file of the repository's file archive; data value class {@link IRepositoryFileID} (values compare
 * by canonical string). The file name must end with one of the allowed postfixes of the parameters (any, if none).
 */
public final class RDTFile extends AbstractRepositoryDataType<IRepositoryFileID> {

	public static class EXFilenamePostifxInvalid extends EXValueInvalid {
		private static final long serialVersionUID = 1L;
		private final String invalidFileName;
		private final ICollection_<String> allowedNamePostfixes;

		public EXFilenamePostifxInvalid(final String invalidFileName, final ICollection_<String> allowedNamePostfixes) {
			this.invalidFileName = invalidFileName;
			this.allowedNamePostfixes = allowedNamePostfixes;
		}

		public String getInvalidFileName() {
			return this.invalidFileName;
		}

		public ICollection_<String> getAllowedNamePostfixes() {
			return this.allowedNamePostfixes;
		}
	}

	public static final class Parameters extends AbstractParameters {
		private final ICollection_<String> allowedNamePostfixes;

		public Parameters(final boolean isSetAlways, final String... allowedNamePostfixes) {
			super(isSetAlways);
			final ICollectionRW_<String> postfixes = new ArrayList_<String>();
			for (final String postfix : allowedNamePostfixes) {
				postfixes.add(postfix);
			}
			this.allowedNamePostfixes = postfixes;
		}

		public ICollection_<String> getAllowedNamePostfixes() {
			return this.allowedNamePostfixes;
		}
	}

	private static final RDTFile INSTANCE = new RDTFile();

	public static final IRepositoryDataTypeID DATA_TYPE_ID = INSTANCE.getRepositoryDataTypeID();

	public static RDTFile getInstance() {
		return INSTANCE;
	}

	private RDTFile() {
		super("velrevia.datatype.file");
	}

	public IRepositoryFileID dataToFileID(final IRepositoryData data) {
		return dataToValue(data);
	}

	/** Copies the content of the resource into the archive as a temporary file; the data refers to it. */
	public IRepositoryData loadFileIntoTemporaryStorage(final IStreamResource resource, final FileArchive fileArchive) throws JvmExternalResourceInteractionException {
		final byte[] content;
		try (InputStream stream = resource.toInputStream()) {
			content = stream.readAllBytes();
		} catch (final IOException e) {
			throw new JvmExternalResourceInteractionException("Cannot read " + resource.getName(), e);
		}
		return createData(fileArchive.storeFile(resource.getName(), content, true));
	}

	public void removeFileFromTemporaryStorage(final IRepositoryData data, final FileArchive fileArchive) {
		final IRepositoryFileID fileID = dataToFileID(data);
		if (fileID != null) {
			fileArchive.removeTemporaryFile(fileID);
		}
	}

	@Override
	protected Object snapAndCheckStored(final Object storedValue, final IRepositoryDataTypeParameters parameters) throws EXValueInvalid {
		final String fileName = FileArchive.getFileName((IRepositoryFileID) storedValue);
		final ICollection_<String> postfixes = ((Parameters) parameters).getAllowedNamePostfixes();
		if (postfixes.isEmpty()) {
			return storedValue;
		}
		for (final String postfix : postfixes) {
			if (fileName.toLowerCase().endsWith(postfix.toLowerCase())) {
				return storedValue;
			}
		}
		throw new EXFilenamePostifxInvalid(fileName, postfixes);
	}

	@Override
	protected boolean isEqualStored(final Object storedValue1, final Object storedValue2) {
		if (storedValue1 == null || storedValue2 == null) {
			return storedValue1 == storedValue2;
		}
		return ((IRepositoryFileID) storedValue1).toCanonicalString().equals(((IRepositoryFileID) storedValue2).toCanonicalString());
	}

	@Override
	protected int getStoredHashCode(final Object storedValue) {
		return ((IRepositoryFileID) storedValue).toCanonicalString().hashCode();
	}

	/** Text: the canonical string of the file ID ("&lt;number&gt;/&lt;file name&gt;", see FileArchive). */
	@Override
	protected IRepositoryFileID valueFromString(final String text) {
		return FileArchive.createFileID(text);
	}

	@Override
	protected String valueToString(final IRepositoryFileID value) {
		return value.toCanonicalString();
	}
}
