package william.miranda.gpsalarm.ui.home;

import app.addlocal.ui.HomeViewModel;

import d.o.m;

import e.b.b.b.e0.i;

import f.o.b.a_2;
import util.collections.h;

// Lazily resolves the HomeViewModel for the given lifecycle owner.
public final class ViewModelProvider extends h implements a_2 {
    public final m owner;
    public final g.a.b.k.a_2 qualifier;
    public final a_2 parameters;

    /**
     * HomeFragment builds this with itself as owner and null qualifier and parameters; all three
     * are passed through unchanged.
     */
    @Override
    public Object invoke() {
        m lifecycleOwner = owner;
        g.a.b.k.a_2 viewModelQualifier = qualifier;
        a_2 viewModelParameters = parameters;
        return i.a(lifecycleOwner, f.o.c.m.a(HomeViewModel.class), viewModelQualifier, viewModelParameters);
    }

    public ViewModelProvider(m owner, g.a.b.k.a_2 qualifier, a_2 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
