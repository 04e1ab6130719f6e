// Stand-in for the consent SDK's error: a code and a message.
package common;

public class ConsentError {
    public final int code;
    public final Object value;

    public ConsentError(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
