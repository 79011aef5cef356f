import java.awt.Event;
import java.awt.Panel;
import java.util.Vector;

/*
* Forms list with no headers - either single or multiple selections.
* Call allowMultipleSelections(boolean) to configure for multiple or single
* selections. Call setMultipleSelections(boolean) to update the selections.
* 
* Setup:
* 1) Call setIcon(int) on initialization to update the item's icon.
* 2) Call allowMultipleSelections(true) to enable multiple selections.
* 3) Call setDropMessage(String) to add the drop prompt during drag & drops.
* 4) Call setDragKey(String) to add the drop type for drag & drops.
* 5) Call addItem(String[], String) or addItem(String, int) for content.
*
* Example:
*
* JDPList list = new JDPList(user, null);
* list.allowMultipleSelections(true);
* list.setIcon(1);
* list.addItem("Version 1");
* list.addItem("Version 2");
*
* alternately:
*
* String test[] = new String[] { "Version 1" };
* // the second string value is returned for the selected item when getSelectedKeyValue() is called
* list.addItem(test, "v1");
* test[0] = "Version 2";
* list.addItem(test[0], "v2");
*/
public class JDPList extends JDPTreePicker {
  
  // Holds the sort key values for each row
  Vector sortKeyVector;
  
  // Holds the key value for each row
  Vector actualVector;
  
  // The icon for the item being added
  int currentIcon = -1;
  
  String dragKey;

  String dropMessage;
  
  // An array containing the sort direction for each column
  boolean sortDirection[];
  

  /** 
   * Builds a JDPList inside itself. If a user object is passed, a
   * JDPDragItem is created to allow drag operations. 
   * 
   * See also JDPList(JDPUser, Panel, JDPDragItem).
   * @param user JDPUser object reference.
   */
  public JDPList(JDPUser user) {
    // enable drag & drop if a user object is passed
    if (user != null) {
      // The drag panel is created and added to this list before createTree receives it, and only
      // when a user is given; otherwise dragPanel stays as it was.
      dragPanel = new JDPDragItem(user, this);
      this.add(dragPanel);
    }
    this.createTree(user, this, dragPanel);
    this.setRoot("", true);
    this.listOnly = true;    // list only
    actualVector = new Vector();
    sortKeyVector = new Vector();
  }
  
  
  /** 
   * Builds a JDPList working with a JDPUser object reference and a panel reference. 
   * No drag panel is used, so drag & drop is not available.
   * 
   * See also JDPList(JDPUser, Panel, JDPDragItem).
   * @param user JDPUser object reference.
   * @param panel Any visual Java component used to hold the JDPList.
   */
  public JDPList(JDPUser user, Panel panel) {
    // No drag panel is passed, so the list cannot take part in drag and drop.
    this.createTree(user, panel, null);
    this.setRoot("", true);
    this.listOnly = true;    // list only
    actualVector = new Vector();
    sortKeyVector = new Vector();
  }
  
  /** 
   * Builds a JDPList working the given panel and JDPDragItem object. 
   * 
   * See also JDPList(JDPUser, Panel).
   * @param user JDPUser object reference.
   * @param panel Any visual Java component used to hold the JDPList.
   * @param dragPanel Default drag panel.
   */
  public JDPList(JDPUser user, Panel panel, JDPDragItem dragPanel) {
    this.createTree(user, panel, dragPanel);
    this.setRoot("", true);
    this.listOnly = true;    // list only
    actualVector = new Vector();
    sortKeyVector = new Vector();
  }
  
  /**
   * Use this method to load information from a records array
   * into the JDPList.
   * @param user JDPUser object reference.
   * @param jagg JDPJagg containing information to loadChoice().
   * @param tableName Name of the stored file or folder.
   * @param indexNames Index names used to retrieve records.
   * @param valueNames Indexes found in the records array.
   * @param whereString This is the query's search conditions.
   */
  public void loadList(JDPUser user, JDPJagg jagg, String tableName, 
      String indexNames, String valueNames, String whereString) 
  {
    // Clearing first also empties the sort keys, so the loaded rows start with none.
    this.clear();
    Vector tmpVector = new Vector();
    new JDPLoadChoice(user, jagg, this, tableName, indexNames, 
        valueNames, whereString, tmpVector);
    // The key vector becomes tmpVector as it stands when the loader returns. Any keys appended to
    // the previous actualVector during loading are dropped.
    actualVector = tmpVector;
  }
  
