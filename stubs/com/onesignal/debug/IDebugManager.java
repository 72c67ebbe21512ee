// Stand-in for the OneSignal SDK's IDebugManager (see OneSignal).
package com.onesignal.debug;

public interface IDebugManager {
    LogLevel getLogLevel();

    void setLogLevel(LogLevel level);
}
