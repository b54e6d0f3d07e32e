package william.miranda.gpsalarm.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AddLocalViewIds;
import app.alarm.model.LocalAlarm;
import app.addlocal.ui.AddLocalDirections;
import app.addlocal.ui.HomeViewModel;
import app.addlocal.ui.LocalsAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d.b.k.o;
import d.o.u;

import e.b.b.b.e0.i;

import f.c_2;
import f.k;
import f.o.b.b;
import util.collections.g_2;
import util.collections.h;
import util.collections.j;
import util.collections.m;

import java.util.HashMap;
import java.util.List;

public final class HomeFragment extends Fragment {
    public static final f.q.f_2[] delegatedProperties;
    public HashMap viewCache;
    public final c_2 viewModel = i.a(new ViewModelProvider(this, null, null));
    public final b<LocalAlarm, k> onItemClick = new ItemClickHandler(0, this);
    public final f.o.b.c_2<LocalAlarm, Boolean, k> onEnabledChanged;
    public final b<LocalAlarm, k> onItemDelete;
    public final LocalsAdapter adapter;

    static {
        // Every view-model accessor reads index 0 of this table; it has one entry, for viewModel.
        f.q.f_2[] properties = new f.q.f_2[1];
        j viewModelProperty = new j(m.a(HomeFragment.class), "viewModel",
                "getViewModel()Lcom/example/gpsalarm/ui/home/HomeViewModel;");
        m.a.a(viewModelProperty);
        properties[0] = viewModelProperty;
        delegatedProperties = properties;
    }

    public HomeFragment() {
        // Mutates the passed alarm in place, then saves it through the view model.
        final class OnEnabledChanged extends h implements f.o.b.c_2 {
            @Override
            public Object a(Object localObject, Object enabledObject) {
                LocalAlarm local = (LocalAlarm) localObject;
                boolean enabled = (Boolean) enabledObject;
                local.enabled = enabled;
                HomeFragment.accessViewModel(HomeFragment.this).saveLocal(local);
                return k.a;
            }

            public OnEnabledChanged() {
                super(2);
            }
        }
        onEnabledChanged = new OnEnabledChanged();
        onItemDelete = new ItemClickHandler(1, this);
        // Must follow the three handler assignments above, since the adapter captures their values
        // at this point.
        adapter = new LocalsAdapter(null, onItemClick, onEnabledChanged, onItemDelete, 1);
    }

    /**
     * Static accessor for the handlers; the view model is created on the first read of the lazy
     * value.
     */
    public static final HomeViewModel accessViewModel(HomeFragment fragment) {
        c_2 lazyViewModel = fragment.viewModel;
        f.q.f_2 property = delegatedProperties[0];
        return (HomeViewModel) lazyViewModel.getValue();
    }

    @Override
    public void a0() {
        // Cached views are dropped here so later lookups search the current root again.
        I = true;
        clearFindViewByIdCache();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View root = inflater.inflate(william.miranda.gpsalarm.R.layout.fragment_home, container, false);
        return root;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(AddLocalViewIds.recyclerView);
        recyclerView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        Context recyclerContext = recyclerView.getContext();
        int orientation = layoutManager.V();
        recyclerView.addItemDecoration(new d.s.d.h(recyclerContext, orientation));
        ((FloatingActionButton) findCachedViewById(AddLocalViewIds.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // -1 is passed where editing passes the alarm's id.
                o.i.a(HomeFragment.this).a(AddLocalDirections.Companion.actionNavHomeToNavAddLocal(-1L));
            }
        });
        c_2 lazyViewModel = this.viewModel;
        f.q.f_2 property = delegatedProperties[0];
        ((HomeViewModel) lazyViewModel.getValue()).getLocals().a(new d.o.m() {
            @Override
            public final d.o.h a() {
                d.o.m owner = HomeFragment.this.I();
                return owner.a();
            }
        }, new u() {
            @Override
            public void a(Object value) {
                List list = (List) value;
                // A null list is ignored entirely: the adapter keeps its items and the GPS service
                // is not updated.
                if (list != null) {
                    LocalsAdapter adapter = HomeFragment.this.adapter;
                    // The adapter is refilled and notified only when the contents differ, but the
                    // service is updated on every non-null emission.
                    if (!g_2.a(list, adapter.locals)) {
                        adapter.locals.clear();
                        adapter.locals.addAll(list);
                        adapter.a_4.b();
                    }
                    HomeFragment.this.getViewModel().updateGpsService(HomeFragment.this.n(), list);
                }
            }
        });
    }

    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        // The cache is null until the first lookup, so clearing before then does nothing.
        if (cache != null) {
            cache.clear();
        }
    }

    public final HomeViewModel getViewModel() {
        c_2 lazyViewModel = this.viewModel;
        f.q.f_2 property = delegatedProperties[0];
        return (HomeViewModel) lazyViewModel.getValue();
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A stored null also counts as a miss, so an id not found before is searched again on each
        // call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = H();
            // With no root view nothing is cached, so a call made after the view exists still
            // finds it.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
