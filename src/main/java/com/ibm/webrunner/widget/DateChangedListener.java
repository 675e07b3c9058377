package com.ibm.webrunner.widget;

import java.util.EventListener;

/**
 * The interface for the class that listens for changes in
 * dates.
 *
 * @see DateChangedEvent
 * @see DatePicker
 */
public interface DateChangedListener extends EventListener
{

	/**
	 * This method is called when the date changes.
	 *
	 * @param event the date changed.
	 */
	public void dateChanged(DateChangedEvent event);
}
