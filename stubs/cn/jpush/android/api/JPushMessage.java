// Stand-in for the JPush push SDK (its service cannot be had here): written from the app's
// calls. Aliases are kept on the device; their results reach the app's JPushMessageReceiver as
// the SDK's broadcast would.
package cn.jpush.android.api;

/** The result of an alias or tag operation. */
public class JPushMessage {
    private final String alias;
    private final int sequence;
    /**
     * Holds only these three; the SDK's message also carries tags and other results.
     */
    private final int errorCode;

    public JPushMessage(String alias, int sequence, int errorCode) {
        this.alias = alias;
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
