import java.awt.Component;
import java.util.Vector;

/**
 * What every screen and component of the program shares: the running program, its status bar,
 * its tools and the database path.
 */
public class JDPUser {
  // Set by the program's start; the library classes work only inside the program.
  static boolean classactivated;

  JDesignerPro JDesignerPro;
  JDPUtils u;
  Vector gParm;
  /**
   * May be null: JDPTreePicker checks it before use.
   */
  JDPStatusMessage mainmsg;
  Component jdpMenuPanel;
  String jaggPath;
}
