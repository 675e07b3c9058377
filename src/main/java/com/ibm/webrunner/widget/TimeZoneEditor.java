/*
 * Edits a time zone property as a String: the runtime's available zone IDs are offered as tags,
 * text is accepted only when it exactly matches one of them, and the value is written out as a
 * quoted Java literal.
 */
package com.ibm.webrunner.widget;

import java.beans.PropertyEditorSupport;
import java.util.TimeZone;

public class TimeZoneEditor extends PropertyEditorSupport
{
	private String selectedValue;

	String[] zones = TimeZone.getAvailableIDs();

	public String[] getTags()
	{
		return zones;
	}

	public Object getValue()
	{
		return selectedValue;
	}

	public void setValue(Object value)
	{
		// Any non-String value makes this cast throw ClassCastException.
		selectedValue = (String) value;
	}

	public String getAsText()
	{
		return selectedValue;
	}

	public void setAsText(String text) throws IllegalArgumentException
	{
		int i;
		for (i = 0; i < zones.length; i++)
			if (zones[i].equals(text))
			{
				setValue(text);
				firePropertyChange();
				return;
			}
		// Text matching no ID, including null, reaches this throw and leaves the value unchanged.
		throw new IllegalArgumentException(text);
	}

	public String getJavaInitializationString()
	{
		// A value of UTC yields "UTC" with the quotes included.
		return new StringBuffer().append('\"').append(selectedValue).append('\"').toString();
	}
}
