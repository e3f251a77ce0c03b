package novel.task;

import callback.UrlCallback;
import model.UrlResult;
import net.TaskCallback;

/**
 * On success, passes the UrlResult url to the callback; a null result reports nothing. On failure,
 * the callback receives null.
 */
public final class CallbackAdapter implements TaskCallback {
	public final UrlCallback callback;
	public CallbackAdapter(UrlCallback call) {
		callback = call;
	}
	@Override
	public void onSuccess(Object data) {
		UrlResult res = (UrlResult) data;
		if (callback != null && res != null) {
			callback.onResult(res.url);
		}
	}

	@Override
	public void onFail() {
		if (callback != null) {
			callback.onResult(null);
		}
	}
}
