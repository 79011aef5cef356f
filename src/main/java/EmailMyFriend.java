/*
 * Shows a form for sending a fixed recommendation email to a friend. InitClass must run first. It
 * builds and styles every component, places them in nested panels and registers this panel in
 * user.gParm. Any event reaching handleEvent before then would find null fields. Clicking Send
 * copies the mail server, addresses and greeting name into the JDPEmailSender, adds the personal
 * note after a fixed paragraph, and sends one message. Tab and Shift+Tab move the cursor in a loop
 * through the five input fields. Mouse motion is passed to the popup panel.
 */
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

public class EmailMyFriend extends JDPClassLayout {

  // start JDP section

  JDPUser user;
  JDPJagg jaggSQL;
  JDPPopupMessage popuppanel;
  JDPMaskEdit JDPMaskEditMain;
  String moduleParameter;

  Panel Main;
  JDPEmailSender EMail1;
  JDPChiselFramePanel ChiselPanel1;
  Panel Panel1;
  JDPScrollPanel ScrollPanel2;
  Label Label6;
  Label Label7;
  Label Label8;
  Label Label9;
  TextField fromAddress;
  Label Label2;
  TextField toAddress;
  Label Label3;
  TextField firstName;
  Label Label1;
  TextArea messageText;
  JDPButtons JDPButtons1;
  Label Label4;
  TextField mailServer;
  /**
   * Sets every field that handleEvent uses, so this must be called once before the panel gets
   * events. The caller's panel is kept in targetPanel, and the module type is stored as given.
   */
  public void InitClass(JDPUser _user, Panel passPanel, String _moduleType)
  {
    user = _user;
    // save the module type if it is passed
    moduleParameter = _moduleType;
    targetPanel = passPanel; 

    // open up the Jagg sql database
    jaggSQL = new JDPJagg(user.jaggPath);

    setLayout(new BorderLayout());

    popuppanel = new JDPPopupMessage(user,this);
    add(popuppanel);

    JDPMaskEditMain = new JDPMaskEdit();
    Main = new Panel();
    EMail1 = new JDPEmailSender(user);
    ChiselPanel1 = new JDPChiselFramePanel(user, "Tell a friend about JDesignerPro!");
    Panel1 = new Panel();
    ScrollPanel2 = new JDPScrollPanel();
    Label6 = new Label("Simply enter the information below and",Label.LEFT);
    Label7 = new Label("a message will be sent to your friend",Label.LEFT);
    Label8 = new Label("telling them all about JDesignerPro.",Label.LEFT);
    Label9 = new Label("Enter your email address:",Label.LEFT);
    fromAddress = new TextField("",30);
    Label2 = new Label("Your friend's email address:",Label.LEFT);
    toAddress = new TextField("",30);
    Label3 = new Label("Your friend's first name:",Label.LEFT);
    firstName = new TextField("",30);
    Label1 = new Label("Add a personal note:",Label.LEFT);
    messageText = new TextArea("",6,31);
    // There is one button, so index 0 of JDPButtons1.button is the Send button that handleEvent
    // checks for.
    String[] bN = {"Send"};
    int[] bNd = {JDPButton.getIconValue("Email")};
    JDPButtons1 = new JDPButtons(user,bN,bNd,JDPButtons.getAlignmentValue("Horizontal"));
    Label4 = new Label("Enter your mailserver (only if send fails):",Label.LEFT);
    // Starts as "mail". Whatever is in the field when Send is clicked goes to setMailServer, so
    // the user only has to change it if sending fails.
    mailServer = new TextField("mail",30);
    // Tab and Shift+Tab reach handleEvent only when the focus system does not take them first.
    fromAddress.setFocusTraversalKeysEnabled(false);
    toAddress.setFocusTraversalKeysEnabled(false);
    firstName.setFocusTraversalKeysEnabled(false);
    mailServer.setFocusTraversalKeysEnabled(false);
    // Nesting runs this panel, then Main in the center, then ChiselPanel1 on the west, then Panel1
    // in the center, then ScrollPanel2 on the north, which holds the form.
    Main.setLayout(new BorderLayout());
    add("Center",Main);
    Main.add("West",ChiselPanel1);
    ChiselPanel1.add("Center",Panel1);
    Panel1.setLayout(new BorderLayout());
    Panel1.add("North",ScrollPanel2);
    // The input fields are added in the same order as the Tab order in handleEvent. JDPButtons1
    // sits between messageText and mailServer but is not a Tab stop.
    ScrollPanel2.add("Left",Label6);
    ScrollPanel2.add("Left",Label7);
    ScrollPanel2.add("Left",Label8);
    ScrollPanel2.add("Left",Label9);
    ScrollPanel2.add("Left",fromAddress);
    ScrollPanel2.add("Left",Label2);
    ScrollPanel2.add("Left",toAddress);
    ScrollPanel2.add("Left",Label3);
    ScrollPanel2.add("Left",firstName);
    ScrollPanel2.add("Left",Label1);
    ScrollPanel2.add("Left",messageText);
    ScrollPanel2.add("Left",JDPButtons1);
    ScrollPanel2.add("Left",Label4);
    ScrollPanel2.add("Left",mailServer);
 
    // Labels and the button get a light gray background and input fields get white, all in
    // 11-point plain Helvetica.
    Label6.setFont(new Font("Helvetica",Font.PLAIN,11));
    Label6.setForeground(user.u._cvtcolor("Black"));
    Label6.setBackground(user.u._cvtcolor("LightGray"));
    Label7.setFont(new Font("Helvetica",Font.PLAIN,11));
    Label7.setForeground(user.u._cvtcolor("Black"));
    Label7.setBackground(user.u._cvtcolor("LightGray"));
    Label8.setFont(new Font("Helvetica",Font.PLAIN,11));
    Label8.setForeground(user.u._cvtcolor("Black"));
    Label8.setBackground(user.u._cvtcolor("LightGray"));
    fromAddress.setFont(new Font("Helvetica",Font.PLAIN,11));
    fromAddress.setForeground(user.u._cvtcolor("Black"));
    fromAddress.setBackground(user.u._cvtcolor("White"));
    Label2.setFont(new Font("Helvetica",Font.PLAIN,11));
    Label2.setForeground(user.u._cvtcolor("Black"));
    Label2.setBackground(user.u._cvtcolor("LightGray"));
    toAddress.setFont(new Font("Helvetica",Font.PLAIN,11));
    toAddress.setForeground(user.u._cvtcolor("Black"));
    toAddress.setBackground(user.u._cvtcolor("White"));
    Label3.setFont(new Font("Helvetica",Font.PLAIN,11));
    Label3.setForeground(user.u._cvtcolor("Black"));
    Label3.setBackground(user.u._cvtcolor("LightGray"));
    firstName.setFont(new Font("Helvetica",Font.PLAIN,11));
    firstName.setForeground(user.u._cvtcolor("Black"));
    firstName.setBackground(user.u._cvtcolor("White"));
    Label1.setFont(new Font("Helvetica",Font.PLAIN,11));
    Label1.setForeground(user.u._cvtcolor("Black"));
    Label1.setBackground(user.u._cvtcolor("LightGray"));
    messageText.setFont(new Font("Helvetica",Font.PLAIN,11));
    messageText.setForeground(user.u._cvtcolor("Black"));
    messageText.setBackground(user.u._cvtcolor("White"));
    JDPButtons1.setFont(new Font("Helvetica",Font.PLAIN,11));
    JDPButtons1.setForeground(user.u._cvtcolor("Black"));
    JDPButtons1.setBackground(user.u._cvtcolor("LightGray"));
    Label4.setFont(new Font("Helvetica",Font.PLAIN,11));
    Label4.setForeground(user.u._cvtcolor("Black"));
    Label4.setBackground(user.u._cvtcolor("LightGray"));
    mailServer.setFont(new Font("Helvetica",Font.PLAIN,11));
    mailServer.setForeground(user.u._cvtcolor("Black"));
    mailServer.setBackground(user.u._cvtcolor("White"));

    // Registration comes after the whole form is built, so anything that reads gParm afterwards
    // sees a complete panel. InitComponents is called last.
    user.gParm.addElement(this);
    InitComponents();
  }

