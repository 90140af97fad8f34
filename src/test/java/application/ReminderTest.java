/*
 * Checks the reminders that saving starts: two saves two seconds apart, then polling every 20 ms
 * for 44 seconds from the first save, closing each "YOU'VE GOT PLANS TO DO!" dialog and noting
 * when it appeared.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class ReminderTest extends ScreenTest
{
	/** Two saves start two timers, and the editor still shows five reminders in all. */
	@Test
	void savesRemindEveryTenSecondsAtMostFiveTimes() throws Exception
	{
		CreateWindow editor = PlanBookTest.editor();
		long saved = System.currentTimeMillis();
		PlanBookTest.save(editor, "Trip", "pack", "Plan saved!");
		Thread.sleep(2000);
		PlanBookTest.save(editor, "Walk", "dog", "Plan saved!");
		List<Long> shown = new ArrayList<>();
		while(System.currentTimeMillis() < saved + 44000)
		{
			JOptionPane reminder = onEdt(() -> pane("YOU'VE GOT PLANS TO DO!"));
			if(reminder != null)
			{
				shown.add(System.currentTimeMillis() - saved);
				onEdt(() ->
				{
					reminder.setValue(JOptionPane.OK_OPTION);
					return null;
				});
			}
			Thread.sleep(20);
		}
		assertEquals(5, shown.size(), shown.toString());
		// The first reminder must come about ten seconds after the first save, allowing slack for
		// polling and the event queue.
		assertTrue(shown.get(0) >= 9900 && shown.get(0) < 11500, shown.toString());
	}
}
