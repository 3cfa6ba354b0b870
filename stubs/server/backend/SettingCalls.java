/*
 * Stand-in backend, settings and account.
 */
package backend;

final class SettingCalls {
	private SettingCalls() {
	}

	static void register(final BackendServer s) {
	}
}
