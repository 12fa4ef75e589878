// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.resource;

import com.velrevia.lib.java.locale.PresentationContext;

public interface IStreamResourceWithMetaInformation extends IStreamResource {

	String getCreator();

	/** The creation date as text for the user. */
	String getCreationDate(PresentationContext presentationContext);
}