  /**
   * Use this overloaded method to load the JDPList using two
   * arrays. The records array contains names and results
   * from a records array.
   * @param names The names in the record set.
   * @param results The results in the record set.
   */
  public void loadList(String names[], String results[]) {
    // Null arrays or arrays of different lengths add nothing. A row with a null or empty name or
    // result is skipped, and each result becomes its row's key.
    if (names == null || results == null || names.length != results.length) {
      return;
    }
    for (int i=0; i < names.length; i++) {
      if (names[i] == null || names[i].length() <= 0) {  // not valid
        continue;
      }
      if (results[i] == null || results[i].length() <= 0) {  // not valid
        continue;
      }
      this.addItem(names[i], results[i]);
    }
  }
  
  /**
   * Use this method to sort the JDPList's contents.
   * This will sort on column zero. The sort direction
   * of a column is toggled by the sort event handled
   * in handleEvent().
   */
  public void sortList() {
    // Sorts case-sensitively on column 0, in that column's current direction rather than always
    // ascending.
    this.sortList(false, 0);
  }
  
  /**
   * Use this method to sort the JDPList's contents.
   * This method sorts on the user selected column.
   * The sort direction of a column is toggled by the
   * sort event handled in handleEvent().
   * @param sortByColumn Sorts by the column position.
   */
  public void sortList(int sortByColumn) {
    this.sortList(false, sortByColumn);
  }
  
