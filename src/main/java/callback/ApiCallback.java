package callback;

import cn.syvefen.android.client.component.middle.platform.bean.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback for calls answered with the {@link ApiResponse} envelope: a successful HTTP
 * answer with a body goes to {@link #onRequestSuccess} (the envelope may still carry a null data
 * and a message); a failed call, an HTTP error or an empty body goes to {@link #onRequestFailed}.
 */
public abstract class ApiCallback<T> implements Callback<ApiResponse<T>> {

    public abstract void onRequestSuccess(Call<ApiResponse<T>> call, ApiResponse<T> response);

    public abstract void onRequestFailed(Call<ApiResponse<T>> call, Throwable t);

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        ApiResponse<T> body = response.body();
        if (response.isSuccessful() && body != null) {
            onRequestSuccess(call, body);
        } else if (!response.isSuccessful()) {
            onRequestFailed(call, new HttpException(response));
        } else {
            onRequestFailed(call, new IllegalStateException("empty response body"));
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        onRequestFailed(call, t);
    }
}
