/*
 * Presents repository file values in the frontend: labels show the file name with creator and
 * creation date when available, and editor values are file resources read from, or written into,
 * the repository file archive. Writing a new stream copies it into the archive's temporary storage
 * and records the resulting sample in a list, so hasResourcesAllocated reports true until
 * disposePropertySample removes the file again and drops the sample. A nested validation exception
 * type formats invalid file-name postfix errors, joining the allowed postfixes into a readable
 * list.
 */
package com.velrevia.frontend.definition.lib.interFace.datatype.lib;

import com.velrevia.frontend.definition.lib.interFace.datatype.AbstractFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.FrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataType;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeParameters;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendDataTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.datatype.IFrontendExceptionTypeRegistration;
import com.velrevia.frontend.definition.lib.interFace.declaration.label.FrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.label.IFrontendLabel;
import com.velrevia.frontend.definition.lib.interFace.type.IFrontendExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.exceptions.AbstractFrontendDataValidationExceptionType;
import com.velrevia.frontend.definition.lib.interFace.type.manager.IFrontendTypeManager;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.ICollectionRW_;
import com.velrevia.lib.java.collections.ICollection_;
import com.velrevia.lib.java.collections.IHasher_;
import com.velrevia.lib.java.collections.IIterator_;
import com.velrevia.lib.java.locale.PresentationContext;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.IStreamResourceWithMetaInformation;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.repository.interFace.data.data.IRepositoryData;
import com.velrevia.repository.interFace.data.file.IRepositoryFileID;
import com.velrevia.repository.interFace.data.property.IRepositoryPropertySample;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataType;
import com.velrevia.repository.interFace.registration.type.data.IRepositoryDataTypeParameters;
import com.velrevia.repository.interFace.registration.type.property.IRepositoryPropertyType;
import com.velrevia.repository.lib.high.implementation.access.RepositoryPropertySample;
import com.velrevia.repository.lib.high.implementation.filearchive.FileResourceForFileInFileArchive;
import com.velrevia.repository.lib.high.registration.data.lib.RDTFile;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Locale;

public class FDTFile extends AbstractFrontendDataType {

	/**
	 * Display mode for file values; the shared constants cover the two codes and each query
	 * compares the stored code against one of them.
	 */
	public static final class Parameters extends FrontendDataTypeParameters {

		private static final int SHOW_FILENAME_ONLY = 1;
		private static final int SHOW_FILECONTENT_AS_IMAGE = 2;
		public static final Parameters PARAMETERS__SHOW_FILENAME_ONLY = new Parameters(SHOW_FILENAME_ONLY);
		public static final Parameters PARAMETERS__SHOW_FILECONTENT_AS_IMAGE = new Parameters(SHOW_FILECONTENT_AS_IMAGE);

		private final int mode;

		public Parameters(final int mode) {
			super();
			this.mode = mode;
		}

		public boolean isShowFilenameOnly() {
			if(mode == SHOW_FILENAME_ONLY) {
				return true;
			}
			return false;
		}

