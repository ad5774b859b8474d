// Stand-in for Retrofit's call adapting under the shrunk names the app calls: lets service methods return xb.b_2; hands on to retrofit2.
package xb;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != b_2.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Executor executor = retrofit.callbackExecutor() != null ? retrofit.callbackExecutor() : Runnable::run;
        return new CallAdapter<Object, b_2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public b_2<Object> adapt(final Call<Object> call) {
                return new b_2<Object>() {
                    @Override
                    public void j(final d_2<Object> callback) {
                        final b_2<Object> self = this;
                        call.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> c, Response<Object> response) {
                                executor.execute(() -> callback.b(self, new t_2<>(response)));
                            }

                            @Override
                            public void onFailure(Call<Object> c, Throwable t) {
                                executor.execute(() -> callback.a(self, t));
                            }
                        });
                    }
                };
            }
        };
    }
}
