/*
 * Builds the home screen with Create and Review buttons, and is the base frame for CreateWindow
 * and ViewWindow, which inherit its border, images and subtitle labels. Each button disposes this
 * frame and opens the chosen screen; Review passes a new empty map that ViewWindow fills from
 * plans.txt. When the platform has a system tray, every instance, subclasses included, adds its
 * own tray icon. The icon's menu can show that frame or exit the program, and the icon is removed
 * when the frame is disposed.
 */
package application;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class myWindow extends JFrame implements ActionListener
{
	private static final long serialVersionUID = 1L;
	JButton CreateButton;
	JButton ViewButton;
	JLabel Subtitle;
	JLabel Subtitle1;
	LineBorder lineBorder = new LineBorder(Color.BLACK, 2);
	/**
	 * Loaded for each instance through getClass(), so the relative path is resolved against the
	 * package of the runtime class; every subclass shown is in the same package.
	 */
	Image iconImage = new ImageIcon(getClass().getResource("resources/images/LOBOPB.png")).getImage();
	ImageIcon backgroundImage = new ImageIcon(getClass().getResource("resources/images/PlanBookBG.png"));
	myWindow()
	{
		JLabel backgroundLabel = new JLabel(backgroundImage);
	    backgroundLabel.setLayout(new BorderLayout());
	    setContentPane(backgroundLabel);
		setIconImage(iconImage);
		
		Subtitle = new JLabel("PLAN BOOK");
		Subtitle.setFont(new Font("Times New Roman",Font.BOLD,80));
		Subtitle.setBounds(365,120,550,100 );
		Subtitle.setForeground(Color.BLACK);
		Subtitle.setHorizontalAlignment(SwingConstants.CENTER);
		
		Subtitle1 = new JLabel("NOTE YOUR PLANS HERE");
		Subtitle1.setFont(new Font("Times New Roman",Font.BOLD,30));
		Subtitle1.setForeground(Color.BLACK);		
		Subtitle1.setHorizontalAlignment(SwingConstants.CENTER);
		Subtitle1.setBounds(290,190,700,60 );
		
		CreateButton = new JButton("Begin Your Plans");
		CreateButton.setFocusable(false); //disables the focus for the button
		CreateButton.setBounds(340,270,600,120);
		CreateButton.setForeground(Color.black);
		CreateButton.setFont(new Font("Times New Roman",Font.BOLD,50));
		CreateButton.setBackground(Color.WHITE);
		CreateButton.setOpaque(true);
		CreateButton.setBorder(lineBorder);
        CreateButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		CreateButton.addActionListener(this);
		
		ViewButton = new JButton("Review Plans");
		ViewButton.setFocusable(false); //disables the focus for the button
		ViewButton.setBounds(340,410,600,120);
		ViewButton.setForeground(Color.black);
		ViewButton.setFont(new Font("Times New Roman",Font.BOLD,50));
		ViewButton.setBackground(Color.WHITE);
		ViewButton.setOpaque(true);
		ViewButton.setBorder(lineBorder);
		ViewButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		ViewButton.addActionListener(this);
		
		setLayout(null); //allows me to manually set the bounds of the components
		setSize(1280,720);
		setResizable(false); //disables the maximize button
		// Replaced below by HIDE_ON_CLOSE when a tray exists, so exiting then goes through the
		// tray menu.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().setBackground(Color.black);
		setTitle("PBOOK");
		//adds the components
		add(Subtitle);
		add(Subtitle1);
		add(CreateButton);
		add(ViewButton);
		setLocationRelativeTo(null); //sets the window at the middle of the screen

		if(SystemTray.isSupported())
		{
			// Hiding does not dispose the frame, so windowClosed does not fire and the tray icon
			// stays to bring the frame back.
			setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		
			SystemTray systemTray = SystemTray.getSystemTray();
		
			TrayIcon trayIcon = new TrayIcon(iconImage);
		
			PopupMenu popMenu = new PopupMenu();
		
			MenuItem Show = new MenuItem("Show");
			Show.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Shows the frame that created this icon, which may be a subclass window.
					myWindow.this.setVisible(true);
				}
			});
		
			MenuItem Exit = new MenuItem("Exit");
			Exit.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Ends the JVM directly, without disposing frames or running windowClosed.
					System.exit(0);
				}
			});
		
		
			popMenu.add(Show);
			popMenu.add(Exit);
		
			trayIcon.setPopupMenu(popMenu);
		
			try
			{
				systemTray.add(trayIcon);
			}
			catch(AWTException e1)
			{
				// If adding fails, the frame still works, only without a tray icon.
				e1.printStackTrace();
			}
			// Each screen is a new frame with its own icon, so the icon goes when its frame is disposed.
			addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosed(WindowEvent e)
				{
					systemTray.remove(trayIcon);
				}
			});
		}
		
	}
	@Override
	public void actionPerformed(ActionEvent e) 
	{
	     if(e.getSource()==CreateButton)
	     {
	    	 // Each screen is its own frame: dispose releases this one, and the new screen adds
	    	 // its own tray icon.
	    	 dispose();
	    	 new CreateWindow().setVisible(true);
	     }
	     else if(e.getSource()==ViewButton)
	     {
	    	 dispose();
	    	 // A fresh map for each visit, so ViewWindow rereads plans.txt each time.
	    	 Map<String, String> plans = new HashMap<>();
	    	 new ViewWindow(plans).setVisible(true);
	     }
	}
}
