// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics;

import com.velrevia.lib.graphics.image.EXCorruptImageFileContent;
import com.velrevia.lib.graphics.image.EXImageDataTypeNotSupported;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.EXUnspecifiedImageLoadingError;
import com.velrevia.lib.graphics.image.EXUnsupportedColorDepth;
import com.velrevia.lib.graphics.image.Image;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

public interface IRenderer {

	Image loadImage(IStreamResource resource) throws JvmExternalResourceInteractionException, EXCorruptImageFileContent,
			EXImageDataTypeNotSupported, EXImageTooBig, EXUnspecifiedImageLoadingError, EXUnsupportedColorDepth, EXNoMoreHandles;

	/** A new image: the base image with the decorator laid over its lower right corner. */
	Image createDecoratedImage(Image baseImage, Image decoratorImage) throws EXNoMoreHandles;

	/** Runs the runnable in the renderer's event loop, after the delay. */
	void processInEventLoop(long delayInMillisecs, Runnable runnable);
}
