package app.model;

/** A tapped link of an e-paper page: its target is a web address or a page of the edition. */
public final class AdAction {
    private final Target target;

    /**
     * Both values pass through unchecked. Either may be null, so readers of Target must test
     * getUri and getPage.
     */
    public AdAction(String uri, Integer page) {
        this.target = new Target(uri, page);
    }

    public Target getTarget() {
        return target;
    }

    public static final class Target {
        private final String uri;
        private final Integer page;

        Target(String uri, Integer page) {
            this.uri = uri;
            this.page = page;
        }

        public String getUri() {
            return uri;
        }

        public Integer getPage() {
            return page;
        }
    }
}
