/*
 * Measurement proxy stub that only keeps the given MultiTypeAdapter.
 */
package ads.bridge;

public final class DelegatingHolder extends MeasurementProxyStub {
    public final MultiTypeAdapter adapter;

    public DelegatingHolder(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
