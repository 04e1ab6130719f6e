// Stand-in for the consent SDK's request parameters; the number picks the request kind.
package tasks;

public class RequestParameters {
    public final int kind;

    public RequestParameters(int kind) {
        this.kind = kind;
    }
}
