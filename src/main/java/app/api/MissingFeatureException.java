/*
 * Unchecked exception holding an ApiFeature; getMessage builds "Missing " plus the feature's
 * string form, giving "Missing null" for null.
 */
package app.api;

import app.feature.ApiFeature;

public final class MissingFeatureException extends UnsupportedOperationException {
    private final ApiFeature feature;

    public MissingFeatureException(ApiFeature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
