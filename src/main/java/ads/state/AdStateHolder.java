package ads.state;

/**
 * Marks the object that owns the ad flows (ads2.AdManager); holders of it cast to the manager.
 */
public interface AdStateHolder {
}
