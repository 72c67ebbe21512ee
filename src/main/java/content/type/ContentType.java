package content.type;

import zd.a_2;
import zd.b_2;

public enum ContentType {
    ARTICLES(0),
    EPAPERS(1);

    private static final a_2 lookup;
    private final int code;

    private ContentType(int code) {
        this.code = code;
    }

    static {
        // Built once from every constant when the enum is initialized.
        lookup = b_2.a(values());
    }
}
