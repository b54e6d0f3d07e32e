/*
 * Creates data-binding objects for four layouts. The static table maps each layout resource ID to
 * a case number. getDataBinder looks the ID up, requires the root view's tag to name the expected
 * layout variant and builds the matching binding class. Layouts outside the table yield null, and
 * collectDependencies adds the base adapters mapper.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class BrutusDataBinderMapper extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a key that is absent, which is why case numbers start at 1.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

  static {
    LAYOUT_IDS.put(R.layout.brutusui_day_of_week, 1);

    LAYOUT_IDS.put(R.layout.brutusui_generic, 2);

    LAYOUT_IDS.put(R.layout.brutusui_seekbar, 3);

    LAYOUT_IDS.put(R.layout.brutusui_switch, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // 0 means the layout is not in the table, so null is returned without touching the tag.
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0; any other tag for a known layout throws
      // IllegalArgumentException naming what was received.
      switch (localizedLayoutId) {
        case  1: {
          if ("layout/brutusui_day_of_week_0".equals(tag)) {
            return new app.ui.databinding.DayOfWeekBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brutusui_day_of_week is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/brutusui_generic_0".equals(tag)) {
            return new app.ui.databinding.GenericBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brutusui_generic is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/brutusui_seekbar_0".equals(tag)) {
            return new app.ui.databinding.SeekBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brutusui_seekbar is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/brutusui_switch_0".equals(tag)) {
            return new app.ui.databinding.SwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brutusui_switch is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and even for a known layout with a tag the method
      // falls through to null.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
