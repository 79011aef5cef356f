import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Socket;

/**
 * One connection to a JDPServerListener, on a thread of its own. The peer sends entries
 * "request\u0003status\u0003message", each ended by "\u0002", up to "\u0001" or the end of the
 * stream; each entry is handed to the listener, which tells the components registered for the
 * request.
 */
public class JDPServerListenerCxn extends Thread {
  JDPUser user;
  JDPServerListener listener;
  Socket socket;

  public JDPServerListenerCxn(JDPUser user, JDPServerListener listener, Socket socket) {
    this.user = user;
    this.listener = listener;
    this.socket = socket;
    start();
  }

  public void run() {
    try (Socket s = socket) {
      Reader in = new InputStreamReader(s.getInputStream(), "ISO-8859-1");
      StringBuffer entry = new StringBuffer();
      for (int c = in.read(); c != -1 && c != '\u0001'; c = in.read()) {
        if (c != '\u0002') {
          entry.append((char)c);
          continue;
        }
        String parts[] = entry.toString().split("\u0003", 3);
        if (parts.length == 3) {
          listener.registerRequest(parts[0], Integer.parseInt(parts[1].trim()), parts[2]);
        }
        entry.setLength(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
