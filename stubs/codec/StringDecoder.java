// Stand-in for the consent SDK's request parameters; the number picks the request kind.
package codec;

public class StringDecoder {
    public final int kind;

    public StringDecoder(int kind) {
        this.kind = kind;
    }
}
