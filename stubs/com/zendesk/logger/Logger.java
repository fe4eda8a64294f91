// Stand-in for the Zendesk Support SDK (a support ticket service; not served):
// the SDK's logging switch.
package com.zendesk.logger;

public class Logger {
    private static boolean loggable;

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }
}
