import java.awt.Event;
import java.awt.Frame;
import java.util.Vector;

/**
 * The program: a window that loads its screens into a panel, with the status bar at its bottom.
 * Start it with -Djdp.language=FILE to show the standard messages in the language of FILE.
 */
public class JDesignerPro extends Frame {
  // true when the program runs as an application rather than inside a browser
  static boolean executable;
  boolean installing;

  public JDesignerPro() {
    super("JDesignerPro");
  }

  public void gc() {
    Runtime.getRuntime().gc();
  }

  public boolean handleEvent(Event evt) {
    if (evt.id == Event.WINDOW_DESTROY) {
      System.exit(0);
    }
    return super.handleEvent(evt);
  }

  public static void main(String args[]) {
    // Set before any screen is built, so this whole run counts as an application.
    executable = true;
    JDPUser.classactivated = true;
    JDPSystemColor.loadColors();
    // The language is loaded before any message is shown, so the first status message is already
    // translated.
    if (System.getProperty("jdp.language") != null) {
      JDPLang.load(System.getProperty("jdp.language"));
    }
    JDPUser user = new JDPUser();
    user.JDesignerPro = new JDesignerPro();
    user.u = new JDPUtils();
    user.gParm = new Vector();
    user.mainmsg = new JDPStatusMessage(user);
    JDPPanelLoader loader = new JDPPanelLoader();
    user.jdpMenuPanel = loader;
    user.JDesignerPro.add("Center", loader);
    user.JDesignerPro.add("South", user.mainmsg);
    user.JDesignerPro.setSize(820, 560);
    user.JDesignerPro.show();
    // One thread names the screens to load ahead; the other loads the welcome screen with its
    // document.
    new Thread(new JDPLoaderProcessThread(new String[] {"JDPWelcome", "EmailMyFriend"})).start();
    new Thread(new JDPLoaderProcessThread(user, loader, "JDPWelcome", "welcome.html", null, 0)).start();
  }
}
