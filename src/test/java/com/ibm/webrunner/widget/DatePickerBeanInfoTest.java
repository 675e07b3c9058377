/*
 * Checks what the Introspector reports for DatePicker: the display name and short description of
 * seven properties, TimeZoneEditor as the editor of timeZone, and icons at 16 and 32 pixels. It
 * also checks how that editor lists, accepts, refuses and quotes zone IDs. properties() indexes
 * the descriptors by name and loaded() waits for an icon to finish loading.
 */
package com.ibm.webrunner.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

public class DatePickerBeanInfoTest
{
	/**
	 * Keyed by property name so the tests do not depend on the order in which the descriptors come
	 * back.
	 */
	static Map<String, PropertyDescriptor> properties() throws Exception
	{
		Map<String, PropertyDescriptor> byName = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor p : Introspector.getBeanInfo(DatePicker.class).getPropertyDescriptors())
			byName.put(p.getName(), p);
		return byName;
	}

	/**
	 * An AWT Image can report a width of -1 until it has loaded; waitForAll blocks until the
	 * tracked image is done, so the size checks read real values. The new Panel only serves as the
	 * component the tracker needs.
	 */
	static Image loaded(Image image) throws InterruptedException
	{
		MediaTracker tracker = new MediaTracker(new Panel());
		tracker.addImage(image, 0);
		tracker.waitForAll();
		return image;
	}

	@Test
	public void beanBuilderSeesTheSevenPropertiesTheEditorAndTheIcons() throws Exception
	{
		Map<String, PropertyDescriptor> byName = properties();
		// Each row holds the property name, its display name and its short description. A property
		// missing from the bean info makes byName.get return null, and the test then fails on the
		// next line.
		String[][] expected = {
				{ "enabled", "Enabled", "Enable or Disable the DatePicker" },
				{ "dateFormatString", "Date Format String", "Internationalizable Date Format String" },
				{ "dateString", "Date String", "The String Containing the Visible Date" },
				{ "name", "Name", "Sets the Bean Name" },
				{ "pivotValue", "Pivot Value", "The Pivot Value Used to Format Two Digit Dates" },
				{ "timeZone", "TimeZone", "ID String for TimeZone to Use in Date Formatting" },
				{ "usingPivotValue", "Use Pivot Value", "Choose Whether to Use Pivot Value for Date Formatting" } };
		for (String[] e : expected)
		{
			PropertyDescriptor p = byName.get(e[0]);
			assertEquals(e[1], p.getDisplayName());
			assertEquals(e[2], p.getShortDescription());
		}
		assertEquals(TimeZoneEditor.class, byName.get("timeZone").getPropertyEditorClass());

		// The colour 16×16 icon and the mono 32×32 icon are loaded in full before their sizes are
		// compared.
		BeanInfo info = Introspector.getBeanInfo(DatePicker.class);
		Image small = loaded(info.getIcon(BeanInfo.ICON_COLOR_16x16));
		assertEquals(16, small.getWidth(null));
		assertEquals(16, small.getHeight(null));
		Image large = loaded(info.getIcon(BeanInfo.ICON_MONO_32x32));
		assertEquals(32, large.getWidth(null));
		assertEquals(32, large.getHeight(null));
	}

	@Test
	public void timeZoneEditorOffersEveryZoneAndQuotesTheChosenOne() throws Exception
	{
		// createPropertyEditor(null) builds an instance of the descriptor's editor class. Its tags
		// must equal TimeZone.getAvailableIDs() element for element and in the same order.
		PropertyEditor editor = properties().get("timeZone").createPropertyEditor(null);
		assertArrayEquals(TimeZone.getAvailableIDs(), editor.getTags());
		editor.setAsText("Asia/Tokyo");
		assertEquals("Asia/Tokyo", editor.getValue());
		// The initialization string is the ID as a quoted Java string literal.
		assertEquals("\"Asia/Tokyo\"", editor.getJavaInitializationString());
	}

	@Test
	public void timeZoneEditorRefusesAnIdThatIsNotExact() throws Exception
	{
		PropertyEditor editor = properties().get("timeZone").createPropertyEditor(null);
		// A valid ID is set first so there is a value to check afterwards: the lower-case spelling
		// is refused with IllegalArgumentException, and the earlier ID stays.
		editor.setAsText("Europe/Paris");
		try
		{
			editor.setAsText("europe/paris");
			fail();
		}
		catch (IllegalArgumentException expected)
		{
		}
		assertEquals("Europe/Paris", editor.getAsText());
	}
}
