/*
 * Lays out components in rows through a JDPRowLayout and scrolls them with a vertical and a
 * horizontal scrollbar that sit in the same panel. Scrollbar events change the xOffset and yOffset
 * pixel offsets. reDrawPanel then clamps those offsets to the preferred size, resets both
 * scrollbars and re-runs the layout. Row lookups read the layout's leftc and rightc arrays
 * directly, so they reflect whatever the layout holds at that moment.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Scrollbar;

public class JDPScrollPanel extends Panel

    {
	
    /**
     * Static, so every construction overwrites it for all instances with the current
     * JDPUser.classactivated value.
     */
    static boolean activated;	
    JDPRowLayout thisLayout;
    Scrollbar scrollEast;
    Scrollbar scrollSouth;
    /**
     * Pixel offsets of the scrolled content; reDrawPanel keeps them between 0 and preferred minus
     * visible size.
     */
    int xOffset;
    int yOffset;
    Insets thisInsets;
    /**
     * Set after a line or page step so that the next SCROLL_ABSOLUTE event is swallowed once
     * instead of replacing the offset just computed.
     */
    boolean dropEvent;

    public JDPScrollPanel()
        {
	
	activated = JDPUser.classactivated;
	// When the flag is not true the constructor returns here, leaving thisLayout, thisInsets and
	// both scrollbars null.
	if (activated != true)
	    {
	    System.out.println("Software Violation - this class may only be used in conjunction with JDesignerPro.");
	    return;
	    }	
        // Insets of 3 on top and 5 on the left, none on the bottom or right; insets() returns this
        // same object.
        thisInsets = new Insets(3,5,0,0);
        thisLayout = new JDPRowLayout(3,1);
        this.setLayout(thisLayout);
        // Both scrollbars start at value 0, visible amount 100 and range 0 to 100 until
        // reDrawPanel sets them from the panel sizes; the string passed to add reaches the layout
        // manager as the component name.
        scrollEast = new Scrollbar(Scrollbar.VERTICAL,0,100,0,100);  
        this.add("scrollEast",scrollEast);
        scrollSouth = new Scrollbar(Scrollbar.HORIZONTAL,0,100,0,100);
        this.add("scrollSouth",scrollSouth);
        }
    
    public JDPScrollPanel(boolean scrollable)
        {
	
	activated = JDPUser.classactivated;
	if (activated != true)
	    {
	    System.out.println("Software Violation - this class may only be used in conjunction with JDesignerPro.");
	    return;
	    }
        // Same setup as the no-argument constructor, except that the scrollable flag is handed to
        // the layout.
        thisLayout = new JDPRowLayout(3,1,scrollable);
        thisInsets = new Insets(3,5,0,0);
        this.setLayout(thisLayout);
        scrollEast = new Scrollbar(Scrollbar.VERTICAL,0,100,0,100);  
        this.add("scrollEast",scrollEast);
        scrollSouth = new Scrollbar(Scrollbar.HORIZONTAL,0,100,0,100);
        this.add("scrollSouth",scrollSouth);
        }

    
    public Component getLeftComp(int row)
        {
        // A row past the end of the array gives null; a negative row throws
        // ArrayIndexOutOfBoundsException.
        if (row >= thisLayout.leftc.length)
            return null;
        return thisLayout.leftc[row];
        }

    public Component getRightComp(int row)
        {
        if (row >= thisLayout.rightc.length)
            return null;
        return thisLayout.rightc[row];
        }

    public Insets insets()
        {
        return thisInsets;
        }
    public boolean handleEvent(Event evt)
        {
        Dimension d = this.size();
        // Line steps move 20 pixels and page steps move by the panel's current height, e.g. height
        // 300 at offset 100 pages down to 400 before clamping.
        if (evt.target.equals(scrollEast) == true)
            {
            switch (evt.id)
                {
            case Event.SCROLL_LINE_UP:
                dropEvent = true;
                this.yOffset -= 20;
                break;
            case Event.SCROLL_LINE_DOWN:
                dropEvent = true;
                this.yOffset += 20;
                break;
            case Event.SCROLL_PAGE_UP:
                dropEvent = true;
                this.yOffset -= d.height;
                break;
            case Event.SCROLL_PAGE_DOWN:
                dropEvent = true;
                this.yOffset += d.height;
                break;
            case Event.SCROLL_ABSOLUTE:
                if (dropEvent == true)
                    {
                    dropEvent = false;
                    return true;
                    }
                this.yOffset = scrollEast.getValue();
                break;
            default:
                dropEvent = false;
                }
            this.reDrawPanel();
            // The event is retargeted to the panel and passed to the superclass, and the method
            // still returns false, so the scroll is reported as unhandled.
            evt.target=this;
            super.handleEvent(evt);
            return false;
            }
        if (evt.target.equals(scrollSouth) == true)
            {
            switch (evt.id)
                {
            case Event.SCROLL_LINE_UP:
                dropEvent = true;
                this.xOffset -= 20;
                break;
            case Event.SCROLL_LINE_DOWN:
                dropEvent = true;
                this.xOffset += 20;
                break;
            case Event.SCROLL_PAGE_UP:
                dropEvent = true;
                this.xOffset -= d.width;
                break;
            case Event.SCROLL_PAGE_DOWN:
                dropEvent = true;
                this.xOffset += d.width;
                break;
            case Event.SCROLL_ABSOLUTE:
                if (dropEvent == true)
                    {
                    dropEvent = false;
                    return true;
                    }
                this.xOffset = scrollSouth.getValue();
                break;
            default:
                dropEvent = false;
                }
            this.reDrawPanel();
            evt.target=this;
            super.handleEvent(evt);
            return false;
            }
        // An event from any other source also clears dropEvent.
        dropEvent = false;
        return false;
        }
    public int getLineCount()
        {
        // Example: leftc {a,null,null} with rightc {null,b,null} gives 2. Empty rows before the
        // last filled row still count. rightc is indexed using leftc's length.
        int clast = 0;
        for (int i = 0; i < thisLayout.leftc.length; ++i)
            if ((thisLayout.leftc[i] != null)
                || (thisLayout.rightc[i] != null))
                clast = i+1;
        return clast;
        }
    public void reDrawPanel()
        {
        Dimension d = this.size();
        Dimension p = this.preferredSize();
        // Offsets are clamped into 0 to preferred size minus visible size, upper bound first, so
        // rows that fit stay at offset 0.
        if (xOffset > p.width-d.width)
            xOffset = p.width-d.width;
        if (xOffset < 0)
            xOffset = 0;
        if (yOffset > p.height-d.height)
            yOffset = p.height-d.height;
        if (yOffset < 0)
            yOffset = 0;
        int i = 0;
        int j = 0;
        // Lexical comparison of version strings: on Netscape VMs before 1.1.5 or Microsoft VMs
        // before 1.1.4, i and j take the visible width and height, which are subtracted from the
        // scrollbar maxima.
        if (((System.getProperty("java.vendor").startsWith("Netscape") == true)
            && (System.getProperty("java.version").compareTo("1.1.5") < 0))
            || ((System.getProperty("java.vendor").startsWith("Microsoft") == true)
            && (System.getProperty("java.version").compareTo("1.1.4") < 0)))
            {
            i = d.width;
            j = d.height;
            }
        // When the preferred width is less than 10 pixels wider than the view, the vertical
        // maximum gets 5 extra pixels; e.g. preferred height 500, visible 200 and j 0 give
        // setValues(yOffset,200,0,505).
        if (p.width-10 < d.width)
            scrollEast.setValues( yOffset,
                                    d.height,
                                    0,
                                    p.height+5-j);
        else
            scrollEast.setValues(yOffset,
                                    d.height,
                                    0,
                                    p.height-j);
        
        scrollSouth.setValues(xOffset,
                                d.width,
                                0,
                                p.width-i);
        // Re-runs the layout manager once the offsets and scrollbar ranges are updated.
        this.layout();
        }
    }
