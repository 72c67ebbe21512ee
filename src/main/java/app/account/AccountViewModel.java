/*
 * Drives account requests through the shared ApiClient and turns each JSON reply into stored
 * session state in Favourites. Each public request method first fires the start listener. It then
 * hands the client a callback object that captures that request's credentials. When the reply
 * arrives, the callback routes it through parseResponse, which saves the raw reply, subscriptions
 * and names; on success it also stores the login flag, expiry, email, password and user id, then
 * persists. Results reach the caller only through the three listener fields, which must be set
 * before a request for its events to be seen; any left null is skipped.
 */
package app.account;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import app.analytics.AnalyticsLogger;
import app.net.ApiClient;
import app.publisher.PublisherInfo;
import session.Favourites;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles API communication, login/register/logout, and subscription parsing.
 */
public final class AccountViewModel extends ViewModel {

    /**
     * Fired synchronously at the start of each request method, before the client is called.
     */
    private Function0<Unit> onStartListener;
    /**
     * Receives TRUE when the reply has success "1" and FALSE when it has "0"; any other value
     * triggers neither this nor the error callback.
     */
    private Function1<? super Boolean, Unit> successCallback;
    /**
     * Receives an error text and an email; parse failures on the status path pass a null email,
     * while a missing reply there passes the stored one.
     */
    private Function2<? super String, ? super String, Unit> errorCallback;

    public final void setStartListener(Function0<Unit> listener) { this.onStartListener = listener; }
    public final void setSuccessCallback(Function1<? super Boolean, Unit> callback) { this.successCallback = callback; }
    public final void setErrorCallback(Function2<? super String, ? super String, Unit> callback) { this.errorCallback = callback; }
    /**
     * Narrows the wildcard type by an unchecked cast so the callback classes can invoke it with
     * plain strings.
     */
    public final Function2<String, String, Unit> getErrorCallback() { return (Function2<String, String, Unit>) errorCallback; }

    public final void login(@NotNull String email, @NotNull String password) {
        if (onStartListener != null) onStartListener.invoke();
        ApiClient.Companion.getInstance().login(email, password, new LoginCallback(email, password));
    }

    public final void logout() {
        if (onStartListener != null) onStartListener.invoke();
        // Requests the current user status; the reply is parsed like a login but with null
        // credentials.
        ApiClient.Companion.getInstance().fetchUserStatus(new LogoutCallback());
    }

    public final void register(@NotNull String email, @NotNull String password,
            @NotNull String firstName, @NotNull String lastName,
            @NotNull String address, @NotNull String zip,
            @NotNull String city, @NotNull String phone) {
        if (onStartListener != null) onStartListener.invoke();
        ApiClient.Companion.getInstance().submitRegistration(email, password, firstName, lastName,
                address, zip, city, phone, new RegisterCallback(email, password));
    }

    public final void addAbo(@NotNull String email, @NotNull String password,
            @NotNull String aboNr, @NotNull String name) {
        if (onStartListener != null) onStartListener.invoke();
        // Sends the subscription number and name with the credentials; the reply is parsed as a
        // login, but AddAboCallback logs no analytics event.
        ApiClient.Companion.getInstance().registerAccount(email, password, aboNr, name, new AddAboCallback(email, password));
    }

    /** Processes the server response for login/logout/register. Returns true on success. */
    public static final boolean processLoginResponse(AccountViewModel viewModel, String response, String email, String password) {
        // Static entry point so the inner callback classes share one parsing path with this
        // instance's listeners.
        return viewModel.parseResponse(response, email, password);
    }

    private boolean parseResponse(String response, String email, String password) {
        try {
            // A reply that is not a JSON object throws here and lands in the outer catch, which
            // reports the exception text and returns false.
            JSONObject json = new JSONObject(response);
            try {
                // getString throws when the key is absent, so a missing "error" key is what
                // selects the catch branch below; a present key reports the server message and
                // returns before anything is stored.
                String errorMessage = json.getString("error");
                Function2<? super String, ? super String, Unit> ec = errorCallback;
                if (ec != null) ec.invoke(errorMessage, email);
                return false;
            } catch (Exception ignored) {
                // Runs for any reply without an error key, so the raw JSON is saved even when
                // success is "0"; exceptions thrown inside this block fall to the outer handler.
                Favourites.INSTANCE.saveLoginJson(json.toString());
                parseSubscriptions(json);
                // Runs after parseSubscriptions, so top-level first_name and last_name overwrite
                // names taken from the subscription entries.
                parseName(json);

                boolean loggedIn = false;
                String success = json.optString("success");

                Function1<? super Boolean, Unit> sc;
                // Example: a reply with success "1" and userID 42 stores user id "42", persists,
                // reports TRUE and returns true; a success other than "1" or "0" returns false
                // with no callback.
                if (Intrinsics.areEqual(success, "1")) {
                    loggedIn = true;
                    Favourites.INSTANCE.setLoggedIn(true);
                    String expStr = json.optString("expiration");
                    Intrinsics.checkNotNullExpressionValue(expStr, "optString(...)");
                    Favourites.INSTANCE.parseExpirationDate(expStr);
                    // Null on the status-refresh path, which keeps the stored email.
                    if (email != null) Favourites.INSTANCE.setUserEmail(email);
                    if (password != null) Favourites.INSTANCE.savePassword(password);
                    // optInt yields 0 when userID is absent or not numeric, so the stored id is
                    // then "0".
                    Favourites.INSTANCE.setUserId(String.valueOf(json.optInt("userID")));
                    // Persists only after every field above is set, so the saved state holds the
                    // whole login.
                    Favourites.INSTANCE.persist();
                    sc = successCallback;
                    if (sc != null) sc.invoke(Boolean.TRUE);
                } else if (Intrinsics.areEqual(success, "0")) {
                    sc = successCallback;
                    if (sc != null) sc.invoke(Boolean.FALSE);
                }
                return loggedIn;
            }
        } catch (Exception e) {
            Function2<? super String, ? super String, Unit> ec = errorCallback;
            if (ec != null) {
                String msg = e.getLocalizedMessage();
                Intrinsics.checkNotNullExpressionValue(msg, "getLocalizedMessage(...)");
                ec.invoke(msg, email);
            }
            return false;
        }
    }

