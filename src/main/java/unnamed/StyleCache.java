/*
 * Lazily builds one compound border around a one-pixel line and returns that same instance to
 * every caller, such as the LookupScreen title.
 */
package unnamed;

public final class StyleCache {
	private StyleCache() {
	}

	public static StyleFactory getSharedStyle() {
		if (sharedStyle == null) {
			sharedStyle = StyleFactory.createCompoundBorder(null, StyleFactory.createLineBorder(
					1, 0xbbbbbb), null, null);
		}
		return sharedStyle;
	}

	private static StyleFactory sharedStyle;
}
