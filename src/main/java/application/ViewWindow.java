/*
 * Shows saved plans for review: the constructor fills the caller's map from plans.txt and lists
 * its keys in a combo box, and choosing a title shows that plan's text in an editable area. Update
 * and Delete each ask for confirmation, change the shared map, then rewrite the whole file from it
 * through savePlansToFile. CreateWindow also uses escapeSeparator, so both writers produce the
 * layout loadPlansFromFile reads. Home disposes this frame and opens a new home window.
 */
package application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class ViewWindow extends myWindow implements ActionListener
{		
	private static final long serialVersionUID = 1L;
	JTextArea textArea;
	JScrollPane scrollPane;
	JComboBox<String> titleComboBox;
	Map<String, String> plans;
	JButton UpdateButton;
	JButton DeleteButton;
	JButton HomeButton;

	/**
	 * The caller's map is used directly and filled here. myWindow passes a new empty HashMap, so
	 * the list order follows that map's iteration order, not the file's.
	 */
	ViewWindow(Map<String, String> plans)
	{
		this.plans = plans;
		JLabel backgroundLabel = new JLabel(backgroundImage);
	    backgroundLabel.setLayout(new BorderLayout());
	    setContentPane(backgroundLabel);
		setIconImage(iconImage);
		
		Subtitle = new JLabel("Review your plans,");
		Subtitle.setBounds(190,10,800,80);
		Subtitle.setForeground(Color.black);		
		Subtitle.setHorizontalAlignment(SwingConstants.CENTER);
		Subtitle.setFont(new Font("Times New Roman",Font.BOLD,60));
		
		Subtitle1 = new JLabel("refine your path");
		Subtitle1.setBounds(390,70,800,80);
		Subtitle1.setForeground(Color.BLACK);		
		Subtitle1.setHorizontalAlignment(SwingConstants.CENTER);
		Subtitle1.setFont(new Font("Times New Roman",Font.BOLD,60));
		
		titleComboBox = new JComboBox<>();
		titleComboBox.setBounds(150,150,980,40);
		titleComboBox.setFont(new Font("Times New Roman",Font.BOLD,30));
		titleComboBox.setForeground(Color.black);		
		titleComboBox.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		titleComboBox.addActionListener(this);
		
		textArea = new JTextArea(10,30);
		textArea.setForeground(Color.black);
		textArea.setFont(new Font("Times New Roman",Font.BOLD,30));
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setEditable(true);
		
		scrollPane = new JScrollPane(textArea);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setBounds(150,195,980,380);
		
		UpdateButton = new JButton("UPDATE");
		UpdateButton.setForeground(Color.black);
		UpdateButton.setBackground(Color.WHITE);
		UpdateButton.setOpaque(true);
		UpdateButton.setBorder(lineBorder);
		UpdateButton.setFont(new Font("Times New Roman",Font.BOLD,40));
        UpdateButton.setFocusable(false);
        UpdateButton.setBounds(490,590,200,70);
        UpdateButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        UpdateButton.addActionListener(this);
        
        DeleteButton = new JButton("DELETE");
		DeleteButton.setForeground(Color.black);
		DeleteButton.setBackground(Color.WHITE);
		DeleteButton.setOpaque(true);
		DeleteButton.setBorder(lineBorder);
		DeleteButton.setFont(new Font("Times New Roman",Font.BOLD,40));
        DeleteButton.setFocusable(false);
        DeleteButton.setBounds(720,590,200,70);
        DeleteButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        DeleteButton.addActionListener(this);
        
        HomeButton = new JButton("HOME");
        HomeButton.setForeground(Color.black);
        HomeButton.setBackground(Color.WHITE);
		HomeButton.setOpaque(true);
		HomeButton.setBorder(lineBorder);
        HomeButton.setFont(new Font("Times New Roman",Font.BOLD,40));
        HomeButton.setFocusable(false);
        HomeButton.setBounds(950,590,180,70);
        HomeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        HomeButton.addActionListener(this);
        
        setLayout(null); //allows me to manually set the bounds of the components
		setSize(1280,720);
		setResizable(false); //disables the maximize button
		// Overrides the close operation set by the myWindow constructor, so closing this frame
		// does nothing.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		getContentPane().setBackground(Color.BLACK);
		setTitle("PBOOK");
		//adds the components
		add(Subtitle);
		add(Subtitle1);
		add(titleComboBox);
		add(scrollPane);
		add(UpdateButton);
		add(DeleteButton);
		add(HomeButton);
		setLocationRelativeTo(null); //sets the window at the middle of the screen
		
		// Must run before updateTitleComboBox, which builds its items from the keys loaded here;
		// with no file the map stays empty and the combo box has no items.
		loadPlansFromFile("plans.txt");
	    updateTitleComboBox();
	}
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==UpdateButton)
		{
	        int result = JOptionPane.showConfirmDialog(null, "Are you sure you want to update this?",
	        "Confirmation", JOptionPane.YES_NO_OPTION);
	        // Any answer but Yes, including closing the dialog, reports the plan as not updated.
	        if(result == JOptionPane.YES_OPTION)
		    {
		    	updatePlan();
		    }
	        else
	        {
	        	JOptionPane.showMessageDialog(this, "Plan not Updated!");
	        }
	    }
		else if(e.getSource()==DeleteButton)
		{
			int result = JOptionPane.showConfirmDialog(null, "Are you sure you want to delete this?",
			"Confirmation", JOptionPane.YES_NO_OPTION);
			if(result == JOptionPane.YES_OPTION)
			{
			    deletePlan();
			}
			else
			{
				JOptionPane.showMessageDialog(this, "Plan not Deleted!");
			}
		}
		else if(e.getSource()==HomeButton)
        {
	    	dispose();
			new myWindow().setVisible(true);
	    }
		else if(e.getSource()==titleComboBox)
		{
			titleComboBox.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// Null when the model is empty, for example after the last plan is deleted.
			String selectedTitle = (String) titleComboBox.getSelectedItem();
			if(selectedTitle != null)
			{
				loadPlan(selectedTitle);
			}
		}
	}
	/**
	 * Reads the layout written by CreateWindow and savePlansToFile. The first line of a record is
	 * its title, the lines up to "==" are the content joined with "\n", and that content is
	 * trimmed. For "Trip", "pack", "go", "==" the entry is "Trip" -> "pack\ngo". Any other line
	 * that is "==" after backslashes loses the one that escapeSeparator added.
	 */
	private void loadPlansFromFile(String filename)
	{
		// A missing file throws FileNotFoundException, an IOException, so it is only logged below
		// and the map is left as it was.
		try(BufferedReader reader = new BufferedReader(new FileReader(filename)))
		{
			String line;
			String currentTitle = null;
			StringBuilder currentContent = new StringBuilder();
			
			while ((line = reader.readLine()) != null)
			{
				// A separator with no open record, such as a second "==" in a row, is skipped.
				if(line.equals("=="))
				{
					if(currentTitle != null)
					{
						// Content is trimmed but the title is not, and a repeated title replaces
						// the value stored for it earlier.
						plans.put(currentTitle, currentContent.toString().trim());
						currentContent.setLength(0);
						currentTitle = null;
					}
				}
				else
				{
					// Applied before the title check, so an escaped title is restored the same way
					// as a content line.
					line = line.matches("\\\\+==") ? line.substring(1) : line;
					// An empty line right after a separator becomes an empty title.
					if(currentTitle == null)
					{
						currentTitle = line;
					}
					else
					{
						// The newline goes only between lines, so an empty first content line adds
						// nothing to the content.
						if(currentContent.length() > 0)
						{
							currentContent.append("\n");
						}
						currentContent.append(line);
					}
				}
			}
			// Stores a last record whose "==" line is missing, as when the file ends early.
			if(currentTitle != null)
			{
				plans.put(currentTitle, currentContent.toString().trim());
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	private void updateTitleComboBox()
	{
		// A new model replaces all the items at once, and DefaultComboBoxModel selects the first
		// item when the array is not empty.
		titleComboBox.setModel(new DefaultComboBoxModel<>(plans.keySet().toArray(new String[0])));
	}
	private void loadPlan(String selectedTitle)
	{
		String content = plans.get(selectedTitle);
		// setText leaves the caret at the end of the inserted text, so without the reset below a
		// long plan would open scrolled to its end.
		textArea.setText(content);
		// Reset the caret position to the beginning of the text area
		textArea.setCaretPosition(0);
	}
	/**
	 * Gives a title or content line that is "==" after any backslashes one more backslash, so the
	 * loader does not take it for the separator. Both writers pass every title and content here.
	 */
	static String escapeSeparator(String text)
	{
		// The replacement puts one literal backslash before the captured line, so a line ==
		// becomes \== and \== becomes \\==; (?m) makes ^ and $ match at each line of multi-line
		// content.
		return text.replaceAll("(?m)^(\\\\*==)$", "\\\\$1");
	}
	private boolean savePlansToFile(String filename, Map<String, String> plans)
	{
        // Without an append flag this overwrites plans.txt, so the whole map is written back each
        // time, in the same layout the loader reads. False when the file could not be written.
        try(BufferedWriter writer = new BufferedWriter(new FileWriter(filename)))
        {
            // HashMap entries come out in no fixed order, so the rewritten file may list plans in
            // a new order, and titles that appeared twice from earlier appends are now written
            // once.
            for (Map.Entry<String, String> entry : plans.entrySet())
            {
                writer.write(escapeSeparator(entry.getKey()));
                writer.newLine();
                writer.write(escapeSeparator(entry.getValue()));
                writer.newLine();
                writer.write("==");
                writer.newLine();
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }	
	private void updatePlan()
	{
		String selectedTitle = (String) titleComboBox.getSelectedItem();
		// Null when no plan is listed; an empty text area is still saved, as an empty content
		// line.
		if(selectedTitle != null)
		{
	        String updatedContent = textArea.getText();
	        // The new text is stored untrimmed in the map; the next load trims it.
	        plans.put(selectedTitle, updatedContent);
	        // Save updated plans to file
	        if(savePlansToFile("plans.txt", plans))
	        {
	        	JOptionPane.showMessageDialog(this, "Plan updated!");
	        }
	        else
	        {
	        	JOptionPane.showMessageDialog(this, "Plan not Updated!");
	        }
		}
		else
		{
			JOptionPane.showMessageDialog(this, "Title and Content can't be empty!");
		}
    }
	private void deletePlan()
	{
		String selectedTitle = (String) titleComboBox.getSelectedItem();
		if(selectedTitle != null)
		{
			plans.remove(selectedTitle);
			if(savePlansToFile("plans.txt", plans))
			{
				JOptionPane.showMessageDialog(this, "Plan deleted!");
				// Rebuilt only after a successful write.
				updateTitleComboBox();
			}
			else
			{
				JOptionPane.showMessageDialog(this, "Plan not Deleted!");
			}
		}
		else
		{
			JOptionPane.showMessageDialog(this, "Title and Content can't be empty!");
		}
	}
}
