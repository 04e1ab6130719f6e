// Stand-in for the consent SDK's provider: hands out one shared value.
package service;

public class Provider {
    public final Object value;

    public Provider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
