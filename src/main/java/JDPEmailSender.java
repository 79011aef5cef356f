import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Sends a mail through the mail server (SMTP, port 25) and tells the user in the status bar
 * whether it was sent.
 */
public class JDPEmailSender {
  JDPUser user;
  String mailServer;
  String toAddress;
  String returnAddress;
  String subject;
  String message;
  BufferedReader in;
  PrintStream out;

  public JDPEmailSender(JDPUser user) {
    this.user = user;
  }

  public void setMailServer(String mailServer) {
    this.mailServer = mailServer;
  }

  public void setToAddress(String toAddress) {
    this.toAddress = toAddress;
  }

  public void setReturnAddress(String returnAddress) {
    this.returnAddress = returnAddress;
  }

  public void setMessageSubject(String subject) {
    this.subject = subject;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /** Sends the message; true once the server has taken it. */
  public boolean sendSingleMessage() {
    if (toAddress == null || toAddress.trim().length() == 0) {
      // a mail needs a recipient: "RCPT TO:<>" is no address
      user.mainmsg.setStatusMsg("Mail was not sent: there is no address to send it to.", 0);
      return false;
    }
    user.mainmsg.setStatusMsg("Sending mail to " + toAddress + "...", 0);
    // The socket is closed on every path, including a reply that throws.
    try (Socket socket = new Socket(mailServer, 25)) {
      in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
      // Each command ends in "\r\n", and the newline makes this auto-flushing stream send it at
      // once.
      out = new PrintStream(socket.getOutputStream(), true, "UTF-8");
      // With no text, this only reads the server's 220 greeting.
      command(null, 220);
      command("HELO " + socket.getLocalAddress().getCanonicalHostName(), 250);
      command("MAIL FROM:<" + returnAddress + ">", 250);
      command("RCPT TO:<" + toAddress + ">", 250);
      command("DATA", 354);
      StringBuffer data = new StringBuffer("From: " + returnAddress + "\r\nTo: " + toAddress + "\r\nSubject: " + subject + "\r\n\r\n");
      // A limit of -1 keeps trailing empty lines, and "\r?\n" accepts both line endings; every
      // line is then sent ending in "\r\n".
      String lines[] = message.split("\r?\n", -1);
      for (int i = 0; i < lines.length; i++) {
        // A line starting with "." gets a second one, so the server does not take it as the end of
        // the data: ".x" is sent as "..x".
        data.append(lines[i].startsWith(".") ? "." : "").append(lines[i]).append("\r\n");
      }
      // The data already ends in "\r\n", so the added "." completes the "\r\n.\r\n" terminator.
      command(data + ".", 250);
      command("QUIT", 221);
    } catch (Exception e) {
      // The message of an UnknownHostException is only the host name, hence the prefix.
      user.mainmsg.setStatusMsg("Mail to " + toAddress + " was not sent: " + (e instanceof UnknownHostException ? "unknown host " : "") + e.getMessage(), 0);
      return false;
    }
    user.mainmsg.setStatusMsg("Mail sent to " + toAddress + ".", 10);
    return true;
  }

  /** Sends a command (none for the greeting) and reads the reply; a code other than expected throws. */
  void command(String text, int expected) throws Exception {
    if (text != null) {
      out.print(text + "\r\n");
    }
    String reply = in.readLine();
    String line = reply;
    // A '-' after the three-digit code marks a reply line with more to follow. Each further line
    // is added to reply for the error text.
    while (line != null && line.length() > 3 && line.charAt(3) == '-') {
      line = in.readLine();
      reply += " " + line;
    }
    // Only the first digit is compared, so 251 passes where 250 is expected.
    if (line == null || !line.startsWith(Integer.toString(expected).substring(0, 1))) {
      // reply is null when the server closed the connection before answering.
      throw new Exception(reply == null ? "the server closed the connection" : reply);
    }
  }
}
