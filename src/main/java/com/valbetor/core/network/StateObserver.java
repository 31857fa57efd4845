package com.valbetor.core.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.valbetor.core.BaseApp;
import com.valbetor.core.base.BaseFragment;
import com.valbetor.core.widget.progress.LProgressDialog;
import com.valbetor.shanxian.model.base.BaseModel;
import com.valbetor.shanxian.model.base.Page;

import java.util.Collection;
import java.util.Map;

/**
 * Observer of a call's answer (from fire). On an answer it calls, in this order: onDataChanged(data) when the
 * server answered CODE_200 with data, onDataEmpty() when CODE_200 came without data (null, an empty list or map, an
 * empty first page), onError(res) for any other code; then always onComplete(res).
 *
 * <p>With a fragment, the fragment's loading state follows the call: startLoading() now, finishLoading() on the answer
 * (a BaseFragment), or the shared progress dialog (any other fragment); an empty answer goes to the fragment's
 * onEmptyAnswer (its no-content view). Without a fragment only the error message is shown (as a toast).
 *
 * <p>Java on purpose: the platform types let callers override onDataChanged(data: T) as well as (data: T?), and
 * observing BaseModel<? extends T> lets a StateObserver<X?> observe a LiveData<BaseModel<X>>.
 */
public class StateObserver<T> implements Observer<BaseModel<? extends T>> {

    @Nullable
    private final Fragment fragment;

    public StateObserver() {
        this(null);
    }

    public StateObserver(@Nullable Fragment fragment) {
        this.fragment = fragment;
        if (fragment instanceof BaseFragment) {
            ((BaseFragment<?>) fragment).startLoading();
        } else if (fragment != null && fragment.getActivity() != null
                && !LProgressDialog.getInstance().isShowing()) {
            LProgressDialog.getInstance().builder().setCancelable(false).show();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(BaseModel<? extends T> answer) {
        if (answer == null) return;
        BaseModel<T> res = (BaseModel<T>) answer;
        finishLoading();
        if (res.getCode() == ServerDataStatus.CODE_200.getCode()) {
            T data = res.getData();
            if (isEmpty(data)) {
                onDataEmpty();
            } else {
                onDataChanged(data);
            }
        } else {
            onError(res);
        }
        onComplete(res);
    }

    /** The data of a successful answer; never called with null. */
    public void onDataChanged(T data) {
    }

    /** A successful answer without data. */
    public void onDataEmpty() {
        if (fragment instanceof BaseFragment && fragment.getView() != null) {
            ((BaseFragment<?>) fragment).onEmptyAnswer();
        }
    }

    /** An answer with another code than CODE_200 (a network failure is CODE_NETWORK_ERROR): shows its message. */
    public void onError(BaseModel<?> res) {
        String msg = res.getMsg();
        if (TextUtils.isEmpty(msg)) return;
        Context context = fragment != null ? fragment.getContext() : null;
        if (context == null) context = BaseApp.getInstance();
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Every answer, after the calls above. */
    public void onComplete(BaseModel<T> res) {
    }

    private void finishLoading() {
        if (fragment instanceof BaseFragment) {
            ((BaseFragment<?>) fragment).finishLoading();
        } else if (fragment != null && LProgressDialog.getInstance().isShowing()) {
            LProgressDialog.getInstance().dismiss();
        }
    }

    private static boolean isEmpty(Object data) {
        if (data == null) return true;
        if (data instanceof Collection) return ((Collection<?>) data).isEmpty();
        if (data instanceof Map) return ((Map<?, ?>) data).isEmpty();
        if (data instanceof Page) {
            Page<?> page = (Page<?>) data;
            return page.isFirstPage() && page.getNonNullList().isEmpty();
        }
        return false;
    }
}
