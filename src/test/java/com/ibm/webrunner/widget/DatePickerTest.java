/*
 * Exercises DatePicker on the fixture's showing picker, which runs in UTC with the pattern
 * dd/MM/yyyy and records its events. The tests cover typed and committed text, setting the date
 * from code, changes of pattern and zone, mapping of two-digit years by the pivot, disabling,
 * listeners, and a serialization round trip. They read the picker's package-private parts
 * (dateEntryField, dropDownButton, popupWindow, calendarPanel) directly, and compare against
 * midnight-UTC dates from the fixture's date().
 */
package com.ibm.webrunner.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class DatePickerTest extends PickerFixture
{
	static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");

	/** Today in the given zone, by the US default date pattern. */
	static String today(TimeZone zone)
	{
		DateFormat f = DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.US);
		f.setTimeZone(zone);
		return f.format(new Date());
	}

	static int year(Date d)
	{
		GregorianCalendar gc = new GregorianCalendar(UTC);
		gc.setTime(d);
		return gc.get(Calendar.YEAR);
	}

	@Test
	public void newPickerShowsTodayInItsZone()
	{
		String before = today(TOKYO);
		DatePicker tokyo = new DatePicker(TOKYO);
		String shown = tokyo.getDateString();
		// The day can change between the first reading of today and the construction, so the shown
		// text may equal either today before or today after.
		assertTrue(shown, shown.equals(before) || shown.equals(today(TOKYO)));
		assertEquals("Asia/Tokyo", tokyo.getTimeZone());
		assertEquals(shown, tokyo.dateEntryField.getText());
	}

	@Test
	public void enterCommitsTypedDateAndBadTextOrEscapeRestoresIt() throws Exception
	{
		// The typed day and month have one digit each; the committed text comes back in the full
		// pattern as "09/03/2027", and month 2 is March because months count from zero.
		picker.dateEntryField.setText("9/3/2027");
		press(picker.dateEntryField, KeyEvent.VK_ENTER);
		assertEquals("09/03/2027", picker.getDateString());
		assertEquals(date(2027, 2, 9), picker.getDate());
		assertEquals(1, events.size());
		assertEquals("09/03/2027", events.get(0).getDate());

		// Text that does not parse leaves the date and the text as they were and fires nothing.
		// Escape discards the typed "01/01/2000" and restores the last committed date.
		picker.dateEntryField.setText("not a date");
		press(picker.dateEntryField, KeyEvent.VK_ENTER);
		assertEquals("09/03/2027", picker.getDateString());
		assertEquals(1, events.size());

		picker.dateEntryField.setText("01/01/2000");
		press(picker.dateEntryField, KeyEvent.VK_ESCAPE);
		assertEquals("09/03/2027", picker.getDateString());
		assertEquals(date(2027, 2, 9), picker.getDate());
		assertEquals(1, events.size());
	}

	@Test
	public void tabInTheFieldCommitsTheTypedDate()
	{
		// The click gives the field keyboard focus, so the Robot's Tab reaches it; moving focus
		// away commits "24/12/2026", month 11 being December.
		click(picker.dateEntryField, 10, 10);
		picker.dateEntryField.setText("24/12/2026");
		type(KeyEvent.VK_TAB);
		assertEquals(date(2026, 11, 24), picker.getDate());
		assertEquals(1, events.size());
		assertEquals("24/12/2026", events.get(0).getDate());
	}

	@Test
	public void dateIsSetAndReadFromCode()
	{
		// setDate fires an event. setDateWithOptionalEvent with false does not, setDateString does
		// (count 2), and setDateByFields does not (count stays 2).
		picker.setDate(date(2001, 6, 4));
		assertEquals("04/07/2001", picker.getDateString());
		assertEquals(date(2001, 6, 4).getTime(), picker.getSQLDate().getTime());
		assertEquals(1, events.size());

		picker.setDateWithOptionalEvent(date(2002, 0, 1), false);
		assertEquals("01/01/2002", picker.getDateString());
		assertEquals(1, events.size());

		picker.setDateString("28/02/2003");
		assertEquals(date(2003, 1, 28), picker.getDate());
		assertEquals(2, events.size());

		// Month 12 is one past December in zero-based months, so the date rolls over to 5 January
		// 2005.
		picker.setDateByFields(2004, 12, 5);
		assertEquals("05/01/2005", picker.getDateString());
		assertEquals(date(2005, 0, 5), picker.getDate());
		assertEquals(2, events.size());
	}

	@Test
	public void formatAndZoneChangeTheShownText()
	{
		// 20:00 UTC on 1 January 2020 is 05:00 on 2 January in Tokyo (UTC+9), so only the change
		// of zone moves the shown day.
		picker.setDateWithOptionalEvent(new Date(date(2020, 0, 1).getTime() + 20 * 3600000L), false);
		picker.setDateFormatString("yyyy-MM-dd");
		assertEquals("2020-01-01", picker.getDateString());
		picker.setTimeZone("Asia/Tokyo");
		assertEquals("Asia/Tokyo", picker.getTimeZone());
		assertEquals("2020-01-02", picker.getDateString());
	}

	@Test
	public void badPatternOrUnknownZoneKeepsTheCurrentOne()
	{
		picker.setDate(date(2020, 4, 6));
		// q is not a SimpleDateFormat pattern letter, so the pattern is refused and dd/MM/yyyy
		// stays.
		picker.setDateFormatString("dd/MM/yyyy qq");
		assertEquals("dd/MM/yyyy", picker.getDateFormatString());
		assertEquals("06/05/2020", picker.getDateString());

		picker.setTimeZone("Asia/Tokyo");
		// An unknown ID leaves Tokyo in place, while "GMT" is taken.
		picker.setTimeZone("Nowhere/Atlantis");
		assertEquals("Asia/Tokyo", picker.getTimeZone());
		picker.setTimeZone("GMT");
		assertEquals("GMT", picker.getTimeZone());
	}

	/** The first two digits of this year, as a century: 2000 for 2026. */
	static int century()
	{
		return new GregorianCalendar(UTC).get(Calendar.YEAR) / 100 * 100;
	}

	/** This year's distance past its century; the pivot is picked from it. */
	static int yearInCentury()
	{
		// Skips the test unless this year is 2 to 49 years past its century, the range on which
		// the pivot expectations below were worked out.
		int y = new GregorianCalendar(UTC).get(Calendar.YEAR) % 100;
		assumeTrue(y >= 2 && y < 50);
		return y;
	}

	@Test
	public void typedTwoDigitYearIsMappedByThePivot() throws Exception
	{
		// The pivot is this year's distance past its century, for example 26 in 2026.
		picker.setDateFormatString("dd/MM/yy");
		picker.setUsingPivotValue(true);
		picker.setPivotValue(yearInCentury());
		picker.dateEntryField.setText("01/02/99");
		press(picker.dateEntryField, KeyEvent.VK_ENTER);
		// With that pivot, "99" typed and committed with Enter lands in the previous century: 1999
		// in 2026.
		assertEquals(century() - 1, year(picker.getDate()));
	}

	@Test
	public void pivotPutsYearsInThePreviousOrCurrentCentury()
	{
		int y = yearInCentury();
		picker.setDateFormatString("dd/MM/yy");
		picker.setUsingPivotValue(true);
		picker.setPivotValue(y);
		// In 2026, with pivot 26, "99" gives 1999 and "00" gives 2000.
		picker.setDateString("01/02/99");
		assertEquals(century() - 1, year(picker.getDate()));
		picker.setDateString("01/02/00");
		assertEquals(century(), year(picker.getDate()));

		// a pivot smaller than the distance to the century keeps every year in this century
		picker.setPivotValue(y - 1);
		// In 2026, pivot 25 puts "99" at 2099.
		picker.setDateString("01/02/99");
		assertEquals(century() + 99, year(picker.getDate()));

		// With the pivot off and a four-digit pattern, "0099" is taken literally as the year 99.
		picker.setUsingPivotValue(false);
		picker.setDateFormatString("dd/MM/yyyy");
		picker.setDateString("01/02/0099");
		assertEquals(99, year(picker.getDate()));
	}

	@Test
	public void pivotValueOutside0To99IsIgnored()
	{
		// 0 and 99 are taken; -1 and 100 are ignored, so the previous value stays.
		picker.setPivotValue(0);
		picker.setPivotValue(-1);
		assertEquals(0, picker.getPivotValue());
		picker.setPivotValue(99);
		picker.setPivotValue(100);
		assertEquals(99, picker.getPivotValue());
	}

	/** Whether the drop-down button, painted now, holds a pixel of the colour. */
	boolean buttonShows(Color colour)
	{
		// The button is painted into an off-screen image of its current laid-out size, which the
		// fixture's showing frame provides.
		UpdatingImageButton b = picker.dropDownButton;
		BufferedImage img = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		b.paint(g);
		g.dispose();
		return holds(img, colour);
	}

	/** The button's images are produced in the background: paints until the colour shows. */
	boolean buttonComesToShow(Color colour)
	{
		// Up to 20 tries, each settle waiting about 150 ms, so roughly three seconds; the last
		// check is returned whatever it gives.
		for (int tries = 0; tries < 20 && !buttonShows(colour); tries++)
			settle();
		return buttonShows(colour);
	}

	@Test
	public void disablingGreysTheButtonAndHidesThePopup()
	{
		// While enabled, the button's picture holds black; after disabling, the popup is hidden,
		// the field and button are disabled, grey appears and black is gone.
		openPopup();
		assertTrue(picker.popupWindow.isVisible());
		assertTrue(buttonComesToShow(Color.black));

		picker.setEnabled(false);
		assertFalse(picker.popupWindow.isVisible());
		assertFalse(picker.isEnabled());
		assertFalse(picker.dateEntryField.isEnabled());
		assertFalse(picker.dropDownButton.isEnabled());
		assertTrue(buttonComesToShow(Color.gray));
		assertFalse(buttonShows(Color.black));
	}

	@Test
	public void listenersGetTheDateAsTextDateAndSqlDate()
	{
		// A one-element array lets the anonymous listener record the event, since a captured local
		// must be final.
		final DateChangedEvent[] second = new DateChangedEvent[1];
		DateChangedListener l = new DateChangedListener()
		{
			public void dateChanged(DateChangedEvent event)
			{
				second[0] = event;
			}
		};
		picker.addDateChangedListener(l);
		picker.setDate(date(1999, 11, 31));
		// The fixture's listener got the event: its source is the picker and it carries the date
		// as text, as a java.util.Date and as an SQL date of the same instant.
		DateChangedEvent e = events.get(0);
		assertSame(picker, e.getSource());
		assertEquals("31/12/1999", e.getDate());
		assertEquals(date(1999, 11, 31), e.getJavaDate());
		assertEquals(date(1999, 11, 31).getTime(), e.getSQLDate().getTime());
		assertNotNull(second[0]);

		// After removal only the fixture's listener is told, so events reaches 2 while second[0]
		// stays null.
		picker.removeDateChangedListener(l);
		second[0] = null;
		picker.setDate(date(2000, 0, 1));
		assertEquals(2, events.size());
		assertEquals(null, second[0]);
	}

	@Test
	public void externalizedPickerComesBackWhole() throws Exception
	{
		picker.setName("due");
		picker.setDateFormatString("dd.MM.yy");
		picker.setPivotValue(40);
		picker.setUsingPivotValue(true);
		picker.setTimeZone("Asia/Tokyo");
		picker.setDateWithOptionalEvent(date(1999, 2, 1), false); // 1 March 09:00 in Tokyo
		picker.setEnabled(false);

		// The picker goes through Java serialization in memory and back. Name, bounds, enabled
		// state, pattern, pivot, date, zone and shown text must all survive.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(picker);
		out.close();
		DatePicker copy = (DatePicker) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals("due", copy.getName());
		assertEquals(picker.getBounds(), copy.getBounds());
		assertFalse(copy.isEnabled());
		assertEquals("dd.MM.yy", copy.getDateFormatString());
		assertEquals(40, copy.getPivotValue());
		assertTrue(copy.isUsingPivotValue());
		assertEquals(date(1999, 2, 1), copy.getDate());
		assertEquals("Asia/Tokyo", copy.getTimeZone());
		assertEquals("01.03.99", copy.getDateString());
		// The calendar panel's zone and month (March in Tokyo) show that the popup calendar was
		// restored together with the picker.
		assertEquals("Asia/Tokyo", copy.calendarPanel.getTimeZone().getID());
		assertEquals(Calendar.MARCH, copy.calendarPanel.gc.get(Calendar.MONTH));
	}
}