    private static void parseSubscriptions(JSONObject json) {
        try {
            // A missing level returns early and leaves the stored subscription list unchanged.
            JSONObject result = json.optJSONObject("result");
            if (result == null) return;
            JSONArray abos = result.optJSONArray("abos");
            if (abos == null) return;
            ArrayList<PublisherInfo> subs = new ArrayList<>();
            int count = abos.length();
            for (int i = 0; i < count; i++) {
                JSONObject abo = abos.optJSONObject(i);
                // A null entry, or a PublisherInfo constructor failure, throws and aborts the
                // loop; setSubscriptions is then skipped, so none of this reply's entries are
                // saved.
                Intrinsics.checkNotNull(abo);
                subs.add(new PublisherInfo(abo));
                try {
                    // Each entry overwrites the names, so the last entry carrying both keys wins;
                    // if only firstname is present, the first name is set before lastname throws.
                    Favourites.INSTANCE.setFirstName(abo.getString("firstname"));
                    Favourites.INSTANCE.setLastName(abo.getString("lastname"));
                } catch (Exception e) { Log.d("error", e.toString()); }
            }
            Favourites.INSTANCE.setSubscriptions(subs);
        } catch (Exception e) { Log.d("error", e.toString()); }
    }

    private static void parseName(JSONObject json) {
        try {
            // Same partial-update rule: first_name is stored even when last_name is missing.
            Favourites.INSTANCE.setFirstName(json.getString("first_name"));
            Favourites.INSTANCE.setLastName(json.getString("last_name"));
        } catch (Exception e) { Log.d("error", e.toString()); }
    }

    // --- Callback classes ---

    private final class LoginCallback extends Lambda<Unit>
            implements Function1<String, Unit> {
        /**
         * Captured per request so the reply is parsed with the credentials that were sent, even if
         * another request starts meanwhile.
         */
        private final String email;
        private final String password;

        LoginCallback(String email, String password) {
            super(1);
            this.email = email;
            this.password = password;
        }

        /**
         * A null reply means the client got no data; it is reported as "No data" with the request
         * email, and no analytics event is logged.
         */
        public final Unit invoke(String s) {
            if (s != null) {
                boolean loggedIn = processLoginResponse(AccountViewModel.this, s, email, password);
                // Logs whether this particular reply logged the user in.
                AnalyticsLogger.INSTANCE.logLogin(loggedIn);
            } else {
                Function2<? super String, ? super String, Unit> ec = getErrorCallback();
                if (ec != null) ec.invoke("No data", email);
            }
            return Unit.INSTANCE;
        }
    }

    private final class AddAboCallback extends Lambda<Unit>
            implements Function1<String, Unit> {
        private final String email;
        private final String password;

        AddAboCallback(String email, String password) {
            super(1);
            this.email = email;
            this.password = password;
        }

        public final Unit invoke(String s) {
            if (s != null) {
                // The boolean result is unused here; only the listeners and stored state reflect
                // the outcome.
                processLoginResponse(AccountViewModel.this, s, email, password);
            } else {
                Function2<? super String, ? super String, Unit> ec = getErrorCallback();
                if (ec != null) ec.invoke("No data", email);
            }
            return Unit.INSTANCE;
        }
    }

    private final class LogoutCallback extends Lambda<Unit>
            implements Function1<String, Unit> {
        LogoutCallback() {
            super(1);
        }

        public final Unit invoke(String s) {
            if (s != null) {
                // Null credentials keep the stored password as well; the refresh is logged
                // whatever the outcome.
                processLoginResponse(AccountViewModel.this, s, null, null);
                AnalyticsLogger.INSTANCE.logRefresh();
            } else {
                Function2<? super String, ? super String, Unit> ec = getErrorCallback();
                // With no request email at hand, the stored email is reported.
                if (ec != null)
                    ec.invoke("No data",
                            Favourites.INSTANCE.getUserEmail());
            }
            return Unit.INSTANCE;
        }
    }

    private final class RegisterCallback extends Lambda<Unit>
            implements Function1<String, Unit> {
        private final String email;
        private final String password;

        RegisterCallback(String email, String password) {
            super(1);
            this.email = email;
            this.password = password;
        }

        public final Unit invoke(String s) {
            if (s != null) {
                boolean loggedIn = processLoginResponse(AccountViewModel.this, s, email, password);
                // Registration counts as logged in only when the reply itself carries success "1".
                AnalyticsLogger.INSTANCE.logRegister(loggedIn);
            } else {
                Function2<? super String, ? super String, Unit> ec = getErrorCallback();
                if (ec != null) ec.invoke("No data", email);
            }
            return Unit.INSTANCE;
        }
    }
}
