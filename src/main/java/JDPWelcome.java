/*
 * Shows a document in a browser panel, with an EmailMyFriend panel to its east. InitClass builds
 * and lays out both panels, then calls InitComponents to load the document named by the module
 * parameter, and finally adds this panel to user.gParm.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Panel;

public class JDPWelcome extends JDPClassLayout{
	JDPUser user;

	JDPJagg jaggSQL;
	JDPPopupMessage popuppanel;
						
    JDPMaskEdit JDPMaskEditMain;
	String moduleParameter;

	Panel Main;
	JDPBrowser HTMLPanel1;
	EmailMyFriend EmailMyFriend1;
						
	public void InitClass(JDPUser user,Panel MainPanel,String moduleParameter){
		this.user=user;
		this.moduleParameter=moduleParameter;
		
	    jaggSQL=new JDPJagg(user.jaggPath);
	    
		this.setLayout(new BorderLayout());

	    popuppanel = new JDPPopupMessage(user,this);
	    add(popuppanel);

		JDPMaskEditMain=new JDPMaskEdit();
		Main=new Panel();
		HTMLPanel1=new JDPBrowser();
		// The browser is started with an empty parameter; its document is set afterwards by
		// InitComponents.
		HTMLPanel1.InitClass(user,MainPanel,"");

		EmailMyFriend1=new EmailMyFriend();
		EmailMyFriend1.InitClass(user,MainPanel,moduleParameter);
		
		Main.setLayout(new BorderLayout());
		add("Center",Main);
		Main.add("Center",HTMLPanel1);
		Main.add("East",EmailMyFriend1);
		
		HTMLPanel1.setFont(new Font("Helvetica",Font.PLAIN,11));
		HTMLPanel1.setForeground(user.u._cvtcolor("Black"));
		HTMLPanel1.setBackground(user.u._cvtcolor("LightGray"));
		InitComponents();
		user.gParm.addElement(this);
	}
	
    /**
     * Relies on InitClass having created HTMLPanel1 and stored moduleParameter, so calling it
     * first would fail.
     */
    public void InitComponents() {
    	HTMLPanel1.setDocname(moduleParameter);
    }
}
