// Stand-in for Glide's Transition under the shrunk name the app calls; hands on to com.bumptech.glide.
package f3;

import com.bumptech.glide.request.transition.Transition;

public class b_2<R> {
    public final Transition<R> transition;

    public b_2(Transition<R> transition) {
        this.transition = transition;
    }
}
