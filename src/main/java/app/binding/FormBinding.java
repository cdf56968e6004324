/*
 * Holds typed references to the views of a form-style row, so callers can read and update them
 * without repeated lookups. bind walks an inflated view tree and looks up each required child by
 * ID in a fixed order. If every lookup succeeds, it passes the views to the constructor. The first
 * absent view stops the walk and raises an exception that names its resource. The constructor also
 * exposes several views a second time under other field names, so two fields can refer to one
 * widget, and a change made through either name shows on the same view.
 */
package app.binding;

import utils.ViewUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


/**
 * 表单布局的视图绑定类
 */
public final class FormBinding implements ViewBinding {

    /** 根布局容器 */
    public final ConstraintLayout root;

    /** 主布局 */
    public final ConstraintLayout rootLayout;

    /** 主要操作按钮 */
    public final AppCompatButton primaryButton;

    /** 图标图片 */
    public final AppCompatImageView iconImage;

    /** 次要图标 */
    public final AppCompatImageView secondIcon;

    /** 副标题文本 */
    public final AppCompatTextView subtitleText;

    /** 主标题文本 */
    public final AppCompatTextView titleText;

    /** 详情文本 */
    public final AppCompatTextView detailText;

    /** 值文本 */
    public final AppCompatTextView valueText;

    /** 说明文字 */
    public final AppCompatTextView captionText;

    /** 标签文本 */
    public final AppCompatTextView labelText;

    /** 提示文字 */
    public final AppCompatTextView hintText;

    /** 状态文本 */
    public final AppCompatTextView statusText;

    /** 时间文本 */
    public final AppCompatTextView timeText;

    /** 次要操作按钮 */
    public final AppCompatButton secondaryButton;

    /** 额外文本 */
    public final AppCompatTextView extraText;

    /** 底部信息布局 */
    public final LinearLayout footerLayout;

    /** 底部信息文本 */
    public final AppCompatTextView footerText;

    /** 徽章文本 */
    public final AppCompatTextView badgeText;

    /** 标题区域布局 */
    public final LinearLayout headerLayout;

    /** The same row views under the names the task list (TasksAdapter) reads them by. */
    public final LinearLayout acceptOrRejectLayout;
    /**
     * Unlike the other fields, this one is not a constructor argument: the constructor finds it
     * under rootView by ID. A direct constructor call on a tree lacking that ID leaves it null.
     */
    public final LinearLayout badgeContainer;
    /**
     * hourlyRateTextView through salaryDescTextView add no new views; each is assigned, in the
     * constructor, an object already held by another field.
     */
    public final AppCompatTextView hourlyRateTextView;
    public final AppCompatImageView jobStatusImageView;
    public final AppCompatTextView jobStatusTextView;
    public final AppCompatTextView paidByText;
    public final AppCompatTextView salaryDescTextView;