		public boolean isShowFileContentAsImage() {
			if(mode == SHOW_FILECONTENT_AS_IMAGE) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Looks up the instance the type manager registered for the repository file singleton and
	 * casts it to this class.
	 */
	public static FDTFile getInstance(final IFrontendTypeManager frontendTypeManager) {
		final FDTFile frontendDataType = (FDTFile) frontendTypeManager.getFrontendDataType(RDTFile.getInstance());
		return frontendDataType;
	}

	private final static IStreamResource ICON_16x16 = new FileResourceInPackage(FDTFile.class, "file.gif"); //$NON-NLS-1$

	/**
	 * Turns the repository's invalid-postfix exception into a localized sentence naming the
	 * rejected file and the allowed postfixes.
	 */
	public static class FETFileFilenamePostifxInvalid extends AbstractFrontendDataValidationExceptionType<RDTFile.EXFilenamePostifxInvalid> {

		public static class FrontendExceptionTypeRegistration implements IFrontendExceptionTypeRegistration {
			@Override
			public IFrontendExceptionType createFrontendExceptionType(final IFrontendTypeManager frontendTypeManager) {
				return new FETFileFilenamePostifxInvalid(frontendTypeManager);
			}
		}

		private FETFileFilenamePostifxInvalid(final IFrontendTypeManager frontendTypeManager) {
			super(frontendTypeManager);
		}

		@Override
		protected Class<RDTFile.EXFilenamePostifxInvalid> getConcreteRepositoryExceptionType() {
			return RDTFile.EXFilenamePostifxInvalid.class;
		}

		@Override
		protected String getExceptionMessage(final PresentationContext presentationContext, final RDTFile.EXFilenamePostifxInvalid exception) {
			// The message is three localized fragments with the invalid file name and the joined
			// postfix list placed between them.
			final String message = Messages.getString(
					"EXFileFilenamePostifxInvalid.FileBeforeInvalidFilename", presentationContext.getLocale()) + exception.getInvalidFileName() + //$NON-NLS-1$
					Messages.getString(
							"EXFileFilenamePostifxInvalid.FileBeforeAllowedPostfixes", presentationContext.getLocale()) + stringCollectionToString(exception.getAllowedNamePostfixes(), presentationContext) +
					Messages.getString(
							"EXFileFilenamePostifxInvalid.FileEnd", presentationContext.getLocale()); //$NON-NLS-1$
			return message;
		}

		/**
		 * Joins strings as quoted items with commas and a localized conjunction before the last,
		 * e.g. a, b, c gives "a", "b"<and>"c", two items give "a"<and>"b", one gives "a" and none
		 * gives an empty string.
		 */
		private static String stringCollectionToString(final ICollection_<String> strings, final PresentationContext presentationContext) {
			final StringBuffer stringBuffer = new StringBuffer();
			String previousString = null;
			String currentString = null;
			// nextString holds one item of look-ahead so the loop can tell which item is last and
			// leave it for the conjunction.
			String nextString = null;
			final IIterator_<String> iterator = strings.iterator();
			if(iterator.hasNext()) {
				previousString = iterator.next();
				stringBuffer.append('"');
				stringBuffer.append(previousString);
				stringBuffer.append('"');
			} else {
				previousString = null;
			}
			if(iterator.hasNext()) {
				nextString = iterator.next();
			} else {
				nextString = null;
			}

			// Each pass emits the held item and reads the following one; previousString is only
			// set from the first item, so the comma is added whenever a first item existed.
			while(iterator.hasNext()) {
				currentString = nextString;
				nextString = iterator.next();
				if(previousString != null) {
					stringBuffer.append(", "); //$NON-NLS-1$

				}
				stringBuffer.append('"');
				stringBuffer.append(currentString);
				stringBuffer.append('"');
			}
			// The last item, present only when there were at least two, follows the localized
			// conjunction instead of a comma.
			if(nextString != null) {
				stringBuffer.append(Messages.getString("EXFileFilenamePostifxInvalid.FileAnd", presentationContext.getLocale())); //$NON-NLS-1$
				stringBuffer.append('"');
				stringBuffer.append(nextString);
				stringBuffer.append('"');
			}
			return stringBuffer.toString();
		}
	}

	/**
	 * Repository file singleton used for file-ID extraction, data creation and temporary storage.
	 */
	private final RDTFile repositoryDataType;
	/**
	 * Samples whose data was copied into temporary storage by getPropertySampleForEditorValue and
	 * not yet disposed; hasResourcesAllocated reports on this list.
	 */
	private final ArrayList<IRepositoryPropertySample> resources = new ArrayList<IRepositoryPropertySample>();

	public FDTFile(final IFrontendTypeManager frontendTypeManager) {
		super(frontendTypeManager);
		repositoryDataType = RDTFile.getInstance();
	}

	@Override
	public IRepositoryDataType getRepositoryDataType() {
		return repositoryDataType;
	}

	@Override
	public IFrontendLabel getLabel(final Locale userLocale) {
		return Messages.createFrontendLabel("FDTFile", userLocale, ICON_16x16); //$NON-NLS-1$
	}

	@Override
	public IFrontendLabel getLabelForValue(final IRepositoryData value, final IRepositoryDataTypeParameters repositoryDataTypeParameters, final IFrontendDataTypeParameters frontendDataTypeParameters, final PresentationContext userLocale) {
		String valueAsString = null;
		// Null when the value has no file ID; null fails the instanceof check and leads to the
		// null label.
		final Object valueAsFileResource = getFileResourceForValue(value);
		if(valueAsFileResource instanceof IStreamResource) {
			final IStreamResource valueAsStreamResource = (IStreamResource) valueAsFileResource;
			// Name and meta part are separated by a newline, giving a two-line label when creator
			// and date are available.
			valueAsString = valueAsStreamResource.getName() + "\n"; //$NON-NLS-1$
			if(valueAsStreamResource instanceof IStreamResourceWithMetaInformation) {
				final IStreamResourceWithMetaInformation valueAsSRWMI = (IStreamResourceWithMetaInformation) valueAsStreamResource;
				// The creation date is rendered for the presentation context passed in, unlike the
				// null label, which uses the repository locale.
				valueAsString += "(" + valueAsSRWMI.getCreator() + " / " + valueAsSRWMI.getCreationDate(userLocale) + ")"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}
		final IFrontendLabel label;
		if(valueAsString != null) {
			label = new FrontendLabel(valueAsString, null);
		} else {
			// Null label uses the repository locale and the shared null icon.
			label = new FrontendLabel(Messages.getString("FDTFile.NULL", getRepositoryLocale()), NULL_ICON_16x16); //$NON-NLS-1$
		}
		return label;
	}

	/**
	 * Returns the file ID's canonical string, or null when the data holds no file ID.
	 */
	public String valueToCanonicalForm(final IRepositoryData repositoryData) {
		final IRepositoryFileID url = repositoryDataType.dataToFileID(repositoryData);
		final String externalForm;
		if(url == null) {
			externalForm = null;
		} else {
			externalForm = url.toCanonicalString();
		}
		return externalForm;
	}

	@Override
	public Object getCurrentValueAsEditorValue(final IRepositoryData value, final IFrontendDataTypeParameters parameters) {
		// The editor receives an archive resource for the stored file, or null when no file is
		// set.
		return getFileResourceForValue(value);
	}

	private FileResourceForFileInFileArchive getFileResourceForValue(final IRepositoryData value) {

		// Without a file ID there is nothing in the archive to wrap, so no resource object is
		// built.
		if(RDTFile.getInstance().dataToFileID(value) == null) {
			return null;
		}

		return new FileResourceForFileInFileArchive(value, getFrontendTypeManager().getRepositoryTypeManager());
	}

	@Override
	public IRepositoryPropertySample getPropertySampleForEditorValue(final Object editorValue, final IRepositoryPropertyType propertyType, final IFrontendDataTypeParameters frontendParameters) throws JvmExternalResourceInteractionException {
		IRepositoryData data = null;
		boolean hasResourcesAllocated = false;
		// Three editor value kinds: null makes empty file data, an archive resource reuses its
		// existing file ID without copying, and anything else must be an IStreamResource or the
		// cast throws.
		if(editorValue == null) {
			data = RDTFile.getInstance().createData(null);

		} else if(editorValue instanceof FileResourceForFileInFileArchive) {
			data = RDTFile.getInstance().createData(((FileResourceForFileInFileArchive) editorValue).getFileID());

		} else {
			// the stream is copied into temporary storage, which is tracked until the sample is disposed
			data = repositoryDataType.loadFileIntoTemporaryStorage((IStreamResource) editorValue, getFrontendTypeManager().getRepositoryTypeManager().getRepositoryInterface().getFileArchive());
			hasResourcesAllocated = true;
		}
		final IRepositoryPropertySample repositoryPropertySample = new RepositoryPropertySample(data);
		// Only samples backed by a temporary copy are tracked, since those are the ones that hold
		// archive storage.
		if(hasResourcesAllocated) {
			resources.add(repositoryPropertySample);
		}
		return repositoryPropertySample;
	}

	@Override
	public void disposePropertySample(final IRepositoryPropertySample repositoryPropertySample) {
		final IRepositoryData data = repositoryPropertySample.getValue();
		// Acts only when the data's type is an instance of this repository type's class; then the
		// file is removed from temporary storage and the matching tracked entry is dropped.
		// Samples of other types are left untouched.
		if(repositoryDataType.getClass().isInstance(data.getDataType())) {
			repositoryDataType.removeFileFromTemporaryStorage(repositoryPropertySample.getValue(), getFrontendTypeManager().getRepositoryTypeManager().getRepositoryInterface().getFileArchive());
			removeResource(repositoryPropertySample);
		}
	}

	private void removeResource(final IRepositoryPropertySample repositoryPropertySample) {
		// Matches by the hasher's equality rather than identity, so an equivalent sample instance
		// also releases the tracked entry; the break means only the first match is removed.
		final IHasher_<IRepositoryPropertySample> hasher = IRepositoryPropertySample.REPRESENTS_EQUAL_PROPERTYS_HASHER;
		final ListIterator<IRepositoryPropertySample> iterator = resources.listIterator();
		while(iterator.hasNext()) {
			final IRepositoryPropertySample propertySampleFromList = iterator.next();
			if(hasher.isEqual(repositoryPropertySample, propertySampleFromList)) {
				iterator.remove();
				break;
			}
		}
	}

	@Override
	public boolean hasResourcesAllocated() {
		// True while any temporary copy is still tracked.
		if(resources.size() != 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public ICollection_<IFrontendExceptionTypeRegistration> getFrontendExceptionTypeRegistrations() {
		// Fresh list on each call, holding just the value-not-set registration.
		final ICollectionRW_<IFrontendExceptionTypeRegistration> frontendExceptionTypeRegistrations = new ArrayList_<IFrontendExceptionTypeRegistration>();
		frontendExceptionTypeRegistrations.add(new AbstractFrontendDataType.FETValueNotSet.FrontendExceptionTypeRegistration());
		return frontendExceptionTypeRegistrations;
	}

	/**
	 * Factory the type manager calls to create this frontend type.
	 */
	public static class FrontendDataTypeRegistration implements IFrontendDataTypeRegistration {
		@Override
		public IFrontendDataType createFrontendDataType(final IFrontendTypeManager frontendTypeManager) {
			return new FDTFile(frontendTypeManager);
		}
	}
}
