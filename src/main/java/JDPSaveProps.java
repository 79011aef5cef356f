/*
 * Saves, restores and deletes values and AWT/JDP component state in one in-memory
 * java.util.Properties table, which load() fills from a file and save() writes back. Each
 * saveObject call maps the key "context|name" to a numeric index taken from a counter stored under
 * "nextIndex". The value is then written under that index: a plain entry for scalars and text
 * components, "|x"/"|y" length entries plus element entries for arrays, and "|mode|i" entries for
 * lists. restoreObject and removeObject repeat the same key lookup and the same type dispatch to
 * read or delete those entries. JDPTreeBranch values recurse, using the branch's own index as the
 * context for its fields, sub-branches and leaves.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;
import java.io.ByteArrayOutputStream;
import java.io.StringBufferInputStream;
import java.util.Properties;
import java.util.Vector;

/** 
 * Class: JDPSaveProps
 * Description: Does JDP properties file saves/restores for various objects.
 */

public class JDPSaveProps {

	// Properties file object.
	Properties properties;

	/**
	 * Scratch copy of the last string written. Every saveObject call overwrites it, nested branch
	 * saves included, so it is only meaningful right after a call returns.
	 */
	String saveVal;		// Value to save to properties file.
	/**
	 * Scratch copy of the last string read. Each restoreObject and removeObject call resets it to
	 * "", and nested branch restores overwrite it.
	 */
	String restoreVal;	// Value retrieved from properties file.
	
	// Next numeric index used to name property keys, like 1, 2, 3, etc.
	int nextIndex = 1;
	
	/**
	 * Must be non-null for load, save and Color restores. Key lookups also use it whenever a space
	 * appears after the first character of "context|name".
	 */
	JDPUser user;		// JDPUser element
	/**
	 * Character count of the last text handed to Properties.load. A failed read leaves it
	 * unchanged.
	 */
	int fileSize;		// Keeps file size.

	/** Save object to properties file with an empty context.
	*/
	public boolean saveObject(String name, Object obj) {
		return saveObject(obj, "", name, 0);
	}
	/** Save object to properties file using mode 0.
	*/
	public boolean saveObject(Object obj, String context, String name) {
		return saveObject(obj, context, name, 0);
	}

	/** Save integer value to properties file. 
	*/
	public boolean saveObject(int value, String context, String name, int mode) {
		// Boxing to Integer routes the value to the Integer case. The mode only matters for lists,
		// so it has no effect here.
		return saveObject(new Integer(value), context, name, mode);
	}
	/** Save integer value to properties file with an empty context.
	*/
	public boolean saveObject(String name, int value) {
		return saveObject(new Integer(value), "", name, 0);
	}
	public int getFileSize() {
		return fileSize;
	}

	/** Save boolean value to properties file with an empty context.
	*/
	public boolean saveObject(String name, boolean obj) {
		return saveObject(new Boolean(obj), "", name, 0);
	}
	public boolean saveObject(boolean obj, String context, String name, int 
	mode) {
		return saveObject(new Boolean(obj), context, name, mode);
	}

