/*
 * Lets the user pick any set of weekdays, stored as one int with bit i set for day i. Each of the
 * seven toggle buttons shares a single click listener. On a click it maps the button id to a day
 * index, decodes the current mask, flips that day and writes the re-encoded mask back to the value
 * holder. The initial mask comes from the XML value attribute. The buttons are wired only after
 * inflation finishes, and each one is looked up through a per-view cache.
 */
package william.miranda.brutusui;

import app.binding.BrutusUIBase;
import app.binding.ClickListener;
import app.brutusui.core.R;
import app.ui.databinding.DayOfWeekBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ToggleButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class BrutusUIDayOfWeek extends BrutusUIBase<Integer> {

    /**
     * Maps a view id to the view found for it. It is created lazily in findViewCached, so it stays
     * null until the first lookup.
     */
    public HashMap viewCache;

    /**
     * Holds the renderer used for the summary. It can only be replaced with a non-null function,
     * through setRenderFunction.
     */
    public Function1<? super Integer, String> renderFunction;
    /**
     * Flips one day in the mask when a button is clicked. onFinishInflate wraps it in a
     * ClickListener for all seven buttons.
     */
    public final Function1<View, Unit> toggleListener;

    @Override
    public Function1<Integer, String> getRenderFunction() {
        return (Function1<Integer, String>) this.renderFunction;
    }

    public BrutusUIDayOfWeek(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        // The default renderer ignores the mask it is given and returns the summary holder's
        // current content as text.
        this.renderFunction = new Function1<Integer, String>() {
            @Override
            public String invoke(final Integer day) {
                return String.valueOf(getSummary().get());
            }
        };
        this.toggleListener = new Function1<View, Unit>() {

            @Override
            public Unit invoke(final View view) {
                Integer value = null;
                if (view == null) {
                    Intrinsics.checkNotNullParameter(null, "view");
                    throw null;
                }
                // btDomingo maps to index 0 and the ids run in order up to btSabado at index 6.
                // Any other id leaves value null, so the click changes nothing.
                final int id = view.getId();
                if (id == R.id.btDomingo) {
                    value = 0;
                } else if (id == R.id.btSegunda) {
                    value = 1;
                } else if (id == R.id.btTerca) {
                    value = 2;
                } else if (id == R.id.btQuarta) {
                    value = 3;
                } else if (id == R.id.btQuinta) {
                    value = 4;
                } else if (id == R.id.btSexta) {
                    value = 5;
                } else if (id == R.id.btSabado) {
                    value = 6;
                }

                if (value != null) {
                    final Integer current = getValue().get();

                    // A null current value is treated as an empty mask, so the first click sets
                    // only the clicked day.
                    int integerValue = 0;
                    if (current != null) {
                        integerValue = current;
                    }

                    // Example: current 5 (binary 101) decodes to days 0 and 2. Clicking btSegunda
                    // flips index 1, and encoding gives 7. A second click on btSegunda gives 5
                    // again.
                    final boolean[] days = bitMask.decode(integerValue);
                    days[value] ^= true;
                    getValue().set(bitMask.encode(days));
                }
                return Unit.INSTANCE;
            }
        };
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrutusUIGeneric);
        // Seeds the mask from the XML value attribute, or 0 (no day selected) when the attribute
        // is absent. The typed array is recycled right after it is read.
        getValue().set(typedArray.getInt(R.styleable.BrutusUIGeneric_value, 0));
        typedArray.recycle();
        final DayOfWeekBinding binding = DayOfWeekBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setTitleText(getTitle());
        binding.setSubtitleText(getSummary());
        // Binds the mask holder to the layout, so later writes from toggleListener show up on the
        // buttons.
        binding.setSelectedDay(getValue());
    }
    /**
     * A single shared codec. It has no state, and the constructor ignores its marker argument.
     */
    public static final BitMask bitMask = new BitMask(null);

    // Tells whether the day at the given index is set in the mask
    public static final boolean isDaySet(int day, int mask) {
        // day must be 0 to 6, because decode always returns exactly seven entries. Example: mask
        // 64 is true only for day 6.
        return bitMask.decode(mask)[day];
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // One listener instance serves all seven buttons. toggleListener tells them apart by view
        // id.
        final OnClickListener clickListener = new ClickListener(toggleListener);

        ((ToggleButton) findViewCached(R.id.btDomingo)).setOnClickListener(clickListener);
        ((ToggleButton) findViewCached(R.id.btSegunda)).setOnClickListener(clickListener);
        ((ToggleButton) findViewCached(R.id.btTerca)).setOnClickListener(clickListener);
        ((ToggleButton) findViewCached(R.id.btQuarta)).setOnClickListener(clickListener);
        ((ToggleButton) findViewCached(R.id.btQuinta)).setOnClickListener(clickListener);
        ((ToggleButton) findViewCached(R.id.btSexta)).setOnClickListener(clickListener);
        ((ToggleButton) findViewCached(R.id.btSabado)).setOnClickListener(clickListener);
    }

    @Override
    public void setRenderFunction(final Function1<? super Integer, String> function) {
        if (function != null) {
            this.renderFunction = function;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    /**
     * Stores the seven days of the week as the low bits of an int.
     */
    public static final class BitMask {
        /**
         * The marker argument is unused, and null is passed for it.
         */
        public BitMask(DefaultConstructorMarker marker) {}

        /**
         * Adds 2^i for each true entry, so index i becomes bit i, matching decode. Example: {true,
         * false, true} gives 1 + 4 = 5. A null array fails the Kotlin null check.
         */
        public final int encode(final boolean[] anArray) {
            if (anArray != null) {
                int result = 0;
                final int length = anArray.length;
                for (int i = 0; i < length; i++) {
                    int out = anArray[i] ? 1 : 0;
                    int pow = (int) Math.pow(2.0d, (double) i);
                    result += out * pow;
                }
                return result;
            }
            Intrinsics.checkNotNullParameter(null, "array");
            throw null;
        }

        /**
         * Always returns seven flags, one for each of bits 0 to 6. Any higher bits in the mask are
         * dropped.
         */
        public final boolean[] decode(final int mask) {
            return new boolean[]{(mask & 1) != 0, (mask & 2) != 0, (mask & 4) != 0, (mask & 8) != 0, (mask & 16) != 0, (mask & 32) != 0, (mask & 64) != 0};
        }
    }

    /**
     * Checks viewCache first and calls findViewById only on a miss, storing the result. A null
     * result is stored as well, but it reads back as a miss, so that id is searched again on every
     * call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
