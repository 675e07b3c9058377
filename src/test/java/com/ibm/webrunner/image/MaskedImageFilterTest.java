/*
 * Checks that MaskedImageFilter replaces each pixel with one of two colours, picked by comparing
 * the average of its red, green and blue channels with a threshold, while the pixel's own alpha is
 * kept. Each test builds a one-row image, runs it through the filter via a FilteredImageSource,
 * and reads the result back with a PixelGrabber.
 */
package com.ibm.webrunner.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.FilteredImageSource;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import org.junit.Test;

public class MaskedImageFilterTest
{
	/**
	 * Color.blue and Color.yellow as opaque ARGB ints, the two values the filter is expected to
	 * write.
	 */
	static final int FG = 0xFF0000FF, BG = 0xFFFFFF00;

	/** Average of the channels is the pixel's value: 0x404040 is 64, 0xC0C0C0 is 192. */
	static int[] filter(MaskedImageFilter f, int... argb) throws InterruptedException
	{
		// The image is one pixel high and argb.length wide; grabPixels blocks until the filtered
		// pixels have been delivered into out.
		FilteredImageSource source = new FilteredImageSource(
				new MemoryImageSource(argb.length, 1, argb, 0, argb.length), f);
		int[] out = new int[argb.length];
		PixelGrabber grabber = new PixelGrabber(source, 0, 0, argb.length, 1, out, 0, argb.length);
		grabber.grabPixels();
		return out;
	}

	@Test
	public void darkPixelsTakeTheForegroundAndLightOnesTheBackground() throws Exception
	{
		MaskedImageFilter f = new MaskedImageFilter(Color.blue, Color.yellow);
		assertArrayEquals(new int[] { FG, BG, FG, BG },
				filter(f, 0xFF000000, 0xFFFFFFFF, 0xFF404040, 0xFFC0C0C0));
	}

	@Test
	public void thresholdEdgeGoesToBackgroundAndAlphaIsKept() throws Exception
	{
		MaskedImageFilter f = new MaskedImageFilter(100, Color.blue, Color.yellow);
		// With threshold 100: 0x63 averages 99, below it, so foreground; 0x64 averages 100, equal
		// to it, so background. The last two pixels keep their alpha of 0x80 and 0x00 on the new
		// colour.
		assertArrayEquals(new int[] { FG, BG, 0x800000FF, 0x00FFFF00 },
				filter(f, 0xFF636363, 0xFF646464, 0x80000000, 0x00FFFFFF));
	}

	@Test
	public void outOfRangeThresholdFallsBackTo128() throws Exception
	{
		// 300 and later -1 both leave the threshold at 128. At 128, 0x7F (127) is below it and
		// takes the foreground, while 0x80 (128) is at it and takes the background.
		MaskedImageFilter f = new MaskedImageFilter(300, Color.blue, Color.yellow);
		assertEquals(128, f.getThreshold());
		assertArrayEquals(new int[] { FG, BG }, filter(f, 0xFF7F7F7F, 0xFF808080));
		f.setThreshold(-1);
		assertEquals(128, f.getThreshold());
	}

	@Test
	public void nullColoursBecomeBlack() throws Exception
	{
		// With both colours null, dark and light pixels alike come out opaque black.
		MaskedImageFilter f = new MaskedImageFilter(null, null);
		assertArrayEquals(new int[] { 0xFF000000, 0xFF000000 }, filter(f, 0xFF000000, 0xFFFFFFFF));
	}
}
