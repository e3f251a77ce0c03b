/*
 * Passes a network task's outcome to a UrlCallback. Success hands over the UrlResult's url, and
 * failure hands over null. A null callback makes both calls do nothing.
 */
package novel.task;

import callback.UrlCallback;
import model.UrlResult;
import net.TaskCallback;

public final class CallbackAdapter implements TaskCallback {
	public final UrlCallback callback;
	public CallbackAdapter(UrlCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onSuccess(Object data) {
		// The cast throws ClassCastException if the task delivers anything other than a UrlResult.
		// A null result on success reports nothing at all.
		UrlResult result = (UrlResult) data;
		if (callback != null && result != null) {
			callback.onResult(result.url);
		}
	}

	@Override
	public void onFail() {
		if (callback != null) {
			callback.onResult(null);
		}
	}
}
