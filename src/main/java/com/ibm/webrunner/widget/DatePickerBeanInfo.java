/*
 * Describes the DatePicker bean to visual builder tools using a locale-specific resource bundle
 * named after this class plus "Res". The constructor loads that bundle into a static field, takes
 * property names from its "prop." keys and editor classes from its "editor." keys, then builds one
 * PropertyDescriptor per name and records the default one. The getters only return what the
 * constructor stored, or look up more keys in the same bundle.
 */
package com.ibm.webrunner.widget;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class DatePickerBeanInfo extends SimpleBeanInfo {

    // Bean classes and resources
    private static final Class BEAN_INFO_CLASS = (DatePickerBeanInfo.cachedBeanInfoClass != null ? DatePickerBeanInfo.cachedBeanInfoClass
	    : (DatePickerBeanInfo.cachedBeanInfoClass = classForName("com.ibm.webrunner.widget.DatePickerBeanInfo")));
    /**
     * Both class constants resolve on first use and cache into the static fields at the bottom; a
     * missing class throws NoClassDefFoundError during class initialization.
     */
    private static final Class BEAN_CLASS = (DatePickerBeanInfo.cachedDatePickerClass != null ? DatePickerBeanInfo.cachedDatePickerClass
	    : (DatePickerBeanInfo.cachedDatePickerClass = classForName("com.ibm.webrunner.widget.DatePicker")));
    /**
     * Shared by all instances and reloaded on each constructor call; it keeps its prior value when
     * the bundle is not found.
     */
    private static ResourceBundle RESOURCES;

    // Constructor

    public DatePickerBeanInfo() {
	loadResources();

	// With no bundle, no descriptors are built, so getPropertyDescriptors returns null and the
	// default index stays -1.
	if (RESOURCES == null)
	    return;

	Vector properties = new Vector(10, 5);
	Hashtable editors = new Hashtable();

	for (Enumeration e = RESOURCES.getKeys(); e.hasMoreElements();) {
	    String key = (String) e.nextElement();

	    if (key.startsWith("prop.")) {
		key = key.substring(5);

		if (!key.startsWith("$")) {
		    // The name is the text between the prefix and the next dot, so "prop.enabled.display"
		    // and "prop.enabled.short" both give "enabled", which is kept only once.
		    String prop = key.substring(0, key.indexOf('.'));

		    if (!properties.contains(prop))
			properties.addElement(prop);
		}

		continue;
	    }

	    if (key.startsWith("editor.")) {
		// Maps a property name to an editor class name; for example, "editor.timeZone" is stored
		// under "timeZone".
		editors.put(key.substring(7), RESOURCES.getString(key));

		continue;
	    }
	}

	Vector descriptors = new Vector();
	PropertyDescriptor property;
	int index, length;
	String name;

	String defaultProperty = getString("prop.$default", null);

	if ((length = properties.size()) > 0) {
	    descriptors.removeAllElements();

	    for (index = 0; index < length; ++index) {
		name = null;
		try {
		    name = (String) properties.elementAt(index);

		    property = new PropertyDescriptor(name, BEAN_CLASS);
		    property.setDisplayName(getString("prop." + name + ".display", null));
		    property.setShortDescription(getString("prop." + name + ".short", null));
		    // These four flags are set by the presence of the key alone; its value is never read.
		    property.setBound((getString("prop." + name + ".bound", null) != null));
		    property.setConstrained((getString("prop." + name + ".constrained", null) != null));
		    property.setExpert((getString("prop." + name + ".expert", null) != null));
		    property.setHidden((getString("prop." + name + ".hidden", null) != null));

		    if (editors.containsKey(name)) {
			String className = (String) editors.get(name);

			try {
			    property.setPropertyEditorClass(Class.forName(className));
			} catch (Exception exception) {
			    // A bad editor class drops only the editor, and the descriptor is still added.
			    System.err.println("can't set editor " + className);
			}
		    }

		    if ((defaultProperty != null) && (defaultProperty.equals(name)))
			fDefaultProperty = descriptors.size();

		    descriptors.addElement(property);
		} catch (Exception exception) {
		    System.err.println("failed to create \"" + name + "\" property.");
		}
	    }

	    if ((length = descriptors.size()) > 0) {
		fProperties = new PropertyDescriptor[length];
		descriptors.copyInto(fProperties);
	    }
	}
    }

    // SimpleBeanInfo Overrides

    public PropertyDescriptor[] getPropertyDescriptors() {
	return (fProperties);
    }

    public int getDefaultPropertyIndex() {
	return (fDefaultProperty);
    }

    public Image getIcon(int iconType) {
	switch (iconType) {
	case ICON_COLOR_16x16:
	    // getString(key) falls back to the key itself, so a missing entry makes loadImage look for
	    // a resource named after the key.
	    return (loadImage(getString("icon.color16x16")));

	case ICON_COLOR_32x32:
	    return (loadImage(getString("icon.color32x32")));

	case ICON_MONO_16x16:
	    return (loadImage(getString("icon.mono16x16")));

	case ICON_MONO_32x32:
	    return (loadImage(getString("icon.mono32x32")));

	default:
	    return (null);
	}
    }

    // Static

    private static void loadResources() {
	loadResources(Locale.getDefault());
    }

    private static void loadResources(Locale locale) {
	try {
	    RESOURCES = ResourceBundle.getBundle(BEAN_INFO_CLASS.getName() + "Res", locale);
	} catch (MissingResourceException exception) {
	}
    }

    protected static String getString(String key) {
	return (getString(key, key));
    }

    protected static String getString(String key, String defaultValue) {
	if (RESOURCES != null) {
	    try {
		return (RESOURCES.getString(key));
	    } catch (MissingResourceException exception) {
	    }
	}

	return (defaultValue);
    }

    // Loads a class by name, turning a missing class into a linkage error
    static Class classForName(String className) {
	try {
	    return (Class.forName(className));
	} catch (ClassNotFoundException exception) {
	    throw new NoClassDefFoundError(exception.getMessage());
	}
    }

    // local instance vars
    private PropertyDescriptor[] fProperties;
    private int fDefaultProperty = -1;

    // class cache objects
    static Class cachedBeanInfoClass, cachedDatePickerClass;
} // end class DatePickerBeanInfo
