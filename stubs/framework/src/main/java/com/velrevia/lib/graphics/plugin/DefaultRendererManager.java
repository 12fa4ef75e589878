// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics.plugin;

import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.image.EXCorruptImageFileContent;
import com.velrevia.lib.graphics.image.EXImageDataTypeNotSupported;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.EXUnspecifiedImageLoadingError;
import com.velrevia.lib.graphics.image.Image;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class DefaultRendererManager {

	private static final int MAXIMUM_EDGE = 4096;

	private final IRenderer renderer = new PlainRenderer();

	DefaultRendererManager() {
	}

	/** The same plain renderer for every thread. */
	public IRenderer getDefaultRendererOfCurrentThread() {
		return this.renderer;
	}

	/**
	 * Decodes with javax.imageio and composes with java.awt. There is no event loop in a console program: a runnable
	 * handed to processInEventLoop runs at once, without waiting for the delay.
	 */
	private static final class PlainRenderer implements IRenderer {

		@Override
		public Image loadImage(final IStreamResource resource) throws JvmExternalResourceInteractionException, EXCorruptImageFileContent,
				EXImageDataTypeNotSupported, EXImageTooBig, EXUnspecifiedImageLoadingError {
			final BufferedImage image;
			try (InputStream stream = resource.toInputStream()) {
				image = ImageIO.read(stream);
			} catch (final IOException e) {
				throw new EXCorruptImageFileContent(resource.getName(), e);
			} catch (final RuntimeException e) {
				throw new EXUnspecifiedImageLoadingError(resource.getName(), e);
			}
			if (image == null) {
				throw new EXImageDataTypeNotSupported(resource.getName());
			}
			if (image.getWidth() > MAXIMUM_EDGE || image.getHeight() > MAXIMUM_EDGE) {
				throw new EXImageTooBig(resource.getName() + ": " + image.getWidth() + "x" + image.getHeight());
			}
			return new Image(image);
		}

		@Override
		public Image createDecoratedImage(final Image baseImage, final Image decoratorImage) {
			final BufferedImage base = baseImage.toBufferedImage();
			final BufferedImage decorator = decoratorImage.toBufferedImage();
			final BufferedImage decorated = new BufferedImage(base.getWidth(), base.getHeight(), BufferedImage.TYPE_INT_ARGB);
			final Graphics2D graphics = decorated.createGraphics();
			graphics.drawImage(base, 0, 0, null);
			graphics.drawImage(decorator, base.getWidth() - decorator.getWidth(), base.getHeight() - decorator.getHeight(), null);
			graphics.dispose();
			return new Image(decorated);
		}

		@Override
		public void processInEventLoop(final long delayInMillisecs, final Runnable runnable) {
			runnable.run();
		}
	}
}
