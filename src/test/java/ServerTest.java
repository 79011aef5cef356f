import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Event;
import java.awt.Panel;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class ServerTest {
  /** A job of a user of the program: it reports its parameter. */
  public static class EchoJob implements JDPServerJob {
    public void InitClass(String jobName, String parameter, PrintStream out) {
      new JDPStatusMessage(null, out, jobName).setStatusMsg("ran with " + parameter, 5);
    }
  }

  static class Receiver extends Panel {
    Vector<Event> events = new Vector<>();

    public boolean handleEvent(Event evt) {
      events.add(evt);
      return true;
    }
  }

  static void send(String text) throws Exception {
    try (Socket peer = new Socket("localhost", 4900); OutputStream out = peer.getOutputStream()) {
      out.write(text.getBytes("ISO-8859-1"));
    }
  }

  @Test
  void registeredComponentsHearOfTheirRequestsOnly() throws Exception {
    JDPServerListener listener = new JDPServerListener(TestProgram.user());
    Receiver nightly = new Receiver();
    Receiver other = new Receiver();
    listener.registerForRequest("nightly", nightly);
    listener.registerForRequest("weekly", other);
    listener.registerForRequest("nightly", nightly);
    Thread.sleep(200);
    send("nightly\u00032\u0003backup done\u0002monthly\u00031\u0003x\u0002\u0001");
    TestProgram.waitFor(() -> nightly.events.size() == 2);
    assertEquals(2, nightly.events.get(0).id);
    assertEquals("nightly|backup done", nightly.events.get(1).arg);
    listener.deregisterRequest(nightly);
    send("nightly\u00033\u0003again\u0002weekly\u00034\u0003week done\u0002");
    TestProgram.waitFor(() -> other.events.size() == 1);
    assertEquals("weekly|week done", other.events.get(0).arg);
    assertEquals(4, other.events.get(0).id);
    assertEquals(2, nightly.events.size());
  }

  /**
   * Runs the named job on a connection, as the job host does, and returns what the peer reads up to
   * the end of the connection.
   */
  static String runJob(String name) throws Exception {
    try (ServerSocket host = new ServerSocket(0); Socket peer = new Socket("localhost", host.getLocalPort())) {
      new Thread(new JDPLoaderProcessThread(name, "tonight", host.accept())).start();
      peer.setSoTimeout(5000);
      InputStream in = peer.getInputStream();
      StringBuffer read = new StringBuffer();
      for (int c = in.read(); c != -1; c = in.read()) {
        read.append((char)c);
      }
      return read.toString();
    }
  }

  @Test
  void aServerJobWritesItsMessagesToTheConnection() throws Exception {
    assertEquals("5\u0003ServerTest$EchoJob: ran with tonight\u0002", runJob("ServerTest$EchoJob"));
  }

  @Test
  void anUnknownJobIsReportedAsFailed() throws Exception {
    assertEquals("10\u0003Job NoSuchJob failed to run to completion. Contact the System Administrator\u0002\u0001",
        runJob("NoSuchJob"));
  }
}
