package com.ibm.webrunner.widget;

/**
 * Border styles for a BorderPanel.
 */
class BorderPanelStyle
{
	/**
	 * A raised border: light lines at the top and left, dark lines at the bottom and right.
	 */
	static final int RAISED = 0;
}
