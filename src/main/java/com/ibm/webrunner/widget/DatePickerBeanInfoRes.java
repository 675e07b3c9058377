/*
 * Supplies the default-locale entries that DatePickerBeanInfo looks up: icon file names, a display
 * name and short description for each DatePicker property, and the editor class for the time zone
 * property. The contents are a fixed static table returned as is.
 */
package com.ibm.webrunner.widget;

import java.util.ListResourceBundle;

public class DatePickerBeanInfoRes extends ListResourceBundle {

    /**
     * Each "prop.<name>.<attribute>" key makes <name> a described property, so every name here
     * must match an accessor pair on DatePicker. The editor entry loads TimeZoneEditor when this
     * class initializes and caches it, so a missing editor class stops the bundle from loading.
     */
    public static final Object[][] contents = { { "icon.mono16x16", "DatePickerIconMono16.gif" },
	    { "icon.mono32x32", "DatePickerIconMono32.gif" }, { "icon.color16x16", "DatePickerIconColor16.gif" },
	    { "icon.color32x32", "DatePickerIconColor32.gif" }, { "prop.enabled.display", "Enabled" },
	    { "prop.enabled.short", "Enable or Disable the DatePicker" },
	    { "prop.dateFormatString.display", "Date Format String" },
	    { "prop.dateFormatString.short", "Internationalizable Date Format String" },
	    { "prop.dateString.display", "Date String" },
	    { "prop.dateString.short", "The String Containing the Visible Date" }, { "prop.name.display", "Name" },
	    { "prop.name.short", "Sets the Bean Name" }, { "prop.pivotValue.display", "Pivot Value" },
	    { "prop.pivotValue.short", "The Pivot Value Used to Format Two Digit Dates" },
	    { "prop.timeZone.display", "TimeZone" },
	    { "prop.timeZone.short", "ID String for TimeZone to Use in Date Formatting" },
	    { "prop.usingPivotValue.display", "Use Pivot Value" },
	    { "prop.usingPivotValue.short", "Choose Whether to Use Pivot Value for Date Formatting" },
	    { "editor.timeZone", (DatePickerBeanInfoRes.cachedTimeZoneEditorClass != null ? DatePickerBeanInfoRes.cachedTimeZoneEditorClass
		    : (DatePickerBeanInfoRes.cachedTimeZoneEditorClass = classForName("com.ibm.webrunner.widget.TimeZoneEditor"))).getName() },
	    { "", "" } };

    public Object[][] getContents() {
	return (contents);
    }

    // Loads a class by name, turning a missing class into a linkage error
    static Class classForName(String className) {
	try {
	    return (Class.forName(className));
	} catch (ClassNotFoundException exception) {
	    throw new NoClassDefFoundError(exception.getMessage());
	}
    }

    // class cache objects
    static Class cachedTimeZoneEditorClass;

} // end class DatePickerBeanInfoRes
