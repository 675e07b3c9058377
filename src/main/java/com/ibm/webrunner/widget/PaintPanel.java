package com.ibm.webrunner.widget;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.FieldPosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * Month grid for a DatePicker. It draws the month of gc offscreen, moves by month or year with
 * arrow buttons, and passes a chosen day back to fDP.
 */
class PaintPanel
	extends BorderPanel
	implements ActionListener, FocusListener, KeyListener, MouseListener
{
	/**
	 * Must be set through setDatePicker before the panel is painted or clicked. paint and the
	 * click, key and focus handlers use it without a null check.
	 */
	DatePicker fDP;

	// Calendar for building the panel
	GregorianCalendar gc = new GregorianCalendar();

	// Calendar for showing "Today"
	GregorianCalendar today = new GregorianCalendar();

	TimeZone tz;

	Font fb = new Font("Dialog", Font.BOLD, 12);

	Font fn = new Font("Dialog", Font.PLAIN, 10);

	// Buttons for next and previous month or year.
	transient UpdatingImageButton aLeft;
	transient UpdatingImageButton aRight;
	transient UpdatingImageButton aUp;
	transient UpdatingImageButton aDown;

	transient Image fOffscreen;

	/**
	 * Day of month shown in each cell, by row (week) then column (Sunday first). 0 marks an empty
	 * cell.
	 */
	int valid[][] = new int[6][7];

	//Labels for the weekdays
	String sun = "", mon = "", tue = "", wed = "", thu = "", fri = "", sat = "";

	/**
	 * Width of one day column; seven columns span 210 pixels.
	 */
	int xWidth = 30;
	int halfXWidth = xWidth / 2;

	int todayYear, todayMonth, todayDay;

	/**
	 * Shared by all panels and loaded again each time one is constructed.
	 */
	static ResourceBundle res = null;

	/** Make a PaintPanel */
	PaintPanel(TimeZone tz)
	{
		super(BorderPanelStyle.RAISED, 2);

		initialize();
		setTimeZone(tz);

		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 7; c++)
				valid[r][c] = 0;

		// Now add the stuff to paint the panel to the frame
		setLayout(null);

		// A Panel takes the keyboard focus only when asked to explicitly, and Escape and a focus
		// loss close the popup through this panel's own listeners.
		setFocusable(true);

		// The panel listens to itself, and each handler filters by event source.
		addMouseListener(this);
		addKeyListener(this);
		addFocusListener(this);

	}

	/** Load the button images and create the buttons. */
	private void initialize()
	{

		// Load the resources for the day names.
		loadResources();
		sun = res.getString("Sun");
		mon = res.getString("Mon");
		tue = res.getString("Tue");
		wed = res.getString("Wed");
		thu = res.getString("Thu");
		fri = res.getString("Fri");
		sat = res.getString("Sat");

		int xOffset;

		xOffset = this.getSize().width;

		// Create the buttons and their listeners
		aLeft = new UpdatingImageButton(createLeftImage());
		aLeft.setSize(new Dimension(20, 15));

		aLeft.addActionListener(this);
		aLeft.addMouseListener(this);

		aRight = new UpdatingImageButton(createRightImage());
		aRight.setSize(new Dimension(20, 15));

		aRight.addActionListener(this);
		aRight.addMouseListener(this);

		aUp = new UpdatingImageButton(createUpImage());
		aUp.setBorderThickness(1);
		aUp.setSize(new Dimension(15, 8));

		aUp.addActionListener(this);
		aUp.addMouseListener(this);

		aDown = new UpdatingImageButton(createDownImage());
		aDown.setBorderThickness(1);
		aDown.setSize(new Dimension(15, 8));
		aDown.addActionListener(this);

		aDown.addMouseListener(this);

		this.add(aLeft);
		aLeft.setBounds(5, 5, 20, 15);
		aLeft.setLocation(15, 5);

		this.add(aRight);
		aRight.setBounds(xOffset - 5 - 20, 5, 20, 15);

		this.add(aUp);
		aUp.setBounds(100, 5, 15, 8);

		this.add(aDown);
		aDown.setBounds(100, 13, 15, 8);

		aUp.setLocation(170, 5);
		aDown.setLocation(170, 13);

		fOffscreen = null;

	}

	PaintPanel()
	{
		// Uses the JVM default time zone.
		this(TimeZone.getDefault());
	}

	/** Set a back reference to the DatePicker. */
	void setDatePicker(DatePicker d)
	{
		fDP = d;
	}

	/** Set the time zone for the calendar. */
	void setTimeZone(TimeZone tz)
	{
		this.tz = tz;
		gc.setTimeZone(tz);
		// Reapplying the same instant makes the fields read in the new zone.
		gc.setTime(gc.getTime());
		today.setTimeZone(tz);
		today.setTime(today.getTime());
		// These are cached for the red today highlight in paint and change only when this method
		// runs.
		todayYear = today.get(Calendar.YEAR);
		todayMonth = today.get(Calendar.MONTH);
		todayDay = today.get(Calendar.DAY_OF_MONTH);
	}

	/** Get the time zone for the calendar. */
	TimeZone getTimeZone()
	{
		return tz;
	}

	/** Add one year. */
	void aUp_actionPerformed()
	{
		// Calendar.add keeps the day in range: Feb 29 plus one year gives Feb 28.
		gc.add(Calendar.YEAR, 1);

		gc.setTime(gc.getTime());
		gc.get(Calendar.YEAR);
		gc.get(Calendar.MONTH);
		gc.get(Calendar.DAY_OF_MONTH);
		// paint(null) skips the border and fetches the panel's Graphics itself.
		paint(null);
	}

	/** Subtract one year. */
	void aDown_actionPerformed()
	{
		gc.add(Calendar.YEAR, -1);

		gc.setTime(gc.getTime());
		gc.get(Calendar.YEAR);
		gc.get(Calendar.MONTH);
		gc.get(Calendar.DAY_OF_MONTH);
		paint(null);
	}

	/** Subtract one month. */
	void aLeft_actionPerformed()
	{
		// Calendar.add clamps the day: Mar 31 minus one month gives Feb 28 or 29.
		gc.add(Calendar.MONTH, -1);

		gc.setTime(gc.getTime());
		gc.get(Calendar.YEAR);
		gc.get(Calendar.MONTH);
		gc.get(Calendar.DAY_OF_MONTH);
		try
		{
			invalidate();
		} catch (Exception e)
		{
		}
		try
		{
			Graphics g = getGraphics();
			paint(g);
			g.dispose();
		} catch (Exception e)
		{
		}
	}

	/** Add one month. */
	void aRight_actionPerformed()
	{
		// Calendar.add clamps the day: Jan 31 plus one month gives Feb 28 or 29.
		gc.add(Calendar.MONTH, 1);

		gc.setTime(gc.getTime());
		gc.get(Calendar.YEAR);
		gc.get(Calendar.MONTH);
		gc.get(Calendar.DAY_OF_MONTH);
		try
		{
			paint(null);
		} catch (Exception e)
		{
		}
		try
		{
			paint(null);
		} catch (Exception e)
		{
		}
	}

	/** The mouse was pressed on the panel: select the clicked day, or today. */
	void paintPanel_mousePressed(MouseEvent e)
	{
		int x = e.getX();
		int y = e.getY();
		// This matches the drawing origin of 10 + column * xWidth. For example, x=75 gives 65/30 =
		// column 2 (Tuesday). Truncation toward zero also puts x from 0 to 9 in column 0.
		int xIndex = (x - 10) / xWidth;
		// Day numbers sit on baselines 54 + 12*row, and the +6 makes a click from 6 pixels above
		// to 5 below a baseline map to that row. For example, y=66 gives (12+6)/12 = 1. Division
		// truncates toward zero, so y from 37 to 47 also gives row 0.
		int yIndex = ((y - 54) + 6) / 12;
		int day;
		int year;
		int month;

		if (xIndex < 0 || xIndex > 6 || yIndex < 0 || yIndex > 5)
		{
			// The bottom 18 pixels hold the "Today:" line (baseline at height - 8). A click there
			// selects today's date and moves gc to it.
			if (y >= this.getSize().height - 18)
			{
				gc.setTime(today.getTime());
				year = gc.get(Calendar.YEAR);
				month = gc.get(Calendar.MONTH);
				day = gc.get(Calendar.DAY_OF_MONTH);
				fDP.setDateByFields(year, month, day);
				fDP.dropDownButton.setMouseDown(false);
				if (fDP.popupWindow != null)
					fDP.popupWindow.setVisible(false);
				fDP.fireDateChangedEvent();
			}
			return;
		}

		// valid is refilled by every paint, so a click resolves against the month last drawn. A 0
		// marks a cell with no day.
		day = valid[yIndex][xIndex];
		if (day == 0)
		{
			return;
		}

		year = gc.get(Calendar.YEAR);
		month = gc.get(Calendar.MONTH);
		gc.set(year, month, day);

		// Forces the fields to be recomputed after set, before fDP receives the date.
		gc.setTime(gc.getTime());
		fDP.setDateByFields(year, month, day);
		fDP.dropDownButton.setMouseDown(false);
		if (fDP.popupWindow != null)
		{
			fDP.popupWindow.setVisible(false);
		}
		fDP.fireDateChangedEvent();

		return;
	}

	public Dimension getPreferredSize()
	{
		// The sixth row's baseline is 114 and the Today line's is 132, which fit within this
		// height.
		return new Dimension(223, 140);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	/**
	 * Draws the month held in gc into the offscreen buffer, rebuilds valid, then copies the buffer
	 * out. Being synchronized keeps two paints from writing the buffer and valid at once.
	 */
	public synchronized void paint(Graphics graphics)
	{

		// Allocate offscreen image
		if (fOffscreen == null
			|| fOffscreen.getWidth(this) != getSize().width - 4
			|| fOffscreen.getHeight(this) != getSize().height - 4)
		{
			fOffscreen =
				this.createImage(getSize().width - 4, getSize().height - 4);
		}

		// Get offscreen graphics object
		Graphics fofg = fOffscreen.getGraphics();
		fofg.setColor(Color.lightGray);
		fofg.fillRect(0, 0, getSize().width - 4, getSize().height - 4);

		int i, j;

		// What is the month and year for the paint?
		int month = gc.get(Calendar.MONTH);
		int year = gc.get(Calendar.YEAR);

		GregorianCalendar gc2 = new GregorianCalendar(getTimeZone());

		// Initialize gc2 to the first day of the month.
		gc2.set(year, month, 1);
		gc2.setTime(gc2.getTime());

		// With a null Graphics the border is not redrawn; only the buffer is copied onto the
		// panel's own Graphics.
		Graphics own = null;
		if (graphics != null)
			super.paint(graphics); // draws border
		else
			graphics = own = getGraphics();

		// Set the location of the right button. It is always at the right
		// edge.
		int xOffset;
		xOffset = this.getSize().width;
		// initialize() placed this button from the width known at construction. Repositioning it
		// on every paint keeps it 25 pixels from the current right edge.
		aRight.setLocation(xOffset - 5 - 20, 5);

		// Where is the center of the panel?
		int left = 5;
		int center = xOffset / 2;

		// Date selected in the date picker
		int selectedDay = fDP.fGC.get(Calendar.DAY_OF_MONTH);
		int selectedMonth = fDP.fGC.get(Calendar.MONTH);
		int selectedYear = fDP.fGC.get(Calendar.YEAR);

		// Find and set the name of the month that is being drawn.
		String monthString = "";
		switch (month)
		{
			case 0 :
				monthString = res.getString("January");
				break;
			case 1 :
				monthString = res.getString("February");
				break;
			case 2 :
				monthString = res.getString("March");
				break;
			case 3 :
				monthString = res.getString("April");
				break;
			case 4 :
				monthString = res.getString("May");
				break;
			case 5 :
				monthString = res.getString("June");
				break;
			case 6 :
				monthString = res.getString("July");
				break;
			case 7 :
				monthString = res.getString("August");
				break;
			case 8 :
				monthString = res.getString("September");
				break;
			case 9 :
				monthString = res.getString("October");
				break;
			case 10 :
				monthString = res.getString("November");
				break;
			case 11 :
				monthString = res.getString("December");
				break;
		}

		// Draw the month and year string in the upper-middle part of the panel.
		String tmpString = monthString + " " + year;
		fofg.setColor(Color.black);
		fofg.setFont(fb);
		FontMetrics fm = fofg.getFontMetrics();
		fofg.drawString(
			tmpString,
			center - fm.stringWidth(tmpString) / 2,
			15);

		fm.stringWidth(tmpString);

		// Where does the line under the labels end?
		int lineRight = left + 7 * xWidth;

		// Where to put the labels?
		int labelY = 15 + 21;

		// Set the font for the days of the week labels and the day numbers.
		fofg.setFont(fn);
		fm = fofg.getFontMetrics();

		// Determine the width of the NLS string for each day-of-week.
		int tmpWidth0 = fm.stringWidth(sun);
		int tmpWidth1 = fm.stringWidth(mon);
		int tmpWidth2 = fm.stringWidth(tue);
		int tmpWidth3 = fm.stringWidth(wed);
		int tmpWidth4 = fm.stringWidth(thu);
		int tmpWidth5 = fm.stringWidth(fri);
		int tmpWidth6 = fm.stringWidth(sat);

		// Draw the days of the week labels.
		int offset = left;
		fofg.drawString(
			sun,
			offset + halfXWidth - tmpWidth0 / 2,
			labelY);
		offset += xWidth;
		fofg.drawString(
			mon,
			offset + halfXWidth - tmpWidth1 / 2,
			labelY);
		offset += xWidth;
		fofg.drawString(
			tue,
			offset + halfXWidth - tmpWidth2 / 2,
			labelY);
		offset += xWidth;
		fofg.drawString(
			wed,
			offset + halfXWidth - tmpWidth3 / 2,
			labelY);
		offset += xWidth;
		fofg.drawString(
			thu,
			offset + halfXWidth - tmpWidth4 / 2,
			labelY);
		offset += xWidth;
		fofg.drawString(
			fri,
			offset + halfXWidth - tmpWidth5 / 2,
			labelY);
		offset += xWidth;
		fofg.drawString(
			sat,
			offset + halfXWidth - tmpWidth6 / 2,
			labelY);

		// Draw a line above the day numbers.
		fofg.setColor(Color.gray);
		fofg.fillRect(left, 40, lineRight - left, 3);

		// First day of the month being drawn.
		GregorianCalendar gc1 = new GregorianCalendar(getTimeZone());
		gc1.set(year, month, 1);
		gc1.setTime(gc1.getTime());

		// Column of the first day (0 = Sunday).
		int day1 = gc1.get(Calendar.DAY_OF_WEEK) - 1;

		// Start counting days at the first of the month.
		gc2.set(year, month, 1);
		int day2 = gc2.get(Calendar.DAY_OF_MONTH);

		// Loop while the day being drawn is still in this month.
		int monthOfDay = month;

		// i marks the first day drawn; j is the row.
		i = 1;
		j = 0;

		// Clear the day cells left over from the previously drawn month.
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 7; c++)
				valid[r][c] = 0;

		fofg.setColor(Color.black);
		while (monthOfDay == month)
		{
			// Start a new row on each Sunday after the first day.
			if ((day1 == 0) && (i == 0))
				j++;
			
			i = 0;

			// No Gregorian month passes 31 days, so this bounds the loop by day count alone.
			if (day2 > 31)
				break;
			valid[j][day1] = day2;

			String s = String.valueOf(day2);

			fofg.setColor(Color.black);
			if (day2 == todayDay
				&& month == todayMonth
				&& year == todayYear)
				fofg.setColor(Color.red);
			// This is tested after the today check, so yellow wins when the selected date is also
			// today.
			if (day2 == selectedDay
				&& month == selectedMonth
				&& year == selectedYear)
				fofg.setColor(Color.yellow);
			++day2;

			fofg.drawString(
				s,
				10 + day1 * xWidth + halfXWidth - fm.stringWidth(s),
				54 + 12 * j);

			++day1;
			day1 %= 7;

			gc2.add(Calendar.DAY_OF_MONTH, 1);

			gc2.setTime(gc2.getTime());

			// The loop ends once advancing one day moves gc2 into the next month.
			monthOfDay = gc2.get(Calendar.MONTH);
		}

		StringBuffer sb = new StringBuffer();
		FieldPosition fp = new FieldPosition(0);

		fDP.fSDF.format(today.getTime(), sb, fp);
		fofg.setFont(fb);
		fofg.setColor(Color.red);
		fofg.drawString(res.getString("Today:"), left + 7, getSize().height - 8);

		fofg.setColor(Color.black);
		fofg.drawString(sb.toString(), left + 55, getSize().height - 8);

		// Drawn at (2,2) so the 2-pixel margin stays with the border painted by super.paint.
		graphics.drawImage(fOffscreen, 2, 2, getSize().width - 4, getSize().height - 4, this);
		fofg.dispose();
		if (own != null)
			own.dispose();
	}

	private static void loadResources()
	{
		loadResources(Locale.getDefault());
	}

	private static void loadResources(Locale l)
	{
		try
		{
			res = ResourceBundle.getBundle("com.ibm.webrunner.widget.Res");
		} catch (MissingResourceException e)
		{
		}
		return;
	}

	void paintPanel_keyPressed(KeyEvent e)
	{
		// Escape writes fDP.fGC, formatted by fDP.fSDF, back into the entry field and hides
		// fDP.popupWindow. No new date is chosen.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			StringBuffer sb = new StringBuffer();
			FieldPosition fp = new FieldPosition(0);
			fDP.fSDF.format(fDP.fGC.getTime(), sb, fp);
			fDP.dateEntryField.setText(sb.toString());
			if (fDP.popupWindow != null)
				fDP.popupWindow.setVisible(false);
		}
	}

	void paintPanel_focusLost(FocusEvent e)
	{
		// A loss that arrives only after a pick or Escape already closed the popup must not
		// swallow the next click on the button, so only a loss while it is open counts.
		if (fDP.popupWindow == null || !fDP.popupWindow.isVisible())
			return;
		Date d = new Date();
		// The time of the focus loss and the flag are stored on fDP, and fDP.popupWindow is hidden.
		fDP.lostTime = d.getTime();
		fDP.ignoreNextArrowClick = true;
		fDP.popupWindow.setVisible(false);
	}

	/* ActionListener Methods */
	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();
		if (o == aDown)
			aDown_actionPerformed();
		else if (o == aUp)
			aUp_actionPerformed();
		else if (o == aLeft)
			aLeft_actionPerformed();
		else if (o == aRight)
			aRight_actionPerformed();
	}

	/* FocusListener Methods */
	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		// Only the panel's own focus loss hides fDP.popupWindow.
		if (e.getSource() == this)
			paintPanel_focusLost(e);
	}

	/* KeyListener Methods */
	public void keyPressed(KeyEvent e)
	{
		if (e.getSource() == this)
			paintPanel_keyPressed(e);
	}

	public void keyReleased(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}

	/* MouseListener Methods */
	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
		Object o = e.getSource();
		// Clicking an arrow button moves focus off the panel. Dropping the focus listener while
		// the mouse is over a button keeps focusLost from hiding fDP.popupWindow during month or
		// year navigation.
		if (o == aRight || o == aLeft || o == aUp || o == aDown)
			this.removeFocusListener(this);
	}

	public void mouseExited(MouseEvent e)
	{
		Object o = e.getSource();
		if (o == aRight || o == aLeft || o == aUp || o == aDown)
		{
			// The listener is restored and focus taken back, so a later focus loss hides
			// fDP.popupWindow again.
			this.addFocusListener(this);
			this.requestFocus();
		}
	}

	public void mousePressed(MouseEvent e)
	{
		// Selection happens on press, not on click. The arrow buttons also report here, so only
		// presses on the panel itself count.
		if (e.getSource() == this)
			paintPanel_mousePressed(e);
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	private Image createDownImage()
	{
		byte[] buffer =
			{
				(byte) 71,
				(byte) 73,
				(byte) 70,
				(byte) 56,
				(byte) 57,
				(byte) 97,
				(byte) 13,
				(byte) 0,
				(byte) 6,
				(byte) 0,
				(byte) 179,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 192,
				(byte) 192,
				(byte) 192,
				(byte) 255,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 44,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 13,
				(byte) 0,
				(byte) 6,
				(byte) 0,
				(byte) 0,
				(byte) 4,
				(byte) 16,
				(byte) 16,
				(byte) 201,
				(byte) 73,
				(byte) 43,
				(byte) 2,
				(byte) 56,
				(byte) 3,
				(byte) 123,
				(byte) 53,
				(byte) 151,
				(byte) 217,
				(byte) 55,
				(byte) 109,
				(byte) 162,
				(byte) 24,
				(byte) 1,
				(byte) 0,
				(byte) 59
			};
		return Toolkit.getDefaultToolkit().createImage(buffer);
	}

	private Image createLeftImage()
	{
		byte[] buffer =
			{
				(byte) 71,
				(byte) 73,
				(byte) 70,
				(byte) 56,
				(byte) 57,
				(byte) 97,
				(byte) 16,
				(byte) 0,
				(byte) 11,
				(byte) 0,
				(byte) 179,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 192,
				(byte) 192,
				(byte) 192,
				(byte) 255,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 44,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 16,
				(byte) 0,
				(byte) 11,
				(byte) 0,
				(byte) 0,
				(byte) 4,
				(byte) 23,
				(byte) 16,
				(byte) 201,
				(byte) 73,
				(byte) 171,
				(byte) 189,
				(byte) 184,
				(byte) 130,
				(byte) 172,
				(byte) 55,
				(byte) 151,
				(byte) 64,
				(byte) 248,
				(byte) 33,
				(byte) 161,
				(byte) 56,
				(byte) 150,
				(byte) 35,
				(byte) 232,
				(byte) 165,
				(byte) 107,
				(byte) 234,
				(byte) 98,
				(byte) 17,
				(byte) 0,
				(byte) 59
			};
		return Toolkit.getDefaultToolkit().createImage(buffer);
	}

	private Image createRightImage()
	{
		byte[] buffer =
			{
				(byte) 71,
				(byte) 73,
				(byte) 70,
				(byte) 56,
				(byte) 57,
				(byte) 97,
				(byte) 16,
				(byte) 0,
				(byte) 11,
				(byte) 0,
				(byte) 179,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 192,
				(byte) 192,
				(byte) 192,
				(byte) 255,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 44,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 16,
				(byte) 0,
				(byte) 11,
				(byte) 0,
				(byte) 0,
				(byte) 4,
				(byte) 23,
				(byte) 16,
				(byte) 201,
				(byte) 73,
				(byte) 171,
				(byte) 189,
				(byte) 88,
				(byte) 130,
				(byte) 108,
				(byte) 193,
				(byte) 230,
				(byte) 147,
				(byte) 247,
				(byte) 129,
				(byte) 226,
				(byte) 152,
				(byte) 137,
				(byte) 160,
				(byte) 102,
				(byte) 114,
				(byte) 107,
				(byte) 234,
				(byte) 130,
				(byte) 17,
				(byte) 0,
				(byte) 59
			};
		return Toolkit.getDefaultToolkit().createImage(buffer);
	}

	private Image createUpImage()
	{
		byte[] buffer =
			{
				(byte) 71,
				(byte) 73,
				(byte) 70,
				(byte) 56,
				(byte) 57,
				(byte) 97,
				(byte) 13,
				(byte) 0,
				(byte) 6,
				(byte) 0,
				(byte) 179,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 0,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 128,
				(byte) 192,
				(byte) 192,
				(byte) 192,
				(byte) 255,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 0,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 255,
				(byte) 44,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 0,
				(byte) 13,
				(byte) 0,
				(byte) 6,
				(byte) 0,
				(byte) 0,
				(byte) 4,
				(byte) 15,
				(byte) 16,
				(byte) 201,
				(byte) 73,
				(byte) 43,
				(byte) 5,
				(byte) 182,
				(byte) 130,
				(byte) 157,
				(byte) 229,
				(byte) 254,
				(byte) 217,
				(byte) 39,
				(byte) 118,
				(byte) 93,
				(byte) 4,
				(byte) 0,
				(byte) 59
			};
		return Toolkit.getDefaultToolkit().createImage(buffer);
	}

}
