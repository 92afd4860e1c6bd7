/*
 * Abstract base of the key singletons; subclasses call the int constructor, which does not store
 * its argument.
 */
package remote.config.keys;

public abstract class ConfigKey {

	static {
		new ConfigKeyHelper(0);
	}

	private ConfigKey() {
	}

	public ConfigKey(int i) {
		this();
	}
}
