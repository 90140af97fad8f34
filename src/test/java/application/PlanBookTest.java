/*
 * Exercises the plan book end to end through the ScreenTest helpers: each test starts from the
 * home frame, clicks through to the editor or review frame, types text, answers the confirmation
 * and message dialogs, then checks plans.txt or the review frame's state. Each test begins with no
 * plans file, since the base class deletes it first. The stored format is one record per plan: a
 * title line, the content lines, then a closing "==" line. The static helpers here are also used
 * by ReminderTest.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class PlanBookTest extends ScreenTest
{
	@Test
	void startOpensTheHomeFrame() throws Exception
	{
		myWindow home = home();
		assertEquals("PBOOK", home.getTitle());
		// The home frame has a fixed 1280 by 720 size and cannot be resized.
		assertEquals(1280, home.getWidth());
		assertEquals(720, home.getHeight());
		assertFalse(home.isResizable());
		// The four labels are compared as one list, so a failure shows all of them at once.
		assertEquals(List.of("PLAN BOOK", "NOTE YOUR PLANS HERE", "Begin Your Plans", "Review Plans"),
			List.of(home.Subtitle.getText(), home.Subtitle1.getText(), home.CreateButton.getText(), home.ViewButton.getText()));
		assertTrue(home.ViewButton.isShowing());
	}

	static CreateWindow editor() throws Exception
	{
		click(home().CreateButton);
		return frame(CreateWindow.class);
	}

	/**
	 * The message is the dialog text the save is expected to produce; answer waits up to five
	 * seconds for it, then closes it with OK.
	 */
	static void save(CreateWindow editor, String title, String content, String message) throws Exception
	{
		type(editor.title, title);
		type(editor.textArea, content);
		click(editor.SaveButton);
		answer(message, JOptionPane.OK_OPTION);
	}

	@Test
	void saveAppendsOneRecord() throws Exception
	{
		myWindow home = home();
		click(home.CreateButton);
		CreateWindow editor = frame(CreateWindow.class);
		// Opening the editor disposes the home frame rather than just hiding it.
		assertFalse(home.isDisplayable());
		save(editor, "Trip", "pack\ngo", "Plan saved!");
		assertEquals("Trip\npack\ngo\n==\n", Files.readString(PLANS));
	}

	@Test
	void emptyTitleOrContentIsNotSaved() throws Exception
	{
		CreateWindow editor = editor();
		save(editor, "", "pack", "Title and content cannot be empty.");
		save(editor, "Trip", "", "Title and content cannot be empty.");
		// Neither refused save creates the file.
		assertFalse(Files.exists(PLANS));
	}

	static ViewWindow review() throws Exception
	{
		click(home().ViewButton);
		return frame(ViewWindow.class);
	}

	/**
	 * The selection is made on the event thread; reviewShowsASavedPlan relies on it filling the
	 * text area with that plan's content.
	 */
	static void choose(ViewWindow view, String title) throws Exception
	{
		onEdt(() ->
		{
			view.titleComboBox.setSelectedItem(title);
			return null;
		});
	}

	/** Clicks a button that asks first, answers the question with option, then closes what follows. */
	static void confirm(AbstractButton button, String question, int option, String message) throws Exception
	{
		click(button);
		answer(question, option);
		answer(message, JOptionPane.OK_OPTION);
	}

	static String shown(ViewWindow view) throws Exception
	{
		return onEdt(view.textArea::getText);
	}

	@Test
	void reviewShowsASavedPlan() throws Exception
	{
		save(editor(), "Trip", "pack\ngo", "Plan saved!");
		ViewWindow view = review();
		assertEquals(1, onEdt(view.titleComboBox::getItemCount));
		choose(view, "Trip");
		assertEquals("pack\ngo", shown(view));
	}

	@Test
	void readerJoinsTrimsAndKeepsTheLaterRecord() throws Exception
	{
		// Worked example: the empty record between two "==" lines is skipped, Walk's blank first
		// line and the spaces around its content are trimmed away, the second Trip replaces "old"
		// with "new", and the last record still counts without a closing "==".
		Files.writeString(PLANS, "Trip\nold\n==\n==\nWalk\n\n  pack\ngo  \n==\nTrip\nnew\n==\nNote\nlast");
		ViewWindow view = review();
		assertEquals(Map.of("Trip", "new", "Walk", "pack\ngo", "Note", "last"), view.plans);
		assertEquals(3, onEdt(view.titleComboBox::getItemCount));
	}

	@Test
	void withNoPlansTheReviewOpensEmptyAndUpdateRefuses() throws Exception
	{
		ViewWindow view = review();
		assertEquals(0, onEdt(view.titleComboBox::getItemCount));
		// With no plan selected, a confirmed update reports empty input and writes no file.
		confirm(view.UpdateButton, "Are you sure you want to update this?", JOptionPane.YES_OPTION, "Title and Content can't be empty!");
		assertFalse(Files.exists(PLANS));
	}

	@Test
	void updateRewritesEveryPlan() throws Exception
	{
		Files.writeString(PLANS, "A\none\n==\nB\ntwo\n==\n");
		ViewWindow view = review();
		choose(view, "B");
		type(view.textArea, "three");
		confirm(view.UpdateButton, "Are you sure you want to update this?", JOptionPane.YES_OPTION, "Plan updated!");
		// The records are compared as a set, so the order they are rewritten in is not checked.
		assertEquals(Set.of("A\none\n==\n", "B\nthree\n==\n"), records());
	}

	@Test
	void deleteRemovesThePlanFromFileAndList() throws Exception
	{
		Files.writeString(PLANS, "A\none\n==\nB\ntwo\n==\n");
		ViewWindow view = review();
		choose(view, "A");
		confirm(view.DeleteButton, "Are you sure you want to delete this?", JOptionPane.YES_OPTION, "Plan deleted!");
		assertEquals(Set.of("B\ntwo\n==\n"), records());
		// After the delete, the list holds only the remaining title.
		assertEquals("B", onEdt(() -> view.titleComboBox.getItemAt(0)));
		assertEquals(1, onEdt(view.titleComboBox::getItemCount));
	}

	@Test
	void linesOfEqualsSignsStayText() throws Exception
	{
		// Escaping example: title "==" is stored as "\==", content line "==" as "\==", and "\=="
		// as "\\==", so only the real closing line is a bare "==".
		String stored = "\\==\na\n\\==\n\\\\==\n==\n";
		save(editor(), "==", "a\n==\n\\==", "Plan saved!");
		assertEquals(stored, Files.readString(PLANS));
		ViewWindow view = review();
		assertEquals(Map.of("==", "a\n==\n\\=="), view.plans);
		choose(view, "==");
		confirm(view.UpdateButton, "Are you sure you want to update this?", JOptionPane.YES_OPTION, "Plan updated!");
		// Updating with the content left as loaded writes the same bytes back, so the escaping
		// round-trips.
		assertEquals(stored, Files.readString(PLANS));
	}

	@Test
	void aWriteThatFailsIsNotReportedAsDone() throws Exception
	{
		Files.writeString(PLANS, "A\none\n==\n");
		ViewWindow view = review();
		Files.delete(PLANS);
		// The view has already loaded the plans, and a directory at the file's path makes every
		// later write fail.
		Files.createDirectory(PLANS);
		confirm(view.UpdateButton, "Are you sure you want to update this?", JOptionPane.YES_OPTION, "Plan not Updated!");
		confirm(view.DeleteButton, "Are you sure you want to delete this?", JOptionPane.YES_OPTION, "Plan not Deleted!");
		// The failed delete leaves the title in the list.
		assertEquals(1, onEdt(view.titleComboBox::getItemCount));
		save(editor(), "Trip", "go", "Plan not saved!");
	}

	@Test
	void answeringNoChangesNothing() throws Exception
	{
		Files.writeString(PLANS, "A\none\n==\n");
		ViewWindow view = review();
		choose(view, "A");
		type(view.textArea, "changed");
		// Answering no gives the same message as a failed update.
		confirm(view.UpdateButton, "Are you sure you want to update this?", JOptionPane.NO_OPTION, "Plan not Updated!");
		confirm(view.DeleteButton, "Are you sure you want to delete this?", JOptionPane.NO_OPTION, "Plan not Deleted!");
		assertEquals("A\none\n==\n", Files.readString(PLANS));
		assertEquals(1, onEdt(view.titleComboBox::getItemCount));
	}

	@Test
	void homeOpensANewHomeFrame() throws Exception
	{
		CreateWindow editor = editor();
		click(editor.HomeButton);
		myWindow home = frame(myWindow.class);
		assertFalse(editor.isDisplayable());
		click(home.ViewButton);
		ViewWindow view = frame(ViewWindow.class);
		click(view.HomeButton);
		// Returning home creates a new home frame rather than showing the old one again.
		assertTrue(frame(myWindow.class) != home);
		assertFalse(view.isDisplayable());
	}
}
