import java.awt.Panel;

/**
 * A screen of the program. JDPLoaderProcessThread creates it and calls InitClass; a screen
 * overrides InitClass and the hooks it needs.
 */
public class JDPClassLayout extends Panel {
  Panel targetPanel;
  /**
   * Starts empty rather than null.
   */
  String componentName = "";
  JDPTreeBranch thisBranch;

  public void InitClass(JDPUser user, Panel targetPanel, String moduleParameter) {
    // The base keeps only the target panel. A screen that overrides InitClass stores what it needs
    // itself, as JDPBrowser does.
    this.targetPanel = targetPanel;
  }

  public String getComponentName() {
    return componentName;
  }

  public void setComponentName(String componentName) {
    this.componentName = componentName;
  }

  public void setThisBranch(JDPTreeBranch thisBranch) {
    this.thisBranch = thisBranch;
  }

  /** Shows the screen's data again; a screen that keeps data overrides it. */
  public void refresh() {
  }

  /** Saves the screen's selections; a screen that has selections overrides it. */
  public void saveSelections() {
  }

  /** Removes the screen's saved selections; a screen that has selections overrides it. */
  public void removeSelections() {
  }
}