  /**
   * This method sorts the JDPList's contents. The method 
   * allows the sort to ignore a case sensitive sort and also
   * allows the user to select which column to sort by.
   * Strings, integers and longs may be used as a comparator.
   * @param ignoreCase Sorts with upper and lower case ignored.
   * @param sortByColumn Sorts by the column position.
   */
  public void sortList(boolean ignoreCase, int sortByColumn) {
    JDPTreeBranch sortRoot = this.treeRoot;
    JDPTreeBranch tmpBranch;
    String smallest = null, current;
    Object tmpSort = null;
    // -9999999 marks that no integer or long candidate has been found yet in this pass; both are
    // reset to it after every pass.
    int iSm = -9999999, iCu;
    long lSm = -9999999, lCu;
    int smallestIndex = 0;
    boolean direction = false;
    
    if (sortDirection != null) {
      // false means ascending; handleEvent flips the flag for a column each time that column is
      // sorted.
      direction = sortDirection[sortByColumn];
    }
    
    int max = this.countItems();
    // Selection sort: pass i scans rows i to max-1 for the lowest key (the highest when the
    // column's direction is true) and moves it to position i. Example: column keys 3, 1, 2 sorted
    // ascending; pass 0 swaps rows 0 and 1 giving 1, 3, 2, and pass 1 swaps rows 1 and 2 giving 1,
    // 2, 3.
    for (int i = 0; i < max; i++) {
      for (int j = i; j < max; j++) {
        JDPTreeBranch tb = (JDPTreeBranch)sortRoot.leaves.elementAt(j);
        // Once any row has been added with sort keys, every row needs an Object[] at the same
        // index here with an element at sortByColumn. Only String, Integer and Long keys are
        // compared, and a key of any other type is never chosen as the candidate.
        if (sortKeyVector.size() > 0) {
          tmpSort = ((Object[])sortKeyVector.elementAt(j))[sortByColumn];
          if (tmpSort instanceof String) {
            current = (String)tmpSort;
            if (ignoreCase) {
              current = current.toLowerCase();
            }
            // default is ascending - if rev sort is desired use descending
            if (smallest == null || 
                (!direction && current.compareTo(smallest) < 0) ||
                (direction && current.compareTo(smallest) > 0)) 
            {
              smallest = current;
              smallestIndex = j;
            }
          } else if (tmpSort instanceof Integer) {
            iCu = ((Integer)tmpSort).intValue();
            // default is ascending - if rev sort is desired use descending
            if (iSm == -9999999 || 
                (!direction && iCu < iSm) ||
                (direction && iCu > iSm)) 
            {
              iSm = iCu;
              smallestIndex = j;
            }
          } else if (tmpSort instanceof Long) {
            lCu = ((Long)tmpSort).longValue();
            // default is ascending - if rev sort is desired use descending
            if (lSm == -9999999 || 
                (!direction && lCu < lSm) ||
                (direction && lCu > lSm)) 
            {
              lSm = lCu;
              smallestIndex = j;
            }
          }
        } else {
          // Without sort keys the display name is compared. For a multi-column row this is the
          // whole "|"-joined text, so sortByColumn only chooses the direction.
          current = tb.name;
          if (ignoreCase) {
            current = current.toLowerCase();
          }
          // default is ascending - if rev sort is desired use descending
          if (smallest == null || 
              (!sortDirection[sortByColumn] && current.compareTo(smallest) < 0) ||
              (sortDirection[sortByColumn] && current.compareTo(smallest) > 0)) 
          {
            smallest = current;
            smallestIndex = j;
          }
        }
      }
  
      // The tree leaves, the keys and the sort keys are swapped at the same two indexes, so each
      // row keeps its own key and sort keys. When smallestIndex equals i the swap leaves
      // everything in place.
      if (i < smallestIndex || smallestIndex != 0) {
        tmpBranch = (JDPTreeBranch)sortRoot.leaves.elementAt(i);
        sortRoot.leaves.setElementAt(sortRoot.leaves.elementAt(smallestIndex),i);
        sortRoot.leaves.setElementAt(tmpBranch,smallestIndex);
        ((JDPTreeBranch)sortRoot.leaves.elementAt(i)).branchIndex = i;
        ((JDPTreeBranch)sortRoot.leaves.elementAt(smallestIndex)).branchIndex = smallestIndex;
        
        // Swapping the keys together with the leaves keeps getItemKey(i) matching the row shown at
        // position i.
        String t = (String)actualVector.elementAt(i);
        actualVector.setElementAt(actualVector.elementAt(smallestIndex),i);
        actualVector.setElementAt(t,smallestIndex);
        
        if (sortKeyVector.size() > 0) {
          Object tmp[] = (Object[])sortKeyVector.elementAt(i);
          sortKeyVector.setElementAt(sortKeyVector.elementAt(smallestIndex),i);
          sortKeyVector.setElementAt(tmp,smallestIndex);
        }
      }
      
      smallest = null;
      smallestIndex = 0;
      iSm = -9999999;
      lSm = -9999999;
    }
  }
  
  /**
   * Returns the number of items in the list.
   * @return The number of items in the list.
   */
  public int countItems() {
    return this.getItemCount();
  }

  /**
   * This method will select the target string in the list. If
   * the given string is not found in the list, then no changes
   * will occur.
   * @param target The string found in the list that to be selected.
   */
  public void select(String target) {
    int row = this.getItem(target);
    if (row >= 0) {
      this.select(row);
    }
  }
  
  /**
   * Sets the drop message used for items added to the list
   * during drag & drop operations.
   * @param dropMessage The string used for the drop message.
   */
  public void setDropMessage(String dropMessage) {
    this.dropMessage = dropMessage; 
  }
  
  /**
   * This method gets the drop message associated with the list.
   * @return The drop string used for the drag & drop operations.
   */
  public String getDropMessage() {
    return this.dropMessage;
  }
  
  /**
   * Returns an array of Strings that are associated with
   * all of the items of a given icon state. If the icon 
   * state is not found, then the method returns an array
   * with a length of zero.
   * @param icon The icon type to search for.
   * @return An array, the length zero if not found.
   */
  public String[] getItemKeys(int icon) {
    // crude vector to array approach
    String tmp[] = new String[countItems()];
    JDPTreeBranch tb;
    int i;
    int index = 0;
    for (i = 0; i < this.treeRoot.leaves.size(); i++) {
      tb = (JDPTreeBranch)this.treeRoot.leaves.elementAt(i);
      if (tb.icon == icon) {
        // Keys are looked up by branchIndex, which must equal the leaf's position; sortList and
        // delItem keep that true. tmp is sized by the key count, which must be at least the number
        // of leaves.
        tmp[index++] = (String)actualVector.elementAt(tb.branchIndex);
      }
    }
    // return an array that is the exact size of found items
    String tmp2[] = new String[index];
    // The result is trimmed to the matches, so an icon with no rows gives an empty array rather
    // than null.
    System.arraycopy(tmp, 0, tmp2, 0, index);
    return tmp2;
  }

