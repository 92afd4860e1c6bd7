/*
 * Holds no state; its public int constructor only delegates to the private no-argument one.
 */
package remote.config.keys;

public final class ConfigKeyHelper {
	private ConfigKeyHelper() {
	}

	public ConfigKeyHelper(int i) {
		this();
	}
}
