/*
 * Holds the settings for a report logo: an image file with its size and placement, and a text with
 * its font, size and placement. The class only stores these values and has no logic of its own.
 */
package com.zennolor.b2bacns.common.reports;

import java.io.File;

public class Logo {

	private File image;
	
	/**
	 * Kept as a free-form string, and nothing here checks its value.
	 */
	private String imageRelativePosition;
	
	private String text;
	
	private String textRelativePosition;
	
	private String textFont;
	
	/**
	 * Because this is a short, the size can only be from -32768 to 32767.
	 */
	private short textFontSize;
	
	/**
	 * Starts at 0 until set, like imageWidth.
	 */
	private short imageLenght;
	
	private short imageWidth;

	public final File getImage() {
		return image;
	}

	public final void setImage(File image) {
		this.image = image;
	}

	public final short getImageLenght() {
		return imageLenght;
	}

	public final void setImageLenght(short imageLenght) {
		this.imageLenght = imageLenght;
	}

	public final short getImageWidth() {
		return imageWidth;
	}

	public final void setImageWidth(short imageWidth) {
		this.imageWidth = imageWidth;
	}

	public String getImageRelativePosition() {
		return imageRelativePosition;
	}

	public void setImageRelativePosition(String imageRelativePosition) {
		this.imageRelativePosition = imageRelativePosition;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String logoText) {
		this.text = logoText;
	}

	public final String getTextFont() {
		return textFont;
	}

	public final void setTextFont(String logoTextFont) {
		this.textFont = logoTextFont;
	}

	public final short getTextFontSize() {
		return textFontSize;
	}

	public final void setTextFontSize(short logoFontSize) {
		this.textFontSize = logoFontSize;
	}

	public String getTextRelativePosition() {
		return textRelativePosition;
	}

	public void setTextRelativePosition(String textRelativePosition) {
		this.textRelativePosition = textRelativePosition;
	}
	
}
