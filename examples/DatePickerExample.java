import com.ibm.webrunner.widget.DateChangedEvent;
import com.ibm.webrunner.widget.DateChangedListener;
import com.ibm.webrunner.widget.DatePicker;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Puts a DatePicker in a Frame and prints every DateChangedEvent, one line an event.
 * Run after the build: java -cp target/classes examples/DatePickerExample.java
 */
public class DatePickerExample
{
	public static void main(String[] args)
	{
		Frame frame = new Frame("DatePicker example");
		frame.setLayout(new FlowLayout());
		DatePicker picker = new DatePicker();
		picker.addDateChangedListener(new DateChangedListener()
		{
			public void dateChanged(DateChangedEvent event)
			{
				System.out.println(event.getDate() + "\t" + event.getJavaDate());
			}
		});
		frame.add(picker);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		frame.setBounds(300, 100, 320, 240);
		frame.setVisible(true);
	}
}
