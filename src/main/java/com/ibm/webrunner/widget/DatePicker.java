package com.ibm.webrunner.widget;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.CharacterIterator;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This class provides a graphical date entry widget that allows
 * the operator to enter a date by entering it in a text field or
 * by dropping down the panel to pick a date from a calendar image.
 */
public class DatePicker extends Panel
						implements ActionListener, KeyListener, Externalizable {

	/**
	 * Transient fields are not written by writeExternal and are rebuilt by the constructor.
	 */
	private transient Vector dateChangedListeners = new Vector();
	transient PaintPanel calendarPanel;
	transient TextField dateEntryField;
	transient UpdatingImageButton dropDownButton;
	transient Window popupWindow;
	String fDateFormatString = "";
	boolean enabled = true;
	int pivotValue;
	boolean usingPivotValue = false;

	TimeZone timeZone;
	GregorianCalendar
		fGC = new GregorianCalendar();
	DateFormat fSDF;

	// arrow clicks within this many milliseconds after the popup was lost are ignored
	final static long kLostThreshold = 300L;
	long lostTime;
	boolean ignoreNextArrowClick = false;

	private static final int DROP_DOWN_HEIGHT = 25;
	private static final int DROP_DOWN_WIDTH = 25;

	public synchronized void setEnabled(boolean state)
	{
		// The popup is hidden before the state changes so it does not stay open over a disabled
		// widget.
		if (popupWindow != null)
			popupWindow.setVisible(false);
		enabled = state;
		dateEntryField.setEnabled(enabled);
		dropDownButton.setEnabled(enabled);
		super.setEnabled(state);
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Set the Date as a String
	 * 
	 * @param s
	 *            A String representing the date
	 */
	public void setDateString(String s)
	{
		Date dd = null;
		boolean generateEvent = true;
		try
		{
			// If parsing fails, no event fires and the field is rewritten from the last valid
			// date, discarding the typed text.
			dd = fSDF.parse(s);
			fGC.setTime(dd);
			calendarPanel.gc.setTime(dd);
			int n = countYearDigits(getDateFormatString());
			// The pivot applies only when the pattern has one or two year letters and the flag is
			// on.
			if (n > 0 && n <= 2 && isUsingPivotValue())
			{
				int year = fGC.get(GregorianCalendar.YEAR);
				int month = fGC.get(GregorianCalendar.MONTH);
				int day = fGC.get(GregorianCalendar.DAY_OF_MONTH);
				int newYear = adjustYearUsingPivotValue(year);
				fGC.set(newYear, month, day);
				fGC.setTime(fGC.getTime());
				calendarPanel.gc.setTime(fGC.getTime());
			}
		}
		catch (Exception e)
		{
			generateEvent = false;
		}

		StringBuffer ds = new StringBuffer();
		FieldPosition fp = new FieldPosition(0);
		fSDF.format(fGC.getTime(), ds, fp);
		dateEntryField.setText(ds.toString());
		if (generateEvent == true)
			fireDateChangedEvent();
		if (popupWindow != null) // make sure popup window is closed
			popupWindow.setVisible(false);
	}

	/**
	 * Get the Date as a String
	 * 
	 * @return A String representing the date
	 */
	public String getDateString()
	{
		return dateEntryField.getText();
	}

	/**
	 * Set the format for the date
	 * 
	 * @param s
	 *            A String representing the format for the date entry/display
	 */
	public void setDateFormatString(String s)
	{
		String lastFormat = fDateFormatString;
		try
		{
			fDateFormatString = s;
			fSDF = new SimpleDateFormat(s);
			fSDF.setTimeZone(timeZone);

			StringBuffer ds = new StringBuffer();
			FieldPosition fp = new FieldPosition(0);
			fSDF.format(fGC.getTime(), ds, fp);
			dateEntryField.setText(ds.toString());
			dateEntryField.invalidate();
			dropDownButton.invalidate();
			invalidate();
		}
		catch (Exception e)
		{
			fDateFormatString = lastFormat;
			fSDF = new SimpleDateFormat(lastFormat);
			fSDF.setTimeZone(timeZone);

			StringBuffer ds = new StringBuffer();
			FieldPosition fp = new FieldPosition(0);
			fSDF.format(fGC.getTime(), ds, fp);
			dateEntryField.setText(ds.toString());
		}
	}

	/**
	 * Get the format for the date
	 * 
	 * @return An String representing the format for the date entry/display
	 */
	public String getDateFormatString()
	{
		return fDateFormatString;
	}

	/**
	 * Sets the pivot value used in translating user-entered two-digit years to four-digit years.
	 * <p>
	 * The pivot value must be between 0 and 99; other values are ignored.
	 * It is only applied when <b>usingPivotValue</b> is <code><b>true</b></code> and the
	 * date format contains a two-digit year.
	 */
	public void setPivotValue(int value)
	{
		// The accepted range is 0 to 99 inclusive; other values leave the current pivot unchanged.
		boolean inBounds = (value >= 0);
		inBounds = ((value < 100) & inBounds);
		if (inBounds)
			pivotValue = value;
	}

	/**
	 * Get the pivot value
	 * <p>
	 * @see <a href ="DatePicker.html#setPivotValue(int)"><code>DatePicker.setPivotValue</code></a>
	 */
	public int getPivotValue()
	{
		return pivotValue;
	}

	/**
	 * Sets the setting of the pivot value flag.
	 * <p>
	 * When <b>usingPivotValue</b> is <code><b>true</b></code>, the widget will utilize the pivot value
	 * used in translating user-entered two-digit year values to four-digit year values. 
	 * <p>
	 * @see <a href ="DatePicker.html#setPivotValue(int)"><code>DatePicker.setPivotValue</code></a>
	 */
	public void setUsingPivotValue(boolean b)
	{
		usingPivotValue = b;
	}

	/**
	 * Get the flag indicating whether we're using pivot value processing
	 * <p>
	 * @see <a href ="DatePicker.html#setUsingPivotValue(boolean)"><code>DatePicker.setUsingPivotValue</code></a>
	 */
	public boolean isUsingPivotValue()
	{
		return usingPivotValue;
	}

	/**
	 * Set the time zone
	 * 
	 * @param s
	 *            A String representing the time zone to use
	 */
	public void setTimeZone(String s)
	{
		// When the ID equals the current zone, this returns without touching fSDF, fGC or
		// calendarPanel.
		if (!timeZone.getID().equals(s))
		{
			TimeZone t = TimeZone.getTimeZone(s);
			// An unrecognized ID comes back as GMT; that is accepted only when GMT was asked for,
			// otherwise the current zone is kept and simply reapplied.
			if ("GMT".equals(t.getID()))
			{
				// the TimeZone class returns the GMT time zone if it doesn't recognize
				// the specified zone string
				if ("GMT".equals(s))
					timeZone = t;
			}
			else
			{
				timeZone = t;
			}
			fSDF.setTimeZone(timeZone);
			fGC.setTimeZone(timeZone);
			// Setting the time back onto itself makes the calendar recompute its fields in the new
			// zone.
			fGC.setTime(fGC.getTime());
			calendarPanel.setTimeZone(timeZone);
			StringBuffer ds = new StringBuffer();
			FieldPosition fp = new FieldPosition(0);
			fSDF.format(fGC.getTime(), ds, fp);
			dateEntryField.setText(ds.toString());
		}
	}

	/**
	 * Get the time zone
	 * 
	 * @return A String representing the time zone being used
	 */
	public String getTimeZone()
	{
		return timeZone.getID();
	}

	/**
	 * <p>
	 * Set the date and optionally generate the DateChangedEvent
	 * <p>
	 * 
	 * @param date
	 *            A Date object to set the display to
	 * @param generateEvent
	 *            A boolean to indicate if a date changed event should be
	 *            generated.
	 */
	public void setDateWithOptionalEvent(Date date, boolean generateEvent)
	{
		fGC.setTime(date);
		calendarPanel.gc.setTime(date);
		StringBuffer ds = new StringBuffer();
		FieldPosition fp = new FieldPosition(0);
		fSDF.format(fGC.getTime(), ds, fp);
		dateEntryField.setText(ds.toString());
		if (generateEvent == true)
			fireDateChangedEvent();
		if (popupWindow != null) // make sure popup window is closed
			popupWindow.setVisible(false);
	}

	/**
	 * <p>
	 * Set the date and generate the DateChangedEvent
	 * <p>
	 * 
	 * @param date
	 *            A Date object to set the display to
	 */
	public void setDate(Date date)
	{
		setDateWithOptionalEvent(date, true);
	}

	/**
	 * Get the current date being displayed
	 * 
	 * @return A Date object representing currently displayed date
	 */
	public Date getDate()
	{
		return fGC.getTime();
	}

	/**
	 * Get the current date being displayed as an sql Date object
	 * 
	 * @return A java.sql.Date object representing currently displayed date
	 */
	public java.sql.Date getSQLDate()
	{
		java.util.Date date = fGC.getTime();
		return new java.sql.Date(date.getTime());
	}

	/**
	 * Constructor This constructor uses the default time zone.
	 */
	public DatePicker()
	{
		this(TimeZone.getDefault());
	}

	/**
	 * Constructor
	 * 
	 * @param tz
	 *            TimeZone Default TimeZone
	 */
	public DatePicker(TimeZone tz)
	{
		super();
		try
		{
			// timeZone must be set before jbInit, which builds the PaintPanel from getTimeZone().
			timeZone = tz;
			fSDF = DateFormat.getDateInstance();
			fSDF.setTimeZone(timeZone);
			fGC.setTimeZone(timeZone);
			fGC.setTime(fGC.getTime());
			fDateFormatString = ((SimpleDateFormat) fSDF).toPattern();

			// This is the default pivot; it only takes effect after setUsingPivotValue(true).
			pivotValue = 18;

			setBackground(Color.lightGray);
			setLayout(null);
			jbInit();
			setSize(new Dimension(215, DROP_DOWN_HEIGHT));
			StringBuffer ds = new StringBuffer();
			FieldPosition fp = new FieldPosition(0);
			fSDF.format(fGC.getTime(), ds, fp);
			dateEntryField.setText(ds.toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit()
	{
		calendarPanel = new PaintPanel(TimeZone.getTimeZone(getTimeZone()));
		calendarPanel.setDatePicker(this);
		dateEntryField = new TextField();
		dateEntryField.addKeyListener(this);
		// Tab reaches the key listener, which commits and then moves the focus on itself.
		dateEntryField.setFocusTraversalKeysEnabled(false);
		add(dateEntryField);
		dropDownButton = new UpdatingImageButton(createDropdownImage());
		add(dropDownButton);
		dropDownButton.setUpdateLive(false);
		dropDownButton.addActionListener(this);
	
		popupWindow = null;
	}

	/**
	 * This method returns the dimensions of the widget.
	 */
	public Dimension getPreferredSize() {
		// Example: a text width of 70 pixels gives a preferred width of 115. If the font metrics
		// are missing, the width stays at 215.
		int width = 215; //set some sane defaults
		int height = DROP_DOWN_HEIGHT;

		try {
			FontMetrics fm = dateEntryField.getFontMetrics(dateEntryField.getFont());
			if(fm != null)
				width = 45 + fm.stringWidth(dateEntryField.getText()); //add room for arrow button
		}
		catch(Exception e) {}
		return new Dimension(width, height);
	}
	
	public Dimension getMinimumSize() {	
		return new Dimension(45, DROP_DOWN_HEIGHT);	
	}
	
	public void setBounds(int x, int y, int width, int height) 
	{
		super.setBounds(x, y, width, height);
		// The button keeps a fixed 25-pixel column at the right edge; a width of 215 gives the
		// field 190 pixels and puts the button at x 190.
		dateEntryField.setBounds(0, 0, width - DROP_DOWN_WIDTH, height);		
		dropDownButton.setBounds(width - DROP_DOWN_WIDTH, 0, DROP_DOWN_WIDTH, height);		
	}
	
	public void setLayout(LayoutManager lm) {
		// The argument is ignored and the panel always uses absolute positioning, because
		// setBounds places the children itself; the constructor's setLayout(null) also lands here.
		super.setLayout(null);
		validate();
	}
			
	private Image createDropdownImage()
	{
		// GIF89a data for the 19x17 drop-down arrow image

		byte[] gifData=new byte[101];
		gifData[0] = 71;
		gifData[1] = 73;
		gifData[2] = 70;
		gifData[3] = 56;
		gifData[4] = 57;
		gifData[5] = 97;
		gifData[6] = 19;
		gifData[8] = 17;
		gifData[10] = 179-256;
		gifData[16] = 128-256;
		gifData[20] = 128-256;
		gifData[22] = 128-256;
		gifData[23] = 128-256;
		gifData[27] = 128-256;
		gifData[28] = 128-256;
		gifData[30] = 128-256;
		gifData[32] = 128-256;
		gifData[33] = 128-256;
		gifData[34] = 128-256;
		gifData[35] = 128-256;
		gifData[36] = 128-256;	
		gifData[37] = 192-256;
		gifData[38] = 192-256;
		gifData[39] = 192-256;
		gifData[40] = 255-256;
		gifData[44] = 255-256;
		gifData[46] = 255-256;
		gifData[47] = 255-256;
		gifData[51] = 255-256;
		gifData[52] = 255-256;
		gifData[54] = 255-256;
		gifData[56] = 255-256;
		gifData[57] = 255-256;
		gifData[58] = 255-256;
		gifData[59] = 255-256;
		gifData[60] = 255-256;
		gifData[61] = 0x2c;
		gifData[66] = 0x13;
		gifData[68] = 0x11;
		gifData[71] = 0x04;
		gifData[72] = 0x1A;
		gifData[73] = 0x10;
		gifData[74] = 0xC9-256;
		gifData[75] = 0x49;
		gifData[76] = 0xAB-256;
		gifData[77] = 0xBD-256;
		gifData[78] = 0x38;
		gifData[79] = 0xEB-256;
		gifData[80] = 0xCD-256;
		gifData[81] = 0xBB-256;
		gifData[82] = 0xFF-256;
		gifData[83] = 0x40;
		gifData[84] = 0x28;
		gifData[85] = 0x02;
		gifData[86] = 0xDD-256;
		gifData[87] = 0x48;
		gifData[88] = 0x7A;
		gifData[89] = 0xE2-256;
		gifData[90] = 0x27;
		gifData[91] = 0x9D-256;
		gifData[92] = 0x6A;
		gifData[93] = 0xEB-256;
		gifData[94] = 0xBE-256;
		gifData[95] = 0x70;
		gifData[96] = 0x2C;
		gifData[97] = 0x5F;
		gifData[98] = 0x11;
		gifData[100] = 0x3B;		
		return Toolkit.getDefaultToolkit().createImage(gifData);
	}
	
	/**
	 * Adds a date changed listener to the panel.
	 */
	public synchronized void addDateChangedListener(DateChangedListener l)
	{
		dateChangedListeners.addElement(l);
	}


	/**
	 * Removes the given date changed listener from the date
	 * changed listeners.
	 * @param l a DateChangedListener object to be
	 * 		  removed.
	 */
	public synchronized void removeDateChangedListener(DateChangedListener l)
	{
		dateChangedListeners.removeElement(l);
	}


	// The time-of-day portion of the calendar is ignored.

	/**
	 * Set the Date by Fields
	 * 
	 * @param year
	 *            the year
	 * @param month
	 *            the zero-based month
	 * @param day
	 *            the day of the month
	 */
	public void setDateByFields(int year, int month, int day)
	{
		// Month is zero-based. With a lenient calendar, out-of-range values roll over, so month 12
		// becomes January of the next year. No event is fired here.
		fGC.set(year, month, day); //sets YEAR, MONTH, and DAY_OF_MONTH fields
		fGC.clear(GregorianCalendar.HOUR); //erase the time-of-day fields
		fGC.clear(GregorianCalendar.HOUR_OF_DAY);
		fGC.clear(GregorianCalendar.MINUTE);
		fGC.clear(GregorianCalendar.SECOND);
		fGC.clear(GregorianCalendar.MILLISECOND);
		// The time of day is forced to midnight so the stored date carries no leftover hours.
		fGC.set(GregorianCalendar.HOUR, 0); //zero out hour
		fGC.set(GregorianCalendar.HOUR_OF_DAY, 0); //zero out 24-hour
		fGC.setTime(fGC.getTime());
		calendarPanel.gc.setTime(fGC.getTime());
		StringBuffer ds = new StringBuffer();
		FieldPosition fp = new FieldPosition(0);
		fSDF.format(fGC.getTime(), ds, fp);
		dateEntryField.setText(ds.toString());
	}

	protected void fireDateChangedEvent()
	{
		StringBuffer ds = new StringBuffer();
		FieldPosition fp = new FieldPosition(0);
		fSDF.format(fGC.getTime(), ds, fp);
		// 20000 is the event id passed to AWTEvent.
		DateChangedEvent event = new DateChangedEvent(this, 20000, ds.toString(), this.getDate(), this.getSQLDate());
		Vector dateListeners = null;
		int i=0;

		synchronized(this)
		{
			// The list is copied under the lock so listeners run without holding it and can add or
			// remove listeners during dispatch without disturbing this loop.
			dateListeners = (Vector) dateChangedListeners.clone();
		}
		for (i = 0; i < dateListeners.size(); i++)
			((DateChangedListener) dateListeners.elementAt(i)).dateChanged(event);
	}

	synchronized void dropDownButton_actionPerformed()
	{
		dropDownButton.setMouseDown(false);

		// A click arriving within kLostThreshold milliseconds of the popup being lost is swallowed
		// once; either way the flag is cleared.
		if (ignoreNextArrowClick == true)
		{
			long fNow = new Date().getTime();
			if (fNow - lostTime < kLostThreshold)
			{
				ignoreNextArrowClick = false;
				return;
			}
			ignoreNextArrowClick = false;
		}
		if (popupWindow != null)
		{
			// A visible popup is hidden and the method stops; a hidden one is shown and then
			// resized and repositioned below.
			if (popupWindow.isVisible() == true)
			{
				popupWindow.setVisible(false);
				return;
			}
			if (popupWindow.isVisible() == false)
				popupWindow.setVisible(true);
		}

		//walk up parents until you find a frame
		boolean found = false;
		Component c = this.getParent();
		Frame f = null;

		while (found == false)
		{
			try
			{
				if (c == null) //couldn't find a frame
					return;
				// A parent that is not a Frame fails the cast, and the loop moves on to its
				// parent.
				f = (Frame) c;
				found = true;
			}
			catch (Exception e)
			{
			}
			c = c.getParent();
		}			

		if(popupWindow == null)
			popupWindow = new Window(f);		
			
		//find out the size of the window decorations
			
		Insets in = popupWindow.getInsets();
		popupWindow.setSize(new Dimension(in.left + in.right + 223, in.top + in.bottom + 140));
		// The popup's right edge lines up with the button's right edge, and its top sits just
		// below the button. For example, a button at x 300 with width 25 and a window width of 223
		// gives x 102.
		Point p = new Point(dropDownButton.getLocationOnScreen().x - 
										popupWindow.getSize().width +
										dropDownButton.getSize().width,
										dropDownButton.getLocationOnScreen().y +
										dropDownButton.getSize().height);
		popupWindow.setLocation(p);
												
		calendarPanel.setDatePicker(this);
		popupWindow.add(calendarPanel, "Center");
		popupWindow.pack();
		popupWindow.setVisible(true);
		// Asked for after this click is done, so the focus the click gives the button comes first.
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				calendarPanel.requestFocus();
			}
		});
		calendarPanel.paint(null);
	}

	/**
	 * This counts y and Y letters outside quoted text; a doubled quote toggles twice and leaves
	 * the state unchanged. For example, "dd/MM/yy 'yy'" gives 2 and "yyyy" gives 4, which skips
	 * pivot handling.
	 */
	protected int countYearDigits(String pattern)
	{
		int n = 0;
		StringCharacterIterator i = new StringCharacterIterator(pattern);
		char c = i.first();
		boolean inQuote = false;
		for (; c != CharacterIterator.DONE; c = i.next())
		{
			if (c == '\'')
			{
				inQuote = !inQuote;
			}
			else
			{
				if ((c == 'y' || c == 'Y') && (!inQuote))
				{
					n++;
				}
			}
		}
		return n;
	}

	/**
	 * Only the last two digits of the year are used. With pivot 18: in year 2090 the boundary 2100
	 * is 10 away, so 05 becomes 2105 and 50 becomes 2050. In year 2010 (diff -10), 90 becomes 1990
	 * and 30 becomes 2030. In year 2040 (diff -40, beyond the pivot), every value goes to the
	 * 2000s.
	 */
	protected int adjustYearUsingPivotValue(int year)
	{
		GregorianCalendar sysGC = new GregorianCalendar(timeZone);
		int sysYear = sysGC.get(GregorianCalendar.YEAR);
		int century = (sysYear / 100) * 100; // current century (e.g., 2000)
		int year100 = 0;

		// nearest century boundary
		if ((sysYear % 100) < 50)
			year100 = century;
		else
			year100 = century + 100;

		int diff = year100 - sysYear;
		int userYear = year % 100;

		pivotValue = getPivotValue();
		if (Math.abs(diff) <= pivotValue)
		{
			if (diff > 0) // late in the century: small years belong to the next century
			{
				if (userYear <= pivotValue)
					year = century + 100 + userYear;
				else
					year = century + userYear;
			}

			else if (diff <= 0) // early in the century: large years belong to the previous century
			{
				if (userYear < 100 - pivotValue)
					year = century + userYear;
				else
					year = century - 100 + userYear;
			}
		}
		else
			// far from a century boundary: use the current century
			year = century + userYear;

		return year;
	}

	//Externalizable Support
	public void writeExternal(ObjectOutput out) throws IOException
	{
		//write out the name
		out.writeObject(getName());
		//write out the bounds
		Rectangle r = getBounds();
		out.writeInt(r.x);
		out.writeInt(r.y);
		out.writeInt(r.width);
		out.writeInt(r.height);
		//write out the 'enabled' setting
		out.writeBoolean(enabled);
		//write date format pattern
		out.writeObject(fDateFormatString);
		//write year pivot value
		out.writeInt(pivotValue);
		//write usingPivotValue
		out.writeBoolean(usingPivotValue);
		//write gc
		out.writeObject(fGC);
		//write timeZone
		out.writeObject(timeZone);
	}

	/**
	 * Fields are read in exactly the order writeExternal writes them. Deserializing an
	 * Externalizable runs the public no-arg constructor first, so the child components already
	 * exist for the setters below.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		//read in the name
		setName((String) in.readObject());
		//read in the bounds
		setBounds(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		//read in the setting of the 'enabled' setting				
		boolean enable = in.readBoolean();
		//read date format pattern
		String format = (String) in.readObject();
		//read year pivot value
		int pivot = in.readInt();
		//read usingPivotValue
		boolean pivotFlag = in.readBoolean();
		//read gc
		fGC = (GregorianCalendar) in.readObject();
		//read in the timeZone
		TimeZone zone = (TimeZone) in.readObject();
		//now set the enabled setting for real
		setEnabled(enable);
		//now set the date format pattern settting		
		setDateFormatString(format);
		//now set the pivot value
		setPivotValue(pivot);
		//now set the ispivotFlag
		setUsingPivotValue(pivotFlag);
		//now set the timeZone, which also reaches fSDF, fGC and the popup calendar
		setTimeZone(zone.getID());

		StringBuffer ds = new StringBuffer();
		FieldPosition fp = new FieldPosition(0);
		calendarPanel.gc.setTime(fGC.getTime());
		fSDF.format(fGC.getTime(), ds, fp);
		dateEntryField.setText(ds.toString());
	}

	void dateEntryField_keyPressed(java.awt.event.KeyEvent event)
	{
		boolean generateEvent = true;
		int code = event.getKeyCode();
		Date dd = null;

		// Enter or Tab commits the typed text under the same rules as setDateString.
		if ((code == KeyEvent.VK_ENTER) | (code == KeyEvent.VK_TAB))
		{
			try
			{
				dd = fSDF.parse(dateEntryField.getText());
				fGC.setTime(dd);
				calendarPanel.gc.setTime(dd);

				int n = countYearDigits(getDateFormatString());
				if (n > 0 && n <= 2 && isUsingPivotValue())
				{
					int year = fGC.get(GregorianCalendar.YEAR);
					int month = fGC.get(GregorianCalendar.MONTH);
					int day = fGC.get(GregorianCalendar.DAY_OF_MONTH);
					int newYear = adjustYearUsingPivotValue(year);
					fGC.set(newYear, month, day);
					fGC.setTime(fGC.getTime());
					calendarPanel.gc.setTime(fGC.getTime());
				}
			}
			catch (Exception e)
			{
				generateEvent = false;
			}

			StringBuffer ds = new StringBuffer();
			FieldPosition fp = new FieldPosition(0);
			fSDF.format(fGC.getTime(), ds, fp);
			dateEntryField.setText(ds.toString());
			if (generateEvent == true)
				fireDateChangedEvent();
			if (popupWindow != null) // make sure popup window is closed
				popupWindow.setVisible(false);
			if (code == KeyEvent.VK_TAB)
				if (event.isShiftDown())
					dateEntryField.transferFocusBackward();
				else
					dateEntryField.transferFocus();
		}
		else
		{
			// Escape discards the typed text and redisplays the last committed date without firing
			// an event.
			if (code == KeyEvent.VK_ESCAPE)
			{
				StringBuffer ds = new StringBuffer();
				FieldPosition fp = new FieldPosition(0);
				fSDF.format(fGC.getTime(), ds, fp);
				dateEntryField.setText(ds.toString());
				if (popupWindow != null) // make sure popup window is closed
				{
					popupWindow.setVisible(false);
				}
			}
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == dropDownButton)
		{
			dropDownButton_actionPerformed();
		}
	}

	public void keyPressed(KeyEvent event)
	{
		// The source check lets only the text field's keys drive commits.
		if (event.getSource() == dateEntryField)
		{
			dateEntryField_keyPressed(event);
		}
	}

	public void keyReleased(KeyEvent event)
	{
	}
	public void keyTyped(KeyEvent event)
	{
	}
}
