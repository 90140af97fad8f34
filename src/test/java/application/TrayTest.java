/*
 * Checks the tray icon the home screen adds. Its popup's first item, "Show", restores the home
 * frame after a window-closing event hides it, and moving between screens leaves just one icon.
 * Events are dispatched directly on the event thread, so no real click is needed.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import org.junit.jupiter.api.Test;

class TrayTest extends ScreenTest
{
	@Test
	void closingHidesTheHomeFrameAndShowBringsItBack() throws Exception
	{
		assertTrue(SystemTray.isSupported(), "needs a system tray, such as trayer");
		myWindow home = home();
		TrayIcon[] icons = SystemTray.getSystemTray().getTrayIcons();
		assertEquals(1, icons.length);
		MenuItem show = icons[0].getPopupMenu().getItem(0);
		assertEquals("Show", show.getLabel());
		onEdt(() ->
		{
			home.dispatchEvent(new WindowEvent(home, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		assertFalse(onEdt(home::isVisible));
		onEdt(() ->
		{
			show.dispatchEvent(new ActionEvent(show, ActionEvent.ACTION_PERFORMED, show.getActionCommand()));
			return null;
		});
		assertTrue(onEdt(home::isVisible));
	}

	@Test
	void leavingAScreenTakesItsTrayIconAway() throws Exception
	{
		click(home().CreateButton);
		click(frame(CreateWindow.class).HomeButton);
		click(frame(myWindow.class).ViewButton);
		frame(ViewWindow.class);
		// Going home, then to the editor, home again and on to review, still leaves exactly one
		// icon.
		assertEquals(1, onEdt(() -> SystemTray.getSystemTray().getTrayIcons().length));
	}
}
