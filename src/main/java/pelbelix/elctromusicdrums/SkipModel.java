package pelbelix.elctromusicdrums;

/**
 * One app of the grid in StartActivity: its name, the URL a tap opens and its logo's URL.
 */
public class SkipModel {
    private String title;
    private String url;
    private String logo;

    /**
     * No argument is checked; nulls are kept as given.
     */
    public SkipModel(String title, String url, String logo) {
        this.title = title;
        this.url = url;
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo_img() {
        return logo;
    }
}
