package unnamed;

/**
 * One page view: the path of a page the user opened.
 */
public final class Analytics {
    private final String pageName;

    public Analytics(String pageName) {
        this.pageName = pageName;
    }

    String getPageName() {
        return pageName;
    }
}
