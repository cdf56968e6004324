/*
 * Holds typed references to a layout with three text views inside a ConstraintLayout root. The
 * views are supplied by a direct constructor call, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 三行文本布局的视图绑定类
 */
public final class ThreeTextBinding implements ViewBinding {
    /** 根布局容器 */
    public final ConstraintLayout root;

    /** 副标题 */
    public final AppCompatTextView subtitleText;

    /** 主标题文本 */
    public final AppCompatTextView titleText;

    /** 值文本 */
    public final AppCompatTextView valueText;

    /**
     * 构造函数
     *
     * @param rootView 根布局容器
     * @param titleText 主标题文本
     * @param subtitleText 副标题文本
     * @param valueText 值文本
     */
    public ThreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText) {
        // The parameter order is title, subtitle, value, while the fields are declared subtitle
        // first. Because all three share a type, a call that swaps two of them still compiles.
        this.root = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }


}
