/*
 * Provides RxJava transformers for HTTP response streams. One shared transformer runs subscription
 * and disposal on the io scheduler and delivers items on the Android main thread. Another maps an
 * HttpResponse envelope either to its data or to an ApiException error.
 */
package com.brirafen.dynetlib.http.client;

import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.http.execption.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class HttpResponseTransformers {

	/**
	 * Returns the single shared raw-typed instance, so the unchecked conversion lets one object
	 * serve every T; items pass through unchanged.
	 */
	public static <T> ObservableTransformer<HttpResponse<T>, HttpResponse<T>> applySchedulersForResponse() {
		return ioToMainTransformer;
	}

	// 在io线程订阅和取消订阅，在主线程回调
	static final ObservableTransformer ioToMainTransformer = new ObservableTransformer() {

		@Override
		public ObservableSource apply(Observable upstream) {
			// subscribeOn runs the upstream work, such as the network call, on the io pool.
			// unsubscribeOn makes disposal run there too. observeOn moves every emission to the
			// main thread.
			return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
		}

	};

	/**
	 * Returns the same instance as applySchedulersForResponse, but typed for any element type.
	 */
	public static <T> ObservableTransformer<T, T> applySchedulers() {
		return ioToMainTransformer;
	}

	/**
	 * 从响应中拆出数据
	 *
	 * @param <T> 响应中返回的数据类型
	 * @return 拆出数据的转换器
	 */
	public static <T> ObservableTransformer<HttpResponse<T>, T> unwrapResponse() {
		return new ObservableTransformer<HttpResponse<T>, T>() {

            @Override
            public ObservableSource<T> apply(Observable<HttpResponse<T>> upstream) {
                return upstream.map(new io.reactivex.functions.Function<HttpResponse<T>, T>() {

                    @Override
                    public T apply(HttpResponse<T> response) throws ApiException {
                        // A successful envelope with null data is still turned into an error,
                        // because a map function in RxJava 2 may not return null; whatever is
                        // thrown here reaches subscribers as onError.
                        if (response.isSuccessful()) {
                            if (response.getData() == null) {
                                throw new ApiException(5001, response.getMessage());
                            }
                            return response.getData();

                        } else {
                            // Codes 401, 403 and 406 are folded into the single code 4001. Any
                            // other failing code, such as 500, passes through unchanged together
                            // with the envelope message.
                            if (response.getCode() == 401 || response.getCode() == 403
                                    || response.getCode() == 406
                            ) {
                                throw new ApiException(4001, response.getMessage());
                            } else {
                                throw new ApiException(response.getCode(), response.getMessage());
                            }
                        }
                    }
                });
            }
        };
	}


}