  /**
   * This method returns the number of items in the
   * list field.
   * @return The number of items in the list.
   */
  public int getItemCount() {
    // The count comes from the key vector, not from the tree leaves. Every add path appends one
    // key for each leaf, which keeps the two equal.
    return actualVector.size();
  }
  

  /**
   * Creates new vectors if the key vector is missing or empty.
   */
  void checkVector() {
    // Both vectors are replaced whenever the list is empty, so sort keys left from removed rows
    // cannot become misaligned with new rows.
    if (actualVector == null || countItems() == 0) {
      actualVector = new Vector();
      sortKeyVector = new Vector();
    }
  }
    
  /**
   * Turns on or turns off the ability to have 
   * multiple selections in the list.
   * @param allowMultiple The value to set for multiple selections.
   */
  public void allowMultipleSelections(boolean allowMultiple) {
    this.allowMultiple = allowMultiple;
  }
  
  /**
   * Turns on or turns off the ability to have 
   * multiple selections in the list.
   * See also method allowMultipleSelections(boolean).
   * @param allowMultiple The value to set for multiple selections.
   */
  public void setMultipleSelections(boolean allowMultiple) {
    this.allowMultiple = allowMultiple;
  }
  
  /**
   * Gets the type of selection for the list
   * box. True if the entries can have multiple selections.
   * @return True if multiple selections, false for single.
   */
  public boolean getMultipleSelections() {
    return allowMultiple;
  }
  
  /**
   * Removes the item from the position specified
   * @param position The position of the item to remove.
   */
  public void remove(int position) {
    this.delItem(position);
  }
  
  /**
   * This method removes a string found in the list.
   * The target is identified by the string name. 
   * If the target is not found, then no changes are 
   * made and the method exits.
   * See also method remove(int).
   * @param name The name of an item in the list that is to be removed; 
   * does nothing if the given name is not found in the list.
   */
  public void remove(String name) {
    // getItem returns -1 for an unknown name, and delItem ignores it.
    this.remove(this.getItem(name));
  }
  
  /**
   * Removes all of the items from the list.
   */
  public void removeAll() {
    this.clear();
  }
  
  /**
   * Removes the selection from the list at 
   * the position specified.
   * @param position The position of the selection to remove.
   */
  public void deselect(int position) {
    // The row is redrawn only after its selected flag is cleared.
    if (position < this.treeRoot.leaves.size()) {
      ((JDPTreeBranch)this.treeRoot.leaves.elementAt(position)).selected = false;
      this.reDraw();
    }
  }
  
  /**
   * Returns the string at the position specified. 
   * @return The string at the position specified of the list.
   * @param position The position or index of the item to retrieve the string from.
   */
  public String getItem(int position) {
    JDPTreeBranch tb = this.getBranch(new Integer(position));
    if (tb == null) {
      return null;
    }
    return tb.name;
  }
  
  /**
   * Gets the row position of the String search key in the list.
   * This method retrieves the position for a given String. 
   * @return The position of the given String key found in the list, if
   * the value is not found, a -1 will be returned.
   * @param name The name of an item inside the list.
   */
  public int getItem(String name) {
    JDPTreeBranch tb = this.getBranch(name);
    if (tb == null) {
      return -1;
    }
    return tb.branchIndex;
  }
  
  /**
   * Checks to see if a given position is selected in the list.
   * @return If the item at the position is selected, returns
   * true.
   * @param position The list position to check.
   */
  public boolean isSelected(int position) {
    if (position < 0) {
      return false;
    }
    return ((JDPTreeBranch)this.treeRoot.leaves.elementAt(position)).selected;
  }
  
