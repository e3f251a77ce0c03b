package popup;

/**
 * The pay popup settings carried by the cloud shelf answer.
 */
public class PayPopupInfo {
    public boolean isVip;
    public boolean cleanY;
    public String title;
    public String content;
    public String buttonText;
    public int count;
    public String vipCommand;
    public String coverUrl1;
    public String coverUrl2;
    public String coverUrl3;
}
