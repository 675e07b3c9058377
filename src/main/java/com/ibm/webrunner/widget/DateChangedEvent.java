package com.ibm.webrunner.widget;

import java.awt.AWTEvent;
import java.util.Date;

/**
 * This event represents a changed date.  It contains the date
 * as a string.  The format of the date is the format set by
 * the DatePicker.
 *
 * @see DatePicker
 */
public class DateChangedEvent extends AWTEvent
{

	/**
	 * This starts empty, so getDate does not return null when the two-argument constructor is
	 * used.
	 */
	private String		fDateString = "";
	/**
	 * Both stay null unless the five-argument constructor supplies them.
	 */
	private Date		fDate;
	private java.sql.Date	fSQLDate;

	/**
	 * Constructs a DateChangedEvent.
	 *
	 * @param source the component on which the event occurred.
	 * @param event an integer that identifies the type of event.
	 * @param date a string representation of the date.
	 */
	public DateChangedEvent(Object source, int event, String date) {
		super(source, event);
		fDateString = date;
	}
	public DateChangedEvent(Object source, int event, String date, Date dd, java.sql.Date sqlD) {
		super(source, event);
		fDateString = date;
		fDate = dd;
		fSQLDate = sqlD;
	}
	/**
	 * Constructs a DateChangedEvent.
	 *
	 * @param source the component on which the event occurred.
	 * @param event an integer that identifies the type of event.
	 */
	public DateChangedEvent(Object source, int event) {
		super(source, event);
	}
	/**
	 * Returns a string representation of the date.
	 *
	 * @return a string representation of the changed date.
	 */
	public String getDate() {
		return fDateString;
	}
	/**
	 * Sets a string representation of the date.
	 *
	 * @param s the date as a string.
	 */
	public void setDate(String s) {
		// Only the string changes; getJavaDate and getSQLDate keep their earlier values.
		fDateString = s;
	}
	/**
	 * Returns a java.util.Date representation of the date.
	 *
	 * @return the date as a java.util.Date.
	 */
	public Date getJavaDate() {
		return fDate;
	}
	/**
	 * Returns a java.sql.Date representation of the date.
	 * 
	 * @return the date as a java.sql.Date.
	 */
	public java.sql.Date getSQLDate() {
		return fSQLDate;
	}
}
