package application;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Drives the real screens: frames and dialogs are looked up and answered on the event thread,
 * while the program's own code shows them.
 */
abstract class ScreenTest
{
	static final Path PLANS = Path.of("plans.txt");

	@BeforeEach
	void clearPlans() throws Exception
	{
		Files.deleteIfExists(PLANS);
	}

	@AfterEach
	void closeWindows() throws Exception
	{
		onEdt(() ->
		{
			for(Window window : Window.getWindows())
			{
				window.dispose();
			}
			return null;
		});
	}

	static myWindow home() throws Exception
	{
		myClass.main(new String[0]);
		return frame(myWindow.class);
	}

	/** Clicks on the event thread without waiting, since a click that opens a dialog returns when it closes. */
	static void click(AbstractButton button)
	{
		SwingUtilities.invokeLater(button::doClick);
	}

	static void type(JTextComponent field, String text) throws Exception
	{
		onEdt(() ->
		{
			field.setText(text);
			return null;
		});
	}

	static <T> T onEdt(Callable<T> call) throws Exception
	{
		FutureTask<T> task = new FutureTask<>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/** The showing frame of exactly this class. */
	static <T extends Frame> T frame(Class<T> type) throws Exception
	{
		return waitFor(5000, () ->
		{
			for(Frame frame : Frame.getFrames())
			{
				if(frame.getClass() == type && frame.isShowing())
				{
					return type.cast(frame);
				}
			}
			return null;
		});
	}

	/** Waits for the dialog that says message and answers it as its button would. */
	static void answer(String message, int option) throws Exception
	{
		JOptionPane pane = waitFor(5000, () -> pane(message));
		onEdt(() ->
		{
			pane.setValue(option);
			return null;
		});
	}

	static JOptionPane pane(String message)
	{
		for(Window window : Window.getWindows())
		{
			if(window instanceof JDialog && window.isShowing()
				&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane pane
				&& message.equals(pane.getMessage()))
			{
				return pane;
			}
		}
		return null;
	}

	static <T> T waitFor(long millis, Callable<T> find) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		T found;
		while((found = onEdt(find)) == null)
		{
			assertTrue(System.currentTimeMillis() < end, "nothing showed up in time");
			Thread.sleep(20);
		}
		return found;
	}

	/** The records of plans.txt, each with its closing "==" line. */
	static Set<String> records() throws Exception
	{
		return Set.of(Files.readString(PLANS).split("(?<===\n)"));
	}
}
