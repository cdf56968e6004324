/*
 * Holds typed references to a card layout's root container, card view, icon and title, so callers
 * can reach them without searching the view tree again. Instances are built by passing
 * already-found views to the constructor, and getRoot hands back the root container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * 卡片视图布局的视图绑定类，包含卡片容器、图标和标题文本
 */
public final class CardBinding implements ViewBinding {
    /** 根布局容器 */
    public final ConstraintLayout root;

    /** 卡片容器 */
    public final MaterialCardView cardView;

    /** 标题文本 */
    public final AppCompatTextView titleText;

    /** 图标 */
    public final ImageView imageView;

    /**
     * 构造函数
     *
     * @param rootView 根布局容器
     * @param cardView 卡片容器
     * @param imageView 卡片图形
     * @param titleText 卡片标题
     */
    public CardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView, @NonNull ImageView imageView, @NonNull AppCompatTextView titleText) {
        // Arguments are matched by position. imageView comes before titleText in the parameter
        // list, although the fields are declared the other way round, so swapping two same-typed
        // arguments at a call site would not be caught.
        this.root = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.imageView = imageView;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

}
