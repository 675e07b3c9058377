package com.ibm.webrunner.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

public class DatePickerTest
{
	static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");

	@BeforeClass
	public static void fixLocale()
	{
		Locale.setDefault(Locale.US);
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	/** Today in the given zone, by the US default date pattern. */
	static String today(TimeZone zone)
	{
		DateFormat f = DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.US);
		f.setTimeZone(zone);
		return f.format(new Date());
	}

	@Test
	public void newPickerShowsTodayInItsZone()
	{
		String before = today(TOKYO);
		DatePicker picker = new DatePicker(TOKYO);
		String shown = picker.getDateString();
		assertTrue(shown, shown.equals(before) || shown.equals(today(TOKYO)));
		assertEquals("Asia/Tokyo", picker.getTimeZone());
		assertEquals(shown, picker.dateEntryField.getText());
	}
}