    /**
     * 构造函数
     *
     * @param rootView 根布局容器
     * @param headerLayout 标题区域布局
     * @param primaryButton 主要操作按钮
     * @param titleText 主标题文本
     * @param iconImage 图标图片
     * @param subtitleText 副标题文本
     * @param detailText 详情文本
     * @param valueText 值文本
     * @param captionText 说明文字
     * @param secondIcon 次要图标
     * @param labelText 标签文本
     * @param hintText 提示文字
     * @param statusText 状态文本
     * @param timeText 时间文本
     * @param secondaryButton 次要操作按钮
     * @param footerText 底部信息文本
     * @param footerLayout 底部信息布局
     * @param badgeText 徽章文本
     * @param rootLayout 主布局
     * @param extraText 额外文本
     */
    public FormBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout headerLayout, @NonNull AppCompatButton primaryButton, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView detailText,
                        @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView captionText, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView timeText, @NonNull AppCompatButton secondaryButton, @NonNull AppCompatTextView footerText, @NonNull LinearLayout footerLayout, @NonNull AppCompatTextView badgeText, @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView extraText) {
        // When built through bind, root and rootLayout receive the same object, because bind
        // passes rootContainer for both arguments.
        this.root = rootView;
        this.headerLayout = headerLayout;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.secondIcon = secondIcon;
        this.labelText = labelText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
        this.extraText = extraText;
        this.footerLayout = footerLayout;
        this.badgeText = badgeText;
        this.rootLayout = rootLayout;
        // Every assignment from here on reuses a view already stored above. For example,
        // acceptOrRejectLayout is headerLayout, so hiding one hides the other.
        this.acceptOrRejectLayout = headerLayout;
        // findViewById searches rootView and its descendants and returns null when nothing
        // matches. bind requires a view with this same ID, 2131361920, before it calls the
        // constructor, so on that path the field is non-null.
        this.badgeContainer = rootView.findViewById(2131361920);
        // The aliases map as follows: hourlyRateTextView is captionText, jobStatusImageView is
        // secondIcon, jobStatusTextView is labelText, paidByText is timeText, and
        // salaryDescTextView is footerText.
        this.hourlyRateTextView = captionText;
        this.jobStatusImageView = secondIcon;
        this.jobStatusTextView = labelText;
        this.paidByText = timeText;
        this.salaryDescTextView = footerText;
    }


    /**
     * Returns the outer ConstraintLayout given as rootView, which is the view a caller attaches to
     * a parent or holds on to.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Precondition: rootView must contain a view for each ID below, each of the cast type, and
     * rootView itself must be a ConstraintLayout. The method returns a new binding on success. On
     * the first missing view it throws NullPointerException. A view of the wrong type fails its
     * cast with ClassCastException.
     */
    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // 当前查找的视图ID，缺失时用于报错
        int id = 2131361822;
        // Before each lookup, id is set to the ID about to be searched. When a lookup returns
        // null, the enclosing if bodies are skipped, control falls through to the throw below, and
        // id still names the view that failed.
        LinearLayout itemHeader = (LinearLayout) ViewUtils.findChildViewById(2131361822, rootView);
        if (itemHeader != null) {
            id = 2131361823;
            // Only the first missing view is reported. If both the primary button and the status
            // layout are absent, the walk stops here, and the message names 2131361823 without
            // ever checking 2131361920.
            AppCompatButton itemPrimaryButton = (AppCompatButton) ViewUtils.findChildViewById(2131361823, rootView);
            if (itemPrimaryButton != null) {
                id = 2131361920;
                // This layout is required for bind to succeed, but it is not passed to the
                // constructor. The constructor reaches it again through findViewById for
                // badgeContainer.
                LinearLayout itemStatusLayout = (LinearLayout) ViewUtils.findChildViewById(2131361920, rootView);
                if (itemStatusLayout != null) {
                    id = 2131361921;
                    AppCompatTextView itemStatusText = (AppCompatTextView) ViewUtils.findChildViewById(2131361921, rootView);
                    if (itemStatusText != null) {
                        id = 2131362145;
                        // Local names and constructor parameter names differ, and only position
                        // decides where a view lands. itemStatusText, found just above, becomes
                        // titleText, and this image becomes iconImage.
                        AppCompatImageView itemTypeImage = (AppCompatImageView) ViewUtils.findChildViewById(2131362145, rootView);
                        if (itemTypeImage != null) {
                            id = 2131362149;
                            AppCompatTextView itemSubtitleText = (AppCompatTextView) ViewUtils.findChildViewById(2131362149, rootView);
                            if (itemSubtitleText != null) {
                                id = 2131362204;
                                AppCompatTextView itemText = (AppCompatTextView) ViewUtils.findChildViewById(2131362204, rootView);
                                if (itemText != null) {
                                    id = 2131362281;
                                    // This icon, like several views checked further down, is a
                                    // precondition for success even though it is not among the
                                    // constructor arguments.
                                    AppCompatImageView infoIconRight = (AppCompatImageView) ViewUtils.findChildViewById(2131362281, rootView);
                                    if (infoIconRight != null) {
                                        id = 2131362282;
                                        LinearLayout infoLayout = (LinearLayout) ViewUtils.findChildViewById(2131362282, rootView);
                                        if (infoLayout != null) {
                                            id = 2131362283;
                                            // infoNameText is stored as detailText, and
                                            // infoValueText, found next, as valueText.
                                            AppCompatTextView infoNameText = (AppCompatTextView) ViewUtils.findChildViewById(2131362283, rootView);
                                            if (infoNameText != null) {
                                                id = 2131362284;
                                                AppCompatTextView infoValueText = (AppCompatTextView) ViewUtils.findChildViewById(2131362284, rootView);
                                                if (infoValueText != null) {
                                                    id = 2131362522;
                                                    // itemMeasureText becomes captionText, which the
                                                    // constructor also exposes as hourlyRateTextView.
                                                    AppCompatTextView itemMeasureText = (AppCompatTextView) ViewUtils.findChildViewById(2131362522, rootView);
                                                    if (itemMeasureText != null) {
                                                        id = 2131362634;
                                                        // priorityIconRight becomes secondIcon and
                                                        // jobStatusImageView. priorityIconTextView becomes
                                                        // labelText and jobStatusTextView. priorityText
                                                        // becomes hintText.
                                                        AppCompatImageView priorityIconRight = (AppCompatImageView) ViewUtils.findChildViewById(2131362634, rootView);
                                                        if (priorityIconRight != null) {
                                                            id = 2131362635;
                                                            AppCompatTextView priorityIconTextView = (AppCompatTextView) ViewUtils.findChildViewById(2131362635, rootView);
                                                            if (priorityIconTextView != null) {
                                                                id = 2131362638;
                                                                AppCompatTextView priorityText = (AppCompatTextView) ViewUtils.findChildViewById(2131362638, rootView);
                                                                if (priorityText != null) {
                                                                    id = 2131362685;
                                                                    AppCompatImageView timeIconRight = (AppCompatImageView) ViewUtils.findChildViewById(2131362685, rootView);
                                                                    if (timeIconRight != null) {
                                                                        id = 2131362883;
                                                                        // itemTimeText is stored as statusText.
                                                                        // timeTextView, found next, becomes timeText and
                                                                        // also paidByText.
                                                                        AppCompatTextView itemTimeText = (AppCompatTextView) ViewUtils.findChildViewById(2131362883, rootView);
                                                                        if (itemTimeText != null) {
                                                                            id = 2131362951;
                                                                            AppCompatTextView timeTextView = (AppCompatTextView) ViewUtils.findChildViewById(2131362951, rootView);
                                                                            if (timeTextView != null) {
                                                                                id = 2131363103;
                                                                                AppCompatButton itemSecondaryButton = (AppCompatButton) ViewUtils.findChildViewById(2131363103, rootView);
                                                                                if (itemSecondaryButton != null) {
                                                                                    id = 2131363164;
                                                                                    // itemFooterText becomes footerText and
                                                                                    // salaryDescTextView. itemFooterInfo becomes
                                                                                    // footerLayout.
                                                                                    AppCompatTextView itemFooterText = (AppCompatTextView) ViewUtils.findChildViewById(2131363164, rootView);
                                                                                    if (itemFooterText != null) {
                                                                                        id = 2131363165;
                                                                                        LinearLayout itemFooterInfo = (LinearLayout) ViewUtils.findChildViewById(2131363165, rootView);
                                                                                        if (itemFooterInfo != null) {
                                                                                            id = 2131363168;
                                                                                            AppCompatTextView itemTagText = (AppCompatTextView) ViewUtils.findChildViewById(2131363168, rootView);
                                                                                            if (itemTagText != null) {
                                                                                                // The root is cast only after every earlier lookup
                                                                                                // has succeeded, so a root of the wrong type fails
                                                                                                // here with ClassCastException rather than at the
                                                                                                // start.
                                                                                                ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                                                                                id = 2131363453;
                                                                                                AppCompatImageView tagIconRight = (AppCompatImageView) ViewUtils.findChildViewById(2131363453, rootView);
                                                                                                if (tagIconRight != null) {
                                                                                                    id = 2131363454;
                                                                                                    LinearLayout tagLayout = (LinearLayout) ViewUtils.findChildViewById(2131363454, rootView);
                                                                                                    if (tagLayout != null) {
                                                                                                        id = 2131363457;
                                                                                                        AppCompatTextView tagText = (AppCompatTextView) ViewUtils.findChildViewById(2131363457, rootView);
                                                                                                        if (tagText != null) {
                                                                                                            // rootContainer is passed twice, as rootView and as
                                                                                                            // rootLayout. itemTagText becomes badgeText, and
                                                                                                            // tagText, the last lookup, becomes extraText.
                                                                                                            return new FormBinding(rootContainer, itemHeader, itemPrimaryButton, itemStatusText, itemTypeImage,
                                                                                                                    itemSubtitleText, infoNameText, infoValueText, itemMeasureText,
                                                                                                                    priorityIconRight, priorityIconTextView, priorityText, itemTimeText,
                                                                                                                    timeTextView, itemSecondaryButton, itemFooterText, itemFooterInfo, itemTagText,
                                                                                                                    rootContainer, tagText);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id into
        // its package:type/entry name, so the message identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind are not required to catch it, and
        // a layout mismatch surfaces at the bind call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
