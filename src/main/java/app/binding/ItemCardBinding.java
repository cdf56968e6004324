/*
 * Builds typed references to a card-style list item. inflate creates the row from a layout
 * resource, looks up each required child by ID in a fixed order and, if all are present, passes
 * the text views and icon to the constructor. The first missing child stops the lookups and raises
 * an exception that names its resource. getRoot returns the inflated ConstraintLayout, which the
 * caller is expected to attach.
 */
package app.binding;

import utils.ViewUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;


/**
 * 卡片列表项的视图绑定类
 */
public final class ItemCardBinding implements ViewBinding {

    /** 标题文本 */
    public final AppCompatTextView titleText;

    /** 副标题文本 */
    public final AppCompatTextView subtitleText;

    /** 值文本 */
    public final AppCompatTextView valueText;

    /** 操作标签 */
    public final AppCompatTextView actionText;

    /** 图标图片 */
    public final ImageView iconImage;

    /** 根布局容器 */
    public final ConstraintLayout root;

    /**
     * 构造函数
     *
     * @param rootView 根布局容器
     * @param titleText 主标题文本
     * @param iconImage 图标图片
     * @param subtitleText 副标题文本
     * @param valueText 值文本
     * @param actionText 操作标签
     */
    public ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull ImageView iconImage, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView actionText) {
        this.root = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
    }


    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }


    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the returned view is the layout's own root and is not yet
        // added to parent. parent, which may be null, only supplies layout parameters, and the
        // caller adds the row later, as list adapters do.
        View rootView = inflater.inflate(2131558669, parent, false);
        // 当前查找的视图ID，缺失时用于报错
        int id = 2131362011;
        // id is always the ID being searched. When a lookup returns null, the nested if bodies are
        // skipped, and control reaches the throw below with the failing id.
        AppCompatTextView itemActionText = (AppCompatTextView) ViewUtils.findChildViewById(id, rootView);
        if (itemActionText != null) {
            id = 2131362040;
            // itemLabelText must be present for inflate to succeed, but it is not passed to the
            // constructor.
            AppCompatTextView itemLabelText = (AppCompatTextView) ViewUtils.findChildViewById(id, rootView);
            if (itemLabelText != null) {
                id = 2131362064;
                ImageView iconImage = (ImageView) ViewUtils.findChildViewById(id, rootView);
                if (iconImage != null) {
                    id = 2131362067;
                    AppCompatTextView itemSubtitleText = (AppCompatTextView) ViewUtils.findChildViewById(id, rootView);
                    if (itemSubtitleText != null) {
                        id = 2131362074;
                        // Both card views, this one and itemThumbCardView below, must be present
                        // and of type MaterialCardView, or the cast throws ClassCastException.
                        // Neither is handed to the constructor.
                        MaterialCardView itemIconCardView = (MaterialCardView) ViewUtils.findChildViewById(id, rootView);
                        if (itemIconCardView != null) {
                            id = 2131362326;
                            AppCompatTextView itemEndText = (AppCompatTextView) ViewUtils.findChildViewById(id, rootView);
                            if (itemEndText != null) {
                                id = 2131362543;
                                MaterialCardView itemThumbCardView = (MaterialCardView) ViewUtils.findChildViewById(id, rootView);
                                if (itemThumbCardView != null) {
                                    id = 2131363427;
                                    AppCompatTextView itemDateText = (AppCompatTextView) ViewUtils.findChildViewById(id, rootView);
                                    if (itemDateText != null) {
                                        // Mapping is by position. itemActionText becomes
                                        // titleText, itemSubtitleText becomes subtitleText,
                                        // itemEndText becomes valueText and itemDateText becomes
                                        // actionText. The root cast fails with ClassCastException
                                        // if the layout's root is not a ConstraintLayout.
                                        return new ItemCardBinding((ConstraintLayout) rootView, itemActionText, iconImage, itemSubtitleText, itemEndText, itemDateText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName gives the readable name of the
        // last id tried, and NullPointerException carries it in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
