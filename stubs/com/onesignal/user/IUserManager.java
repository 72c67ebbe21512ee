// Stand-in for the OneSignal SDK's IUserManager (see OneSignal).
package com.onesignal.user;

import com.onesignal.OneSignal;

public interface IUserManager {
    OneSignal.PushSubscription getPushSubscription();

    void addTag(String key, String value);

    void addEmail(String email);
}
