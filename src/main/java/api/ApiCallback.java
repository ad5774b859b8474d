package api;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import xb.b_2;
import xb.d_2;
import xb.t_2;

/**
 * Sorts an answer into success (2xx), error (any other status) and failure (no answer). With
 * showErrors, errors and failures are also shown as a toast; with showProgress, a progress dialog
 * shows until the answer comes.
 */
public abstract class ApiCallback<T> implements d_2<T> {
    Context context;
    boolean showErrors;
    ProgressDialog progress;

    public ApiCallback(Context context, boolean showErrors, boolean showProgress) {
        this.context = context;
        this.showErrors = showErrors;
        if (showProgress) {
            progress = ProgressDialog.show(context, null, "Loading...");
        }
    }

    protected abstract void onSuccess(t_2<T> response);

    protected abstract void onError(t_2<T> response);

    protected abstract void onFailure(Throwable e);

    @Override
    public void b(b_2<T> call, t_2<T> response) {
        dismissProgress();
        if (response.isSuccessful()) {
            onSuccess(response);
        } else {
            if (showErrors) {
                Toast.makeText(context, "Error " + response.code(), Toast.LENGTH_SHORT).show();
            }
            onError(response);
        }
    }

    @Override
    public void a(b_2<T> call, Throwable t) {
        dismissProgress();
        if (showErrors) {
            Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
        onFailure(t);
    }

    private void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }
}