  /**
   * Set's the icon number that the items use. 
   * @param icon The items' icon number.
   */
  public void setIcon(int icon) {
    currentIcon = icon;
  }
  
  /**
   * Sets the icon for the given value by row number.
   * @param position The row of the item to set the icon for.
   * @param icon The icon number.
   */
  public void setIcon(int position, int icon) {
    JDPTreeBranch tb[] = this.getTreeBranch(new Integer(position));
    if (tb != null) {
      // Only the last branch in the returned array receives the new icon.
      tb[tb.length - 1].icon = icon;
      this.reDraw();
    }
  }

  /**
   * Add the ability to replace a row's key value.
   * @param position Row to replace the key value.
   * @param key New key value to be set.
   */
  public void replaceItemKey(int position, String key) {
    // Positions outside the key vector are ignored.
    if (actualVector.size() > position && position >= 0) {
      actualVector.setElementAt(key, position);
    }
  }
  
  /**
   * Sets the drag key used for items added to the list
   * in drag and drop operations.
   * @param key The access key for this object.
   */
  public void setDragKey(String key) {
    dragKey = key;
  }
  
  /**
   * Gets the drag key for the object.
   * @return The drag key.
   */
  public String getDragKey() {
    return dragKey;
  }
  
  /**
   * Use this method to get the JDPList's keys. If keys were
   * not set, then the returned value will be the same as the
   * item values.
   * @param position The row of the key to return.
   * @return The key on the same line as the item.
   */
  public String getItemKey(int position) {
    return (String)actualVector.elementAt(position);
  }

  /**
   * Adds the string item to the list     
   * @param newItem The string item to be added.
   */
  public void addItem(String newItem) {
    // The display text also serves as the key, so getItemKey returns the text when no separate key
    // was given.
    this.addItem(newItem, newItem, currentIcon, null);
  }

  /**
   * Adds a row of column values to the list. The first
   * value is also used as the key of the row.
   * @param newTexts The string items to be added.
   */
  public void addItem(String newTexts[]) {
    // The first column serves as the key; newTexts must hold at least one element.
    this.addItem(newTexts, newTexts[0], currentIcon, null);
  }

  /**
   * Adds the string item to the list and a value that
   * is associated with the item that is to be added.
   * @param item The name of the item to add.
   * @param value The key to associate with the item.
   */
  public void addItem(String item, String value) {
    this.addItem(item, value, currentIcon, null);
  }
  
  /**
   * Adds a row of column values and a key to the list.
   * The key is not visible in the list.
   * @param items The string items to be added.
   * @param value The key to associate with the items.
   */
  public void addItem(String items[], String value) {
    this.addItem(items, value, currentIcon, null);
  }

  /**
   * Adds the string item to the list with the icon
   * associated with it. The value is the same as
   * the name of the item.
   * @param newItem The name of the item to add.
   * @param icon The icon to be placed with the item.
   */
  public void addItem(String newItem, int icon) {
    this.addItem(newItem, newItem, icon);
  }

  /**
   * Adds a row of column values to the list with an icon.
   * The first value is also used as the key of the row.
   * @param items The string items to be added.
   * @param icon The icon image to accompany the items added.
   */
  public void addItem(String items[], int icon) {
    this.addItem(items, items[0], icon);
  }

  /**
   * Adds a String to the List as well as an 
   * icon that accompanies the item added.
   * @param newItem Item to be added to the List.
   * @param value Actual key or value.
   * @param icon Icon to be added next to the String.
   */
  public void addItem(String newItem, String value, int icon) {
    this.addItem(newItem, value, icon, null);
  }

  /**
   * Adds a row of column values to the List as well as an 
   * icon that accompanies the item added.
   * @param items Column values to be added to the List.
   * @param value Actual key or value.
   * @param icon Icon to be added next to the String.
   */
  public void addItem(String items[], String value, int icon) {
    this.addItem(items, value, icon, null);
  }
  
