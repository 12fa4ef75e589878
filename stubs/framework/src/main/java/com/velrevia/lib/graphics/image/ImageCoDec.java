// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics.image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public final class ImageCoDec {

	/** Image formats, by their javax.imageio format name. */
	public static final String PNG = "png";

	private ImageCoDec() {
	}

	public static byte[] encodeIntoByteArray(final Image image, final String format) {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			ImageIO.write(image.toBufferedImage(), format, bytes);
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}
}