	/** Delete object from properties. */
	public Object removeObject(Object val, String context, String name) {
		
		
		// The constructor and clear() always create a table, so this branch is reached only after
		// setProperties(null).
		if (properties == null) {
			return val;
		}
		
		restoreVal = "";
		// Keys are looked up as "context|name". With context "MainMenu" and name "FileMenu", the
		// key "MainMenu|FileMenu" holds an index such as "3", and the data lives under "3" or keys
		// beginning with "3|".
		String theKey = context + "|" + name;
		
		// Replace spaces.
		if (theKey.indexOf(" ") > 0) {
			// The test is > 0, not >= 0, so a space in the very first position does not trigger
			// the replacement.
			theKey = user.u.replace(theKey, " ", "");
		}

		// Look up the index mapped to this key. If not found and the
		// context is an index, use the key itself.
		String newName = (String) properties.remove(theKey);
		// The mapping entry has already been removed at this point, so later lookups of this key
		// fail. The index is never handed back to the "nextIndex" counter, and a later save of the
		// same key allocates a fresh index.
		if (newName == null) {
			// Are we trying to remove with an index, if so try
			// removing properties with index name.
			try {
				// Branch fields are looked up with the branch index as context, for example "5|k".
				// When no mapping exists and the context parses as an integer, the key itself is
				// treated as the data name.
				Integer.parseInt(context);
				// In this fallback the entry keyed by the bare context string is removed as well.
				properties.remove(context);
				newName = theKey;
			} catch (Exception e) {
				// Not an index, cant locate.
				;
			}
		}
		
		// When neither the mapping nor the numeric fallback applies, nothing is deleted and null
		// is returned.
		if (newName == null) {
			return null;
		}
		
		name = newName;
		
		// For single-entry types the method returns the removed stored string, or null if there
		// was none.
		if (val instanceof TextField) {
			return properties.remove(name);
			
		} else if (val instanceof JDPComboBox) {
			return properties.remove(name);

		} else if (val instanceof Choice) {
			return properties.remove(name);
			
		} else if (val instanceof JDPChoice) {
			return properties.remove(name);
			
		} else if (val instanceof List || val instanceof JDPList) {
			
			// The mode 0 and mode 1 first entries are removed unconditionally. The loop then goes on
			// from the second index and stops at the first one with neither a mode 0 nor a mode 1
			// entry.
			properties.remove(name + "|" + 0 + "|" + 0);
			properties.remove(name + "|" + 1 + "|" + 0);
			
			// Index 0 was removed unconditionally above, so the loop starts at 1. It stops at the
			// first index with neither a mode 0 nor a mode 1 entry. For example, with 3 saved
			// items and 1 saved selection, the loop removes 1 and 2 and stops at 3.
			int i = 1;
			while (true) {
				Object selection = properties.remove(name + "|" + 0 + "|" +
					Integer.toString(i));
				if (properties.remove(name + "|" + 1 + "|" +
					Integer.toString(i)) == null && selection == null) {
					break;
				}
				i++;
				// The loop is capped at 1000, the same bound restoreObject uses when re-adding
				// mode 1 items.
				if (i >= 1000)
					break;
			}
			
			return null;
			
		} else if (val instanceof TextArea) {
			return properties.remove(name);
			
		} else if (val instanceof String) {
			return properties.remove(name);
			
		} else if (val instanceof String[]) {
			// The length entry is removed first and drives the loop. Elements are removed in order
			// until the first missing one, so elements that were saved after a null gap stay in
			// the table.
			String getX = (String) properties.remove(name + "|x");
			if (getX == null) {
				return null;
			}
			int mX = Integer.parseInt(getX);
			for (int x = 0; x < mX; x++) {
				String tstName = name + "|" + Integer.toString(x);
				if (properties.remove(tstName) == null) {
					break;
				}
			}
			return null;

		} else if (val instanceof String[][]) {
			// For the 2D form, both "|x" and "|y" must exist. If "|x" exists but "|y" is missing,
			// "|x" has already been removed by the time null is returned.
			String getX = (String) properties.remove(name + "|x");
			if (getX == null) {
				return null;
			}
			int mX = Integer.parseInt(getX);
			
			String getY = (String) properties.remove(name + "|y");
			if (getY == null) {
				return null;
			}
			int mY = Integer.parseInt(getY);
			
			for (int x = 0; x < mX; x++) {
				for (int y = 0; y < mY; y++) {
					String tstName = name +
					 "|" + Integer.toString(x) + "|" +
					 Integer.toString(y);
					if (properties.remove(tstName) == null) {
						break;
					}
				}
			}
			
			return null;
			
		} else if (val instanceof Integer) {
			return properties.remove(name);
			
		} else if (val instanceof int[]) {
			String getX = (String) properties.remove(name + "|x");
			if (getX == null) {
				return null;
			}
			int mX = Integer.parseInt(getX);
			for (int x = 0; x < mX; x++) {
				String tstName = name + "|" + Integer.toString(x);
				if (properties.remove(tstName) == null) {
					break;
				}
			}
			return null;
			
		} else if (val instanceof int[][]) {
			// The int form uses the same "|x"/"|y" and "x|y" key layout as the String form above.
			String getX = (String) properties.remove(name + "|x");
			if (getX == null) {
				return null;
			}
			int mX =Integer.parseInt(getX);
			
			String getY = (String) properties.remove(name + "|y");
			if (getY == null) {
				return null;
			}
			int mY = Integer.parseInt(getY);
			
			for (int x = 0; x < mX; x++) {
				for (int y = 0; y < mY; y++) {
					String tstName = name +
					 "|" + Integer.toString(x) + "|" +
					 Integer.toString(y);
					if (properties.remove(tstName) == null) {
						break;
					}
				}
			}
			
			return null;
			
		} else if (val instanceof Boolean) {
			return properties.remove(name);
			
		} else if (val instanceof boolean[]) {
			// Boolean and Color arrays use the same "|x" plus "|i" layout as String and int
			// arrays.
			String getX = (String) properties.remove(name + "|x");
			if (getX == null) {
				return null;
			}
			int mX = Integer.parseInt(getX);
			for (int x = 0; x < mX; x++) {
				String tstName = name + "|" + Integer.toString(x);
				if (properties.remove(tstName) == null) {
					break;
				}
			}
			return null;
			
		} else if (val instanceof Color[]) {
			String getX = (String) properties.remove(name + "|x");
			if (getX == null) {
				return null;
			}
			int mX = Integer.parseInt(getX);
			
			for (int x = 0; x < mX; x++) {
				String tstName = name + "|" + Integer.toString(x);
				if (properties.remove(tstName) == null) {
					break;
				}
			}
			
			return null;
			
		} else if (val instanceof JDPTreeBranch) {
			// A branch is deleted by recursing with its index as the context. The placeholder
			// arguments ("", false, 0) only select the matching type case.
			JDPTreeBranch ltree = (JDPTreeBranch) val;
			if (ltree == null) {
				return null;
			}
			
			removeObject("", name, "n");
			removeObject(false, name, "s");
			removeObject(false, name, "e");
			removeObject(0, name, "i");
			removeObject(0, name, "bi");
			removeObject(false, name, "d");
			removeObject("", name, "k");
			removeObject("", name, "m");
			removeObject("", name, "t");
			removeObject("", name, "p");
			removeObject("", name, "x");
			removeObject("", name, "r");
			// Related JDPClassLayout components clear their own stored selections. What that
			// clears is decided inside JDPClassLayout.
			if (ltree.relatedComps != null) {
				// Remove selections for each related
				// component.
				for (int i = 0; i < ltree.relatedComps.length;
				 i++) {
					if (ltree.relatedComps[i] instanceof
					 JDPClassLayout) {
						JDPClassLayout clayout = (JDPClassLayout)
					 	ltree.relatedComps[i];
					 	clayout.removeSelections();
					}
				}
			}
			
			// For class browser only.
			if (ltree.thisObject != null) {	
				if (ltree.thisObject instanceof JDPClassLayout) {
					JDPClassLayout clayout = (JDPClassLayout)
					 ltree.thisObject;
					clayout.removeSelections();
				}
			}
			
			// Delete sub-branches
			String bl = (String) properties.remove(name + "|w");
			// A missing "|w" count means zero sub-branches, so the sub-branch loop below does not
			// run.
			int bLength = bl == null ? 0 : Integer.parseInt(bl);
			// The sub-branch names must be read before they are deleted, because each name is the
			// key of one sub-branch's data. The returned array is sized from the stored "b|x", not
			// from bLength.
			String[] newBlist =  (String[]) restoreObject(new 
			 String[bLength], name, "b");
			
			// Delete branch names.
			removeObject(newBlist, name, "b");
			
			if (ltree.treeVector != null) {
				for (int i = 0; i < bLength; i++) {
					// The same ltree is passed only to select the branch case again. Each
					// recursive call therefore also repeats the relatedComps and thisObject
					// clearing of this branch.
					removeObject(ltree, name, 
					 newBlist[i]);
				}
			}
			
			// Delete leaves
			String ll =  (String) properties.remove(name + "|v");
			// Leaves follow the sub-branch pattern, with the count under "|v" and the leaf IDs
			// under "a".
			int lLength = ll == null ? 0 : Integer.parseInt(ll);
			String[] newLlist =  (String[]) restoreObject(new String[lLength],
			 name, "a");
			
			// Delete leaf names.
			removeObject(newLlist, name, "a");
			
			if (ltree.leaves != null) {
				for (int i = 0; i < lLength; i++) {
					removeObject(ltree, name, 
					 newLlist[i]);
				}
				return ltree;
			}
			
			return ltree;
			
		} else {
			// For an unsupported type the mapping is already gone, and the value passed in is
			// returned unchanged.
			return val;
		}
	}
	
	/** Delete object from properties with an empty context. */
	public Object removeObject(String name, Object val) {
	
		// The empty context turns the key into "|name".
		return removeObject(val, "", name);
	}

	/** Remove integer entry from properties file.
	*/
	public Object removeObject(int value, String context, String name) {
	
		return removeObject(new Integer(value), context, name);
	}
	/** Remove boolean entry from properties file.
	*/
	public Object removeObject(boolean value, String context, String name)
	{
		
		return removeObject(new Boolean(value), context, name);
	}
	
