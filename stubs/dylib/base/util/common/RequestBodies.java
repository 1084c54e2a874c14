// Stand-in for the unserved dylib helper library: written from the app's calls.
package dylib.base.util.common;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodies {
    /** A JSON request body. */
    public static RequestBody toRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
