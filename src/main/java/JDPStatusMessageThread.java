import java.awt.Component;

/**
 * The status bar's timer. Built with a timeout (seconds), it clears the status message when the
 * time is up. Built with start, stop and a component, it shows the status bar's info message
 * after start milliseconds (and the component, if given), and clears it stop milliseconds later.
 * The status bar stops the timer when a newer message comes.
 */
public class JDPStatusMessageThread extends Thread {
  JDPStatusMessage status;
  int timeout;
  int start;
  int stop;
  Component comp;
  // Set with interruptThread() to make the running wait start again for that many milliseconds.
  volatile int waitAgain;

  public JDPStatusMessageThread(JDPStatusMessage status, int timeout) {
    this.status = status;
    this.timeout = timeout;
  }

  public JDPStatusMessageThread(JDPStatusMessage status, int start, int stop, Component comp) {
    this.status = status;
    this.start = start;
    this.stop = stop;
    this.comp = comp;
  }

  public void run() {
    // A timeout above 0 selects the clearing form; 0 or less runs the start and stop form.
    if (timeout > 0) {
      // Seconds to milliseconds: a timeout of 10 waits 10000.
      pause(timeout * 1000);
      status.clearStatusMsg();
      return;
    }
    pause(start);
    status.message.setFont(status.infoFont);
    status.message.setText(status.infoMessage);
    status.layout();
    // Paints the status bar at once rather than waiting for a repaint.
    status.paintAll(status.getGraphics());
    if (comp != null) {
      comp.show();
    }
    pause(stop);
    status.clearPopupMsg();
  }

  void pause(int millis) {
    // Sleeps again as long as waitAgain was set during the last sleep. An interrupt with waitAgain
    // still 0 ends the pause early.
    waitAgain = millis;
    while (waitAgain > 0) {
      millis = waitAgain;
      // Cleared before sleeping, so only a value set during this sleep restarts the wait.
      waitAgain = 0;
      try {
        sleep(millis);
      } catch (InterruptedException e) {
      }
    }
  }

  public void interruptThread() {
    // Cuts the current pause short without setting waitAgain.
    interrupt();
  }
}
