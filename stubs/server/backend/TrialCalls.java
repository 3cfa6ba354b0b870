/*
 * Stand-in backend, the free trial, number-card activation and the real-name check.
 */
package backend;

final class TrialCalls {
	private TrialCalls() {
	}

	static void register(final BackendServer s) {
	}
}
