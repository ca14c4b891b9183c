/*
 * Keeps a set of SdkViewModel instances and, on each ON_START event it receives, starts a
 * coroutine that calls loadData on every one of them. Screens call attach and detach, and the
 * app's lifecycle owner drives onStateChanged. The set is mutated and read with no locking, so all
 * of these calls are expected on one thread, the main thread.
 */
package my.gov.cn.rrtx.lifecycle.observer;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valdenix.hcesdk.viewmodel.SdkViewModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Watches the whole app's lifecycle: each time the app comes to the foreground, the view models of
 * the open screens (attached by MyBaseActivity) reload their data (the app version check).
 */
public class MyLifecycleObserver implements LifecycleEventObserver {
    /**
     * LinkedHashSet keeps attach order for reloads and ignores a view model attached twice.
     */
    private final Set<SdkViewModel> viewModels = new LinkedHashSet<>();

    public void attach(SdkViewModel viewModel) {
        if (viewModel != null) viewModels.add(viewModel);
    }

    public void detach(SdkViewModel viewModel) {
        viewModels.remove(viewModel);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_START) return;
        // Iterates a copy, so a loadData that attaches or detaches during the loop cannot throw
        // ConcurrentModificationException.
        for (final SdkViewModel viewModel : new ArrayList<>(viewModels)) {
            // Each reload runs in GlobalScope on the main dispatcher, so it is not cancelled when
            // the view model is detached later. One coroutine is started per view model, and they
            // run independently.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> viewModel.loadData(continuation));
        }
    }
}