  /**
   * Adds a String to the List as well as an 
   * icon that accompanies the item added.
   * @param newItem Item to be added to the List.
   * @param value Actual key or value.
   * @param icon Icon to be added next to the String.
   * @param sortKeys Object array containing the sort key of each column;
   * String, Integer and Long values are used for sorting.
   */
  public void addItem(String newItem, String value, int icon, Object sortKeys[]) {
    checkVector();
    // dragKey and dropMessage are read when the row is added, so setDragKey, setDropMessage and
    // setAllowChangeOrder affect only rows added afterwards.
    addBranch(this.treeRoot, newItem, icon, dragKey, dropMessage);
    actualVector.addElement(value);
    if (sortKeys != null) {
      sortKeyVector.addElement(sortKeys);
      // sortDirection grows only when a row brings more sort keys than there are directions. The
      // new array starts all ascending, so earlier toggles are lost.
      if (sortDirection == null || sortKeys.length > sortDirection.length) {
        sortDirection = new boolean[sortKeys.length];
      }
    } else if (sortDirection == null || sortDirection.length != 1) {
      sortDirection = new boolean[1];
    }
    this.reDraw();
  }

  /**
   * Sets whether the items of this JDPList may be reordered by
   * drag & drop. Enabling it sets the drag key and drop message
   * of the list.
   * @param status True to allow the items to be reordered.
   */
  public void setAllowChangeOrder(boolean status) {
    allowChangeOrder = status;
    // When reordering is turned off, or there is no drag panel, only the flag is stored; the drag
    // settings and drag key stay unchanged.
    if (!allowChangeOrder || dragPanel == null) {
      return;
    }
    dragAndDrops = new boolean[3];
    dragAndDrops[0] = true;
    dragAndDrops[1] = true;
    dragAndDrops[2] = true;

    // use the hash code as a drag key unique to this list
    dragKey = Integer.toString(this.hashCode());
    dropMessage = "Drop here to change the position of this item";
  }

  /**
   * This method tells if the items of the JDPList may be reordered.
   * @return True if the order may be changed, otherwise, false.
   */
  public boolean getAllowChangeOrder() {
    return allowChangeOrder;
  }

  /**
   * Adds a row of column values to the List as well as an 
   * icon that accompanies the item added.
   * @param newItems Column values to be added to the List.
   * @param value Actual key or value.
   * @param icon Icon to be added next to the String.
   * @param sortKeys Object array containing the sort key of each column;
   * String, Integer and Long values are used for sorting.
   */
  public void addItem(String newItems[], String value, int icon, Object sortKeys[]) {
    checkVector();
    int i;
    String newItem = "";
    
    // Each column is followed by "|", and a null or empty column is written as a single space. For
    // example, {"a", null, "c"} becomes "a| |c|".
    for (i = 0; i < newItems.length; i++) {
      if (newItems[i] == null || newItems[i].equals("")) {
        newItem += " |";
      } else {
        newItem += newItems[i] + "|";
      }
    }
    
    addBranch(this.treeRoot, newItem, icon, dragKey, dropMessage);
    actualVector.addElement(value);

    if (sortKeys != null) {
      sortKeyVector.addElement(sortKeys);
      // Same direction handling as the single-item addItem: the array grows only for longer sort
      // keys, and a row without sort keys cuts it to one entry.
      if (sortDirection == null || sortKeys.length > sortDirection.length) {
        sortDirection = new boolean[sortKeys.length];
      }
    } else if (sortDirection == null || sortDirection.length != 1) {
      sortDirection = new boolean[1];
    }
    this.reDraw();
  }

