/*
 * Binds a layout holding a progress bar, a list, an action button and a content section wrapped in
 * an AttendanceRepository. Two constructors take the same views in different orders and set kind 0
 * or 1. inflate uses the kind 1 order. inflate inflates a fixed layout resource, then looks up
 * each required child in a fixed sequence and builds the binding only when all of them are found.
 * Otherwise it throws, naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.AttendanceRepository;
import utils.ViewUtils;

public final class RecyclerLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final ConstraintLayout layout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Built by AttendanceRepository.bind from one child view rather than stored as a view itself.
     */
    public final AttendanceRepository contentHolder;
    public final AppCompatButton actionButton;

    public RecyclerLayoutBinding(ConstraintLayout root, AppCompatButton button, ProgressBar progress, RecyclerView view, AttendanceRepository content) {
        this.kind = 0;
        this.layout = root;
        this.actionButton = button;
        this.progressBar = progress;
        this.recyclerView = view;
        this.contentHolder = content;
    }

    public RecyclerLayoutBinding(ConstraintLayout root, ProgressBar progress, RecyclerView view, AttendanceRepository content, AppCompatButton button) {
        this.kind = 1;
        this.layout = root;
        this.progressBar = progress;
        this.recyclerView = view;
        this.contentHolder = content;
        this.actionButton = button;
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the caller must attach the
        // returned root itself.
        View root = inflater.inflate(2131558452, null, false);
        // id always holds the child currently being looked up. If the ProgressBar lookup fails,
        // the throw reports 2131363046.
        int id = 2131362322;
        // The CardView and AppCompatTextView are checked only for presence and are not kept in the
        // binding.
        if ((CardView)ViewUtils.findChildViewById(2131362322, root) != null) {
            id = 2131363046;
            ProgressBar pBar = (ProgressBar)ViewUtils.findChildViewById(2131363046, root);
            if (pBar != null) {
                id = 2131363099;
                RecyclerView rView = (RecyclerView)ViewUtils.findChildViewById(2131363099, root);
                if (rView != null) {
                    id = 2131363463;
                    if ((AppCompatTextView)ViewUtils.findChildViewById(2131363463, root) != null) {
                        id = 2131363476;
                        View actionDivider = ViewUtils.findChildViewById(2131363476, root);
                        if (actionDivider != null) {
                            AttendanceRepository bind = AttendanceRepository.bind(actionDivider);
                            id = 2131363513;
                            AppCompatButton actionButton2 = (AppCompatButton)ViewUtils.findChildViewById(2131363513, root);
                            
                            if (actionButton2 != null) {
                                // Casts the inflated root to ConstraintLayout; a layout whose root
                                // has another type would throw ClassCastException here.
                                return new RecyclerLayoutBinding((ConstraintLayout)root, pBar, rView, bind, actionButton2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