	/** Restore object from properties file using mode 0.
	*/
	public Object restoreObject(Object val, String context, String name) {
		// The default mode 0 restores only list selections and leaves list items alone.
		return restoreObject(val, context, name, 0);
	}
	
	/** Restore GUI component from properties file. 
	    * context = context of object (ex: "MainMenu", or "PSCFrame")
	    * name = name used internally during program execution to reference
                 this object (ex: "FileMenu", or "TreeTabs")
	    * mode = 0 restores only the selections of lists.
	    * mode = 1 clears lists and adds the saved items.
	*/
	public Object restoreObject(Object val, String context, String name, 
	int mode) {
		// As in removeObject, a null table is reachable only after setProperties(null), and the
		// caller's value comes back untouched.
		if (properties == null) {
			return val;
		}
		
		restoreVal = "";
		String theKey = context + "|" + name;

		// Replace spaces.
		if (theKey.indexOf(" ") > 0) {
			theKey = user.u.replace(theKey, " ", "");
		}

		// Look up the index mapped to this key. If not found and the
		// context is an index, use the key itself.
		String newName = (String) properties.get(theKey);
		// The lookup uses get, not remove, so a restore leaves the mapping in place.
		if (newName == null) {
			// Are we trying to restore with an index, if so use
			// the key as index name.
			try {
				Integer.parseInt(context);
				// For example, a branch at index "5" saved with an empty dropKey has no "5|k"
				// mapping. The lookup then reads "5|k" directly, finds nothing, and the String
				// case returns null.
				newName = theKey;
			} catch (Exception e) {
				// Not an index, cant locate.
				;
			}
		}

		if (newName == null) {
			// A key that was never saved returns the given value unchanged. The int and boolean
			// wrappers therefore return their default argument in this case.
			return val;
		}
		
		// Keep requested name for error message.
		String requestedName = name;
		// From here on, name is the resolved data key, while requestedName is kept for the error
		// message.
		name = newName;
		
		// A missing entry leaves the field's text unchanged. The stored marker "<null>" is passed
		// to setText as null.
		if (val instanceof TextField) {
			restoreVal = (String) properties.get(name);
			TextComponent tf = (TextField) val;
			if (restoreVal != null) {
				if (restoreVal.equals("<null>"))
					restoreVal = null;
				
				tf.setText(restoreVal);
			}
			
			return val;
		} else if (val instanceof JDPComboBox) {
			restoreVal = (String) properties.get(name);
			JDPComboBox jcomb = (JDPComboBox) val;
			if (restoreVal != null) {
				if (restoreVal.equals("<null>"))
					restoreVal = null;
				
				jcomb.setText(restoreVal);
			}
			
			return val;
		} else if (val instanceof Choice) {
			// select is called only for a real stored string, so "<null>" or a missing entry keeps
			// the current choice.
			restoreVal = (String) properties.get(name);
			Choice chc  = (Choice) val;
			if (restoreVal != null) {
				if (restoreVal.equals("<null>"))
					restoreVal = null;
				
				if (restoreVal != null) {
					chc.select(restoreVal);
				} 
			}
			
			return val;
			
		} else if (val instanceof JDPChoice) {
			restoreVal = (String) properties.get(name);
			JDPChoice chc  = (JDPChoice) val;
			if (restoreVal != null) {
				if (restoreVal.equals("<null>"))
					restoreVal = null;
				
				if (restoreVal != null) {
					chc.select(restoreVal);
				} 
			}
			
			return val;
			
		} else if (val instanceof List) {
			// Mode 0 matches stored selections against the items already in the list. Mode 1
			// rebuilds the item list from the stored "|1|i" entries.
			List lst = (List) val;
			int i;

			// Deselect if needed.
			if (mode == 0) {
				// Deselection happens before the check for saved data, so in mode 0 a list with no
				// saved selections comes back with nothing selected.
				for (i = 0; i < lst.countItems(); i++) {
					lst.deselect(i);
				}
			}
			
			// Clear list before adding saved items.
			if (mode == 1) {
				lst.clear();
			}
			
			// Test to see if properties have been saved for
			// this component, if not then return current
			// copy.
				int len = lst.countItems();
				// Entry 0 acts as the probe for saved data. If it is missing, the list is returned
				// as already changed above.
				restoreVal = (String) properties.get(name + "|" + mode + "|0");
				if (restoreVal == null) {
					return val; 
				}

				// In mode 0, len is the current item count, which caps how many stored selections
				// are read. For example, a 3-item list reads only "|0|0" to "|0|2" even if 5
				// selections were saved.
				if (mode == 1) {
					// Don't know how many items to add, so
					// just trying to add 1000, if there
					// are that many.
					len = 1000;
				}
				for (i = 0; i < len; i++) {
					restoreVal = (String) properties.get(name + 
						"|" + mode + "|" + Integer.toString(i));
					if (restoreVal == null) {
						break;
					}
					if (restoreVal != null) {
						if (restoreVal.equals("<null>"))
							restoreVal = null;
						if (restoreVal != null) {
							if (mode == 0)
								user.u.listSelect(lst,
							  	restoreVal);
							if (mode == 0) {
								if (lst.getSelectedIndex() >= 0)
									lst.makeVisible(lst.getSelectedIndex());
							}
							// In mode 1 each stored item is appended, and the view is kept at the
							// top.
							if (mode == 1) {
								lst.addItem(restoreVal);
								// Move to top.
								lst.makeVisible(0);
							}
						}
					}
				}
				
				return val;
			
		} else if (val instanceof JDPList) {
			// This is the same restore scheme as for List, except that mode 0 selection falls back
			// to case-insensitive matching.
			JDPList lst = (JDPList) val;
			int i;

			// Deselect if needed.
			if (mode == 0) {
				for (i = 0; i < lst.countItems(); i++) {
					lst.deselect(i);
				}
			}
			
			// Clear list before adding saved items.
			if (mode == 1) {
				lst.clear();
			}
			
			// Test to see if properties have been saved for
			// this component, if not then return current
			// copy.
				int len = lst.countItems();
				restoreVal = (String) properties.get(name + "|" + mode + "|0");
				if (restoreVal == null) {
					return val; 
				}

				if (mode == 1) {
					// Don't know how many items to add, so
					// just trying to add 1000, if there
					// are that many.
					len = 1000;
				}
				for (i = 0; i < len; i++) {
					restoreVal = (String) properties.get(name + 
						"|" + mode + "|" + Integer.toString(i));
					if (restoreVal == null) {
						break;
					}
					if (restoreVal != null) {
						if (restoreVal.equals("<null>"))
							restoreVal = null;
						if (restoreVal != null) {
							if (mode == 0) {
								// If no exact match, select items
								// matching without regard to case.
								if (lst.getItem(restoreVal) < 0) {
									for (int k = 0; k < lst.countItems(); k++) {
										if (lst.getItem(k).toUpperCase(
										).equals(restoreVal.toUpperCase())) {
											lst.select(k);
										}
									}
								} else {
									lst.select(restoreVal);
								}
								if (lst.getSelectedIndex() >= 0) {
									lst.makeVisible(lst.getSelectedIndex());
								}
							} else if (mode == 1) {
								lst.addItem(restoreVal);
								// Move to top.
								lst.makeVisible(0);
							}
						}
					}
				}
				
				return val;

		} else if (val instanceof TextArea) {
			// A missing entry leaves the text unchanged, while "<null>" clears the area to "".
			restoreVal = (String) properties.get(name );

			TextComponent ta = (TextArea) val;
			if (restoreVal == null) {
				return val;
			}
			if (restoreVal != null) {
				if (restoreVal.equals("<null>"))
					restoreVal = null;
				
				if (restoreVal != null) {
					ta.setText(restoreVal);
				} else {
					ta.setText("");
				}
			}
			
			return val;
			
		} else if (val instanceof String) {
			// Unlike the component cases, a missing value returns null rather than val.
			restoreVal = (String) properties.get(name );
			if (restoreVal == null) {
				return null;
			}
			if (restoreVal != null) {
				if (restoreVal.equals("<null>"))
					restoreVal = null;
				
				val = restoreVal;
			}
			
			return val;
			
		} else if (val instanceof String[]) {
			// A missing length returns null. Otherwise the array is sized from the stored length,
			// and slots without an entry stay null. Character code 4 is turned back into spaces;
			// the save side writes it for values with a leading space.
			String getX = (String) properties.get(name + "|x");
			if (getX == null) {
				return null;
			}
			int mX = Integer.parseInt(getX);
			
				String[] ad = new String[mX];
				for (int x = 0; x < mX; x++) {
					restoreVal = (String) properties.get(name + "|" +  
					 Integer.toString(x));
					if (restoreVal != null) {
						if (restoreVal.equals("<null>"))
							restoreVal = null;
						ad[x] = restoreVal.replace('\004', ' ');
					}
				}
				
				return ad;

		} else if (val instanceof String[][]) {
			// The sizes come from "|x" and "|y". Saving an empty String[0][0] writes "|x" = "0"
			// but no "|y", so that restore returns null.
			String getX = (String) properties.get(name + "|x");
			if (getX == null) {
				return null;
			}
			int mX = Integer.parseInt(getX);
			
			String getY = (String) properties.get(name + "|y");
			if (getY == null) {
				return null;
			}
			int mY = Integer.parseInt(getY);
			
				// The restored array is sized from the stored "|x"/"|y" values, not
				// from val.
				String[][] nad = new String[mX][mY];
				for (int x = 0; x < nad.length; x++) {
					for (int y = 0; y < nad[0].length; y++) {
						restoreVal = (String) properties.get(name + "|" +
						 Integer.toString(x) + "|" +
						 Integer.toString(y));
						if (restoreVal != null) {
							if (restoreVal.equals("<null>"))
								restoreVal = null;
							nad[x][y] = restoreVal.replace('\004', ' ');
						}
					}
				}
				
				return nad;

		} else if (val instanceof Integer) {
			// When a mapping exists but no value entry does, the result is 0, not val. A
			// non-numeric stored value makes Integer.parseInt throw.
			int gint = 0;
			restoreVal = (String) properties.get(name );
			if (restoreVal != null) {
				gint = Integer.parseInt(restoreVal);
			}
			
			return new Integer(gint);

		} else if (val instanceof int[]) {
			// A missing length returns val. Reading stops at the first missing element, so later
			// slots keep the default 0.
			String getX = (String) properties.get(name + "|x");
			if (getX == null) {
				return val;
			}
			int mX = Integer.parseInt(getX);
			
				int[] nad = new int[mX];
				for (int x = 0; x < nad.length; x++) {
					restoreVal = (String) properties.get(name + 
					  "|" +  Integer.toString(x));
					if (restoreVal == null) {
						break;
					}
					nad[x] = Integer.parseInt(restoreVal);
				}
				
				return nad;

		} else if (val instanceof int[][]) {
			String getX = (String) properties.get(name + "|x");
			if (getX == null) {
				return val;
			}
			int mX = Integer.parseInt(getX);
			
			String getY = (String) properties.get(name + "|y");
			if (getY == null) {
				return val;
			}
			int mY = Integer.parseInt(getY);
			
				int[][] nad = new int[mX][mY];
				for (int x = 0; x < nad.length; x++) {
					for (int y = 0; y < nad[0].length; y++) {
						restoreVal = (String) properties.get(name + "|" +
						 Integer.toString(x) + "|" +
						 Integer.toString(y));
						if (restoreVal != null) {
							// In int 2D arrays the "<null>" marker reads as 0.
							if (restoreVal.equals("<null>"))
								restoreVal = "0";
							nad[x][y] = Integer.parseInt(restoreVal);
						}
					}
				}
				
				return nad;

		} else if (val instanceof Boolean) {
			// Only the exact string "true" gives true; any other stored text, or no entry, gives
			// false.
			boolean gbool = false;
			restoreVal = (String) properties.get(name );
			if (restoreVal != null) {
				gbool = false;
				if (restoreVal.equals("true"))
					gbool = true;
			}
			
			return new Boolean(gbool);

		} else if (val instanceof boolean[]) {
			String getX = (String) properties.get(name + "|x");
			if (getX == null) {
				return val;
			}
			int mX = Integer.parseInt(getX);
			
				boolean[] nad = new boolean[mX];
				for (int x = 0; x < nad.length; x++) {
					restoreVal = (String) properties.get(name + "|" +
					 Integer.toString(x));
					if (restoreVal == null) {
						break;
					}
					nad[x] = false;
					if (restoreVal.equals("true"))
						nad[x] = true;
				}
				
				return nad;
			
		} else if (val instanceof Color[]) {
			String getX = (String) properties.get(name + "|x");
			if (getX == null) {
				return val;
			}
			int mX = Integer.parseInt(getX);
			
				// Slots with no entry stay null, which covers the null colors the save side skips.
				// Stored strings are converted by user.u._cvtcolor.
				Color[] nad = new Color[mX];
				for (int x = 0; x < nad.length; x++) {
					restoreVal = (String) properties.get(name + "|" +
					  Integer.toString(x));
					if (restoreVal != null)
						nad[x] = user.u._cvtcolor(restoreVal);
				}
				
				return nad;
			
		} else if (val instanceof JDPTreeBranch) {
			String ll;
			int dLen;
			
			// The branch is filled in place, using its index (name) as the context for every field
			// key.
			JDPTreeBranch ltree = (JDPTreeBranch) val;
			if (ltree == null) {
				return val;
			}
			
			// Initialize.
			ltree.name = "";
			ltree.dropKey = "";
			ltree.dropMessage = "";
			ltree.compType = "";
			ltree.compPosition = "";
			ltree.text = new String[0];
			ltree.properties = new String[0][0];
			
			// selected, expanded, icon, branchIndex and dragAndDrop are restored with mode 0, and
			// their stored form decides which type case runs.
			ltree.name =(String) restoreObject(ltree.name,
				name, "n");
			ltree.selected = restoreObject(ltree.selected,
				name, "s", 0);
			ltree.expanded =  restoreObject(ltree.expanded,
				name, "e", 0);
			ltree.icon =  restoreObject(ltree.icon,
				name, "i", 0);
			ltree.branchIndex =  restoreObject(ltree.branchIndex,
				name, "bi", 0);
			ltree.dragAndDrop =  restoreObject(ltree.dragAndDrop,
				name, "d", 0);
			
			ltree.dropKey =  (String) restoreObject(ltree.dropKey,
				name, "k");
			ltree.dropMessage =  (String) restoreObject(ltree.dropMessage,
				name, "m");
			ltree.compType =  (String) restoreObject(ltree.compType,
				name, "t");
			// Two stored component type names are replaced by other names when read. Any other
			// value is kept as stored.
			if ((ltree.compType != null) && (ltree.compType.equals("JDPEmailDbase")))
				ltree.compType = "JDPWizEmail";
			if ((ltree.compType != null) && (ltree.compType.equals("JDPAlphaDbase")))
				ltree.compType = "JDPWizAlphaPaging";
			ltree.compPosition =  (String) restoreObject(ltree.compPosition,
				name, "p");
			ltree.text =  (String[]) restoreObject(ltree.text,
				name, "x");
			ltree.properties =  (String[][]) restoreObject(ltree.properties,
				name, "r");
			
			// For class browser only.
			if (ltree.thisObject != null) {	
				if (ltree.thisObject instanceof JDPClassLayout) {
				}
			}
			
			// Get sub-branches
			ll =  (String) properties.get(name + "|w");
			// treeVector is replaced only when a "|w" count is stored. Otherwise the branch keeps
			// whatever sub-branches it already had.
			if (ll != null) {
				dLen = Integer.parseInt(ll);
				ltree.treeVector = new Vector();
				String[] newBlist = (String[]) restoreObject(
				 new String[dLen], name, "b");
				if (newBlist != null) {
					for (int i = 0; i < dLen; i++) {
						ltree.treeVector.addElement(
						 new JDPTreeBranch());
						// Each new empty branch is restored from the entry named by the matching
						// string in the "b" list, with this branch's index as context.
						restoreObject(
				 		 ltree.treeVector.elementAt(i),
						 name, newBlist[i]);
					}
				}
			}
				
			// Get leaves
			ll =  (String) properties.get(name + "|v");
			// With no "|v" count the method returns at this point, leaving leaves as they were.
			if (ll == null) {
				return val;
			}
			dLen = Integer.parseInt(ll);
			ltree.leaves = new Vector();
			// An empty array is passed only to select the String[] case. The result is sized from
			// the stored "a|x".
			String[] newLlist = (String[]) restoreObject(
			 new String[0], name, "a");
			// leaves was just assigned a new Vector, so this test is always true and the else
			// branch does not run.
			if (ltree.leaves != null) {
				for (int i = 0; i < dLen; i++) {
					ltree.leaves.addElement(
					 new JDPTreeBranch());
					restoreObject(
			 		 ltree.leaves.elementAt(i),
					 name, newLlist[i]);
				}
				return ltree;
			} else {
				ltree.leaves = new Vector();
			}
			
			return ltree;
			
		}
		
		// Types not handled above are reported on standard output with the original context and
		// name, and val comes back unchanged.
		if (val == null) {
			System.out.println(
		 	"JDPSaveProps/restoreObject: Data type not supported. " +
			"(" + context +
			":" + requestedName + ")");
		} else {
			System.out.println(
		 	"JDPSaveProps/restoreObject: Data type not supported. " +
			"(" + context +
			":" + requestedName + 
			"): " + val.toString());
		}
			
		return val;
	}

