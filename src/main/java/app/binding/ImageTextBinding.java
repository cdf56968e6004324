/*
 * Holds typed references to a list row made of an icon and three text views, plus the root
 * container. Instances come from passing the found views to the constructor, and getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 图文列表项的视图绑定类
 *
 * 包含图标图片和三个文本
 */
public final class ImageTextBinding implements ViewBinding {
    /** 根布局容器 */
    public final ConstraintLayout root;

    /** 图标图片 */
    public final ImageView iconImage;

    /**
     * 构造函数
     *
     * @param rootView 根布局容器
     * @param iconImage 图标
     * @param titleText 主标题文本
     * @param subtitleText 次级标题文本
     * @param valueText 值文本
     */
    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText) {
        // The three text fields are declared below the constructor. Java still requires every
        // final field to be assigned exactly once here, and this constructor assigns each one.
        this.root = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /** 主标题文本 */
    public final AppCompatTextView titleText;

    /** 副标题文本 */
    public final AppCompatTextView subtitleText;

    /** 值文本 */
    public final AppCompatTextView valueText;

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

}
