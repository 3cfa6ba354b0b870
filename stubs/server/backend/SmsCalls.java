/*
 * Stand-in backend, sub-number texts.
 */
package backend;

final class SmsCalls {
	private SmsCalls() {
	}

	static void register(final BackendServer s) {
	}
}
