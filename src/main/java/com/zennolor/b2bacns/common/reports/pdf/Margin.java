/*
 * Horizontal placement of text or an image inside its cell width.
 */
package com.zennolor.b2bacns.common.reports.pdf;

public enum Margin {
	
	LEFT,RIGHT,CENTER;

}
