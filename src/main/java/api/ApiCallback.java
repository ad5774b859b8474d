package api;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts an answer into success (2xx), error (any other status) and failure (no answer). With
 * showErrors, errors and failures are also shown as a toast; with showProgress, a progress dialog
 * shows until the answer comes.
 */
public abstract class ApiCallback<T> implements Callback<T> {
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

    protected abstract void onSuccess(Response<T> response);

    protected abstract void onError(Response<T> response);

    protected abstract void onFailure(Throwable e);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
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
    public void onFailure(Call<T> call, Throwable t) {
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
