import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.io.PrintStream;

public class JDPStatusMessage extends Panel
    {
    JDPUser user;
    PrintStream serverResponse;
    String statusMessage="";
    String infoMessage="";
    JDPStatusMessageThread timer;
    Image offscreen;
    Dimension offscreensize;
    Graphics offgraphics;
    TextField message;
    TextField eastMessage;
    TextField dummy;
    String jobName;
    Font msgFont;
    Font infoFont;
    Component comp;
    static String NL="\u0002";
    static String EOT="\u0001";

    public JDPStatusMessage(JDPUser user)
        {
        super();
        this.user = user;
        this.setLayout(new BorderLayout());
        if (user != null)
            message=new TextField("",2000);
        else
            message=new TextField("",40);
        eastMessage = new TextField("",21);
        message.setEditable(false);
        eastMessage.setEditable(false);
        
        msgFont = new Font("Helvetica", Font.BOLD, 11);
        infoFont = new Font("Helvetica", Font.PLAIN, 11);
        message.setFont(msgFont);
        eastMessage.setFont(msgFont);
        if (user != null)
            {
            this.add("East",eastMessage);
            }
        this.add("Center",message);
        dummy = new TextField("",10);
        dummy.requestFocus();
        }

    public JDPStatusMessage(JDPUser user, PrintStream out, String jobName)
        {
        super();
        this.user = user;
        serverResponse = out;
        this.jobName = jobName;
        }
        
    public void clearStatusMsg()
        {
        statusMessage="";
        message.setText(statusMessage);
        layout();
        paintAll(this.getGraphics());
        if (comp != null)
            comp.hide();
        clearInfoMsg();
        }

    private void writeLn(String text)
        throws Exception
        {
        writeLn(text, -1);
        }
        
    private void writeLn(String text, int status)
        throws Exception
        {
        int len;
        
        if ((text == null)
            || (text.length() == 0))
            {
            serverResponse.write(' ');
            return;
            }
        if (status >= 0)
            {
            text = Integer.toString(status)
                   +"\u0003"
                   +text;
            }
        len = text.length();
        for (int i = 0; i < len; ++i)
            serverResponse.write(text.charAt(i));
        }
        
    public void setStatusMsg(String msg, int milliTimeout)
        {
        if (JDPLang.p != null)
            {
            if (msg.equals("Accessing database..."))
               msg = JDPLang.get("Message0");
            if (msg.equals("Multiple records found - first match only displayed."))
                msg = JDPLang.get("Message1");
            if (msg.equals("Requested entry does not exist."))
                msg = JDPLang.get("Message2");
            if (msg.equals("You must first make a selection"))
                msg = JDPLang.get("Message3");
            if (msg.equals("Record successfully added."))
                msg = JDPLang.get("Message4");
            if (msg.equals("Record successfully removed."))
                msg = JDPLang.get("Message5");
            if (msg.equals("Record successfully updated."))
                msg = JDPLang.get("Message6");
            if (msg.equals("No records found that match the selected criteria"))
                msg = JDPLang.get("Message10");
            }
        if (serverResponse != null)
            {
            msg = jobName+": "+msg;
            
            try
                {
                writeLn(msg, milliTimeout);
                writeLn(JDPStatusMessage.NL);
                }
            catch (Exception e)
                {
                e.printStackTrace();
                }
            }
        else
            {
            if (timer != null)
                {
                timer.stop();
                timer = null;
                if (comp != null)
                    comp.hide();
                }
            statusMessage = msg;
            message.setText(statusMessage);
            message.setFont(msgFont);
            layout();
            paintAll(this.getGraphics());
            if (milliTimeout > 0)
                {
                timer = new JDPStatusMessageThread(this, milliTimeout);
                timer.start();
                }
            }
        }
        
    void setStatusMsg(String msg, int start, int stop, Component comp)
        {
        if (statusMessage.equals(""))
            {
            if ((this.comp == null)
                || (this.comp == comp))
                {
                // don't do anything
                }
            else
                this.comp.hide();
            this.comp = comp;
            if (stop > 0)
                {
                if (getStatusMsg().equals("")
                    || ((getStatusMsg().equals(infoMessage)) 
                        && (!getStatusMsg().equals(msg))))
                    {
                    infoMessage = msg;
                    if ((timer != null) && (msg.equals(getStatusMsg())))
                        waitMore(start);
                    else
                        {
                        if (timer != null)
                            timer.stop();
                        timer = new JDPStatusMessageThread(this, start, stop, comp);
                        timer.start();
                        }
                    }
                }
            else
                {
                if ((infoMessage == null)
                    || (!infoMessage.equals(msg)))
                    {
                    infoMessage=msg;
                    message.setFont(infoFont);
                    message.setText(infoMessage);
                    layout();
                    paintAll(this.getGraphics());
                    }
                }
            }
        }
        
    public void setPercent(int percent)
        {
        if (percent < 0)
            {
            this.add("East",eastMessage);
            layout();
            return;
            }
        if (percent == 0)
            {
            this.remove(eastMessage);
            eastMessage.size();
            layout();
            return;
            }
        }
    
    void clearPopupMsg()
        {
        if (statusMessage.equals(""))
            {
            message.setText("");
            layout();
            paintAll(this.getGraphics());
            }
        if (comp != null)
            comp.hide();
        infoMessage="";
        if (statusMessage.equals(""))
            {
            if (timer != null)
                timer.stop();
            timer=null;
            }
        }
    
    public String getStatusMsg()
        {
        return message.getText();
        }
        
    void clearInfoMsg()
        {
        infoMessage="";
        if (statusMessage.equals(""))
            {
            if (timer != null)
                timer.stop();
            timer=null;
            }
        }
        
    public boolean isStatusMsg()
        {
        if (message.getText().length() > 0)
            return true;
        else
            return false;
        }

    void waitMore(int moreMillis)
        {
        if (statusMessage.equals("")
            && (timer != null))
            {
            timer.waitAgain = moreMillis;
            try
                {
                if (timer == null)
                    return;
                timer.interruptThread();
                }
            catch (Exception e){}
            }
        }

    void setInfoMsg(String msg,
                    int milliseconds)
        {
        this.setStatusMsg(msg, 0, milliseconds, null);
        }
    
    public boolean handleEvent(Event evt)
        {
        switch (evt.id)
            {
        case Event.GOT_FOCUS:
            if ((evt.target.equals(message)
                || evt.target.equals(eastMessage))
                && (user != null)
                && (user.jdpMenuPanel != null))
                {
                user.jdpMenuPanel.requestFocus();
                return true;
                }
            break;
            }        
        return false;
        }

    }
