/*
 * Reads platform colours and colour depth through AWT and caches them in static fields of
 * JDPUtils. Each getter queries AWT only when the VM is not an older Netscape one, the OS is not
 * Mac and the version does not start with 1.0. Any exception is swallowed, so callers get a
 * default value instead. loadColors runs all four getters to fill the caches.
 */
import java.awt.Color;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.image.ColorModel;

public class JDPSystemColor
    {
    public static Color getSystemColor()
	{
	return JDPSystemColor.getControlColor();
	}
    
    public static Color getTextHighlightText()
        {
        SystemColor c = null;
        
	// Netscape VMs whose version string compares as at most "1.1.2" are skipped; the comparison is
	// lexical.
	if ((System.getProperty("java.vendor").startsWith("Netscape") == false
	     || System.getProperty("java.version").compareTo("1.1.2") > 0)
	    && System.getProperty("os.name").startsWith("Mac") == false
            && System.getProperty("java.version").startsWith("1.0") == false)
	    try
		{
		c = SystemColor.textHighlightText;
                JDPUtils.textHighlightText = c;
		}
	    catch (Exception e) {}
       
        // Null when the platform check fails or reading the colour throws.
        return c;
        }

    public static Color getControlColor()
	{
	SystemColor c = null;
	// Light gray stays the result whenever SystemColor.control is not read.
	Color sysColor = Color.lightGray;
	
	if ((System.getProperty("java.vendor").startsWith("Netscape") == false
	     || System.getProperty("java.version").compareTo("1.1.2") > 0)
	    && System.getProperty("os.name").startsWith("Mac") == false
	    && System.getProperty("java.version").startsWith("1.0") == false)
	    try
		{
		c = SystemColor.control;
		sysColor = c;
		JDPUtils.controlColor = sysColor;
		}
	    catch (Exception e) 
		{
		}
	
	return sysColor;
	}
    
    public static void loadColors()
        {
	// The return values are ignored; the calls are made only for the JDPUtils fields they set.
	getNumColors();
        getControlColor();
        getTextHighlightText();
        getTextHighlight();
        }
    
    public static int getNumColors()
        {
	// Stays 8 bits when the platform check fails or the colour model throws.
	int result = 8;
	if ((System.getProperty("java.vendor").startsWith("Netscape") == false
	        || System.getProperty("java.version").compareTo("1.1.2") > 0)
	    && System.getProperty("os.name").startsWith("Mac") == false
	    && System.getProperty("java.version").startsWith("1.0") == false)
	    try
		{
                ColorModel cm = Toolkit.getDefaultToolkit().getColorModel();
                result = cm.getPixelSize();
		JDPUtils.numColors = result;
		}
	    catch (Exception e) {}
        // A deeper display, such as a 24-bit colour model, sets the colour factor to 0.83; at 8
        // bits or fewer it is left unchanged.
        if (result > 8) JDPUtils.setColorFactor(0.83);
        return result;
        }

    public static Color getTextHighlight()
        {
        SystemColor c = null;
        
	if ((System.getProperty("java.vendor").startsWith("Netscape") == false
	     || System.getProperty("java.version").compareTo("1.1.2") > 0)
	    && System.getProperty("os.name").startsWith("Mac") == false
            && System.getProperty("java.version").startsWith("1.0") == false)
	    try
		{
		c = SystemColor.textHighlight;
                JDPUtils.textHighlight = c;
		}
	    catch (Exception e) {}
	
	return c;
        }

    }