  /**
   * Empty here; InitClass calls it after setup finishes.
   */
  public void InitComponents() {
  }

  /**
   * Returns true only after sending or moving the cursor, which marks the event as handled. Every
   * other path returns false so AWT keeps passing the event on.
   */
  public boolean handleEvent(Event evt) { 
    switch (evt.id) {
      case Event.MOUSE_MOVE:
      case Event.MOUSE_ENTER:
      case Event.MOUSE_EXIT:
        // Returning false after forwarding lets the mouse event carry on to other handlers as
        // well.
        popuppanel.postEvent(evt);
        return false;
      case Event.ACTION_EVENT:
        // An action from anything other than the Send button falls through to return false.
        if (evt.target.equals(JDPButtons1.button[0]))
        {
          // Fields are read as they stand, with no checks, so empty or badly formed addresses go
          // straight to the sender.
          EMail1.setMailServer(mailServer.getText());
          EMail1.setToAddress(toAddress.getText());
          EMail1.setMessageSubject("Check out this Java tool");
          EMail1.setReturnAddress(fromAddress.getText());
          // The greeting is the first name followed by a comma and a blank line. For example,
          // "Sam" gives "Sam,\n\nI started using..."; an empty name makes the message start with
          // ",\n\n". The fixed paragraph ends with a blank line, so the note starts on its own
          // line.
          String commentString = new String(firstName.getText()+",\n\n"+
            "I started using JDesignerPro, a Java Rapid Application Development tool\n"+
            "that I thought you might be interested in. You should check it out at\n"+
            "http://www.rad-tool.example/. There's a free trial download.\n\n");
          EMail1.setMessage(commentString+messageText.getText());
          // The result of the send is not checked, so the click counts as handled whether or not
          // the mail went out.
          EMail1.sendSingleMessage();
          return true;
        }
        return false;
      case Event.KEY_PRESS:
        // Forward Tab matches any modifier state other than exactly Shift, so Ctrl+Tab or
        // Shift+Ctrl+Tab also moves forward. The order is fromAddress, toAddress, firstName,
        // messageText, mailServer, then back to fromAddress. A Tab from one of these fields is
        // consumed, so the note area gets no tab character; one from any other component is not.
        if (evt.key == '\t' && evt.modifiers != Event.SHIFT_MASK) {
          if (evt.target.equals(fromAddress))
            user.u.cursor(toAddress);
          else if (evt.target.equals(toAddress))
            user.u.cursor(firstName);
          else if (evt.target.equals(firstName))
            user.u.cursor(messageText);
          else if (evt.target.equals(messageText))
            user.u.cursor(mailServer);
          else if (evt.target.equals(mailServer))
            user.u.cursor(fromAddress);
          else
            return false;
          return true;
        }
        // Shift+Tab follows the same loop backwards: fromAddress goes to mailServer, then
        // messageText, firstName and toAddress. Only an exact Shift modifier gets here; Shift plus
        // another modifier was already taken by the forward branch.
        if (evt.key == '\t' && evt.modifiers == Event.SHIFT_MASK) {
          if (evt.target.equals(fromAddress)) {
            user.u.cursor(mailServer);
            return true;
          }  
          if (evt.target.equals(toAddress)) {
            user.u.cursor(fromAddress);
            return true;
          }  
          if (evt.target.equals(firstName)) {
            user.u.cursor(toAddress);
            return true;
          }  
          if (evt.target.equals(messageText)) {
            user.u.cursor(firstName);
            return true;
          }  
          if (evt.target.equals(mailServer)) {
            user.u.cursor(messageText);
            return true;
          }  
        }
        // Reached by Shift+Tab on any other component and by every non-Tab key, leaving normal
        // typing to the field.
        return false;
    }

    // Event ids not listed above, such as focus or window events, are left unhandled.
    return false;
  }


  // end JDP section

}
