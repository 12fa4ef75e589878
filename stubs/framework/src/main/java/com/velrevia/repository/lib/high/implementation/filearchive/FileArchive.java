// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.repository.lib.high.implementation.filearchive;

import com.velrevia.repository.interFace.data.file.IRepositoryFileID;

import java.util.HashMap;
import java.util.Map;

/**
 * The files of one repository, in memory. A file ID's canonical string is "&lt;number&gt;/&lt;file name&gt;".
 * Files the frontend loads for an edit are temporary until the repository commits a value that refers to them
 * ({@link #makePermanent}); removing a temporary file leaves permanent ones alone.
 */
public class FileArchive {

	private static final class StoredFile {
		final byte[] content;
		boolean temporary;

		StoredFile(final byte[] content, final boolean temporary) {
			this.content = content;
			this.temporary = temporary;
		}
	}

	private final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
	private int lastNumber = 0;

	public static IRepositoryFileID createFileID(final String canonicalString) {
		return new IRepositoryFileID() {
			@Override
			public String toCanonicalString() {
				return canonicalString;
			}

			@Override
			public String toString() {
				return canonicalString;
			}
		};
	}

	/** The file name a file ID names: the part of its canonical string after the first '/'. */
	public static String getFileName(final IRepositoryFileID fileID) {
		final String canonicalString = fileID.toCanonicalString();
		return canonicalString.substring(canonicalString.indexOf('/') + 1);
	}

	public synchronized IRepositoryFileID storeFile(final String fileName, final byte[] content, final boolean temporary) {
		this.lastNumber++;
		final IRepositoryFileID fileID = createFileID(this.lastNumber + "/" + fileName);
		this.files.put(fileID.toCanonicalString(), new StoredFile(content.clone(), temporary));
		return fileID;
	}

	public synchronized void makePermanent(final IRepositoryFileID fileID) {
		final StoredFile file = this.files.get(fileID.toCanonicalString());
		if (file != null) {
			file.temporary = false;
		}
	}

	public synchronized void removeTemporaryFile(final IRepositoryFileID fileID) {
		final StoredFile file = this.files.get(fileID.toCanonicalString());
		if (file != null && file.temporary) {
			this.files.remove(fileID.toCanonicalString());
		}
	}

	public synchronized boolean containsFile(final IRepositoryFileID fileID) {
		return this.files.containsKey(fileID.toCanonicalString());
	}

	/** The content of the file, null when the archive has no such file. */
	public synchronized byte[] getContent(final IRepositoryFileID fileID) {
		final StoredFile file = this.files.get(fileID.toCanonicalString());
		return file == null ? null : file.content.clone();
	}
}
