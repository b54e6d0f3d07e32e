package d.b.k;

import android.database.Cursor;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.util.CursorUtil;

/** Static helpers the callers reach as o.i.a(..); each hands on to the served library method. */
public final class o {
    public static final class i {
        public static int a(Cursor cursor, String column) { return CursorUtil.getColumnIndexOrThrow(cursor, column); }

        public static void a(TextView view, CharSequence text) { TextViewBindingAdapter.setText(view, text); }

        public static void a(CompoundButton view, boolean checked) { CompoundButtonBindingAdapter.setChecked(view, checked); }

        public static NavController a(View view) { return Navigation.findNavController(view); }

        public static NavController a(Fragment fragment) { return NavHostFragment.findNavController(fragment); }
    }
}
