package com.dordalia.electricalguide.pojo;

/**
 * One entry of assets/indianstandards.json: the title the list shows and the link a tap opens.
 */
public class IndianStandard {

    private final String title;
    private final String url;

    /**
     * Both fields are final and set only here. The getters only read them back.
     */
    public IndianStandard(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
