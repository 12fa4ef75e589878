// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.filearchive;

import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.file.IRepositoryFileID;
import com.velrevia.repository.interFace.registration.type.IRepositoryTypeManagerRO;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFile;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** A file of the file archive of a repository, read as a stream. */
public class FileResourceForFileInFileArchive implements IStreamResource {

	private final IRepositoryFileID fileID;
	private final IRepositoryTypeManagerRO typeManager;

	public FileResourceForFileInFileArchive(final IRepositoryFileID fileID, final IRepositoryTypeManagerRO typeManager) {
		this.fileID = fileID;
		this.typeManager = typeManager;
	}

	public FileResourceForFileInFileArchive(final IRepositoryData value, final IRepositoryTypeManagerRO typeManager) {
		this(RDTFile.getInstance().dataToFileID(value), typeManager);
	}

	public IRepositoryFileID getFileID() {
		return this.fileID;
	}

	@Override
	public String getName() {
		return FileArchive.getFileName(this.fileID);
	}

	@Override
	public InputStream toInputStream() throws JvmExternalResourceInteractionException {
		final byte[] content = this.typeManager.getRepositoryInterface().getFileArchive().getContent(this.fileID);
		if (content == null) {
			throw new JvmExternalResourceInteractionException("No file " + this.fileID.toCanonicalString() + " in the file archive");
		}
		return new ByteArrayInputStream(content);
	}
}