	/** Restore object from properties file with an empty context. */
	public Object restoreObject(String name, Object val) {
		return restoreObject(val, "", name, 0);
	}
	
	public int restoreObject(int value, String context, String name, int 
	mode) {
		// Wraps the Integer case. With no mapping it returns value; with a mapping but no stored
		// entry it returns 0.
		return ((Integer) restoreObject(new Integer(value), context, name,
				mode)).intValue();
	}
	public int restoreObject(String name, int value) {
		return ((Integer) restoreObject(new Integer(value), "", name,
				0)).intValue();
	}
	public boolean restoreObject(boolean value, String context, String 
	name, int mode) {
		// Same as the int wrapper: no mapping gives value back, and a mapped but missing entry
		// gives false.
		return ((Boolean) restoreObject(new Boolean(value), context, name,
				mode)).booleanValue();
	}
	public boolean restoreObject(String name, boolean value) {
		return ((Boolean) restoreObject(new Boolean(value), "", name,
				0)).booleanValue();
	}
	
	/**
	 * Load a properties file into memory.
	 * Returns true/false on whether properties file exists or not.
	 */
	public boolean load(String filename) {
		String fdat;
		StringBufferInputStream istream;
		
		// Free
		clear();
		
		if (user.mainmsg != null) {
			user.mainmsg.setStatusMsg("Loading file...",0);
		}
		
		// clear() has already replaced the table, so a read that returns null ends with an empty
		// table and a false result.
		fdat = user.u.readFromFile(filename);
		
		if (user.mainmsg != null) {
			user.mainmsg.setStatusMsg("Loading settings...",0);
		}
		
		// Load into properties.
		try {
			if (fdat != null) {
				properties = new Properties();
				// StringBufferInputStream keeps only the low eight bits of each character, so
				// characters above that range are cut down before Properties.load parses them.
				istream = new StringBufferInputStream(fdat);
				fileSize = fdat.length();
				// Properties.load strips leading whitespace from values and handles backslash
				// escapes. That stripping is why saveObject encodes leading spaces in strings.
				properties.load(istream);
			}
		} catch (Exception e) {
			// A parse failure is reported as a failed load, but entries parsed before the error
			// stay in the table.
			e.printStackTrace();
			// A file that cannot be parsed is reported as not loaded.
			fdat = null;
		}
		
		if (fdat != null) {
			// Successfully loaded.
			if (user.mainmsg != null) {
				user.mainmsg.setStatusMsg("File successfully loaded.",10);
			}
			return true;
		} else {
			if (user.mainmsg != null) {
				user.mainmsg.setStatusMsg("File load failed. See Java console for details.",20);
			}
			System.out.println("Failed reading file: " + filename);
			return false;
		}
	}
	
