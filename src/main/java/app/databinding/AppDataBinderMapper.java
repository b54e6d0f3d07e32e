/*
 * Builds a binding from a layout id and its root view. The id is mapped through layoutIds to a
 * case number, and the view's tag is checked against that layout's expected tag string before
 * ReachedBinding or AddLocalMapBinding is returned. Unmapped ids give null. The view-array
 * overload returns null or throws on every path.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.alarm.ui.binding.AddLocalMapBinding;
import app.alarm.ui.binding.ReachedBinding;
import app.binding.BrutusDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

import william.miranda.gpsalarm.R;

/**
 * Maps the two data-binding layouts of this module to their binding classes; other layouts fall to
 * the mappers listed by collectDependencies().
 */
public class AppDataBinderMapper extends DataBinderMapper {
  public static final SparseIntArray layoutIds;

  public AppDataBinderMapper() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindings, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so the > 0 test sends unregistered layouts
    // to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }

      switch(localizedLayoutId) {
      case 1:
        // A mapped layout whose tag differs, for instance activity_alarme with
        // "layout/fragment_add_local_0", throws IllegalArgumentException rather than returning
        // null.
        if("layout/activity_alarme_0".equals(tag)) {
          return new ReachedBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for activity_alarme is invalid. Received: " + tag);
      case 2:
        if("layout/fragment_add_local_0".equals(tag)) {
          return new AddLocalMapBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_local is invalid. Received: " + tag);
      }
    }

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindings, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only a missing tag on the
    // first view is reported.
    if(views != null && views.length != 0) {
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
        Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }

      return null;
    } else {
      return null;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new DataBinderMapperImpl());
    result.add(new BrutusDataBinderMapper());
    return result;
  }

  static {
    // Values 1 and 2 select the switch cases in getDataBinder.
    layoutIds = new SparseIntArray(2);
    layoutIds.put(R.layout.activity_alarme, 1);
    layoutIds.put(R.layout.fragment_add_local, 2);
  }
}
