// Stand-in for the VELREVIA framework, written from this project's calls; not the product's code.
package com.velrevia.lib.graphics.image;

import java.awt.image.BufferedImage;

/** A decoded image in memory. */
public class Image {

	private BufferedImage bufferedImage;

	public Image(final BufferedImage bufferedImage) {
		this.bufferedImage = bufferedImage;
	}

	public BufferedImage toBufferedImage() {
		return this.bufferedImage;
	}

	public void dispose() {
		this.bufferedImage.flush();
		this.bufferedImage = null;
	}
}
