package unnamed;

/**
 * Custom payload of a push notification, read with Gson: template "0" opens the home page, "1" the
 * coupons and "2" the recharge page; a url opens that web page under the title.
 */
public class PushMessage {
    /**
     * Gson fills these fields from JSON keys of the same names; a missing key stays null.
     */
    private String template;
    private String url;
    private String title;

    public String getTemplate() {
        return template;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
