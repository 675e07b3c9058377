/*
 * Drives the drop-down calendar with real mouse clicks and keys from the fixture's Robot. The
 * tests cover where the popup opens, picking a day, today's highlight and the today line, the
 * month and year arrows with their repeat while held, Escape, and closing on a second click or on
 * loss of focus. cellOf looks a day up in the grid PaintPanel recorded in valid, and clickDay and
 * dayDrawnIn turn that cell into panel coordinates.
 */
package com.ibm.webrunner.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The drop-down month calendar, driven by real clicks and keys under Xvfb. */
public class PopupTest extends PickerFixture
{
	/** Row and column of the day in the month PaintPanel drew last. */
	int[] cellOf(int day)
	{
		// valid holds 6 rows of 7 columns and the first match is returned; empty cells hold 0, so
		// clickDay(0) hits the first empty cell.
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 7; c++)
				if (picker.calendarPanel.valid[r][c] == day)
					return new int[] { r, c };
		throw new AssertionError("day " + day + " not drawn");
	}

	/** Clicks the day where PaintPanel draws it: right-aligned at 27 + 30 * column, baseline 56 + 12 * row. */
	void clickDay(int day)
	{
		int[] rc = cellOf(day);
		// The click lands 3 px left of the number's right edge and 4 px above its baseline; for
		// example row 1, column 2 gives (84, 64).
		click(picker.calendarPanel, 24 + 30 * rc[1], 52 + 12 * rc[0]);
	}

	/** Whether the day's number is drawn on screen in the colour. */
	boolean dayDrawnIn(int day, Color colour)
	{
		int[] rc = cellOf(day);
		Point p = picker.calendarPanel.getLocationOnScreen();
		// The 18×11 box spans x from 12 + 30c to 29 + 30c and y from 46 + 12r to 56 + 12r, so it
		// covers the digits up to their right edge and baseline.
		BufferedImage cell = robot.createScreenCapture(
				new Rectangle(p.x + 12 + 30 * rc[1], p.y + 46 + 12 * rc[0], 18, 11));
		return holds(cell, colour);
	}

	@Test
	public void clickedDayIsPickedAndThePopupCloses()
	{
		picker.setDateWithOptionalEvent(date(2021, 5, 10), false);
		openPopup();
		assertTrue(picker.popupWindow.isVisible());
		Point button = picker.dropDownButton.getLocationOnScreen();
		Point popup = picker.calendarPanel.getLocationOnScreen();
		// The popup opens with its top at the button's bottom and its right edge in line with the
		// button's right edge.
		assertEquals(button.y + picker.dropDownButton.getHeight(), popup.y);
		assertEquals(button.x + picker.dropDownButton.getWidth(),
				popup.x + picker.calendarPanel.getWidth());
		// The current date, the 10th, is drawn in yellow.
		assertTrue(dayDrawnIn(10, Color.yellow));

		// Picking the 20th sets the date, fires exactly one event and closes the popup; opening it
		// again gives the calendar panel keyboard focus.
		clickDay(20);
		assertEquals(date(2021, 5, 20), picker.getDate());
		assertEquals("20/06/2021", picker.getDateString());
		assertEquals(1, events.size());
		assertEquals(date(2021, 5, 20), events.get(0).getJavaDate());
		assertFalse(picker.popupWindow.isVisible());

		click(picker.dropDownButton, 12, 12);
		assertTrue(picker.popupWindow.isVisible());
		assertTrue(picker.calendarPanel.isFocusOwner());
	}

	@Test
	public void todayIsRedAndTheTodayLinePicksIt()
	{
		GregorianCalendar now = new GregorianCalendar(UTC);
		int today = now.get(Calendar.DAY_OF_MONTH);
		// other is a different day of this month: the 1st, or the 2nd when today is the 1st, so it
		// never coincides with today.
		int other = today == 1 ? 2 : 1;
		picker.setDateByFields(now.get(Calendar.YEAR), now.get(Calendar.MONTH), other);
		openPopup();
		assertTrue(dayDrawnIn(today, Color.red));
		assertTrue(dayDrawnIn(other, Color.yellow));

		// The click, 30 px from the left and 10 px above the bottom, hits the today line; it picks
		// today, fires one event and closes the popup.
		click(picker.calendarPanel, 30, picker.calendarPanel.getHeight() - 10);
		GregorianCalendar picked = new GregorianCalendar(UTC);
		picked.setTime(picker.getDate());
		assertEquals(today, picked.get(Calendar.DAY_OF_MONTH));
		assertEquals(1, events.size());
		assertFalse(picker.popupWindow.isVisible());
	}

	@Test
	public void arrowsStepTheMonthAndYearAndRepeatWhileHeld()
	{
		picker.setDateWithOptionalEvent(date(2021, 5, 10), false);
		openPopup();
		PaintPanel calendar = picker.calendarPanel;
		// Right steps June to July and Up steps 2021 to 2022; Down and Left undo both, giving back
		// exactly 10 June 2021.
		click(calendar.aRight, 10, 7);
		assertEquals(Calendar.JULY, calendar.gc.get(Calendar.MONTH));
		click(calendar.aUp, 7, 4);
		assertEquals(2022, calendar.gc.get(Calendar.YEAR));
		click(calendar.aDown, 7, 4);
		click(calendar.aLeft, 10, 7);
		assertEquals(date(2021, 5, 10), calendar.gc.getTime());
		assertTrue(picker.popupWindow.isVisible());

		// Held down for a second, the left arrow keeps stepping. The popup stays open, and no
		// event fires because the arrows only move the shown month.
		Point p = calendar.aLeft.getLocationOnScreen();
		robot.mouseMove(p.x + 10, p.y + 7);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(1000);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		settle();
		assertTrue(calendar.gc.getTime().before(date(2021, 3, 1))); // three or more steps back
		assertTrue(picker.popupWindow.isVisible());
		assertEquals(0, events.size());
	}

	@Test
	public void escapeClosesThePopupAndTheButtonOpensItAgain()
	{
		picker.setDateWithOptionalEvent(date(2021, 5, 10), false);
		openPopup();
		// A click on a cell holding no day leaves the popup open.
		clickDay(0); // an empty cell before June 1st
		assertTrue(picker.popupWindow.isVisible());
		// Escape closes the popup without changing the date or firing an event.
		type(KeyEvent.VK_ESCAPE);
		assertFalse(picker.popupWindow.isVisible());
		assertEquals(date(2021, 5, 10), picker.getDate());
		assertEquals(0, events.size());

		click(picker.dropDownButton, 12, 12);
		assertTrue(picker.popupWindow.isVisible());
	}

	@Test
	public void aSecondClickOrAFocusLossClosesThePopup()
	{
		openPopup();
		// A second click on the button closes the popup.
		click(picker.dropDownButton, 12, 12);
		assertFalse(picker.popupWindow.isVisible());

		click(picker.dropDownButton, 12, 12);
		assertTrue(picker.popupWindow.isVisible());
		// A click in the frame well below the picker takes focus away and closes the popup, with
		// no event fired.
		click(frame, 20, 200);
		assertFalse(picker.popupWindow.isVisible());
		assertEquals(0, events.size());
	}
}
