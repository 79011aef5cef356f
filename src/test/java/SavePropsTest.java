/*
 * Saves components, values and tree branches with JDPSaveProps, writes them to a file in a
 * temporary folder, loads that file into a new JDPSaveProps and restores into fresh objects. Each
 * check therefore passes only through what the file holds. restoreObject takes the object to fill
 * or the default to return, and typed empty arrays tell it what kind of value is wanted. Removed
 * entries and a missing file must give back the value passed in.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Choice;
import java.awt.Color;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.nio.file.Path;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SavePropsTest {
  JDPUser user = TestProgram.user();
  @TempDir
  Path dir;

  /**
   * Both save and load must report true; the new JDPSaveProps has nothing in common with the one
   * that saved except the file.
   */
  JDPSaveProps saveAndLoad(JDPSaveProps props) {
    String file = dir.resolve("settings.properties").toString();
    assertTrue(props.save(file));
    JDPSaveProps loaded = new JDPSaveProps(user);
    assertTrue(loaded.load(file));
    return loaded;
  }

  /**
   * Every field gets a value other than its default, so a field lost on the way through the file
   * fails a check.
   */
  JDPTreeBranch branch(String name, int index) {
    JDPTreeBranch branch = new JDPTreeBranch();
    branch.name = name;
    branch.branchIndex = index;
    branch.icon = 3;
    branch.expanded = true;
    branch.dropKey = "key";
    branch.text = new String[] {"text of " + name};
    branch.properties = new String[][] {{"size", "10"}};
    return branch;
  }

  @Test
  void componentsAreRestoredIntoFreshOnesThroughAFile() {
    JDPSaveProps props = new JDPSaveProps(user);
    List awtList = new List(4, true);
    JDPList list = new JDPList(user, null);
    Choice choice = new Choice();
    JDPChoice jdpChoice = new JDPChoice();
    JDPComboBox combo = new JDPComboBox();
    for (String item : new String[] {"red", "green", "blue"}) {
      awtList.addItem(item);
      list.addItem(item);
      choice.addItem(item);
      jdpChoice.addItem(item);
    }
    // Rows 0 and 2 are selected in the multiple-selection AWT list, so red and blue must both come
    // back selected.
    awtList.select(0);
    awtList.select(2);
    list.select(1);
    choice.select("blue");
    jdpChoice.select("green");
    combo.setText("typed");
    props.saveObject(new TextField("field text"), "Form", "field");
    props.saveObject(new TextArea("two\nlines"), "Form", "area");
    // Each list is saved twice, with a last argument of 1 and then of 0, and restored in the same
    // order; together the two restores must bring back both the items and the selection.
    props.saveObject(awtList, "Form", "list", 1);
    props.saveObject(awtList, "Form", "list", 0);
    props.saveObject(list, "Form", "jdplist", 1);
    props.saveObject(list, "Form", "jdplist", 0);
    props.saveObject(choice, "Form", "choice");
    props.saveObject(jdpChoice, "Form", "jdpchoice");
    props.saveObject(combo, "Form", "combo");

    JDPSaveProps loaded = saveAndLoad(props);
    assertEquals("field text", ((TextField)loaded.restoreObject(new TextField(), "Form", "field")).getText());
    assertEquals("two\nlines", ((TextArea)loaded.restoreObject(new TextArea(), "Form", "area")).getText());
    List awtCopy = new List(4, true);
    loaded.restoreObject(awtCopy, "Form", "list", 1);
    loaded.restoreObject(awtCopy, "Form", "list", 0);
    assertArrayEquals(new String[] {"red", "green", "blue"}, awtCopy.getItems());
    assertArrayEquals(new String[] {"red", "blue"}, awtCopy.getSelectedItems());
    JDPList listCopy = new JDPList(user, null);
    loaded.restoreObject(listCopy, "Form", "jdplist", 1);
    loaded.restoreObject(listCopy, "Form", "jdplist", 0);
    assertEquals(3, listCopy.countItems());
    assertArrayEquals(new String[] {"green"}, listCopy.getSelectedItems());
    // The copies get the same items before restoring, and the checks look only at which item ends
    // up selected.
    Choice choiceCopy = new Choice();
    JDPChoice jdpChoiceCopy = new JDPChoice();
    for (String item : new String[] {"red", "green", "blue"}) {
      choiceCopy.addItem(item);
      jdpChoiceCopy.addItem(item);
    }
    loaded.restoreObject(choiceCopy, "Form", "choice");
    loaded.restoreObject(jdpChoiceCopy, "Form", "jdpchoice");
    assertEquals("blue", choiceCopy.getSelectedItem());
    assertEquals("green", jdpChoiceCopy.getSelectedItem());
    assertEquals("typed", ((JDPComboBox)loaded.restoreObject(new JDPComboBox(), "Form", "combo")).getText());
  }

  @Test
  void valuesAndBranchesAreRestoredThroughAFile() {
    JDPSaveProps props = new JDPSaveProps(user);
    // A null entry sits between two colors; the restored array must match element by element, the
    // null included.
    Color colors[] = {Color.red, null, new Color(10, 20, 30)};
    // The root holds two leaves, the second of them selected, and a separate treeVector with one
    // branch of index 5; the checks reach into both.
    JDPTreeBranch tree = branch("root", 0);
    tree.leaves = new Vector();
    tree.leaves.addElement(branch("first leaf", 0));
    tree.leaves.addElement(branch("second", 1));
    ((JDPTreeBranch)tree.leaves.elementAt(1)).selected = true;
    tree.treeVector = new Vector();
    tree.treeVector.addElement(branch("sub branch", 5));
    props.saveObject("name", "Ann");
    // A leading space and a null element must both come through the file unchanged.
    props.saveObject(new String[] {"one", " two words", null}, "Values", "strings");
    props.saveObject(new String[][] {{"a", " b"}, {"c", "d"}}, "Values", "table");
    props.saveObject("count", 42);
    props.saveObject(new int[] {1, -2, 3}, "Values", "ints");
    props.saveObject(new int[][] {{1, 2}, {3, 4}}, "Values", "grid");
    props.saveObject("flag", true);
    props.saveObject(new boolean[] {true, false}, "Values", "flags");
    props.saveObject(colors, "Values", "colors");
    props.saveObject(tree, "Values", "tree");

    JDPSaveProps loaded = saveAndLoad(props);
    assertEquals("Ann", loaded.restoreObject("name", ""));
    assertArrayEquals(new String[] {"one", " two words", null}, (String[])loaded.restoreObject(new String[0], "Values", "strings"));
    assertArrayEquals(new String[][] {{"a", " b"}, {"c", "d"}}, (String[][])loaded.restoreObject(new String[0][0], "Values", "table"));
    assertEquals(42, loaded.restoreObject("count", 0));
    assertArrayEquals(new int[] {1, -2, 3}, (int[])loaded.restoreObject(new int[0], "Values", "ints"));
    assertArrayEquals(new int[][] {{1, 2}, {3, 4}}, (int[][])loaded.restoreObject(new int[0][0], "Values", "grid"));
    assertTrue(loaded.restoreObject("flag", false));
    assertArrayEquals(new boolean[] {true, false}, (boolean[])loaded.restoreObject(new boolean[0], "Values", "flags"));
    assertArrayEquals(colors, (Color[])loaded.restoreObject(new Color[0], "Values", "colors"));
    JDPTreeBranch copy = (JDPTreeBranch)loaded.restoreObject(new JDPTreeBranch(), "Values", "tree");
    assertEquals("root", copy.name);
    assertEquals(2, copy.leaves.size());
    JDPTreeBranch leaf = (JDPTreeBranch)copy.leaves.elementAt(1);
    assertEquals("second", leaf.name);
    assertEquals(1, leaf.branchIndex);
    assertEquals(3, leaf.icon);
    assertTrue(leaf.expanded);
    assertTrue(leaf.selected);
    assertEquals("key", leaf.dropKey);
    assertArrayEquals(new String[] {"text of second"}, leaf.text);
    assertArrayEquals(new String[][] {{"size", "10"}}, leaf.properties);
    assertEquals("first leaf", ((JDPTreeBranch)copy.leaves.elementAt(0)).name);
    assertEquals(1, copy.treeVector.size());
    assertEquals("sub branch", ((JDPTreeBranch)copy.treeVector.elementAt(0)).name);
    assertEquals(5, ((JDPTreeBranch)copy.treeVector.elementAt(0)).branchIndex);
  }

  @Test
  void aRemovedObjectRestoresAsThePassedValue() {
    JDPSaveProps props = new JDPSaveProps(user);
    props.saveObject("name", "Ann");
    props.saveObject(new int[] {1, 2}, "Values", "ints");
    props.removeObject("name", "");
    props.removeObject(new int[0], "Values", "ints");
    JDPSaveProps loaded = saveAndLoad(props);
    assertEquals("kept", loaded.restoreObject("name", "kept"));
    int kept[] = {9};
    // Removed entries restore as whatever was passed; for the array, assertEquals compares
    // references, so the very array passed in must come back.
    assertEquals(kept, loaded.restoreObject(kept, "Values", "ints"));
  }

  @Test
  void aMissingFileIsNotLoaded() {
    JDPSaveProps props = new JDPSaveProps(user);
    // A missing file makes load return false and puts a message in the status bar; with nothing
    // loaded, restoreObject returns its null default.
    assertFalse(props.load(dir.resolve("missing.properties").toString()));
    assertEquals("File load failed. See Java console for details.", user.mainmsg.getStatusMsg());
    assertNull(props.restoreObject("name", null));
    // Clears the message this test left.
    user.mainmsg.clearStatusMsg();
  }
}
