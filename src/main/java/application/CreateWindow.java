/*
 * Shows the plan entry screen: a title field and a wrapping text area whose Save button appends
 * the plan as one record to plans.txt, in the layout ViewWindow loads, and then starts a repeating
 * reminder timer. It extends myWindow for the shared images, border, subtitle labels and tray
 * icon. The superclass constructor runs first and builds the home screen, whose components are
 * dropped when this constructor sets a new content pane. Home disposes this frame and opens a
 * fresh home window.
 */
package application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

public class CreateWindow extends myWindow implements ActionListener
{
	private static final long serialVersionUID = 1L;
	JTextField title;
	JTextArea textArea;
	JScrollPane scrollPane;
	Map<String, String> plans;
	JButton SaveButton;
	JButton HomeButton;
		
	CreateWindow()
	{
		JLabel backgroundLabel = new JLabel(backgroundImage);
        backgroundLabel.setLayout(new BorderLayout());
        setContentPane(backgroundLabel);
        setIconImage(iconImage);
		
        Subtitle = new JLabel("Plan With Purpose,");
		Subtitle.setBounds(190,10,800,80 );
		Subtitle.setForeground(Color.black);		
		Subtitle.setHorizontalAlignment(SwingConstants.CENTER);
		Subtitle.setFont(new Font("Times New Roman",Font.BOLD,60));
		
		Subtitle1 = new JLabel("achieve with precision");
		Subtitle1.setBounds(280,70,800,80 );
		Subtitle1.setForeground(Color.BLACK);		
		Subtitle1.setHorizontalAlignment(SwingConstants.CENTER);
		Subtitle1.setFont(new Font("Times New Roman",Font.BOLD,60));
		
		title = new JTextField();
		title.setBounds(150,150,980,40);
		title.setFont(new Font("Times New Roman",Font.BOLD,30));
		title.setForeground(Color.black);		
		
		textArea = new JTextArea(10,30);
		textArea.setForeground(Color.black);
		textArea.setFont(new Font("Times New Roman",Font.BOLD,30));
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		
		scrollPane = new JScrollPane(textArea);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setBounds(150,195,980,380);
		
		plans = new HashMap<>();
		
		SaveButton = new JButton("SAVE");
		SaveButton.setFont(new Font("Times New Roman",Font.BOLD,40));
		SaveButton.setBackground(Color.WHITE);
		SaveButton.setOpaque(true);
		SaveButton.setBorder(lineBorder);
        SaveButton.setFocusable(false);
        SaveButton.setBounds(750,590,180,70);
        SaveButton.setForeground(Color.black);
        SaveButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        SaveButton.addActionListener(this);
        
        HomeButton = new JButton("HOME");
        HomeButton.setBorder(lineBorder);
        HomeButton.setBackground(Color.WHITE);
		HomeButton.setOpaque(true);
        HomeButton.setFont(new Font("Times New Roman",Font.BOLD,40));
        HomeButton.setFocusable(false);
        HomeButton.setBounds(950,590,180,70);
        HomeButton.setForeground(Color.black);
        HomeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        HomeButton.addActionListener(this);
		
		// On a JFrame this reaches the content pane, the background label, so its BorderLayout is
		// replaced and the setBounds values above place each component.
		setLayout(null);
		setSize(1280,720);
		setResizable(false); 
		// Set after the superclass constructor, this overrides its EXIT_ON_CLOSE or HIDE_ON_CLOSE,
		// so closing this frame does nothing and Home is the way out.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		getContentPane().setBackground(Color.BLACK);
		setTitle("PBOOK");
		add(Subtitle);
		add(Subtitle1);
        add(SaveButton);
        add(HomeButton);
        add(title);
        add(scrollPane);
        setLocationRelativeTo(null);
	}
	//counts how many times the notification has been shown
	private int notificationCounter = 0;
	public void Notification()
	{
		// Used as both the first delay and the repeat interval, so the first reminder comes 10 s
		// after Save.
		int delay = 10000; //amount of time to wait before showing the notification again in milis
		Timer timer = new Timer(delay, new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The counter belongs to the window and is shared by every timer that Save has
				// started. It is raised only after the modal dialog closes, and a timer stops on
				// its first tick that finds it at 5 or more.
				if(notificationCounter < 5)
				{
					showNotification();
					// Increment the counter after each notification is shown
					notificationCounter++;
				}
				else
				{
					((Timer) e.getSource()).stop();
				}
			}
		});
		// The timer is not tied to this frame, so it keeps firing after Home disposes the window.
		timer.start();
	}
	private static void showNotification()
	{
		JOptionPane.showMessageDialog(null, "YOU'VE GOT PLANS TO DO!", "Notification", JOptionPane.INFORMATION_MESSAGE);
	}
	@Override
	public void actionPerformed(ActionEvent e)
	{
		     if(e.getSource()==SaveButton)
		     {
		    	 SaveTextArea();
		    	 // Runs whatever SaveTextArea reported, so each click starts another timer.
		    	 Notification();
		     }
		     else if(e.getSource()==HomeButton)
		     {
		    	 // Disposing fires windowClosed, where the listener from myWindow, if one was
		    	 // added, removes this frame's tray icon.
		    	 dispose();
				 new myWindow().setVisible(true);
		     }
	}
	public void SaveTextArea()
	{
		String mytitle = title.getText();
		String content = textArea.getText();
	
		// Only empty strings are refused; a title or content made only of spaces is saved.
		if(!mytitle.isEmpty() && !content.isEmpty())
		{
			plans.put(mytitle, content);
			// Appends one record: the title line, the content lines, then a "==" line that
			// ViewWindow reads as the separator; escapeSeparator keeps a "==" line of the plan
			// from being taken for it.
			// Saving the same title twice adds a second record, and on load the later one
			// replaces the earlier.
			try(BufferedWriter writer = new BufferedWriter(new FileWriter("plans.txt", true)))
			{
				writer.write(ViewWindow.escapeSeparator(mytitle));
				writer.newLine();
				writer.write(ViewWindow.escapeSeparator(content));
				writer.newLine();
				writer.write("==");
				writer.newLine();
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
				// Returning here keeps the success message below from also showing.
				JOptionPane.showMessageDialog(this, "Plan not saved!");
				return;
			}
			JOptionPane.showMessageDialog(this, "Plan saved!");
		}
		else
		{
			JOptionPane.showMessageDialog(this, "Title and content cannot be empty.");
		}
	}
}
