import java.awt.Component;
import java.io.PrintStream;
import java.net.Socket;

/**
 * Runnable used to preload classes, to load a panel into a
 * JDPPanelLoader, or to run a server job over a socket.
 */
class JDPLoaderProcessThread implements Runnable {
  JDPUser user;
  JDPPanelLoader target;
  String panelName;
  String moduleParameter;
  boolean panelLoaded[];
  int panelIndex;
  String panelNames[];
  Socket thisSocket;
	PrintStream serverResponse;
  static String NL = "\u0002";
  static String EOT = "\u0001";

  /**
   * Runs the server job named by panelName, writing its
   * output to the socket, and closes the socket when done.
   */
  void loadServerJob() {
    try {
    	serverResponse = new PrintStream(thisSocket.getOutputStream());
      ((JDPServerJob)Class.forName(panelName).newInstance()).InitClass(panelName, moduleParameter, serverResponse);
      thisSocket.close();
      Runtime.getRuntime().gc();
    } catch (Exception e) {
      e.printStackTrace();
      try {
        writeLn("Job " + panelName + " failed to run to completion. Contact the System Administrator", 10);
        writeLn(NL);
        writeLn(EOT);
        thisSocket.close();
      } catch (Exception exc) { exc.printStackTrace(); }
    }
  }

  private void writeLn(String text) throws Exception {
    writeLn(text, -1);
  }

  // write text to the socket, prefixed with the message type if one is given
  private void writeLn(String text, int msgType) throws Exception {
    if (text == null || text.length() == 0) {
      serverResponse.write(' ');
      return;
    }
    if (msgType >= 0) {
      text = Integer.toString(msgType) + "\u0003" + text;
    }
    int length = text.length();
    for (int i = 0; i < length; i++) {
      serverResponse.write(text.charAt(i));
    }
  }

  /**
   * Sets all of the objects to null.
   */
  void nullVariables() {
    user = null;
    target = null;
    panelName = null;
    moduleParameter = null;
    panelLoaded = null;
    panelNames = null;
    thisSocket = null;
    serverResponse = null;
  }

  /**
   * Preloads the classes in panelNames if given, otherwise loads
   * the panel named panelName into the target, otherwise runs
   * the server job on the socket.
   */
  public void run() {
    int i = 0;
    if (panelNames != null) {
      try {
        for (i = 0; i < panelNames.length; i++) {
          Class.forName(panelNames[i]);
        }
      } catch (Exception e) {
        e.printStackTrace();
        // a preload started with class names only has no user, and so no status bar to tell
        if (user != null) {
          user.mainmsg.setStatusMsg("Class " + panelNames[i] + " failed to load. Contact the System Administrator", 10);
        }
      }
      nullVariables();
      return;
    }
    if (target != null) {
      JDPPopupMessage showMsg = null;
      try {
        String progress = "Loading " + panelName + " screen...";
        user.mainmsg.setStatusMsg(progress, 0);
        Component compList[];
        Class cls = Class.forName(panelName);
        JDPClassLayout panel = (JDPClassLayout)cls.newInstance();

        // initialize the panel
        panel.InitClass(user, target, moduleParameter);
  
        // check whether the panel was added and look for a popup message
        compList = target.getComponents();
        boolean found = false;
        for (i = 0; i < compList.length; i++) {
          if (compList[i].equals(panel)) {
            found = true;
          }
          if (compList[i] instanceof JDPPopupMessage) {
            showMsg = (JDPPopupMessage)compList[i];
          }
        }
    
        if (!found) {
          target.add("Center", panel);
          target.paintAll(target.getGraphics());
        }
        if (progress.equals(user.mainmsg.getStatusMsg()) || user.mainmsg.getStatusMsg().startsWith("Loading")) {
          user.mainmsg.clearStatusMsg();
        }
        // after installing outside the executable, the browser cache must be cleared
        if (user.JDesignerPro.installing && !JDesignerPro.executable) {
          user.mainmsg.clearStatusMsg();
          user.mainmsg.setStatusMsg("Please clear your browser cache before you reload JDesignerPro", 20);
          user.JDesignerPro.installing = false;
        }
        panel.requestFocus();
        cls = null;
        panel = null;
      } catch (Exception e) {
        if (panelLoaded != null) {
        }
        e.printStackTrace();
        user.mainmsg.setStatusMsg("Class " + panelName + " failed to load. Contact the System Administrator", 10);
      }
      nullVariables();
      Runtime.getRuntime().gc();
      System.runFinalization();
      System.gc();
      return;
    }
    if (thisSocket != null) {
      loadServerJob();
    }
    nullVariables();
  }

  /**
   * Creates a thread that loads a panel into the target.
   * @param user JDPUser object reference.
   * @param target The currentPanel to load the screen into.
   * @param panelName The screen to load.
   * @param moduleParameter The module parameter for the screen.
   * @param panelLoaded Loaded flags of the panels.
   * @param panelIndex Index of the panel.
   */
  JDPLoaderProcessThread(JDPUser user, JDPPanelLoader target, String panelName, String moduleParameter, boolean panelLoaded[], int panelIndex) {
    this.user = user;
    this.target = target;
    this.panelName = panelName;
    this.moduleParameter = moduleParameter;
    this.panelLoaded = panelLoaded;
    this.panelIndex = panelIndex;
    this.panelNames = null;
  }
  
  JDPLoaderProcessThread(String panelNames[]) {
    this.panelNames = panelNames;
  }
  
  JDPLoaderProcessThread(String panelName, String moduleParameter, Socket socket) {
    this.user = null;
    panelNames = null;
    target = null;
    this.panelName = panelName;
    this.moduleParameter = moduleParameter;
    this.thisSocket = socket;
  }
}
