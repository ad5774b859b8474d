// Stand-in for Glide's RequestOptions under the shrunk name the app calls; hands on to com.bumptech.glide.
package d3;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
    public RequestOptions g(int placeholderId) {
        return placeholder(placeholderId);
    }
}
