/*
 * Starts the program on first demand and keeps its user for every test. Lookups search the first
 * JDesignerPro frame's component tree depth-first, and waitFor polls a condition until it holds or
 * fifteen seconds pass.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.function.BooleanSupplier;

/** Starts the program once, through JDesignerPro.main, and hands its parts to the tests. */
class TestProgram {
  static JDPUser user;

  /**
   * Synchronized so concurrent callers start the program only once. It returns only after a
   * welcome panel exists and the main message stops showing a status.
   */
  static synchronized JDPUser user() {
    if (user == null) {
      JDesignerPro.main(new String[0]);
      user = find(JDPStatusMessage.class).user;
      waitFor(() -> find(JDPWelcome.class) != null && !user.mainmsg.isStatusMsg());
    }
    return user;
  }

  /** The first component of the class in the program's window. */
  static <T> T find(Class<T> type) {
    for (Frame frame : Frame.getFrames()) {
      if (frame instanceof JDesignerPro) {
        return type.cast(find((Container)frame, type));
      }
    }
    return null;
  }

  static Component find(Container container, Class<?> type) {
    for (Component comp : container.getComponents()) {
      if (type.isInstance(comp)) {
        return comp;
      }
      // A match nested in an earlier child wins over a later sibling.
      if (comp instanceof Container && find((Container)comp, type) != null) {
        return find((Container)comp, type);
      }
    }
    return null;
  }

  static void waitFor(BooleanSupplier condition) {
    // Polls every 50 ms, and the deadline is checked only after a false result.
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