	/**
	 * Saves properties to a file.
	 */
	public boolean save(String filename) {
		ByteArrayOutputStream ostream;
		String tmp;
		
		// Only a table set to null via setProperties makes save refuse.
		if (properties == null) {
			return false;
		}
		
		if (user.mainmsg != null) {
			user.mainmsg.setStatusMsg("Saving settings...",0);
		}
		
		ostream = new ByteArrayOutputStream();
		
		// Properties.save writes the filename as a header comment and escapes characters outside
		// Latin-1. toString then decodes the bytes with the platform default charset.
		properties.save(ostream,filename);
		tmp = ostream.toString();
		
		// The result is whatever user.u.writeToFile reports for "w+" mode. No completion status
		// message is set here.
		if (user.u.writeToFile(filename,tmp,"w+" )) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Sets the properties object.
	 */
	public void setProperties(Properties newprops) {
		// Passing null makes every later save, restore and remove return early.
		properties = newprops;
	}
	
	/**
	 * Returns the properties object.
	 */
	public Properties getProperties() {
		return properties;
	}
	
	/**
	 * Replaces the properties object with an empty one.
	 */
	public void clear() {		
		// The "nextIndex" counter is dropped too, so index allocation restarts at 1.
		properties = new Properties();
	}
	
	public JDPSaveProps(JDPUser user) {
		super();
		
		// Save user object.
		this.user = user;
		
		// properties is always null at this point, so every new instance starts with an empty
		// table.
		if (properties == null) {
			properties = new Properties();
		}
	}

	/** Save object to properties file.
	    * context = context of object (ex: "MainMenu", or "PSCFrame")
	    * name = name used internally during program execution to reference
                 this object (ex: "FileMenu", or "TreeTabs")
	    * mode = 0 saves only the selected items of lists.
	    * mode = 1 saves all items of lists.
	*/
	public boolean saveObject(Object val, String context, String name, 
		int mode) {

		// Nothing to save to.
		if (properties == null) {
			return false;
		}

		saveVal = "";
		// Uses the same "context|name" key and space handling as restoreObject and removeObject,
		// so all three resolve to the same index.
		String theKey = context + "|" + name;
		
		// Replace spaces.
		if (theKey.indexOf(" ") > 0) {
			theKey = user.u.replace(theKey, " ", "");
		}

		// Look up the index mapped to this key.
		String newName = (String) properties.get(theKey);
		
		// The null check comes after the lookup but before allocation, so a null value never
		// consumes an index.
		if (val == null) {
			return false;
		}
		
		// Map the key to a new numeric index if it has none yet.
		if (newName == null) {
			// The counter in the table, not the field, decides the next index, so numbering
			// continues from a loaded file. For example, stored "nextIndex" = "7" gives the new
			// key index 8, and "nextIndex" becomes "8".
			String nextInd = (String) properties.get("nextIndex");
			if (nextInd == null) {
				nextIndex = 1;
			} else {
				nextIndex = Integer.parseInt(nextInd);
				nextIndex++;
				properties.remove("nextIndex");
			}
			properties.put("nextIndex",Integer.toString(nextIndex));
			
			newName = Integer.toString(nextIndex);
			// The mapping is written before the type dispatch, so an unsupported type still leaves
			// a mapping and uses up an index.
			properties.put(theKey,newName);
		}

		name = newName;

		// Text component.
		if (val instanceof TextField) {
			TextField tf = (TextField) val;
			saveVal = tf.getText();

			// A null text leaves the previously stored value in place.
			if (saveVal != null) {
				properties.remove(name);
				properties.put(name, saveVal);
			}
			
			return true;
		}
		
		// JDPComboBox.
		if (val instanceof JDPComboBox) {
			JDPComboBox jcb = (JDPComboBox) val;
			saveVal = jcb.getText();

			if (saveVal != null) {
				properties.remove(name);
				properties.put(name, saveVal);
			}
			
			return true;
		}

		// Choice component.
		if (val instanceof Choice) {
			Choice cb = (Choice) val;
			// When getSelectedItem returns null, the old entry is kept rather than cleared.
			saveVal = cb.getSelectedItem();

			if (saveVal != null) {
				properties.remove(name);
				properties.put(name, saveVal);
			}
			
			return true;
		}

		// Ex Choice component.
		if (val instanceof JDPChoice) {
			JDPChoice cb = (JDPChoice) val;
			saveVal = cb.getSelectedItem();

			if (saveVal != null) {
				properties.remove(name);
				properties.put(name, saveVal);
			}
			
			return true;
		}

		// List component.
		if (val instanceof List) {
			List txtsel = (List) val;
			
			String[] getSelected = txtsel.getSelectedItems();
			String test;
			
			// Selections are treated differently.
			if (mode == 0) {	
				
				// Remove all previous properties.
				for (int j = 0; j < txtsel.countItems()+10; j++) {
					// Removal runs 10 past the current item count to clear entries left by a
					// larger earlier save. For example, 5 items clears "|0|0" to "|0|14", and then
					// the 2 selected items are written as "|0|0" and "|0|1".
					test = name + "|" + mode + "|" + 
					 Integer.toString(j);
					properties.remove(test);	
				}
				
				for (int j = 0; j < getSelected.length; j++) {
					test = name + "|" + mode + "|" + Integer.toString(j);
					saveVal = getSelected[j];
					properties.put(test, saveVal);
				}
				
				return true;
				
			} else if (mode == 1) {	
				// Remove all previous properties.
				for (int j = 0; j < txtsel.countItems()+10; j++) {
					test = name + "|" + mode + "|" + 
					 Integer.toString(j);
					properties.remove(test);	
				}
				
				// Mode 1 stores every item in list order under "|1|i", which restoreObject reads
				// back in mode 1.
				for (int j = 0; j < txtsel.countItems(); j++) {
					test = name + "|" + mode + "|" + Integer.toString(j);
					saveVal = txtsel.getItem(j);
					properties.put(test, saveVal);
				}
				
				return true;
			}			
			
			// Modes other than 0 and 1 store nothing but still report success.
			return true;
		}

		// Ex List component. Same save code.
		if (val instanceof JDPList) {
			// Same list save scheme as for List above, applied to JDPList.
			JDPList txtsel = (JDPList) val;
			
			String[] getSelected = txtsel.getSelectedItems();
			String test;
			
			// Selections are treated differently.
			if (mode == 0) {	
				
				// Remove all previous properties.
				for (int j = 0; j < txtsel.countItems()+10; j++) {
					test = name + "|" + mode + "|" + 
					 Integer.toString(j);
					properties.remove(test);	
				}
				
				for (int j = 0; j < getSelected.length; j++) {
					test = name + "|" + mode + "|" + Integer.toString(j);
					saveVal = getSelected[j];
					properties.put(test, saveVal);
				}
				
				return true;
				
			} else if (mode == 1) {	
				// Remove all previous properties.
				for (int j = 0; j < txtsel.countItems()+10; j++) {
					test = name + "|" + mode + "|" + 
					 Integer.toString(j);
					properties.remove(test);	
				}
				
				for (int j = 0; j < txtsel.countItems(); j++) {
					test = name + "|" + mode + "|" + Integer.toString(j);
					saveVal = txtsel.getItem(j);
					properties.put(test, saveVal);
				}
				
				return true;
			}			
			
			return true;
		}

		// TextArea component.
		if (val instanceof TextArea) {
			TextArea ta = (TextArea) val;
			saveVal = ta.getText();

			if (saveVal != null) {
				properties.remove(name);
				properties.put(name, saveVal);
			}
			
			return true;
		}

		// Just save string value.
		if (val instanceof String) {
			saveVal = (String) val;

			if (saveVal != null) {
				properties.remove(name);
				properties.put(name, saveVal);
			}
			
			return true;
		}
		
		// Save String array.
		// Does NOT save NULL array elements.
		if (val instanceof String[]) {
			// The length is always stored, even when it is 0. Null elements get no entry, and
			// their old entry is not removed.
			String[] ad = (String[]) val;
			properties.remove(name + "|x");
			properties.put(name + "|x", 
			  Integer.toString(ad.length));
			for (int x = 0; x < ad.length; x++) {
				saveVal = ad[x];
				
				if (saveVal != null) {
					properties.remove(name + "|" +  
					 Integer.toString(x));
					// Properties.load drops leading whitespace, so a value starting with a space
					// has every space replaced by character code 4. For example, " a b" becomes
					// code 4, "a", code 4, "b"; restore turns them back into spaces.
					if (saveVal.startsWith(" ")) {
						properties.put(name + "|" + 
					   		Integer.toString(x), 
					   		saveVal.replace(' ','\004'));
					} else {
						properties.put(name + "|" + 
					   		Integer.toString(x), 
					   		saveVal);
					}
				}
			}

			return true;
		}
		
		// Save String 2D array.
		// Does NOT save NULL array elements.
		if (val instanceof String[][]) {
			// "|y" is taken from row 0 and written only when there is at least one row. Every row
			// is read with row 0's width.
			String[][] ad = (String[][]) val;
			properties.remove(name + "|x");
			properties.put(name + "|x", 
			  Integer.toString(ad.length));
			properties.remove(name + "|y");
			if (ad.length > 0) {
			  	properties.put(name + "|y", 
			  	 Integer.toString(ad[0].length));
				for (int x = 0; x < ad.length; x++) {
					for (int y = 0; y < ad[0].length; y++) {
						saveVal = ad[x][y];
						
						if (saveVal != null) {
							properties.remove(name + "|" +  
							 Integer.toString(x) + "|" + Integer.toString(y));
							if (saveVal.startsWith(" ")) {
								properties.put(name + "|" + 
							   		Integer.toString(x)  + "|" + Integer.toString(y), 
							   		saveVal.replace(' ','\004'));
							} else {
								properties.put(name + "|" + 
							   		Integer.toString(x) + "|" + Integer.toString(y), 
							   		saveVal);
							}
						}
					}
				}
			}

			return true;
		}
		
		// Save Integer.
		if (val instanceof Integer) {
			// An Integer is stored in its decimal text form and read back with Integer.parseInt.
			saveVal = val.toString();
			properties.remove(name );
			properties.put(name, saveVal);
			
			return true;
		}
		
		// Save Integer array.
		if (val instanceof int[]) {
			int[] ad = (int[]) val;
			properties.remove(name + "|x");
			properties.put(name + "|x", 
			  Integer.toString(ad.length));
			for (int x = 0; x < ad.length; x++) {
				saveVal = Integer.toString(ad[x]);
				properties.remove(name + "|" +  
				 Integer.toString(x));
				properties.put(name + "|" + 
				   Integer.toString(x), 
				   saveVal);
			}

			return true;
		}
		
		// Save Integer 2D array.
		if (val instanceof int[][]) {
			int[][] ad = (int[][]) val;
			
			// An empty array writes no "|x", so a later restore returns the caller's val. The key
			// mapping was still allocated above.
			if (ad.length <= 0) {
				return true;
			}
			
			properties.remove(name + "|x");
			properties.put(name + "|x", 
			  Integer.toString(ad.length));
			properties.remove(name + "|y");
			properties.put(name + "|y", 
			  Integer.toString(ad[0].length));
			for (int x = 0; x < ad.length; x++) {
				for (int y = 0; y < ad[0].length; y++) {
					saveVal = Integer.toString(ad[x][y]);
					if (saveVal != null) {
						properties.remove(name + "|" +  
						 Integer.toString(x) + "|" + Integer.toString(y));
						properties.put(name + "|" + 
						   Integer.toString(x) + "|" + Integer.toString(y), 
						   saveVal);
					}
				}
			}

			return true;
		}
		
		// Save Boolean.
		if (val instanceof Boolean) {
			Boolean ad = (Boolean) val;
			// A Boolean is stored as "true" or "false", which the restore side compares against
			// "true".
			saveVal = "false";
			if (ad.booleanValue())
				saveVal = "true";
			properties.remove(name );
			properties.put(name, saveVal);
			
			return true;
		}
		
		// Save Boolean array.
		if (val instanceof boolean[]) {
			boolean[] ad = (boolean[]) val;
			properties.remove(name + "|x");
			properties.put(name + "|x", 
			  Integer.toString(ad.length));
			for (int x = 0; x < ad.length; x++) {
				saveVal = "false";
				if (ad[x])
					saveVal = "true";
				properties.remove(name + "|" +  
				 Integer.toString(x));
				properties.put(name + "|" + 
					Integer.toString(x), 
				   saveVal);
			}

			return true;
		}
		
		// Save Color array.
		if (val instanceof Color[]) {
			Color[] ad = (Color[]) val;
			properties.remove(name + "|x");
			properties.put(name + "|x", 
			  Integer.toString(ad.length));
			for (int x = 0; x < ad.length; x++) {
				// Null colors are skipped; restore leaves those slots null.
				if (ad[x] == null) {
					continue;
				}
				// Colors are converted to text by JDPUtils._cvtbcolor, and the restore side reads
				// that text back with user.u._cvtcolor.
				saveVal = JDPUtils._cvtbcolor(ad[x]);
				properties.remove(name + "|" +  
				 Integer.toString(x));
				properties.put(name + "|" + 
					Integer.toString(x), 
				   saveVal);
			}

			return true;
		}

		// Save JDPTreeBranch class.
		if (val instanceof JDPTreeBranch) {
			// Each field is saved as a child entry whose context is this branch's index, so its
			// key is "index|letter", which maps to a new index of its own.
			JDPTreeBranch ltree = (JDPTreeBranch) val;
			
			if (ltree.name != null) {
				saveObject(ltree.name,
					name, "n");
			}
			saveObject(ltree.selected,
				name, "s");
			saveObject(ltree.expanded,
				name, "e");
			saveObject(ltree.icon,
				name, "i");
			saveObject(ltree.branchIndex,
				name, "bi");
			saveObject(ltree.dragAndDrop,
				name, "d");
			// Empty or null strings and empty arrays are not written, so restore reads them back
			// as null.
			if (ltree.dropKey != null) {
				if (!ltree.dropKey.equals(""))
					saveObject(ltree.dropKey,
						name, "k");
			}
			if (ltree.dropMessage != null) {
				if (!ltree.dropMessage.equals(""))
					saveObject(ltree.dropMessage,
						name, "m");
			}
			if (ltree.compType != null) {
				if (!ltree.compType.equals(""))
					saveObject(ltree.compType,
						name, "t");
			}
			if (ltree.compPosition != null) {
				if (!ltree.compPosition.equals(""))
					saveObject(ltree.compPosition,
						name, "p");
			}
			if (ltree.text != null) {
				if (ltree.text.length > 0) {
					saveObject(ltree.text,
						name, "x");
				}
			}
			if (ltree.properties != null) {
				if (ltree.properties.length > 0) {
					saveObject(ltree.properties,
						name, "r");
				}
			}
			if (ltree.relatedComps != null) {
				// Save selections for each related
				// component.
				if (ltree.relatedComps.length > 0) {
					// Each related component whose name differs from the branch name is renamed,
					// linked to this branch and refreshed, before any selections are saved.
					for (int i = 0; i < ltree.relatedComps.length; i++) {
						// Set name.
						if (!((JDPClassLayout) 
						 ltree.relatedComps[i]).getComponentName().equals(
						 ltree.name)) {
							((JDPClassLayout) 
						 	 ltree.relatedComps[i]).setComponentName(
						 	 ltree.name);
							((JDPClassLayout) 
						 	 ltree.relatedComps[i]).setThisBranch(
						 	 ltree);
							((JDPClassLayout) 
						 	 ltree.relatedComps[i]).refresh();
						}
					}
					for (int i = 0; i < ltree.relatedComps.length; i++) {
						if (ltree.relatedComps[i] instanceof JDPClassLayout) {
							((JDPClassLayout) ltree.relatedComps[i]).saveSelections();
						}
					}
				}
			}
			
			// For class browser only.
			if (ltree.thisObject != null) {	
				if (ltree.thisObject instanceof JDPClassLayout) {
				}
			}
			
			// The count is removed and rewritten only when there are sub-branches. An empty or
			// null treeVector therefore leaves no "|w", and restore keeps the existing treeVector.
			properties.remove(name + "|w");
			if (ltree.treeVector != null) {
				if (ltree.treeVector.size() > 0) {
					JDPTreeBranch jbranch = (JDPTreeBranch) ltree.treeVector.elementAt(0);
					
					// Remove leaves of the first branch that have no
					// leaves of their own, then save the sub-branches.
					if (jbranch.leaves != null) {
						// Leaves of the first sub-branch that have null or empty leaves are
						// removed from the live tree, not just skipped. The i-- keeps the index on
						// the element that shifted into the removed slot.
						for (int i = 0; i < jbranch.leaves.size(); i++) {
							JDPTreeBranch jlbr = (JDPTreeBranch) jbranch.leaves.elementAt(i);
							if (jlbr.leaves == null) {
								jbranch.leaves.removeElementAt(i);
								i--;
							} else if (jlbr.leaves.size() == 0) {
								jbranch.leaves.removeElementAt(i);
								i--;
							}
						}
					}
					properties.put(name + "|w", 
				 	 Integer.toString(ltree.treeVector.size()));
					String[] newBlist = new String[ltree.treeVector.size()];
					for (int i = 0; i < ltree.treeVector.size(); i++) {
						if (ltree.treeVector.elementAt(i) instanceof JDPTreeBranch) {
							JDPTreeBranch jdis = (JDPTreeBranch) 
							 ltree.treeVector.elementAt(i);
							// Each sub-branch is keyed by its own name under this branch's index,
							// so two sub-branches with the same name share one entry and the later
							// save wins.
							saveObject(jdis, 
							 name, jdis.name);
							newBlist[i] = jdis.name;
						}
					}
					
					// Save branch names.
					saveObject(newBlist, 
				     name, "b");
				}
			}
			
 			// The "|v" count is removed first and written only when there are leaves, so restore
 			// returns early for a leafless branch.
 			properties.remove(name + "|v");
 			if (ltree.leaves != null) {
 				if (ltree.leaves.size() > 0) {
					properties.put(name + "|v", 
					  Integer.toString(ltree.leaves.size()));

					if (ltree.leaves != null) {
						String[] newLlist = new String[ltree.leaves.size()];
						for (int i = 0; i < ltree.leaves.size(); i++) {
							JDPTreeBranch jdis = (JDPTreeBranch) 
							 ltree.leaves.elementAt(i);
							// A leaf ID is the name followed by branchIndex. For example, a leaf
							// "Item" with branchIndex 3 is stored as "Item3", which keeps equally
							// named leaves apart when their indexes differ.
							String _saveID = jdis.name + Integer.toString(
								jdis.branchIndex);
							saveObject(jdis, name, 
							 _saveID);
							newLlist[i] = _saveID;
						}
								
						// Save leaf names.
						saveObject(newLlist, name, "a");
						return true;
					}
				}
			}
			
			return true;
		}

		// Reached only for types with no case above. The index mapping for the key has already
		// been written.
		System.out.println("JDPSaveProps/saveObject: Data type not supported: " + val.toString());
		return false;
	}
}
