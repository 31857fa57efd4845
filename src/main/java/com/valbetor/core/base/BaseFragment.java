package com.valbetor.core.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import com.valbetor.core.R;
import com.valbetor.core.expand.AndroidPair;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fragment base. The view binding is inflated (once per fragment) from the ViewBinding class given
 * as a type argument somewhere in the subclass's chain of superclasses; its root is wrapped in a
 * FrameLayout, which also shows the load-error / no-content / bad-network tips over the content.
 * After the view is first created: {@link #onInitView()}, {@link #setClick(View...)},
 * {@link #onInitData()}, then {@link #onLazyInit()} (LazyFragment defers that to the first resume).
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements View.OnClickListener {

    private VB viewBinding;

    private FrameLayout frameView;

    private TextView statusView;

    /**
     * Request codes of {@link #navForResult} whose results this fragment already observes.
     */
    private final Set<String> observedResults = new HashSet<>();

    /**
     * Whether the hooks have run for this fragment's binding.
     */
    private boolean initialized;

    /**
     * The binding is inflated once per fragment: when the fragment comes back from the back stack
     * its view is the same one, with its state, and the hooks do not run again (adapters that
     * subclasses create lazily from the binding stay attached to it).
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (viewBinding == null) {
            frameView = new FrameLayout(inflater.getContext());
            viewBinding = inflateBinding(inflater, frameView);
            frameView.addView(viewBinding.getRoot());
        } else {
            if (frameView.getParent() instanceof ViewGroup) {
                ((ViewGroup) frameView.getParent()).removeView(frameView);
            }
            // The kept view still holds its state: the copy saved when it left is not restored into
            // it (a ViewPager2 would hand it to its FragmentStateAdapter, which only takes it fresh).
            viewBinding.getRoot().setSaveFromParentEnabled(false);
        }
        return frameView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        viewBinding.getRoot().setSaveFromParentEnabled(true);
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        Class<?> cls = getClass();
        while (cls != null && cls != Fragment.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && !((Class<?>) arg).isInterface()
                            && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            Method inflate = ((Class<?>) arg).getMethod("inflate",
                                    LayoutInflater.class, ViewGroup.class, boolean.class);
                            return (VB) inflate.invoke(null, inflater, parent, false);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("Cannot inflate " + arg, e);
                        }
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " names no ViewBinding class");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (initialized) return;
        initialized = true;
        onInitView();
        setClick();
        onInitData();
        afterInit();
    }

    /**
     * Runs {@link #onLazyInit()} right after the view is set up; LazyFragment waits for the first
     * resume instead.
     */
    void afterInit() {
        onLazyInit();
    }

    public VB getViewBinding() {
        return viewBinding;
    }

    public void onInitView() {
    }

    public void onInitData() {
    }

    public void onLazyInit() {
    }

    /**
     * Makes this fragment the click listener of the given views; subclasses override it, pass their
     * views to super, and get the clicks in {@link #onClick(View)}.
     */
    public void setClick(View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A request starts: the tip shown over the content is removed.
     */
    public void startLoading() {
        hideStatusView();
    }

    public void finishLoading() {
    }

    public void showLoadErrView() {
        showLoadErrView(getString(R.string.core_load_error));
    }

    public void showLoadErrView(String tip) {
        showStatusView(tip == null ? getString(R.string.core_load_error) : tip, null);
    }

    public void showNoContentView() {
        showNoContentView(null);
    }

    public void showNoContentView(String tip) {
        showStatusView(tip == null ? getString(R.string.core_no_content) : tip, null);
    }

    /**
     * A request of this page was answered without data (StateObserver.onDataEmpty): shows the
     * no-content tip. List pages also take their rows away or end their load-more.
     */
    public void onEmptyAnswer() {
        showNoContentView();
    }

    /**
     * Shows the tip; tapping it removes it and calls block.
     */
    public void showBadNetworkView(String tip, Function1<View, Unit> block) {
        showStatusView(tip == null ? getString(R.string.core_bad_network) : tip, block);
    }

    private void showStatusView(String tip, @Nullable Function1<View, Unit> retry) {
        if (frameView == null) return;
        if (statusView == null) {
            statusView = new TextView(frameView.getContext());
            statusView.setGravity(Gravity.CENTER);
            statusView.setTextColor(ContextCompat.getColor(frameView.getContext(), R.color.textColor));
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            statusView.setPadding(padding, padding, padding, padding);
            frameView.addView(statusView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        statusView.setText(tip);
        statusView.setVisibility(View.VISIBLE);
        if (retry == null) {
            statusView.setOnClickListener(null);
            statusView.setClickable(false);
        } else {
            statusView.setOnClickListener(v -> {
                hideStatusView();
                retry.invoke(v);
            });
        }
    }

    private void hideStatusView() {
        if (statusView != null) statusView.setVisibility(View.GONE);
    }

    public void navForResult(@IdRes int destId, int requestCode) {
        navForResult(destId, requestCode, null);
    }

    /**
     * Navigates to destId with args plus {@link FragmentResultArgs} naming the current destination
     * and requestCode. The destination posts {@code AndroidPair(requestCode, bundle)} to that
     * destination's SavedStateHandle under {@code requestCode.toString()}; it reaches
     * {@link #onFragmentResult(int, Bundle)} once this fragment is started again.
     */
    public void navForResult(@IdRes int destId, int requestCode, @Nullable Bundle args) {
        NavController controller = NavHostFragment.findNavController(this);
        NavDestination current = controller.getCurrentDestination();
        if (current == null) return;
        Bundle bundle = args == null ? new Bundle() : args;
        FragmentResultArgs.put(bundle, current.getId(), requestCode);

        String key = String.valueOf(requestCode);
        NavBackStackEntry entry = controller.getBackStackEntry(current.getId());
        MutableLiveData<Object> result = entry.getSavedStateHandle().getLiveData(key);
        if (observedResults.add(key)) {
            result.observe(this, value -> {
                if (value instanceof AndroidPair) {
                    AndroidPair<?, ?> pair = (AndroidPair<?, ?>) value;
                    Object data = pair.getSecond();
                    int code = pair.getFirst() instanceof Integer ? (Integer) pair.getFirst() : requestCode;
                    // Delivered once: a later observer (a new view) must not get it again.
                    result.setValue(null);
                    onFragmentResult(code, data instanceof Bundle ? (Bundle) data : new Bundle());
                }
            });
        }

        NavOptions options = new NavOptions.Builder()
                .setEnterAnim(R.anim.common_slide_in_right)
                .setExitAnim(R.anim.common_slide_out_left)
                .setPopEnterAnim(R.anim.common_slide_in_left)
                .setPopExitAnim(R.anim.common_slide_out_right)
                .build();
        controller.navigate(destId, bundle, options);
    }

    /**
     * The result of a {@link #navForResult} destination.
     */
    public void onFragmentResult(int requestCode, Bundle data) {
    }
}
