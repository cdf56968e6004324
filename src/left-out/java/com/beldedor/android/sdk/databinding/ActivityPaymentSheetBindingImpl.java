// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved whole from src/main/java/com/beldedor/android/sdk/databinding/ActivityPaymentSheetBindingImpl.java:
// the payment SDK's (com.beldedor.android.sdk) generated data-binding implementation of its layout
// activity_payment_sheet (inverse binding listeners, BR, BindingAdaptersKt). It needs the SDK's R,
// BR and binding adapters, and androidx.databinding is not in the build; no registry here serves
// the SDK, whose stand-in (stubs/sdk) holds only what the app calls.
package com.beldedor.android.sdk.databinding;

import callback.GeneratedCallback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beldedor.android.sdk.BR;
import com.beldedor.android.sdk.data.PaymentSheetViewModel;
import com.beldedor.android.sdk.util.BindingAdaptersKt;

import app.mapping.TaggedAdapter;

import app.render.MultiCallback;

import app.mapping2.MultiRoleAdapter;

import listeners.NumberTextAttrListener;

import binding.FieldMapper;

/**
 * Concrete binding for the payment sheet. It keeps a bit set of stale expressions, watches up to
 * nine LiveData values read from the view model, and rebinds only the views whose bits are set.
 * Through the three listener interfaces it implements, it sends focus, text and click events from
 * the views back to the current view model, each event carrying a source id.
 */