  /**
   * Removes the String item from the List. 
   * The value of the item is not used.
   * @param located Location of the String to delete.
   */
  public void delItem(int located) {
    // Out-of-range positions leave the list unchanged. This includes the -1 that remove(String)
    // passes for an unknown name.
    if (located < 0 || located >= this.treeRoot.leaves.size()) {
      return;
    }
    this.treeRoot.leaves.removeElementAt(located);
    // The leaves after the removed one move down one place, so their branchIndex is decremented to
    // stay equal to their position. getItem(String) and getItemKeys depend on this.
    for (int i = located; i < this.treeRoot.leaves.size(); i++) {
      ((JDPTreeBranch)this.treeRoot.leaves.elementAt(i)).branchIndex--;
    }
    this.nextIndex--;
    repaint();

    user.JDesignerPro.gc();
    
    // Keys and sort keys are removed only when an entry exists at that index, because rows may
    // have been added without sort keys.
    if (located < actualVector.size()) {
      actualVector.removeElementAt(located);
    }
    
    if (located < sortKeyVector.size()) {
      sortKeyVector.removeElementAt(located);
    }
    this.reDraw();
  }
  
  
  /**
   * Moves the row at from, with its key and sort keys, to the position to.
   */
  void moveItem(int from, int to) {
    super.moveItem(from, to);
    actualVector.insertElementAt(actualVector.remove(from), to);
    if (sortKeyVector.size() > 0) {
      sortKeyVector.insertElementAt(sortKeyVector.remove(from), to);
    }
  }

  /**
   * Retrieves a position in the JDPList based on the key value.
   * @param key The key associated with the object.
   * @return The row of the key value.
   */
  public int getKeyItem(String key) {
    // Returns the first row whose key equals the given string, or -1 if there is none.
    return actualVector.indexOf(key);
  }
  
  
  /**
   * Clears the list of items from the List
   * and the data associated with each object.
   */
  public void clear() { 
    actualVector = new Vector();
    sortKeyVector = new Vector();
    this.setRoot("", true);
    this.reDraw();
  }

  /**
   * Returns an array of the item names of all of the
   * items of a given icon state. If the icon state is
   * not found, then the method returns an array with
   * a length of zero.
   * @param icon The icon type to search for.
   * @return An array, the length zero if not found.
   */
  public String[] getItems(int icon) {
    // crude vector to array approach
    String tmp[] = new String[countItems()];
    JDPTreeBranch tb;
    int i;
    int index = 0;
    for (i = 0; i < this.treeRoot.leaves.size(); i++) {
      tb = (JDPTreeBranch)this.treeRoot.leaves.elementAt(i);
      if (tb.icon == icon) {
        tmp[index++] = tb.name;
      }
    }
    // return an array that is the exact size of found items
    String tmp2[] = new String[index];
    // The result is trimmed to the matching names, so an icon with no rows gives an empty array.
    System.arraycopy(tmp, 0, tmp2, 0, index);
    return tmp2;
  }
  
  
  /**
   * Gets the key value of the first selected item according to the key values found.
   * @return The first selected item's key value.
   */
  public String getSelectedKey() {
    // Returns null when no row is selected.
    if (this.getSelectedIndex() >= 0) {
      return (String)actualVector.elementAt(this.getSelectedIndex());
    }
    return null;
  }

  /**
   * Gets the key values of all selected items.
   * @return An array of the selected items' key values.
   */
  public String[] getSelectedKeys() {
    int selected[] = this.getSelectedIndexes();
    String keys[] = new String[selected.length];
    for (int i = 0; i < selected.length; i++) {
      keys[i] = (String)actualVector.elementAt(selected[i]);
    }
    return keys;
  }
  
  /**
   * Gets the key value of the selected item.
   * @return A one element array that contains the selected item's key value; the element is
   * null when no item is selected.
   */
  public String[] getSelectedKeyValue() {
    String keys[];
    keys = new String[1];
    keys[0] = this.getSelectedKey();
    return keys;
  }

  /**
   * Handles the sort event (id 10003) by toggling the sort direction
   * of the column given in the event argument and sorting the list.
   * Other events are passed on to the superclass.
   * @param evt Event object to be examined.
   * @return False for the sort event, otherwise the superclass result.
   */
  public boolean handleEvent(Event evt) {

    // sort event, the argument holds the column
    if (evt.id == 10003) {
      // evt.arg must be an Integer column index within sortDirection. The direction is flipped
      // before sorting, so each event reverses the previous order, and this sort always ignores
      // case.
      int column = ((Integer)(evt.arg)).intValue();
      sortDirection[column] = !(sortDirection[column]);
      sortList(true, column);
      reDraw();
      return false;  // do not process response as an action attribute
    } else
    
    return super.handleEvent(evt);
  }

}
