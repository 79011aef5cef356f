/*
 * Stand-in for the server that runs server jobs: that server is not part of this program and
 * can't be had. It listens on the port given on its command line; each connection sends a job's
 * class name and its parameter, a line each, and gets the job's output back through
 * JDPLoaderProcessThread, which runs the job on the connection.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class JDPJobHost {
  public static void main(String args[]) throws Exception {
    ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
    while (true) {
      Socket socket = server.accept();
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
      new Thread(new JDPLoaderProcessThread(in.readLine(), in.readLine(), socket)).start();
    }
  }
}
