// Stand-in for Glide's CustomTarget under the shrunk name the app calls; hands on to com.bumptech.glide.
package e3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c_2<Z> extends CustomTarget<Z> {
    public c_2(int width, int height) {
        super(width, height);
    }

    public abstract void k(Drawable placeholder);

    public abstract void a(Z resource, f3.b_2<? super Z> transition);

    @Override
    public void onLoadCleared(Drawable placeholder) {
        k(placeholder);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        a(resource, new f3.b_2<>(transition));
    }
}