public class ActivityPaymentSheetBindingImpl extends ActivityPaymentSheetBinding implements com.beldedor.android.sdk.generated.callback.OnFocusChangeListener.Listener, com.beldedor.android.sdk.generated.callback.AfterTextChanged.Listener, com.beldedor.android.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables stay null, so mapBindings has no included layouts and no id-only views to
     * resolve; every bound view comes from the tagged views of the layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The static fields are assigned once in this initializer, before any instance is built.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The edit texts carry the view model's text, while the input layouts get only errors. Name
     * text goes to mboundView2 and its error to nameOnCardInput; number goes to 4 and
     * cardNumberInput; expiry to 6 and cardExpiryDateInput; cvc to 8 and cardSecurityCodeInput.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView2;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView4;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView6;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mboundView8;
    // variables
    private PaymentSheetViewModel.Status mOldViewModelStatusGetValue;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new MultiCallback(this, 8);
    /**
     * Like the name field's listener above it, these three are handed to
     * FieldMapper.setTextWatcher only in the 0x400 pass of executeBindings. Each edit text gets
     * its own listener.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new NumberTextAttrListener(this);
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new MultiRoleAdapter(this, 9);
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new TaggedAdapter(this, 12);
    // Callbacks
    private final android.view.View.OnFocusChangeListener mCallback6;
    /**
     * The callbacks are built in the constructor with source ids 1 to 7, and those ids select the
     * branch in the _internalCallback methods.
     */
    private final GeneratedCallback mCallback4;
    private final GeneratedCallback mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnFocusChangeListener mCallback5;
    private final android.view.View.OnFocusChangeListener mCallback3;
    private final android.view.View.OnFocusChangeListener mCallback1;
    /**
     * Bit layout: 0x1 to 0x100 are LiveData slots 0 to 8, 0x200 is the view model variable, and
     * 0x400 is the full first bind. The initial -1L has every bit set until the constructor's
     * invalidateAll narrows it to 0x400.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 11 tagged views, indices 0 to 10, into the array that the private
     * constructor unpacks.
     */
    public ActivityPaymentSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                            View root,
                                            Object[] bindings) {
        // 9 matches the LiveData slots 0 to 8 used by onFieldChange and
        // updateLiveDataRegistration. The array indices follow the base constructor's parameter
        // order, not index order. For example, expiry comes first as index 5 and name as index 1.
        super(bindingComponent, root, 9, (com.google.android.material.textfield.TextInputLayout) bindings[5]

                , (com.google.android.material.textfield.TextInputLayout) bindings[3]

                , (com.google.android.material.textfield.TextInputLayout) bindings[7]

                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
                ,(com.google.android.material.textfield.TextInputLayout) bindings[1]

                , (android.widget.Button) bindings[9]
                );
        // Clears the tags that mapBindings matched on. The root instead gets this binding attached
        // through setRootTag below.
        this.cardExpiryDateInput.setTag(null);
        this.cardNumberInput.setTag(null);
        this.cardSecurityCodeInput.setTag(null);
        this.circularProgressIndicator.setTag(null);
        // The root layout is kept only to clear its tag; no expression writes to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.nameOnCardInput.setTag(null);
        this.payButton.setTag(null);
        // Links the root view to this binding, so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback6 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 6);
        // Source ids: 1, 3, 5 and 6 are focus changes of the name, number, expiry and cvc fields.
        // 2 and 4 are text changes of number and expiry, and 7 is the pay click.
        mCallback4 = new com.beldedor.android.sdk.generated.callback.AfterTextChanged(this, 4);
        mCallback2 = new com.beldedor.android.sdk.generated.callback.AfterTextChanged(this, 2);
        mCallback7 = new com.beldedor.android.sdk.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 5);
        mCallback3 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 3);
        mCallback1 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 1);
        // Must come after every view and callback above is assigned, because the rebind it
        // requests runs executeBindings, which uses them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x400 alone is enough, because every mask in
            // executeBindings includes it. For example, 0x400 & 0x601 is nonzero, so the number
            // block runs, and the 0x400 block attaches the listeners.
            mDirtyFlags = 1024L;
        }
        // Schedules executeBindings rather than running it here, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the lone 0x400 bit left by construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is known. The cast fails for a non-null object that is not a
        // PaymentSheetViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((PaymentSheetViewModel) variable);
        }
        else {
            // An unknown id changes nothing and returns false, so the caller can tell the variable
            // was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentSheetViewModel ViewModel) {
        // The field is written before the flag is set, so the pass that the rebind schedules reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x200, which every model-dependent mask includes. With flags 0x200, the
            // number block runs (0x200 & 0x601 is nonzero) and reads from the new model. The
            // listener block does not run (0x200 & 0x400 is zero); the callbacks read mViewModel
            // when each event fires.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that the @Bindable viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called by the base class when a LiveData registered under localFieldId changes. Slot n sets
     * bit 1 << n; for example, slot 4 (status) sets 0x10. An id outside 0 to 8 returns false and
     * marks nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumber((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelExpiryValidatorError((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelNameValidatorError((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelCvcValidatorError((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelStatus((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelNumberValidatorError((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelExpiry((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelName((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelCvc((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler ORs its bit only when fieldId is BR._all, the id a LiveData change arrives
     * with. A true result makes the base class request a rebind. Any other field id returns false
     * and leaves the flags as they were.
     */
    private boolean onChangeViewModelNumber(MutableLiveData ViewModelNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameValidatorError(MutableLiveData ViewModelNameValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiryValidatorError(MutableLiveData ViewModelExpiryValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCvcValidatorError(MutableLiveData ViewModelCvcValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(LiveData ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumberValidatorError(MutableLiveData ViewModelNumberValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiry(MutableLiveData ViewModelExpiry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(MutableLiveData ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCvc(MutableLiveData ViewModelCvc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on each rebind. It first reads every dirty expression into locals, then writes only the
     * views whose masks match, so an unchanged value is neither read nor written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under one lock. A change arriving during this pass sets a
        // fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelExpiryValidatorErrorC = null;
        java.lang.String viewModelCvcGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpiry = null;
        com.beldedor.android.sdk.data.LiveDataValidator viewModelNumberValidator = null;
        // Read once, so every expression in this pass uses the same model even if setViewModel
        // runs meanwhile.
        PaymentSheetViewModel viewModel = mViewModel;
        java.lang.String viewModelNumberGetValue = null;
        com.beldedor.android.sdk.data.LiveDataValidator viewModelNameValidator = null;
        com.beldedor.android.sdk.data.LiveDataValidator viewModelCvcValidator = null;
        java.lang.String viewModelNameValidatorErrorC = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCvc = null;
        java.lang.String viewModelPayLabel = null;
        androidx.lifecycle.LiveData<PaymentSheetViewModel.Status> viewModelStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNumber = null;
        com.beldedor.android.sdk.data.LiveDataValidator viewModelExpiryValidator = null;
        java.lang.String viewModelName2 = null;
        java.lang.String viewModelNumberValidatorErrorC = null;
        java.lang.String viewModelCvcValidatorErrorC = null;
        java.lang.String viewModelExpiryGetValue = null;
        PaymentSheetViewModel.Status viewModelStatusGetValue1 = null;

        // 0x7ff covers all 11 bits, so the read phase runs for any dirty flag.
        if ((dirtyFlags & 0x7ffL) != 0) {

                // read viewModel.nameValidator.error
                androidx.lifecycle.LiveData<java.lang.String> viewModelNameValidatorError = null;
                // read viewModel.numberValidator.error
                androidx.lifecycle.LiveData<java.lang.String> viewModelNumberValidatorError = null;
                // read viewModel.expiryValidator.error
                androidx.lifecycle.LiveData<java.lang.String> viewModelExpiryValidatorError = null;
                // read viewModel.cvcValidator.error
                androidx.lifecycle.LiveData<java.lang.String> viewModelCvcValidatorError = null;

                // Each mask is 0x600 plus one slot's bit. The value is re-read when the model
                // changes, on the full bind, or when that single LiveData fires.
                if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.number
                            viewModelNumber = viewModel.getNumber();
                        }
                        // Registration runs even when viewModelNumber is null, which drops any
                        // observer held in slot 0. The value then stays null, and null is written
                        // to the number field below.
                        updateLiveDataRegistration(0, viewModelNumber);


                        if (viewModelNumber != null) {
                            // read viewModel.number.getValue()
                            viewModelNumberGetValue = viewModelNumber.getValue();
                        }
                }
                // A validator error takes two hops: first the validator, then its error LiveData.
                // Only the error LiveData is observed, in slot 2, so a change of that error sets
                // bit 0x4.
                if ((dirtyFlags & 0x604L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.nameValidator
                            viewModelNameValidator = viewModel.getNameValidator();
                        }


                        if (viewModelNameValidator != null) {
                            // read viewModel.nameValidator.error
                            viewModelNameValidatorError = viewModelNameValidator.getError();
                        }
                        // A null model or validator registers null here, removing the slot-2
                        // observer, and the layout's error is set to null below.
                        updateLiveDataRegistration(2, viewModelNameValidatorError);


                        if (viewModelNameValidatorError != null) {
                            // read viewModel.nameValidator.error.getValue()
                            viewModelNameValidatorErrorC = viewModelNameValidatorError.getValue();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.numberValidator
                            viewModelNumberValidator = viewModel.getNumberValidator();
                        }


                        if (viewModelNumberValidator != null) {
                            // read viewModel.numberValidator.error
                            viewModelNumberValidatorError = viewModelNumberValidator.getError();
                        }
                        // The number validator's error uses slot 5 and bit 0x20, not the slot
                        // after name's, because slots follow onFieldChange's numbering.
                        updateLiveDataRegistration(5, viewModelNumberValidatorError);


                        if (viewModelNumberValidatorError != null) {
                            // read viewModel.numberValidator.error.getValue()
                            viewModelNumberValidatorErrorC = viewModelNumberValidatorError.getValue();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.expiryValidator
                            viewModelExpiryValidator = viewModel.getExpiryValidator();
                        }


                        if (viewModelExpiryValidator != null) {
                            // read viewModel.expiryValidator.error
                            viewModelExpiryValidatorError = viewModelExpiryValidator.getError();
                        }
                        // The expiry validator's error is slot 1 (bit 0x2).
                        updateLiveDataRegistration(1, viewModelExpiryValidatorError);


                        if (viewModelExpiryValidatorError != null) {
                            // read viewModel.expiryValidator.error.getValue()
                            viewModelExpiryValidatorErrorC = viewModelExpiryValidatorError.getValue();
                        }
                }
                // Status is observed in slot 4. Its value feeds the loading adapters below,
                // alongside the value saved from the previous pass.
                if ((dirtyFlags & 0x610L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.status
                            viewModelStatus = viewModel.getStatus();
                        }
                        updateLiveDataRegistration(4, viewModelStatus);


                        if (viewModelStatus != null) {
                            // read viewModel.status.getValue()
                            viewModelStatusGetValue1 = viewModelStatus.getValue();
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.cvcValidator
                            viewModelCvcValidator = viewModel.getCvcValidator();
                        }


                        if (viewModelCvcValidator != null) {
                            // read viewModel.cvcValidator.error
                            viewModelCvcValidatorError = viewModelCvcValidator.getError();
                        }
                        updateLiveDataRegistration(3, viewModelCvcValidatorError);


                        if (viewModelCvcValidatorError != null) {
                            // read viewModel.cvcValidator.error.getValue()
                            viewModelCvcValidatorErrorC = viewModelCvcValidatorError.getValue();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.expiry
                            viewModelExpiry = viewModel.getExpiry();
                        }
                        // Expiry text is slot 6 (bit 0x40), read into viewModelExpiryGetValue for
                        // mboundView6.
                        updateLiveDataRegistration(6, viewModelExpiry);


                        if (viewModelExpiry != null) {
                            // read viewModel.expiry.getValue()
                            viewModelExpiryGetValue = viewModelExpiry.getValue();
                        }
                }
                if ((dirtyFlags & 0x680L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                        // Name text is slot 7. Its value lands in viewModelName2 because
                        // viewModelName already holds the LiveData.
                        updateLiveDataRegistration(7, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.getValue()
                            viewModelName2 = viewModelName.getValue();
                        }
                }
                // payLabel is read directly rather than through a LiveData, so it has no slot. It
                // refreshes only when the model is set or on the full bind.
                if ((dirtyFlags & 0x600L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.payLabel
                            viewModelPayLabel = viewModel.getPayLabel();
                        }
                }
                // 0x700 is 0x600 plus 0x100, cvc's slot 8.
                if ((dirtyFlags & 0x700L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.cvc
                            viewModelCvc = viewModel.getCvc();
                        }
                        updateLiveDataRegistration(8, viewModelCvc);


                        if (viewModelCvc != null) {
                            // read viewModel.cvc.getValue()
                            viewModelCvcGetValue = viewModelCvc.getValue();
                        }
                }
        }

        // Every adapter gets the status from the previous pass and the new one. On the first pass
        // the previous value is null.
        if ((dirtyFlags & 0x610L) != 0) {

                BindingAdaptersKt.disableWhenLoading(this.cardExpiryDateInput, mOldViewModelStatusGetValue, viewModelStatusGetValue1);
                BindingAdaptersKt.disableWhenLoading(this.cardNumberInput, mOldViewModelStatusGetValue, viewModelStatusGetValue1);
                BindingAdaptersKt.disableWhenLoading(this.cardSecurityCodeInput, mOldViewModelStatusGetValue, viewModelStatusGetValue1);
                BindingAdaptersKt.showWhenLoading(this.circularProgressIndicator, mOldViewModelStatusGetValue, viewModelStatusGetValue1);
                BindingAdaptersKt.disableWhenLoading(this.nameOnCardInput, mOldViewModelStatusGetValue, viewModelStatusGetValue1);
                BindingAdaptersKt.showWhenReset(this.payButton, mOldViewModelStatusGetValue, viewModelStatusGetValue1);
                // The pay button receives two adapters, showWhenReset first and then
                // disableWhenLoading, both with the same old and new status.
                BindingAdaptersKt.disableWhenLoading(this.payButton, mOldViewModelStatusGetValue, viewModelStatusGetValue1);
        }
        // Each error write runs only for its own bit or the model and full-bind bits. A null model
        // leaves the error string null.
        if ((dirtyFlags & 0x602L) != 0) {

                this.cardExpiryDateInput.setError(viewModelExpiryValidatorErrorC);
        }
        if ((dirtyFlags & 0x620L) != 0) {

                this.cardNumberInput.setError(viewModelNumberValidatorErrorC);
        }
        if ((dirtyFlags & 0x608L) != 0) {

                this.cardSecurityCodeInput.setError(viewModelCvcValidatorErrorC);
        }
        // Writes the name value to mboundView2, the field whose focus changes go to the name
        // validator.
        if ((dirtyFlags & 0x680L) != 0) {

                FieldMapper.setText(this.mboundView2, viewModelName2);
        }
        // 0x400 is set only by invalidateAll, so listeners are attached in the full-bind pass and
        // are not re-added when the model or a value changes.
        if ((dirtyFlags & 0x400L) != 0) {

                this.mboundView2.setOnFocusChangeListener(this.mCallback1);
                // The name and cvc fields get null as the after-text callback. The number and
                // expiry fields get mCallback2 and mCallback4, which reach creditCardTextChanged
                // and expiryChanged.
                FieldMapper.setTextWatcher(this.mboundView2, null, mboundView2androidTextAttrChanged);
                this.mboundView4.setOnFocusChangeListener(this.mCallback3);
                FieldMapper.setTextWatcher(this.mboundView4, mCallback2, mboundView4androidTextAttrChanged);
                this.mboundView6.setOnFocusChangeListener(this.mCallback5);
                FieldMapper.setTextWatcher(this.mboundView6, mCallback4, mboundView6androidTextAttrChanged);
                this.mboundView8.setOnFocusChangeListener(this.mCallback6);
                FieldMapper.setTextWatcher(this.mboundView8, null, mboundView8androidTextAttrChanged);
                // The click listener is attached once and calls submit on whatever model is
                // current at click time.
                this.payButton.setOnClickListener(mCallback7);
        }
        // The number value goes to mboundView4, the field that also sends text changes to
        // creditCardTextChanged.
        if ((dirtyFlags & 0x601L) != 0) {

                FieldMapper.setText(this.mboundView4, viewModelNumberGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

                FieldMapper.setText(this.mboundView6, viewModelExpiryGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

                FieldMapper.setText(this.mboundView8, viewModelCvcGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

                this.nameOnCardInput.setError(viewModelNameValidatorErrorC);
        }
        // The pay label is written as the button's text under the same 0x600 mask used to read it.
        if ((dirtyFlags & 0x600L) != 0) {

                FieldMapper.setText(this.payButton, viewModelPayLabel);
        }

        // Uses the same 0x610 mask as the read and the adapters, so the saved value matches what
        // the adapters just saw.
        if ((dirtyFlags & 0x610L) != 0) {

                // Saved after the adapters ran with the older value, so the next pass can hand it
                // over as the old status. When bit 0x10 and the model bits are clear, the value
                // saved by the last status pass is kept.
                mOldViewModelStatusGetValue = viewModelStatusGetValue1;
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PaymentSheetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback7 is the only click callback built here. With
        // no model, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.submit();
        }
    }
    /**
     * The focused view and its hasFocus flag are passed unchanged to the validator of the field
     * named by sourceId.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        PaymentSheetViewModel viewModel = mViewModel;
        // viewModel.expiryValidator != null
        boolean viewModelExpiryValidatorJavaLangObjectNull = false;
        // viewModel.expiryValidator
        com.beldedor.android.sdk.data.LiveDataValidator viewModelExpiryValidator = null;
        // viewModel.numberValidator
        com.beldedor.android.sdk.data.LiveDataValidator viewModelNumberValidator = null;
        // viewModel.cvcValidator
        com.beldedor.android.sdk.data.LiveDataValidator viewModelCvcValidator = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel.numberValidator != null
        boolean viewModelNumberValidatorJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel.nameValidator
        com.beldedor.android.sdk.data.LiveDataValidator viewModelNameValidator = null;
        // viewModel.nameValidator != null
        boolean viewModelNameValidatorJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull4 = false;
        // viewModel.cvcValidator != null
        boolean viewModelCvcValidatorJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull5 = false;



        // 1 is the name field, 3 number, 5 expiry and 6 cvc. Any other id matches no case and has
        // no effect.
        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {


                    // The validator is fetched at event time, so it follows the model set most
                    // recently rather than the one present when the listeners were attached.
                    viewModelNameValidator = viewModel.getNameValidator();
                    viewModelNameValidatorJavaLangObjectNull = (viewModelNameValidator) != (null);
                    if (viewModelNameValidatorJavaLangObjectNull) {
                        viewModelNameValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
                break;
            }
            case 5: {

                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModelExpiryValidator = viewModel.getExpiryValidator();
                    viewModelExpiryValidatorJavaLangObjectNull = (viewModelExpiryValidator) != (null);
                    if (viewModelExpiryValidatorJavaLangObjectNull) {
                        viewModelExpiryValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {


                    viewModelNumberValidator = viewModel.getNumberValidator();
                    viewModelNumberValidatorJavaLangObjectNull = (viewModelNumberValidator) != (null);
                    if (viewModelNumberValidatorJavaLangObjectNull) {
                        viewModelNumberValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
                break;
            }
            case 6: {

                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull5) {


                    viewModelCvcValidator = viewModel.getCvcValidator();
                    viewModelCvcValidatorJavaLangObjectNull = (viewModelCvcValidator) != (null);
                    if (viewModelCvcValidatorJavaLangObjectNull) {
                        viewModelCvcValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
                break;
            }
        }
    }
    /**
     * Text-change events arrive here from the watchers that carry mCallback2 and mCallback4. The
     * Editable is passed on as it arrives.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PaymentSheetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        // 2 is the number field and 4 the expiry field. Any other id does nothing, and a null
        // model skips the call.
        switch(sourceId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Number-field edits go to creditCardTextChanged with the live Editable.
                    viewModel.creditCardTextChanged(callbackArg_0);
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    // Expiry-field edits go to expiryChanged with the live Editable.
                    viewModel.expiryChanged(callbackArg_0);
                }
                break;
            }
        }
    }
}
