import java.awt.Component;
import java.util.Vector;

/**
 * A branch of a JDPTreePicker: a row of a JDPList is a leaf of the tree's root.
 */
public class JDPTreeBranch {
  /**
   * Holds the row's columns, separated by "|".
   */
  String name;
  boolean selected;
  boolean expanded;
  int icon;
  // the position of the row
  int branchIndex;
  /**
   * addBranch sets this exactly when dropKey is not null.
   */
  boolean dragAndDrop;
  // a row may be dropped onto a row with the same drop key
  String dropKey;
  // shown in the status bar while the row is dragged
  String dropMessage;
  String compType;
  String compPosition;
  String text[];
  String properties[][];
  Component relatedComps[];
  Object thisObject;
  // the sub-branches and the leaves, JDPTreeBranch each
  Vector treeVector;
  Vector leaves;
}
