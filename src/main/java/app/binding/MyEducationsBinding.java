/*
 * Inflates the educations list screen and keeps its toolbar wrapper, list and add button. The
 * constructor is private, so inflate is the only way to build one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.attendance.AttendanceRepository;
import io.jalroren.R;

/** Binding of the layout activity_my_educations: the toolbar (header), the list and the add button. */
public final class MyEducationsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AttendanceRepository header;
    public final RecyclerView recycler;
    public final AppCompatButton button;

    private MyEducationsBinding(ConstraintLayout rootView, AttendanceRepository header,
            RecyclerView recycler, AppCompatButton button) {
        this.rootView = rootView;
        this.header = header;
        this.recycler = recycler;
        this.button = button;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the typed root
     * without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MyEducationsBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's own layout_ attributes without LayoutParams until the
        // caller attaches the view somewhere.
        View root = inflater.inflate(R.layout.activity_my_educations, null, false);
        // The toolbar view is wrapped by AttendanceRepository.bind before it is stored as header.
        return new MyEducationsBinding((ConstraintLayout) root,
                AttendanceRepository.bind(Bindings.require(root, R.id.toolbar_view)),
                Bindings.require(root, R.id.steps_list), Bindings.require(root, R.id.add_button));
    }
}
