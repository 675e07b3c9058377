/*
 * Tests UpdatingImageButton on its own by feeding it synthetic mouse events and counting its
 * ActionEvents in fired. The tests cover firing on release inside, repeating while held in
 * update-live mode, the sticky and multiple-state styles, and the painting of state, pushed,
 * bordered and filtered disabled images. Each test gets a fresh 20×20 button whose image is a
 * solid blue 10×10 square.
 */
package com.ibm.webrunner.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import com.ibm.webrunner.image.MaskedImageFilter;

import org.junit.Before;
import org.junit.Test;

public class UpdatingImageButtonTest
{
	UpdatingImageButton button;
	int fired;

	/**
	 * A 10×10 ARGB image filled with one colour, for telling the painted images apart by a single
	 * pixel.
	 */
	static Image solid(Color colour)
	{
		BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		g.setColor(colour);
		g.fillRect(0, 0, 10, 10);
		g.dispose();
		return img;
	}

	@Before
	public void makeButton()
	{
		button = new UpdatingImageButton(solid(Color.blue));
		button.setSize(20, 20);
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				fired++;
			}
		});
	}

	void mouse(int id, int x, int y)
	{
		// Button 1 held, click count 1, no popup trigger; dispatchEvent delivers it straight to
		// the button without a real mouse.
		button.dispatchEvent(new MouseEvent(button, id, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	void clickInside()
	{
		mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
		mouse(MouseEvent.MOUSE_RELEASED, 5, 5);
	}

	@Test
	public void clickInsideFires()
	{
		clickInside();
		assertEquals(1, fired);
	}

	@Test
	public void releaseOutsideFiresNothing()
	{
		mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
		// x 30 lies outside the 20-pixel-wide button, so the release fires nothing.
		mouse(MouseEvent.MOUSE_RELEASED, 30, 5);
		assertEquals(0, fired);
	}

	@Test
	public void heldDownItRepeatsOnlyWithUpdateLive() throws Exception
	{
		// In update-live mode a 900 ms hold fires at least four times, and firing stops at
		// release: 300 ms later the count is unchanged.
		button.setUpdateLive(true);
		mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
		Thread.sleep(900);
		mouse(MouseEvent.MOUSE_RELEASED, 5, 5);
		int afterRelease = fired;
		assertTrue(afterRelease >= 4);
		Thread.sleep(300);
		assertEquals(afterRelease, fired);

		// Without update-live a 700 ms hold fires nothing, and the release fires exactly once.
		button.setUpdateLive(false);
		fired = 0;
		mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
		Thread.sleep(700);
		assertEquals(0, fired);
		mouse(MouseEvent.MOUSE_RELEASED, 5, 5);
		assertEquals(1, fired);
	}

	@Test
	public void stickyButtonTogglesDownAndUpPerClick()
	{
		// Each click toggles the sticky button between DOWN and UP, which toString reports at its
		// end, and fires once.
		button.setStyle(UpdatingImageButton.STICKY);
		clickInside();
		assertTrue(button.toString(), button.toString().endsWith("STICKY,state=DOWN]"));
		clickInside();
		assertTrue(button.toString(), button.toString().endsWith("STICKY,state=UP]"));
		assertEquals(2, fired);
	}

	@Test
	public void multipleStateButtonStepsRoundItsImages()
	{
		// The images are blue, green and red for states 0, 1 and 2; three clicks step the state 1,
		// 2 and then wrap to 0, firing once each. addStateImage returns the button, so calls can
		// chain.
		button.setStyle(UpdatingImageButton.MULTIPLE_STATE);
		button.addStateImage(solid(Color.green)).addStateImage(solid(Color.red));
		int[] expected = { 1, 2, 0 };
		for (int i = 0; i < expected.length; i++)
		{
			clickInside();
			assertEquals(expected[i], button.getState());
			assertEquals(i + 1, fired);
		}
	}

	/** Paints the button into an image; returns null until its images are ready. */
	BufferedImage painted(Color mustShow) throws Exception
	{
		// Up to 20 tries 50 ms apart, about one second; only the centre pixel (10, 10), inside the
		// image, is compared.
		for (int tries = 0; tries < 20; tries++)
		{
			BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			button.paint(g);
			g.dispose();
			if (img.getRGB(10, 10) == mustShow.getRGB())
				return img;
			Thread.sleep(50);
		}
		throw new AssertionError("never painted " + mustShow);
	}

	@Test
	public void paintShowsStateAndPushedImagesBorderAndTheFilteredGrey() throws Exception
	{
		Frame frame = new Frame();
		try
		{
			frame.setLayout(new FlowLayout());
			frame.add(button);
			frame.pack();
			// pack lays the frame out with the button at its preferred size, so the size is set
			// back to the 20×20 the pixel checks assume.
			button.setSize(20, 20);

			BufferedImage up = painted(Color.blue);
			assertEquals(up.getRGB(0, 5), up.getRGB(1, 5)); // two light lines
			button.setBorderThickness(1);
			up = painted(Color.blue);
			// With a thickness of 1, column 1 is no longer border, so the two pixels differ.
			assertFalse(up.getRGB(0, 5) == up.getRGB(1, 5));

			button.addStateImage(solid(Color.green));
			button.setState(1);
			// After a second state image is added, state 1 paints it.
			painted(Color.green);

			// While the mouse is held, the pushed image shows; the release brings back the state
			// image.
			button.setPushedImage(solid(Color.yellow));
			mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
			painted(Color.yellow);
			mouse(MouseEvent.MOUSE_RELEASED, 5, 5);

			button.setState(0);
			button.setDisabledImageFilter(new MaskedImageFilter(128, Color.red, Color.white));
			button.setEnabled(false);
			// Blue averages (0 + 0 + 255) / 3 = 85, below 128, so the disabled button paints in
			// the filter's foreground red.
			painted(Color.red); // blue is darker than the threshold
		}
		finally
		{
			// The frame is disposed even when an assertion fails.
			frame.dispose();
		}
	}
}
