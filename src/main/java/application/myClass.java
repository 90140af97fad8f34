/*
 * Starts the program by showing the home window on the Swing event thread.
 */
package application;

import javax.swing.SwingUtilities;

public class myClass
{
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() ->
		{
			new myWindow().setVisible(true);
		});
	}
}
