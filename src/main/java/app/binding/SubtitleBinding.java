/*
 * Holds references for a layout whose root is itself a single text view, exposing it both as root
 * and under a subtitle field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * 简单文本布局的视图绑定类
 */
public final class SubtitleBinding implements ViewBinding {
    /** 副标题文本 */
    public final AppCompatTextView subtitle;

    /** 根布局容器 */
    public final AppCompatTextView root;

    /**
     * 构造函数
     *
     * @param rootView 根布局容器
     * @param titleText 副标题文本
     */
    public SubtitleBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView titleText) {
        // The titleText argument is stored in the subtitle field. When callers pass the same view
        // for both arguments, the two fields refer to one widget.
        this.root = rootView;
        this.subtitle = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
