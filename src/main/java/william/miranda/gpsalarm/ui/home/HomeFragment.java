/*
 * Lists the saved location alarms in a RecyclerView and routes user actions to HomeViewModel.
 * Three callbacks (open, toggle enabled, delete) exist before the adapter is built and are handed
 * to its constructor. After the view is created, each non-null emission of the view model's locals
 * list replaces the adapter's rows when the list differs. Every such emission is also passed to
 * updateGpsService. Views are found through a per-id cache that onDestroyView empties.
 */
package william.miranda.gpsalarm.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.model.LocalAlarm;
import app.addlocal.ui.AddLocalDirections;
import app.addlocal.ui.HomeViewModel;
import app.addlocal.ui.LocalsAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import william.miranda.gpsalarm.R;

import java.util.HashMap;
import java.util.List;

public final class HomeFragment extends Fragment {
    /**
     * Maps view ids to found views. It is created on first lookup and emptied when the view
     * hierarchy is destroyed.
     */
    public HashMap viewCache;
    /**
     * Kotlin lazy: the view model is resolved only on the first getValue, never while the fragment
     * is being constructed.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelProvider(this, null, null));
    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * adapter is created below.
     */
    public final Function1<LocalAlarm, Unit> onItemClick = new ItemClickHandler(0, this);
    public final Function2<LocalAlarm, Boolean, Unit> onEnabledChanged;
    public final Function1<LocalAlarm, Unit> onItemDelete;
    public final LocalsAdapter adapter;

    public HomeFragment() {
        final class OnEnabledChanged extends Lambda implements Function2 {
            @Override
            public Object invoke(Object localObject, Object enabledObject) {
                LocalAlarm local = (LocalAlarm) localObject;
                boolean enabled = (Boolean) enabledObject;
                // The alarm object is changed in place before saving, so the adapter's own list
                // entry already shows the new state.
                local.enabled = enabled;
                HomeFragment.accessViewModel(HomeFragment.this).saveLocal(local);
                return Unit.INSTANCE;
            }

            public OnEnabledChanged() {
                super(2);
            }
        }
        onEnabledChanged = new OnEnabledChanged();
        onItemDelete = new ItemClickHandler(1, this);
        // The adapter is built last because it needs all three handlers, including the two
        // assigned just above.
        adapter = new LocalsAdapter(null, onItemClick, onEnabledChanged, onItemDelete, 1);
    }

    /**
     * Static accessor so that the nested callback classes and ItemClickHandler can reach the
     * lazily resolved view model.
     */
    public static final HomeViewModel accessViewModel(HomeFragment fragment) {
        return (HomeViewModel) fragment.viewModel.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Clearing the cache makes the next
        // onViewCreated look the views up again in the new one.
        clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        ((FloatingActionButton) findCachedViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavHostFragment.findNavController(HomeFragment.this).navigate(AddLocalDirections.Companion.toAddLocalFragment(-1L));
            }
        });
        // The wrapper returns the view's lifecycle rather than the fragment's, so updates stop
        // when the view is destroyed even though the fragment remains.
        getViewModel().getLocals().observe(new LifecycleOwner() {
            @Override
            public final Lifecycle getLifecycle() {
                LifecycleOwner owner = HomeFragment.this.getViewLifecycleOwner();
                return owner.getLifecycle();
            }
        }, new Observer() {
            @Override
            public void onChanged(Object value) {
                List list = (List) value;
                if (list != null) {
                    LocalsAdapter adapter = HomeFragment.this.adapter;
                    // When the new list equals the current contents, the rows are not rebuilt.
                    // Otherwise the whole list is swapped and every row is redrawn.
                    if (!Intrinsics.areEqual(list, adapter.locals)) {
                        adapter.locals.clear();
                        adapter.locals.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    // Runs on every non-null emission, even when the adapter was left unchanged.
                    HomeFragment.this.getViewModel().updateGpsService(HomeFragment.this.getContext(), list);
                }
            }
        });
    }

    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) viewModel.getValue();
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // An id that is missing, or that was stored as null, is looked up again on every call
        // instead of being cached.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before onCreateView or after the view is destroyed there is no root view, so
                // callers get null.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
