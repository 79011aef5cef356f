/*
 * Runs a background thread that accepts TCP connections on port 4900 and builds a new
 * JDPServerListenerCxn for each socket. It also keeps a registry of the components that want named
 * requests. listenerRequestNames and listeners are parallel vectors, and entries at the same index
 * form one pair. registerRequest posts an AWT Event to each component whose paired name matches.
 */
import java.awt.Component;
import java.awt.Event;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.Vector;

public class JDPServerListener extends Thread
    {
    JDPUser user;
    Vector listenerRequestNames;
    Vector listeners;
    
    public JDPServerListener(JDPUser user)
        {
        super();
        
        this.user = user;

        listenerRequestNames = new Vector();
        listeners = new Vector();
        
        // The thread is started last, after the fields that run and the connections use have been
        // assigned.
        this.start();
        }
        
    public synchronized void registerForRequest(String request,
                                         Component comp)
        {
        listenerRequestNames.addElement(request);
        listeners.addElement(comp);
        }
    
    public synchronized void deregisterRequest(Component comp)
        {
        // Every pair for the component is removed, searching again from the start after each
        // removal because the indexes shift.
        int index = listeners.indexOf(comp);
        while (index >= 0)
            {
            listeners.removeElementAt(index);
            listenerRequestNames.removeElementAt(index);
            index = listeners.indexOf(comp);
            }
        }

    public void run()
        {
        try
            {
            // If the port cannot be opened, the outer catch returns and the thread ends without
            // output; an error on one connection is printed and accepting continues.
            ServerSocket s = new ServerSocket(4900);
        
            while (true)
                {
                Socket socket;
                
                try
                    {
                    socket = s.accept();

                    processConnection(socket);
                    }
                catch (Exception e1)
                    {
                    e1.printStackTrace();
                    }
                }
            }
        catch (Exception e2)
            {
            return;
            }
        }

    void registerRequest(String request,
                         int status,
                         String message)
        {
        int index = listenerRequestNames.indexOf(request);
        while (index >= 0)
            {
            sendEvent(request, status, message,
                      (Component)listeners.elementAt(index));
            // The search resumes at index+1, so a component registered twice under the same name
            // receives two events.
            index = listenerRequestNames.indexOf(request,
                                                 index+1);
            }
        }
        
    void sendEvent(String request, int status, String message, Component comp)
        {
        // The status becomes the event id and the argument is the request and message joined by a
        // pipe, e.g. "save" and "done" give "save|done".
        comp.postEvent(new Event(this,
                                 (new Date()).getTime(),
                                 status,
                                 0,
                                 0,
                                 0,
                                 0,
                                 request+"|"+message));
        }
        
    void processConnection(Socket socket)
        {
        new JDPServerListenerCxn(user, this, socket);
        }
    }
