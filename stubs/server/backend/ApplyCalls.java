/*
 * Stand-in backend, applying for a sub number and paying for it.
 */
package backend;

final class ApplyCalls {
	private ApplyCalls() {
	}

	static void register(final BackendServer s) {
	}
}
