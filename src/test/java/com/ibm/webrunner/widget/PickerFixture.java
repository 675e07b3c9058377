package com.ibm.webrunner.widget;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * A DatePicker in a showing Frame, as the example joins them, in UTC with the pattern
 * dd/MM/yyyy, recording every DateChangedEvent. Needs a display (Xvfb).
 */
public abstract class PickerFixture
{
	static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	static Robot robot;

	Frame frame;
	DatePicker picker;
	final List<DateChangedEvent> events = new ArrayList<DateChangedEvent>();

	@BeforeClass
	public static void fixLocaleAndZone() throws Exception
	{
		Locale.setDefault(Locale.US);
		TimeZone.setDefault(UTC);
		robot = new Robot();
	}

	@Before
	public void showPicker() throws Exception
	{
		picker = new DatePicker();
		picker.setDateFormatString("dd/MM/yyyy");
		picker.addDateChangedListener(new DateChangedListener()
		{
			public void dateChanged(DateChangedEvent event)
			{
				events.add(event);
			}
		});
		frame = new Frame();
		frame.setLayout(new FlowLayout());
		frame.add(picker);
		frame.setBounds(300, 100, 320, 240);
		frame.setVisible(true);
		settle();
	}

	@After
	public void closeFrame()
	{
		frame.dispose();
	}

	/** Midnight UTC of the given day; month is zero-based. */
	static Date date(int year, int month, int day)
	{
		GregorianCalendar gc = new GregorianCalendar(UTC);
		gc.clear();
		gc.set(year, month, day);
		return gc.getTime();
	}

	/** Whether any pixel of the image has the colour. */
	static boolean holds(BufferedImage img, Color colour)
	{
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == colour.getRGB())
					return true;
		return false;
	}

	/** Lets the event queue and the X server catch up. */
	static void settle()
	{
		try
		{
			for (int i = 0; i < 3; i++)
			{
				Thread.sleep(50);
				EventQueue.invokeAndWait(new Runnable()
				{
					public void run()
					{
					}
				});
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/** A real mouse click at (x, y) inside the component. */
	static void click(Component c, int x, int y)
	{
		Point p = c.getLocationOnScreen();
		robot.mouseMove(p.x + x, p.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		settle();
	}

	/** A real key stroke, delivered to whatever holds the focus. */
	static void type(int keyCode)
	{
		robot.keyPress(keyCode);
		robot.keyRelease(keyCode);
		settle();
	}

	/** Hands a key press to the component through AWT's own dispatch, on the event thread. */
	static void press(final Component c, final int keyCode) throws Exception
	{
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
				c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
						keyCode, KeyEvent.CHAR_UNDEFINED));
			}
		});
	}

	/** Opens the popup as a user does: a click in the field, then on the drop-down button. */
	void openPopup()
	{
		click(picker.dateEntryField, 10, 10);
		click(picker.dropDownButton, 12, 12);
	}
}
