/*
 * Inflates a layout whose root is a single TextView and exposes it both as root and as textView.
 * inflate is the factory, and getRoot returns that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * 简单文本布局的视图绑定类
 */
public final class TextOnlyBinding implements ViewBinding {
    /** 根布局容器 */
    public final TextView root;

    /** 文本视图 */
    public final TextView textView;

    /**
     * 构造函数
     *
     * @param rootView 根布局容器
     * @param textView 文本视图
     */
    public TextOnlyBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    /**
     * 从LayoutInflater创建绑定实例
     *
     * @param inflater LayoutInflater实例
     * @param parent 父视图容器
     * @return TextOnlyBinding绑定实例
     */
    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(2131558674, parent, false);
        // With attachToRoot false, inflate returns the layout's own root view. This check makes a
        // null result fail with an exception named rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The same object is passed for both arguments, so root and textView always refer to one
        // TextView. The cast throws ClassCastException if the layout's root is some other view
        // type.
        return new TextOnlyBinding((TextView) rootView, (TextView) rootView);
    }
}
