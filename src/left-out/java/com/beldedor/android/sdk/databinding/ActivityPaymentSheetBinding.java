// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved whole from src/main/java/com/beldedor/android/sdk/databinding/ActivityPaymentSheetBinding.java:
// the payment SDK's (com.beldedor.android.sdk) generated data-binding class of its layout
// activity_payment_sheet. It needs the SDK's R and BR and its PaymentSheetViewModel, and
// androidx.databinding (ViewDataBinding) is not in the build; no registry here serves the SDK,
// whose stand-in (stubs/sdk) holds only what the app calls.
package com.beldedor.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.beldedor.android.sdk.R;
import com.beldedor.android.sdk.data.PaymentSheetViewModel;

/**
 * Abstract binding for the activity_payment_sheet layout. The subclass supplies setViewModel and
 * passes in the view references, while the static methods inflate or bind that layout and return
 * this type.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityPaymentSheetBinding extends ViewDataBinding {
  /**
   * The six view fields are final and are set once in the constructor from the references the
   * subclass passes in. The payment sheet's input layouts, progress indicator and pay button are
   * therefore reachable without any view lookup.
   */
  @NonNull
  public final TextInputLayout cardExpiryDateInput;

  @NonNull
  public final TextInputLayout cardNumberInput;

  @NonNull
  public final TextInputLayout cardSecurityCodeInput;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final TextInputLayout nameOnCardInput;

  @NonNull
  public final Button payButton;

  /**
   * getViewModel reads this field, and the subclass's setViewModel writes it. Because the field is
   * public, assigning it directly skips the dirty flag and the rebind that setViewModel performs.
   */
  @Bindable
  public PaymentSheetViewModel mViewModel;

  public ActivityPaymentSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout cardExpiryDateInput, TextInputLayout cardNumberInput,
      TextInputLayout cardSecurityCodeInput, CircularProgressIndicator circularProgressIndicator,
      TextInputLayout nameOnCardInput, Button payButton) {
    // _localFieldCount sets how many observable slots the base class tracks; the subclass passes
    // 9.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardExpiryDateInput = cardExpiryDateInput;
    this.cardNumberInput = cardNumberInput;
    this.cardSecurityCodeInput = cardSecurityCodeInput;
    this.circularProgressIndicator = circularProgressIndicator;
    this.nameOnCardInput = nameOnCardInput;
    this.payButton = payButton;
  }

  /**
   * The subclass implements this to store the model, mark the binding dirty and request a rebind.
   * A null value is allowed.
   */
  public abstract void setViewModel(@Nullable PaymentSheetViewModel viewModel);

  @Nullable
  public PaymentSheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPaymentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Each overload without a component fills in DataBindingUtil's default component. Every
    // inflate path therefore ends in inflateInternal with the activity_payment_sheet layout id.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaymentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached to
    // any ViewGroup.
    return ViewDataBinding.<ActivityPaymentSheetBinding>inflateInternal(inflater, R.layout.activity_payment_sheet, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentSheetBinding>inflateInternal(inflater, R.layout.activity_payment_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for the activity_payment_sheet layout id, so view should be the
    // root of that layout for this cast to apply.
    return (ActivityPaymentSheetBinding)bind(component, view, R.layout.activity_payment_sheet);
  }
}
