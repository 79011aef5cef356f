/*
 * Drives the EmailMyFriend form in the running program against a local GreenMail SMTP server. send
 * fills the form's fields and posts the Send action to its first button, then each test reads what
 * the server received and what the status bar says. The server is started and stopped around each
 * test, and the failure test swaps it for a bare socket on the same port. The focus test presses
 * real keys with a Robot and waits for each focus change, since focus moves asynchronously.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.internet.MimeMessage;
import java.awt.Event;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EmailMyFriendTest {
  /**
   * Listens on port 25 of the loopback address, so a form given "localhost" as its mail server
   * reaches it with no other setup.
   */
  GreenMail mail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
  JDPUser user = TestProgram.user();
  EmailMyFriend form = TestProgram.find(EmailMyFriend.class);

  @BeforeEach
  void start() {
    mail.start();
  }

  @AfterEach
  void stop() {
    mail.stop();
  }

  void send(String server, String to) {
    form.fromAddress.setText("me@example.org");
    form.toAddress.setText(to);
    form.firstName.setText("Sam");
    // The second line starts with a dot; the checks below expect it to arrive unchanged, with the
    // newline turned into CRLF.
    form.messageText.setText("First line\n.second line");
    form.mailServer.setText(server);
    // The tests read their results right after this call, so the whole Send action must finish
    // within postEvent.
    form.JDPButtons1.button[0].postEvent(new Event(form.JDPButtons1.button[0], Event.ACTION_EVENT, "Send"));
  }

  @Test
  void sendMailsTheFormThroughTheTypedServer() throws Exception {
    send("localhost", "friend@example.org");
    MimeMessage message = mail.getReceivedMessages()[0];
    assertEquals("me@example.org", message.getFrom()[0].toString());
    assertEquals("friend@example.org", message.getAllRecipients()[0].toString());
    assertEquals("Check out this Java tool", message.getSubject());
    String body = GreenMailUtil.getBody(message);
    assertTrue(body.startsWith("Sam,\r\n\r\nI started using JDesignerPro"), body);
    assertTrue(body.endsWith("free trial download.\r\n\r\nFirst line\r\n.second line"), body);
    assertEquals("Mail sent to friend@example.org.", user.mainmsg.getStatusMsg());
  }

  @Test
  void aFailedSendSaysWhyAndSendsNothing() throws Exception {
    send("nosuch.invalid", "friend@example.org");
    assertEquals("Mail to friend@example.org was not sent: unknown host nosuch.invalid", user.mainmsg.getStatusMsg());
    // A To address of one space counts as no address; neither this send nor the one to the unknown
    // host may leave a message at the server.
    send("localhost", " ");
    assertEquals("Mail was not sent: there is no address to send it to.", user.mainmsg.getStatusMsg());
    assertEquals(0, mail.getReceivedMessages().length);
    // Frees port 25 for a bare socket that greets with a 554 reply and then blocks on a read,
    // keeping the connection open; the status must quote that reply.
    mail.stop();
    try (ServerSocket refusing = new ServerSocket(25)) {
      new Thread(() -> {
        try (Socket peer = refusing.accept()) {
          peer.getOutputStream().write("554 no mail here\r\n".getBytes());
          peer.getInputStream().read();
        } catch (Exception e) {
        }
      }).start();
      send("localhost", "friend@example.org");
    }
    assertEquals("Mail to friend@example.org was not sent: 554 no mail here", user.mainmsg.getStatusMsg());
  }

  @Test
  void tabAndShiftTabFollowTheFormsCycle() throws Exception {
    Robot robot = new Robot();
    form.mailServer.requestFocus();
    TestProgram.waitFor(() -> form.mailServer.hasFocus());
    robot.keyPress(KeyEvent.VK_TAB);
    robot.keyRelease(KeyEvent.VK_TAB);
    TestProgram.waitFor(() -> form.fromAddress.hasFocus());
    form.mailServer.requestFocus();
    TestProgram.waitFor(() -> form.mailServer.hasFocus());
    robot.keyPress(KeyEvent.VK_SHIFT);
    robot.keyPress(KeyEvent.VK_TAB);
    robot.keyRelease(KeyEvent.VK_TAB);
    robot.keyRelease(KeyEvent.VK_SHIFT);
    TestProgram.waitFor(() -> form.messageText.hasFocus());
  }
}
