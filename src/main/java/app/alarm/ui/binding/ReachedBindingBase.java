/*
 * Base for the alarm-reached binding. It keeps nameLabel and a public nullable AlarmViewModel,
 * which setViewModel implementations store before requesting a rebind.
 */
package app.alarm.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.alarm.viewmodel.AlarmViewModel;

import com.google.android.gms.ads.AdView;

/**
 * Base of the binding.
 */
public abstract class ReachedBindingBase extends ViewDataBinding {

  @NonNull
  public final TextView nameLabel;

  /**
   * Subclasses can use nameLabel right after calling this constructor, since it is assigned here.
   */
  public ReachedBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, AppCompatButton buttonDismiss, TextView nameLabel, TextView reachedLabel) {
    super(_bindingComponent, _root, _localFieldCount);

    this.nameLabel = nameLabel;
  }

  /**
   * When this is null, the subclass's binding pass passes null text to nameLabel.
   */
  @Nullable
  public AlarmViewModel viewModel;

  public abstract void setViewModel(@Nullable AlarmViewModel viewModel);
}
