// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.resource;

import java.io.InputStream;

/** Content that can be read as a stream (icons, files). */
public interface IStreamResource {

	InputStream toInputStream() throws JvmExternalResourceInteractionException;

	String getName();
}
