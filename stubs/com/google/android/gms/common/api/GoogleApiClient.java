// Stand-in for Play services' GoogleApiClient (not served on Maven Central): only the type that
// pending results are created for.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
