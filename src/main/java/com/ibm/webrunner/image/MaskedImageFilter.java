package com.ibm.webrunner.image;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * An image filter class to show an image as a gray scale image
 * with a specified foreground and background color.  The
 * foreground and background colors in the original image are
 * quantized to foreground and background based on their gray
 * scale value.  The following is an example on the use of this
 * class:
 * <blockquote><pre>
 * ImageIcon image = ImageUtil.getImageIcon("testit.gif", this);
 * ImageFilter filter = new MaskedImageFilter(someForeground, someBackground);
 * ImageProducer producer = new FilteredImageSource(image.getImage().getSource(), filter);
 * label.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().createImage(producer)));
 * </pre></blockquote>
 */
public class MaskedImageFilter extends RGBImageFilter
{

	public MaskedImageFilter() {
		super();
		setForeground(DEFAULT_FOREGROUND);
		setBackground(DEFAULT_BACKGROUND);
	}
	public MaskedImageFilter(int threshold) {
		this();
		setThreshold(threshold);
	}
	/**
	 * The threshold stays at DEFAULT_THRESHOLD from the field initializer, and null colors become
	 * black.
	 */
	public MaskedImageFilter(Color foreground, Color background) {
		super();
		setForeground(foreground);
		setBackground(background);
	}
	public MaskedImageFilter(int threshold, Color foreground, Color background) {
		super();
		setThreshold(threshold);
		setForeground(foreground);
		setBackground(background);
	}
	/**
	 * This constant is the default background color.
	 */
	public static final Color DEFAULT_BACKGROUND = Color.lightGray;
	/**
	 * This constant is the default foreground color.
	 */
	public static final Color DEFAULT_FOREGROUND = Color.gray;
	/**
	 * This constant is the default threshold value.
	 */
	public static final int DEFAULT_THRESHOLD = 128;
	/**
	 * The color components are cached as ints so filterRGB reads them per pixel without Color
	 * calls; the setters keep them in step with fBackground and fForeground.
	 */
	private int fBB;
	private int fBG;
	private int fBR;
	private Color fBackground;
	private int fFB;
	private int fFG;
	private int fFR;
	private Color fForeground;
	private int fThreshold = DEFAULT_THRESHOLD;
/**
 * This method changes the image's background color.  If the color
 * is null then black is used.
 *
 * @param background the new background color for the image.
 */
public synchronized void setBackground(Color background)
{
	if(background == null)
		background = Color.black;
	fBR = background.getRed();
	fBG = background.getGreen();
	fBB = background.getBlue();
	fBackground = background;
}
/**
 * This returns the image's background color.
 *
 * @return the image's background.
 */
public Color getBackground() { return fBackground; }
/**
 * Converts a color in the default RGB color model to a shade
 * of gray based on the threshold, foreground and background.
 *
 * @param x the x coordinate of the pixel.
 * @param y the y coordinate of the pixel.
 * @param rgb the RGB representation of the pixel in the
 * 		  image.
 */
public int filterRGB(int x, int y, int rgb)
{
	// rgb is ARGB in 32 bits where A is alpha.
	// alpha value is preserved
	int alpha = (rgb & 0xFF000000) >> 24;

	// For alpha of 128 and above, the >> sign-extends to a negative value, but alpha << 24 below
	// drops the extra bits and restores the original top byte.
	int red = (rgb & 0x00FF0000) >> 16;
	int green = (rgb & 0x0000FF00) >> 8;
	int blue = (rgb & 0x000000FF);
	// The gray value is the plain average of the three channels, from 0 to 255. For example, red
	// 255, green 128 and blue 64 average to 149, which maps to background at threshold 128.
	int value = (red + green + blue) / 3;
	// The test is strictly less than, so a value equal to the threshold goes to background;
	// threshold 0 turns every pixel into background.
	if(value < fThreshold)
		return (alpha << 24) | (fFR << 16) | (fFG << 8) | fFB;
	else
		return (alpha << 24) | (fBR << 16) | (fBG << 8) | fBB;
}
/**
 * This method sets a new foreground color for the image.  If the
 * color is null then black is used.
 *
 * @param foreground the new foreground color for the image.
 */
public synchronized void setForeground(Color foreground)
{
	if(foreground == null)
		foreground = Color.black;
	fFR = foreground.getRed();
	fFG = foreground.getGreen();
	fFB = foreground.getBlue();
	fForeground = foreground;
}
/**
 * This returns the image's foreground color.
 *
 * @return the image's foreground.
 */
public Color getForeground() { return fForeground; }
/**
 * Sets the threshold for the image.  Pixels with a value above
 * the threshold are set to background and pixels below the
 * threshold are set to foreground.  A pixels value is a
 * integer between 0 and 255 where 0 is black and 255 is white.
 * Values outside that range reset the threshold to the default.
 *
 * @param threshold the new threshold value.
 */
public synchronized void setThreshold(int threshold)
{
	// Out-of-range values reset to the default instead of being clamped or kept, so 300 gives 128.
	if(threshold < 0 || threshold > 255)
		threshold = DEFAULT_THRESHOLD;
	fThreshold = threshold;
}
/**
 * This method returns the image's threshold value.
 *
 * @return the threshold value.
 */
public int getThreshold() { return fThreshold; }
/**
 * This method returns a string representation of the filter.
 *
 */
public String toString() {

	StringBuffer buf = new StringBuffer(getClass().getName());

	buf.append("[");
	buf.append("threshold=" + fThreshold);
	buf.append(",foreground=" + fForeground);
	buf.append(",background=" + fBackground);
	buf.append("]");

	return buf.toString();
}
}
