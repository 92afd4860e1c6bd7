/*
 * Non-instantiable class whose static block only looks up a Logger named after it.
 */
package ads.bridge;

import java.util.logging.Logger;

public final class LogUtils {
	public static final int flags = 0;

	static {
		Logger.getLogger(LogUtils.class.getName());
	}

	private LogUtils() {
	}
}
